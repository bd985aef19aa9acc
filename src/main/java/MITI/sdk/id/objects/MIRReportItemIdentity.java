package MITI.sdk.id.objects;

import MITI.sdk.MIRObject;
import MITI.sdk.MIRReportItem;
import MITI.sdk.id.MIRSystemId;

/** Identity of a report item: items of one report are told apart by their name, or by their position. */
public class MIRReportItemIdentity extends MIRObjectIdentity {

	public MIRReportItemIdentity(MIRObject object) {
		super(object);
		if (type == MIRSystemId.Type.RANDOM && object instanceof MIRReportItem && parent != null) {
			MIRReportItem item = (MIRReportItem) object;
			type = MIRSystemId.Type.LOGICAL;
			localPart = localPart.substring(0, localPart.indexOf(']') + 1) + (item.getName().isEmpty() ? "#" + item.getPosition() : item.getName());
		}
	}
}
