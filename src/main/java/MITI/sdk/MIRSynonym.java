/*
 * Models a synonym as a classifier that can be attached to one model object, which keeps its
 * synonyms in a collection. addModelObject and removeModelObject keep the forward field and that
 * collection in step. _rename passes name changes on to the model object's collection so it
 * matches the synonym's current name.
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

/** Generated model class Synonym (element type 49). */
@SuppressWarnings("unused")
public class MIRSynonym extends MIRClassifier
{
	public MIRSynonym() { }
	public MIRSynonym(MIRSynonym source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRSynonym(this); }
	@Override
	public short getElementType() { return 49; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
	}
	public boolean isSimilar(MIRSynonym source) {
		if (source == null) return false;
		return super.isSimilar(source);
	}
	@Override
	protected void _rename(String oldName) {
		// The model object's collection is given this synonym and its old name before the
		// superclass handles the rename; without an attached model object or collection only the
		// superclass step runs.
		if (hasModelObject != null && hasModelObject.synonyms != null) hasModelObject.synonyms.rename(this, oldName);
		super._rename(oldName);
	}

	// Link ModelObject (2108) with ModelObject, reverse Synonym (2109)
	protected transient MIRModelObject hasModelObject = null;
	/**
	 * Rejects null, self, the same model object twice and a second model object. No name collision
	 * check runs before the synonym joins the model object's collection, unlike the glossary-owned
	 * classes.
	 */
	public void addModelObject(MIRModelObject child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Synonym", "ModelObject"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Synonym", "ModelObject"));
		if (hasModelObject != null) {
			if (hasModelObject._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Synonym", "ModelObject"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Synonym", "ModelObject"));
		}
		hasModelObject = child;
		child.getSynonymCollection().add(this);
	}
	public MIRModelObject getModelObject() { return hasModelObject; }
	/**
	 * Returns false when not attached. Otherwise it removes this synonym from the model object's
	 * collection and sets that collection to null once it is empty, so an owner with no synonyms
	 * holds null rather than an empty collection.
	 */
	public boolean removeModelObject() {
		if (hasModelObject == null) return false;
		if (hasModelObject.synonyms != null) { hasModelObject.synonyms.remove(this); if (hasModelObject.synonyms.isEmpty()) hasModelObject.synonyms = null; }
		hasModelObject = null;
		return true;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRClassifier.staticGetMetaClass(), (short) 49, "Synonym", false);
			new MIRMetaLink(metaClass, (short) 2108, "ModelObject", true, (byte) 0, (short) 59, (short) 2109);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
