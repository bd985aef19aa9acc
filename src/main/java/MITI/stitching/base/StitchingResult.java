package MITI.stitching.base;

import java.util.ArrayList;
import java.util.List;

/**
 * A client object matched to a supplier object, with the matches of their children.
 */
public class StitchingResult {

	private final Object clientObject;
	private final Object supplierObject;
	private final List<StitchingResult> childMatches = new ArrayList<StitchingResult>();

	public StitchingResult(Object clientObject, Object supplierObject) {
		this.clientObject = clientObject;
		this.supplierObject = supplierObject;
	}

	public Object getClientObject() {
		return clientObject;
	}

	public Object getSupplierObject() {
		return supplierObject;
	}

	public List<StitchingResult> getChildMatches() {
		return childMatches;
	}
}
