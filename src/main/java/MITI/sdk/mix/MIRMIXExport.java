package MITI.sdk.mix;

import MITI.MIRException;
import MITI.messages.MIR.XSER;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRMetaAttribute;
import MITI.sdk.MIRMetaClass;
import MITI.sdk.MIRMetaLink;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRType;
import MITI.sdk.mix.checksum.MixChecksum;
import MITI.sdk.mix.ids.SingleModelMixIds;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.util.file.FileUtil;
import MITI.util.log.MIRLogger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Comparator;
import java.util.Iterator;
import java.util.TreeSet;

public class MIRMIXExport extends MIRMIXWriter {

	public final static byte MAXIMUM_OPTIMIZATION = 0;
	public final static byte MINIMUM_OPTIMIZATION = 1;
	public final static byte LOW_OPTIMIZATION = 2;

	private MIRMixIdMap ids = null;


	/** 
	 * Constructor (maximum optimization).
	 */
	public MIRMIXExport() {

		this(MAXIMUM_OPTIMIZATION);
	}

	public MIRMIXExport(byte optimize) {
		// Any other value, such as LOW_OPTIMIZATION, leaves the writer's settings unchanged.
		if (optimize == MINIMUM_OPTIMIZATION) {
			setOptimizeDefaultValues(false);
			setOptimizeReverseLinks(false);
			setOptimizeIdrefs(false);
			setOptimizeID(false);
			setOptimizeTagNames(false);
		} else if (optimize == MAXIMUM_OPTIMIZATION) {
			setOptimizeDefaultValues(true);
			setOptimizeReverseLinks(true);
			setOptimizeIdrefs(true);
			setOptimizeID(true);
			setOptimizeTagNames(true);
		}
	}

	/**
	 * Uses a single-model id map and no checksum.
	 */
	public void run(File fileName, MIRObject member, MIRLogger log) throws MIRException {
		run(fileName, member, null, log, new SingleModelMixIds());
	}

	/**
	 * A null member is only logged, when a log is given, and no file is created. The root is
	 * registered under the normalized file name before printing, so getXmiId finds it.
	 */
	protected void run(File fileName, MIRObject member, MixChecksum mixChecksum, MIRLogger log, MIRMixIdMap ids)
			throws MIRException {
		OutputStream os = null;

		if (member == null) {
			if (log != null) {
				XSER.OBJECT_IS_MISSING.log(log, "Root");
			}
			return;
		}

		try {
			// Opening truncates an existing file.
			os = new FileOutputStream(fileName);
		} catch (FileNotFoundException e) {
			throw new MIRException(e);
		}

		this.ids = ids;
		this.ids.add(member, MIRMixIdMap.normalizeModelId(fileName.getName()));
		print(os, member, mixChecksum);
	}

	/**
	 * Exports the model to a MIX string.
	 * 
	 * @param member the model MIRObject.
	 * @param modelId the model id.
	 * @throws MIRException
	 */

	protected String run(MIRObject member, String modelId) throws MIRException {
		// Replaces any id map left by an earlier run.
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		ids = new SingleModelMixIds();
		ids.add(member, MIRMixIdMap.normalizeModelId(modelId));
		print(outStream, member, null);
		String mixXmlContents = "";
		try {
			// If UTF-8 is unsupported the result stays an empty string.
			mixXmlContents = outStream.toString(FileUtil.UTF8.name());
		} catch (UnsupportedEncodingException e) {

		}
		return mixXmlContents;
	}

	/**
	 * The stream is closed in every case, including when printing fails; close errors are ignored.
	 */
	private void print(OutputStream os, MIRObject member, MixChecksum mixChecksum) throws MIRException {
		try {
			openDocument(os, mixChecksum);
			printObject(member, null);
			closeDocument();
		} catch (MIRException e) {
			throw e;
		} finally {
			try {
				os.close();
			} catch (IOException e) {
			}
		}
	}

	/*
	 * This Comparator imposes a total ordering on the members of MIRObject so that
	 * ElementIds and other entities are extracted in a deterministic manner.
	 */
	protected static final Comparator<MIRObject> SortedObjects = new Comparator<MIRObject>() {

		@Override
		public int compare(MIRObject o1, MIRObject o2) {
			int score = 0;
			// Orders by element type, then name, then data type for MIRType, then hash code.
			// Element types are shorts, so their difference cannot overflow: types 5 and 9 give
			// -4.
			score = o1.getElementType() - o2.getElementType();
			if (score == 0) {
				// addresses ties
				score = o1.getName().compareTo(o2.getName());
				if (score == 0 && o1 instanceof MIRType) {
					score = ((MIRType) o1).getDataType().compareTo(((MIRType) o2).getDataType());
				}
				if (score == 0) {
					// addresses ties
					score = o1.hashCode() - o2.hashCode();
				}
				if (score == 0 && o1 != o2) {
					// distinct objects never compare equal, so the TreeSet keeps both
					score = 1;
				}
			}
			return score;
		}
	};

	/**
	 * Writes the object, its attributes, then each non-parent link's targets in comparator order,
	 * so output does not depend on iteration order. Same-model children are nested and children in
	 * other models are skipped. Other links write only a reference and fail if the target lies in
	 * another model.
	 */
	private void printObject(MIRObject mirObject, MIRMetaLink parentLink) throws MIRException {
		ObjectIdentifier objectId = getXmiId(mirObject);
		MIRMetaClass mc = mirObject.getMetaClass();

		startObject(objectId, mc, parentLink);

		for (MIRMetaAttribute at : mc.getAttributes()) {
			printAttribute(at, at.get(mirObject));
		}

		// loop through the collected links
		for (MIRMetaLink link : mc.getLinks()) {
			// link type 2 is a parent link
			if (link.getType() == MIRMetaLink.OWNER) {
				continue;
			}

			// A fresh sorted set per link keeps output deterministic across runs.
			TreeSet<MIRObject> sorted = new TreeSet<>(SortedObjects);
			Iterator it = link.getIterator(mirObject);
			while (it.hasNext()) {
				sorted.add((MIRObject) it.next());
			}

			for (Object obj : sorted) {
				MIRObject refObject = (MIRObject) obj;

				// link type 3 is a child link
				if (link.getType() == MIRMetaLink.COMPOSITION) {
					if (isExternalReference(mirObject, refObject)) {
						/*
						 * child is a reference to object in other file (submodel),
						 * it is not printed
						 */
						continue;
					} else {
						printObject(refObject, link);
					}
				} else {
					if (isExternalReference(mirObject, refObject)) {
						/*
						 * associations cannot have references to objects located in other files.
						 */
						throw new MIRException(
								XSER.INVALID_EXTERNAL_REFERENCE.getMessage(mirObject.getPath(), refObject.getPath()));
					}
					printLink(objectId, link, getXmiId(refObject));
				}
			}
		}

		endObject(objectId, mc, parentLink);
	}

	@Override
	public short getObjectType(ObjectIdentifier id) {
		// Only ids registered in the map may be passed.
		return ids.getObject(id).getElementType();
	}

	/**
	 * Checks whether mirObject and refObject are located in different models/files.
	 * 
	 * @param mirObject Object that contains child/association
	 * @param refObject Object that is child / association target.
	 * @return true if mirObject and refObject are located in different model files.
	 */
	private boolean isExternalReference(MIRObject mirObject, MIRObject refObject) {
		// Root models are compared by reference.
		return mirObject.getRootModel() != refObject.getRootModel();
	}

	/**
	 * Every printed or linked object needs a MIX id in the map; otherwise export stops with an
	 * error.
	 */
	private ObjectIdentifier getXmiId(MIRObject object) throws MIRException {
		ObjectIdentifier id = ids.getMixId(object);
		if (id == null) {
			throw new MIRException(
					XSER.OBJECT_IS_MISSING_XMI_ID.getMessage(object.getPath(), MIRElementType.getName(object.getElementType())));
		}
		return id;
	}
}
