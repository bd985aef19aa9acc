package MITI.sdk.mix;

import MITI.MIRException;
import MITI.messages.MIR.XSER;
import MITI.sdk.MIRObject;
import MITI.server.services.common.mir.ObjectIdentifier;

/**
 * Map between the objects of one or more models and their MIX ids. A model id comes from the model file name
 * ("42.xml" is model 42, a name that is no number is model 0), an object id from its xmi:id ("_17" is 17), and
 * a reference to another file is written "42#_17".
 */
public abstract class MIRMixIdMap {

	public static int normalizeModelId(String fileNameOrId) {
		if (fileNameOrId == null) return 0;
		String s = fileNameOrId.substring(Math.max(fileNameOrId.lastIndexOf('/'), fileNameOrId.lastIndexOf('\\')) + 1);
		if (s.toLowerCase().endsWith(".xml")) s = s.substring(0, s.length() - 4);
		if (s.startsWith("_")) s = s.substring(1);
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public static int normalizeObjectId(String id) throws MIRException {
		String s = id == null ? "" : id.trim();
		if (s.startsWith("_")) s = s.substring(1);
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			throw new MIRException(XSER.NOT_A_MIX_FILE.getMessage(), e);
		}
	}

	/** The identifier of "model#_id", or null when there is no reference. */
	public static ObjectIdentifier parseHref(String href) throws MIRException {
		if (href == null || href.length() == 0) return null;
		int n = href.indexOf('#');
		if (n < 0) throw new MIRException(XSER.NOT_A_MIX_FILE.getMessage());
		return new ObjectIdentifier(normalizeModelId(href.substring(0, n)), normalizeObjectId(href.substring(n + 1)));
	}

	/** Registers the object under the id. */
	protected abstract void put(ObjectIdentifier objectId, MIRObject object);

	/** Gives ids in the model to the object and all it owns that have none yet. */
	protected abstract void add(MIRObject object, int modelId);

	protected abstract MIRObject getObject(ObjectIdentifier objectId);

	protected abstract ObjectIdentifier getMixId(MIRObject object);

	protected abstract void remove(ObjectIdentifier objectId);
}
