package MITI.sdk.mix;

import MITI.MIRException;
import MITI.messages.MIR.XSER;
import MITI.sdk.MIRAllClasses;
import MITI.sdk.MIRMetaAttribute;
import MITI.sdk.MIRMetaLink;
import MITI.sdk.MIRObject;
import MITI.sdk.mix.ids.SingleModelMixIds;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.util.log.MIRLogger;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

public class MIRMIXImport extends MIRMixHandler {

	private MIRMixIdMap ids = null;

	/**
	 * Objects created when first referenced but not yet defined. By the end of load each must be
	 * defined or, for filtered types, deleted.
	 */
	private Set<MIRObject> forwardReferences = null;
	/**
	 * Links to such objects, deferred until the whole document is read.
	 */
	private ArrayList<MIRMixLink> forwardLinks = null;

	/**
	 * Creates a MIX importer.
	 */
	public MIRMIXImport() {
		this(false);
	}

	public MIRMIXImport(boolean importObjectId) {
		super(importObjectId);
	}

	@Deprecated
	public MIRObject run(File fileName, MIRLogger log) throws MIRException {
		return run(fileName, log, new SingleModelMixIds(), null);
	}
	

	/**
	 * Executes import of MIX file into MIRObject Succeeds if deserialized MIRObject
	 * contains all references and no duplicated ids. Creates a Document Model and
	 * reads the mix file into it.
	 * 
	 * @param fileName - file to load
	 * @param log      - log to write on
	 * @return loaded model
	 * @throws MIRException on import problems.
	 */
	public static MIRObject load(File fileName, MIRLogger log) throws MIRException {
		return new MIRMIXImport(false).run(fileName, log, new SingleModelMixIds(), null);
	}

	/**
	 * Executes a filtered loading of MIX file into MIRObject. Succeeds if
	 * deserialized MIRObject contains all references and no duplicated ids. Creates
	 * a Document Model and reads the mix file into it.
	 * 
	 * @param fileName      - file to load
	 * @param log           - log to write on
	 * @param filteredTypes - element types whose unresolved references are deleted
	 * @return loaded model
	 * @throws MIRException on import problems.
	 */
	public static MIRObject sparseLoad(File fileName, MIRLogger log, short[] filteredTypes) throws MIRException {
		return new MIRMIXImport(false).run(fileName, log, new SingleModelMixIds(), filteredTypes);
	}

	protected MIRObject run(File fileName, MIRLogger log, MIRMixIdMap ids, short[] filteredTypes) throws MIRException {
		this.ids = ids;
		// Natural ordering, so the MIRObjects added here must be mutually Comparable.
		forwardReferences = new TreeSet<>();
		forwardLinks = new ArrayList<>();

		InputStream is = null;
		try {
			is = new FileInputStream(fileName);
		} catch (FileNotFoundException e) {
			throw new MIRException(e);
		}

		return load(is, fileName.getName(), filteredTypes);
	}

	/**
	 * Loads a model from a MIX string.
	 * 
	 * @param mixSource
	 * @param documentName
	 * @param filteredTypes
	 * @return loaded model
	 * @throws MIRException
	 */
	protected MIRObject run(String mixSource, String documentName, short[] filteredTypes) throws MIRException {
		this.ids = new SingleModelMixIds();
		this.forwardReferences = new TreeSet<>();
		this.forwardLinks = new ArrayList<>();

		try {
			InputStream is = new ByteArrayInputStream(mixSource.getBytes("UTF-8"));
			return load(is, documentName, filteredTypes);
		} catch (UnsupportedEncodingException e) {
			throw new MIRException(e.getMessage(), e);
		}
	}

	/**
	 * Deferred links are added after reading. Then each object still undefined is deleted if its
	 * type is filtered; otherwise load fails on the first one.
	 */
	private MIRObject load(InputStream is, String modelName, short[] filteredTypes) throws MIRException{
		MIRObject member = (MIRObject) read(is, modelName, filteredTypes);

		for (MIRMixLink link : forwardLinks) {
			link.process();
		}
		if (forwardReferences.size() > 0) {
			Iterator<MIRObject> i = forwardReferences.iterator();
			if (filteredTypes != null) {
				// Sorts the caller's array in place, as binarySearch needs sorted input.
				Arrays.sort(filteredTypes);
			}
			while (i.hasNext()) {
				MIRObject o = i.next();

				if ((filteredTypes != null && Arrays.binarySearch(filteredTypes, o.getElementType()) >= 0)) {
					o.delete();
				} else {
					throw new MIRException(XSER.UNKNOWN_OBJECT.getMessage(o.getName(), ids.getMixId(o).toString()));
				}
			}
		}
		return member;
	}

	@Override
	public short getObjectType(Object ref) {
		return ((MIRObject) ref).getElementType();
	}

	@Override
	public Object getObjectById(ObjectIdentifier id, short elementType) {
		// An unknown id gets a placeholder, marked as a forward reference until processObject sees
		// its definition.
		MIRObject o = ids.getObject(id);
		if (o == null) {
			o = (MIRObject) processObject(id, elementType);

			forwardReferences.add(o);
		}
		return o;
	}

	@Override
	public Object processObject(ObjectIdentifier id, short elementType) {
		// A definition of an already referenced object reuses the placeholder and clears its
		// forward mark.
		MIRObject o = ids.getObject(id);
		if (o == null) {
			o = MIRAllClasses.createMIRObject(elementType);
			ids.put(id, o);
		} else {
			forwardReferences.remove(o);
		}
		return o;
	}

	@Override
	public Object processHrefObject(ObjectIdentifier id, short elementType) {
		// Href targets get a placeholder but are never marked forward, so they need no definition
		// in this document.
		MIRObject o = ids.getObject(id);
		if (o == null) {
			o = MIRAllClasses.createMIRObject(elementType);
			ids.put(id, o);
		}
		return o;
	}

	@Override
	public void processAttribute(Object member, MIRMetaAttribute att, Object value) {
		if (att.getID() == 172) {
			// the attribute is ignored in this case
			return;
		}
		att.set((MIRObject) member, value);
	}

	@Override
	public void processLink(Object linkTo, MIRMetaLink link, Object addition) {
		// Links to still undefined objects wait until load has finished reading.
		if (forwardReferences.contains(addition)) {
			forwardLinks.add(new MIRMixLink((MIRObject) linkTo, link, (MIRObject) addition));
		} else {
			link.add((MIRObject) linkTo, (MIRObject) addition);
		}
	}

}
