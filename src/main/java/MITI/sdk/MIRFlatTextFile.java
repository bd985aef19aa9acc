/*
 * Models a type with element type 209 that adds one thing to the MIRClass behaviour it inherits: a
 * one-to-one link to a single MIRFlatFileDescriptor. The add and remove methods keep both ends of
 * that link in step by writing hasFlatFileDescriptor here and hasFlatTextFile on the descriptor. A
 * static metaclass, built once, describes the type and its link.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

/** Generated model class FlatTextFile (element type 209). */
@SuppressWarnings("unused")
public class MIRFlatTextFile extends MIRClass
{
	public MIRFlatTextFile() { }
	/**
	 * Copies through setFrom, which here only runs the superclass copy, so the new object's
	 * hasFlatFileDescriptor starts out null.
	 */
	public MIRFlatTextFile(MIRFlatTextFile source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRFlatTextFile(this); }
	@Override
	public short getElementType() { return 209; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
	}
	public boolean isSimilar(MIRFlatTextFile source) {
		if (source == null) return false;
		return super.isSimilar(source);
	}

	// Link FlatFileDescriptor (2104) with FlatFileDescriptor, reverse FlatTextFile (2105)
	protected transient MIRFlatFileDescriptor hasFlatFileDescriptor = null;
	/**
	 * Every check runs before any field is written, so an exception leaves both objects as they
	 * were. A descriptor already tied to another file is rejected. If this file already holds a
	 * descriptor, the same one gives CANNOT_ADD_TWICE and a different one gives ALREADY_LINKED.
	 */
	public void addFlatFileDescriptor(MIRFlatFileDescriptor child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("FlatTextFile", "FlatFileDescriptor"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("FlatTextFile", "FlatFileDescriptor"));
		if (child.hasFlatTextFile != null && !child.hasFlatTextFile._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("FlatFileDescriptor", "FlatTextFile"));
		if (hasFlatFileDescriptor != null) {
			if (hasFlatFileDescriptor._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("FlatTextFile", "FlatFileDescriptor"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("FlatTextFile", "FlatFileDescriptor"));
		}
		hasFlatFileDescriptor = child;
		child.hasFlatTextFile = this;
	}
	public MIRFlatFileDescriptor getFlatFileDescriptor() { return hasFlatFileDescriptor; }
	public boolean removeFlatFileDescriptor() {
		if (hasFlatFileDescriptor == null) return false;
		// Clears the descriptor's back-pointer first, while the field still refers to it.
		hasFlatFileDescriptor.hasFlatTextFile = null;
		hasFlatFileDescriptor = null;
		return true;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRClass.staticGetMetaClass(), (short) 209, "FlatTextFile", false);
			new MIRMetaLink(metaClass, (short) 2104, "FlatFileDescriptor", true, (byte) 3, (short) 327, (short) 2105);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
