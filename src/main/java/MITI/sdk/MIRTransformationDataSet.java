/*
 * Links a transformation data set to the transformations that use it, with one reference per role
 * such as input, output, lookup control, join side or error output. For roles of generic, generic
 * connected and plain transformations, the far side keeps data sets in a name-keyed collection.
 * Their add methods therefore check for name clashes, and _rename and _isValidName keep those
 * collections in step. The other roles are one-to-one: the transformation holds a single back
 * field, and add refuses when either side is already taken. getParent and getParentCount read
 * these same fields, and a static meta class describes every link.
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

/** Generated model class TransformationDataSet (element type 256). */
@SuppressWarnings("unused")
public class MIRTransformationDataSet extends MIRDataSet
{
	public MIRTransformationDataSet() { }
	/**
	 * Copies through setFrom, which only runs the parent's copy, so none of this class's link
	 * fields are copied.
	 */
	public MIRTransformationDataSet(MIRTransformationDataSet source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRTransformationDataSet(this); }
	@Override
	public short getElementType() { return 256; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
	}
	/**
	 * Null yields false; otherwise only the inherited comparison decides, and the links held here
	 * are not compared.
	 */
	public boolean isSimilar(MIRTransformationDataSet source) {
		if (source == null) return false;
		return super.isSimilar(source);
	}
	/**
	 * Returns the first set link in this fixed order, and falls back to the parent's answer when
	 * none is set. Example: a data set that is both the input of a Transformation and the left
	 * side of a JoinTransformation returns the Transformation, because that check comes first.
	 * Reordering these lines changes which owner callers get.
	 */
	@Override
	public MIRObject getParent() {
		if (hasInputOfGenericConnectedTransformation != null) return hasInputOfGenericConnectedTransformation;
		if (hasOutputOfGenericConnectedTransformation != null) return hasOutputOfGenericConnectedTransformation;
		if (hasInputOfGenericTransformation != null) return hasInputOfGenericTransformation;
		if (hasOutputOfGenericTransformation != null) return hasOutputOfGenericTransformation;
		if (hasControlOfLookupTransformation != null) return hasControlOfLookupTransformation;
		if (hasDataOfLookupTransformation != null) return hasDataOfLookupTransformation;
		if (hasOutputOfLookupTransformation != null) return hasOutputOfLookupTransformation;
		if (hasInputOfWriterTransformation != null) return hasInputOfWriterTransformation;
		if (hasInputOfTransformation != null) return hasInputOfTransformation;
		if (hasOutputOfTransformation != null) return hasOutputOfTransformation;
		if (hasVariableOfTransformation != null) return hasVariableOfTransformation;
		if (hasErrorOfConnectedTransformation != null) return hasErrorOfConnectedTransformation;
		if (hasLeftOfJoinTransformation != null) return hasLeftOfJoinTransformation;
		if (hasRightOfJoinTransformation != null) return hasRightOfJoinTransformation;
		return super.getParent();
	}
	/**
	 * Adds one for each set link field that getParent checks, plus the parent's count. In the
	 * example above the result is 2 plus super.getParentCount(), and any result above one means
	 * getParent reported just one of several owners.
	 */
	@Override
	public int getParentCount() {
		return (hasInputOfGenericConnectedTransformation != null ? 1 : 0) + (hasOutputOfGenericConnectedTransformation != null ? 1 : 0) + (hasInputOfGenericTransformation != null ? 1 : 0) + (hasOutputOfGenericTransformation != null ? 1 : 0) + (hasControlOfLookupTransformation != null ? 1 : 0) + (hasDataOfLookupTransformation != null ? 1 : 0) + (hasOutputOfLookupTransformation != null ? 1 : 0) + (hasInputOfWriterTransformation != null ? 1 : 0) + (hasInputOfTransformation != null ? 1 : 0) + (hasOutputOfTransformation != null ? 1 : 0) + (hasVariableOfTransformation != null ? 1 : 0) + (hasErrorOfConnectedTransformation != null ? 1 : 0) + (hasLeftOfJoinTransformation != null ? 1 : 0) + (hasRightOfJoinTransformation != null ? 1 : 0) + super.getParentCount();
	}
	/**
	 * Receives the previous name. Each owner that keeps data sets in a collection is asked to
	 * rekey this entry from oldName, so that lookups by the current name find it. One-to-one links
	 * keep no names and are skipped, as are owners whose collection is null. The parent's rename
	 * runs last.
	 */
	@Override
	protected void _rename(String oldName) {
		if (hasInputOfGenericConnectedTransformation != null && hasInputOfGenericConnectedTransformation.inputTransformationDataSets != null) hasInputOfGenericConnectedTransformation.inputTransformationDataSets.rename(this, oldName);
		if (hasOutputOfGenericConnectedTransformation != null && hasOutputOfGenericConnectedTransformation.outputTransformationDataSets != null) hasOutputOfGenericConnectedTransformation.outputTransformationDataSets.rename(this, oldName);
		if (hasInputOfGenericTransformation != null && hasInputOfGenericTransformation.inputTransformationDataSets != null) hasInputOfGenericTransformation.inputTransformationDataSets.rename(this, oldName);
		if (hasOutputOfGenericTransformation != null && hasOutputOfGenericTransformation.outputTransformationDataSets != null) hasOutputOfGenericTransformation.outputTransformationDataSets.rename(this, oldName);
		if (hasInputOfTransformation != null && hasInputOfTransformation.inputTransformationDataSets != null) hasInputOfTransformation.inputTransformationDataSets.rename(this, oldName);
		if (hasOutputOfTransformation != null && hasOutputOfTransformation.outputTransformationDataSets != null) hasOutputOfTransformation.outputTransformationDataSets.rename(this, oldName);
		super._rename(oldName);
	}
	/**
	 * Reports false as soon as any owning collection would refuse the current name under
	 * _allowName, and otherwise defers to the parent. Only the six collection-backed links are
	 * checked, the same ones _rename updates. A missing owner or a null collection counts as no
	 * objection.
	 */
	@Override
	protected boolean _isValidName() {
		if (hasInputOfGenericConnectedTransformation != null && hasInputOfGenericConnectedTransformation.inputTransformationDataSets != null && !hasInputOfGenericConnectedTransformation._allowName(hasInputOfGenericConnectedTransformation.inputTransformationDataSets, this)) return false;
		if (hasOutputOfGenericConnectedTransformation != null && hasOutputOfGenericConnectedTransformation.outputTransformationDataSets != null && !hasOutputOfGenericConnectedTransformation._allowName(hasOutputOfGenericConnectedTransformation.outputTransformationDataSets, this)) return false;
		if (hasInputOfGenericTransformation != null && hasInputOfGenericTransformation.inputTransformationDataSets != null && !hasInputOfGenericTransformation._allowName(hasInputOfGenericTransformation.inputTransformationDataSets, this)) return false;
		if (hasOutputOfGenericTransformation != null && hasOutputOfGenericTransformation.outputTransformationDataSets != null && !hasOutputOfGenericTransformation._allowName(hasOutputOfGenericTransformation.outputTransformationDataSets, this)) return false;
		if (hasInputOfTransformation != null && hasInputOfTransformation.inputTransformationDataSets != null && !hasInputOfTransformation._allowName(hasInputOfTransformation.inputTransformationDataSets, this)) return false;
		if (hasOutputOfTransformation != null && hasOutputOfTransformation.outputTransformationDataSets != null && !hasOutputOfTransformation._allowName(hasOutputOfTransformation.outputTransformationDataSets, this)) return false;
		return super._isValidName();
	}

	// Link InputOfGenericConnectedTransformation (698) with GenericConnectedTransformation, reverse InputTransformationDataSet (697)
	protected transient MIRGenericConnectedTransformation hasInputOfGenericConnectedTransformation = null;
	/**
	 * Checks run in order: null, self, then this link. Re-adding the same transformation throws a
	 * duplicate error, and a different one throws already-linked, so the old link must be removed
	 * first. The owner's input collection must then accept this name; an owner with no collection
	 * yet cannot clash. Unlike the sort-item add in the attribute class, a clash throws and
	 * nothing is renamed.
	 */
	public void addInputOfGenericConnectedTransformation(MIRGenericConnectedTransformation child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("TransformationDataSet", "InputOfGenericConnectedTransformation"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("TransformationDataSet", "InputOfGenericConnectedTransformation"));
		if (hasInputOfGenericConnectedTransformation != null) {
			if (hasInputOfGenericConnectedTransformation._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("TransformationDataSet", "InputOfGenericConnectedTransformation"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "InputOfGenericConnectedTransformation"));
		}
		if (child.inputTransformationDataSets != null && !_allowName(child.inputTransformationDataSets, this)) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("GenericConnectedTransformation", child.getPath(), "InputTransformationDataSet", "Name", getPath()));
		// Both sides are written only after all checks pass. The owner's collection is reached
		// through its getter rather than the field, because the field is null until the owner has
		// a data set.
		hasInputOfGenericConnectedTransformation = child;
		child.getInputTransformationDataSetCollection().add(this);
	}
	public MIRGenericConnectedTransformation getInputOfGenericConnectedTransformation() { return hasInputOfGenericConnectedTransformation; }
	/**
	 * Returns false when unlinked. Otherwise it removes this data set from the owner's collection,
	 * nulls that collection once it is empty so the owner reads as having none, and then clears
	 * this side.
	 */
	public boolean removeInputOfGenericConnectedTransformation() {
		if (hasInputOfGenericConnectedTransformation == null) return false;
		if (hasInputOfGenericConnectedTransformation.inputTransformationDataSets != null) { hasInputOfGenericConnectedTransformation.inputTransformationDataSets.remove(this); if (hasInputOfGenericConnectedTransformation.inputTransformationDataSets.isEmpty()) hasInputOfGenericConnectedTransformation.inputTransformationDataSets = null; }
		hasInputOfGenericConnectedTransformation = null;
		return true;
	}

	// Link OutputOfGenericConnectedTransformation (766) with GenericConnectedTransformation, reverse OutputTransformationDataSet (765)
	protected transient MIRGenericConnectedTransformation hasOutputOfGenericConnectedTransformation = null;
	/**
	 * Same checks as the input add, but the name must be free in the owner's output collection.
	 * Example: an owner with an output data set of the same name makes this throw a name
	 * collision, even when its input collection has no such name.
	 */
	public void addOutputOfGenericConnectedTransformation(MIRGenericConnectedTransformation child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("TransformationDataSet", "OutputOfGenericConnectedTransformation"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("TransformationDataSet", "OutputOfGenericConnectedTransformation"));
		if (hasOutputOfGenericConnectedTransformation != null) {
			if (hasOutputOfGenericConnectedTransformation._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("TransformationDataSet", "OutputOfGenericConnectedTransformation"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "OutputOfGenericConnectedTransformation"));
		}
		if (child.outputTransformationDataSets != null && !_allowName(child.outputTransformationDataSets, this)) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("GenericConnectedTransformation", child.getPath(), "OutputTransformationDataSet", "Name", getPath()));
		hasOutputOfGenericConnectedTransformation = child;
		child.getOutputTransformationDataSetCollection().add(this);
	}
	public MIRGenericConnectedTransformation getOutputOfGenericConnectedTransformation() { return hasOutputOfGenericConnectedTransformation; }
	public boolean removeOutputOfGenericConnectedTransformation() {
		if (hasOutputOfGenericConnectedTransformation == null) return false;
		// Mirrors the input removal on the output collection; the owner's output field becomes
		// null when its last output is removed.
		if (hasOutputOfGenericConnectedTransformation.outputTransformationDataSets != null) { hasOutputOfGenericConnectedTransformation.outputTransformationDataSets.remove(this); if (hasOutputOfGenericConnectedTransformation.outputTransformationDataSets.isEmpty()) hasOutputOfGenericConnectedTransformation.outputTransformationDataSets = null; }
		hasOutputOfGenericConnectedTransformation = null;
		return true;
	}

	// Link InputOfGenericTransformation (700) with GenericTransformation, reverse InputTransformationDataSet (699)
	protected transient MIRGenericTransformation hasInputOfGenericTransformation = null;
	/**
	 * Same order of checks as the other collection-backed adds. The collision message carries
	 * GenericTransformation and the owner's path, so the clash can be traced to its owner.
	 */
	public void addInputOfGenericTransformation(MIRGenericTransformation child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("TransformationDataSet", "InputOfGenericTransformation"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("TransformationDataSet", "InputOfGenericTransformation"));
		if (hasInputOfGenericTransformation != null) {
			if (hasInputOfGenericTransformation._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("TransformationDataSet", "InputOfGenericTransformation"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "InputOfGenericTransformation"));
		}
		if (child.inputTransformationDataSets != null && !_allowName(child.inputTransformationDataSets, this)) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("GenericTransformation", child.getPath(), "InputTransformationDataSet", "Name", getPath()));
		hasInputOfGenericTransformation = child;
		child.getInputTransformationDataSetCollection().add(this);
	}
	public MIRGenericTransformation getInputOfGenericTransformation() { return hasInputOfGenericTransformation; }
	public boolean removeInputOfGenericTransformation() {
		if (hasInputOfGenericTransformation == null) return false;
		// Removes this data set from the owner's input collection and nulls that collection when
		// it empties, before clearing this side.
		if (hasInputOfGenericTransformation.inputTransformationDataSets != null) { hasInputOfGenericTransformation.inputTransformationDataSets.remove(this); if (hasInputOfGenericTransformation.inputTransformationDataSets.isEmpty()) hasInputOfGenericTransformation.inputTransformationDataSets = null; }
		hasInputOfGenericTransformation = null;
		return true;
	}

	// Link OutputOfGenericTransformation (768) with GenericTransformation, reverse OutputTransformationDataSet (767)
	protected transient MIRGenericTransformation hasOutputOfGenericTransformation = null;
	/**
	 * The name is checked against the owner's output collection only; whether the same owner
	 * already lists this data set as an input plays no part.
	 */
	public void addOutputOfGenericTransformation(MIRGenericTransformation child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("TransformationDataSet", "OutputOfGenericTransformation"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("TransformationDataSet", "OutputOfGenericTransformation"));
		if (hasOutputOfGenericTransformation != null) {
			if (hasOutputOfGenericTransformation._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("TransformationDataSet", "OutputOfGenericTransformation"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "OutputOfGenericTransformation"));
		}
		if (child.outputTransformationDataSets != null && !_allowName(child.outputTransformationDataSets, this)) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("GenericTransformation", child.getPath(), "OutputTransformationDataSet", "Name", getPath()));
		hasOutputOfGenericTransformation = child;
		child.getOutputTransformationDataSetCollection().add(this);
	}
	public MIRGenericTransformation getOutputOfGenericTransformation() { return hasOutputOfGenericTransformation; }
	/**
	 * Returns false and changes nothing when unlinked; otherwise it undoes both sides of the link.
	 */
	public boolean removeOutputOfGenericTransformation() {
		if (hasOutputOfGenericTransformation == null) return false;
		if (hasOutputOfGenericTransformation.outputTransformationDataSets != null) { hasOutputOfGenericTransformation.outputTransformationDataSets.remove(this); if (hasOutputOfGenericTransformation.outputTransformationDataSets.isEmpty()) hasOutputOfGenericTransformation.outputTransformationDataSets = null; }
		hasOutputOfGenericTransformation = null;
		return true;
	}

	// Link ControlOfLookupTransformation (708) with LookupTransformation, reverse ControlTransformationDataSet (707)
	protected transient MIRLookupTransformation hasControlOfLookupTransformation = null;
	/**
	 * Besides the null, self and own-link checks, the lookup's control slot must be empty or
	 * already hold this data set. Example: a lookup whose control is another data set throws
	 * already-linked, naming LookupTransformation, before this side's field is read. No name check
	 * applies, because the lookup keeps a single field rather than a collection.
	 */
	public void addControlOfLookupTransformation(MIRLookupTransformation child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("TransformationDataSet", "ControlOfLookupTransformation"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("TransformationDataSet", "ControlOfLookupTransformation"));
		// A lookup that already points at this data set passes, so a link set on the lookup side
		// only can be completed here.
		if (child.hasControlTransformationDataSet != null && !child.hasControlTransformationDataSet._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("LookupTransformation", "ControlTransformationDataSet"));
		if (hasControlOfLookupTransformation != null) {
			if (hasControlOfLookupTransformation._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("TransformationDataSet", "ControlOfLookupTransformation"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "ControlOfLookupTransformation"));
		}
		hasControlOfLookupTransformation = child;
		child.hasControlTransformationDataSet = this;
	}
	public MIRLookupTransformation getControlOfLookupTransformation() { return hasControlOfLookupTransformation; }
	/**
	 * Clears the lookup's control field first and then this side; returns false, changing nothing,
	 * when unlinked.
	 */
	public boolean removeControlOfLookupTransformation() {
		if (hasControlOfLookupTransformation == null) return false;
		hasControlOfLookupTransformation.hasControlTransformationDataSet = null;
		hasControlOfLookupTransformation = null;
		return true;
	}

	// Link DataOfLookupTransformation (710) with LookupTransformation, reverse DataTransformationDataSet (709)
	protected transient MIRLookupTransformation hasDataOfLookupTransformation = null;
	/**
	 * Refuses when the lookup's data slot holds a different data set, or when this side already
	 * has a data lookup; the same lookup again is reported as a duplicate.
	 */
	public void addDataOfLookupTransformation(MIRLookupTransformation child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("TransformationDataSet", "DataOfLookupTransformation"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("TransformationDataSet", "DataOfLookupTransformation"));
		if (child.hasDataTransformationDataSet != null && !child.hasDataTransformationDataSet._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("LookupTransformation", "DataTransformationDataSet"));
		if (hasDataOfLookupTransformation != null) {
			if (hasDataOfLookupTransformation._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("TransformationDataSet", "DataOfLookupTransformation"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "DataOfLookupTransformation"));
		}
		hasDataOfLookupTransformation = child;
		child.hasDataTransformationDataSet = this;
	}
	public MIRLookupTransformation getDataOfLookupTransformation() { return hasDataOfLookupTransformation; }
	/**
	 * Clears the lookup's data slot and this side together, so neither keeps a stale reference.
	 */
	public boolean removeDataOfLookupTransformation() {
		if (hasDataOfLookupTransformation == null) return false;
		hasDataOfLookupTransformation.hasDataTransformationDataSet = null;
		hasDataOfLookupTransformation = null;
		return true;
	}

	// Link OutputOfLookupTransformation (712) with LookupTransformation, reverse OutputTransformationDataSet (711)
	protected transient MIRLookupTransformation hasOutputOfLookupTransformation = null;
	/**
	 * Same one-to-one checks as the other lookup links, applied to the output slot; only a slot
	 * that is empty or already this data set is accepted.
	 */
	public void addOutputOfLookupTransformation(MIRLookupTransformation child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("TransformationDataSet", "OutputOfLookupTransformation"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("TransformationDataSet", "OutputOfLookupTransformation"));
		if (child.hasOutputTransformationDataSet != null && !child.hasOutputTransformationDataSet._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("LookupTransformation", "OutputTransformationDataSet"));
		if (hasOutputOfLookupTransformation != null) {
			if (hasOutputOfLookupTransformation._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("TransformationDataSet", "OutputOfLookupTransformation"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "OutputOfLookupTransformation"));
		}
		hasOutputOfLookupTransformation = child;
		child.hasOutputTransformationDataSet = this;
	}
	public MIRLookupTransformation getOutputOfLookupTransformation() { return hasOutputOfLookupTransformation; }
	/**
	 * Returns true only when a link existed and both of its fields were cleared.
	 */
	public boolean removeOutputOfLookupTransformation() {
		if (hasOutputOfLookupTransformation == null) return false;
		hasOutputOfLookupTransformation.hasOutputTransformationDataSet = null;
		hasOutputOfLookupTransformation = null;
		return true;
	}

	// Link InputOfWriterTransformation (656) with WriterTransformation, reverse InputTransformationDataSet (655)
	protected transient MIRWriterTransformation hasInputOfWriterTransformation = null;
	/**
	 * Refuses when the writer's input slot holds another data set or when this side already has a
	 * writer; the duplicate case is reported apart from already-linked.
	 */
	public void addInputOfWriterTransformation(MIRWriterTransformation child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("TransformationDataSet", "InputOfWriterTransformation"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("TransformationDataSet", "InputOfWriterTransformation"));
		if (child.hasInputTransformationDataSet != null && !child.hasInputTransformationDataSet._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("WriterTransformation", "InputTransformationDataSet"));
		if (hasInputOfWriterTransformation != null) {
			if (hasInputOfWriterTransformation._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("TransformationDataSet", "InputOfWriterTransformation"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "InputOfWriterTransformation"));
		}
		hasInputOfWriterTransformation = child;
		child.hasInputTransformationDataSet = this;
	}
	public MIRWriterTransformation getInputOfWriterTransformation() { return hasInputOfWriterTransformation; }
	/**
	 * Clears the writer's input slot before dropping this side's reference.
	 */
	public boolean removeInputOfWriterTransformation() {
		if (hasInputOfWriterTransformation == null) return false;
		hasInputOfWriterTransformation.hasInputTransformationDataSet = null;
		hasInputOfWriterTransformation = null;
		return true;
	}

	// Link InputOfTransformation (2127) with Transformation, reverse InputTransformationDataSet (2126)
	protected transient MIRTransformation hasInputOfTransformation = null;
	/**
	 * Validates this side's link before the owner's name check, so re-adding the same
	 * transformation reports a duplicate rather than a name collision.
	 */
	public void addInputOfTransformation(MIRTransformation child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("TransformationDataSet", "InputOfTransformation"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("TransformationDataSet", "InputOfTransformation"));
		if (hasInputOfTransformation != null) {
			if (hasInputOfTransformation._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("TransformationDataSet", "InputOfTransformation"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "InputOfTransformation"));
		}
		if (child.inputTransformationDataSets != null && !_allowName(child.inputTransformationDataSets, this)) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("Transformation", child.getPath(), "InputTransformationDataSet", "Name", getPath()));
		hasInputOfTransformation = child;
		child.getInputTransformationDataSetCollection().add(this);
	}
	public MIRTransformation getInputOfTransformation() { return hasInputOfTransformation; }
	/**
	 * Nulls the owner's input collection once it is empty, which keeps the null checks in _rename
	 * and _isValidName valid.
	 */
	public boolean removeInputOfTransformation() {
		if (hasInputOfTransformation == null) return false;
		if (hasInputOfTransformation.inputTransformationDataSets != null) { hasInputOfTransformation.inputTransformationDataSets.remove(this); if (hasInputOfTransformation.inputTransformationDataSets.isEmpty()) hasInputOfTransformation.inputTransformationDataSets = null; }
		hasInputOfTransformation = null;
		return true;
	}

	// Link OutputOfTransformation (2129) with Transformation, reverse OutputTransformationDataSet (2128)
	protected transient MIRTransformation hasOutputOfTransformation = null;
	/**
	 * The name must be free among the owner's output data sets; an owner with no outputs yet
	 * accepts any name.
	 */
	public void addOutputOfTransformation(MIRTransformation child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("TransformationDataSet", "OutputOfTransformation"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("TransformationDataSet", "OutputOfTransformation"));
		if (hasOutputOfTransformation != null) {
			if (hasOutputOfTransformation._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("TransformationDataSet", "OutputOfTransformation"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "OutputOfTransformation"));
		}
		if (child.outputTransformationDataSets != null && !_allowName(child.outputTransformationDataSets, this)) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("Transformation", child.getPath(), "OutputTransformationDataSet", "Name", getPath()));
		hasOutputOfTransformation = child;
		child.getOutputTransformationDataSetCollection().add(this);
	}
	public MIRTransformation getOutputOfTransformation() { return hasOutputOfTransformation; }
	/**
	 * Mirrors the input removal on the owner's output collection.
	 */
	public boolean removeOutputOfTransformation() {
		if (hasOutputOfTransformation == null) return false;
		if (hasOutputOfTransformation.outputTransformationDataSets != null) { hasOutputOfTransformation.outputTransformationDataSets.remove(this); if (hasOutputOfTransformation.outputTransformationDataSets.isEmpty()) hasOutputOfTransformation.outputTransformationDataSets = null; }
		hasOutputOfTransformation = null;
		return true;
	}

	// Link VariableOfTransformation (2131) with Transformation, reverse VariableTransformationDataSet (2130)
	protected transient MIRTransformation hasVariableOfTransformation = null;
	/**
	 * The owner's variable slot must be empty or already this data set. No name check applies, so
	 * a name clash with the owner's inputs or outputs is not tested.
	 */
	public void addVariableOfTransformation(MIRTransformation child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("TransformationDataSet", "VariableOfTransformation"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("TransformationDataSet", "VariableOfTransformation"));
		if (child.hasVariableTransformationDataSet != null && !child.hasVariableTransformationDataSet._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Transformation", "VariableTransformationDataSet"));
		if (hasVariableOfTransformation != null) {
			if (hasVariableOfTransformation._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("TransformationDataSet", "VariableOfTransformation"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "VariableOfTransformation"));
		}
		hasVariableOfTransformation = child;
		child.hasVariableTransformationDataSet = this;
	}
	public MIRTransformation getVariableOfTransformation() { return hasVariableOfTransformation; }
	/**
	 * Clears the owner's variable slot and this side; returns false when there is no link.
	 */
	public boolean removeVariableOfTransformation() {
		if (hasVariableOfTransformation == null) return false;
		hasVariableOfTransformation.hasVariableTransformationDataSet = null;
		hasVariableOfTransformation = null;
		return true;
	}

	// Link ErrorOfConnectedTransformation (2135) with ConnectedTransformation, reverse ErrorTransformationDataSet (2134)
	protected transient MIRConnectedTransformation hasErrorOfConnectedTransformation = null;
	/**
	 * Refuses when the transformation already has a different error data set, or when this data
	 * set is already the error output of some transformation.
	 */
	public void addErrorOfConnectedTransformation(MIRConnectedTransformation child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("TransformationDataSet", "ErrorOfConnectedTransformation"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("TransformationDataSet", "ErrorOfConnectedTransformation"));
		if (child.hasErrorTransformationDataSet != null && !child.hasErrorTransformationDataSet._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ConnectedTransformation", "ErrorTransformationDataSet"));
		if (hasErrorOfConnectedTransformation != null) {
			if (hasErrorOfConnectedTransformation._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("TransformationDataSet", "ErrorOfConnectedTransformation"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "ErrorOfConnectedTransformation"));
		}
		hasErrorOfConnectedTransformation = child;
		child.hasErrorTransformationDataSet = this;
	}
	public MIRConnectedTransformation getErrorOfConnectedTransformation() { return hasErrorOfConnectedTransformation; }
	/**
	 * Undoes both sides of the error link, or returns false when there is none.
	 */
	public boolean removeErrorOfConnectedTransformation() {
		if (hasErrorOfConnectedTransformation == null) return false;
		hasErrorOfConnectedTransformation.hasErrorTransformationDataSet = null;
		hasErrorOfConnectedTransformation = null;
		return true;
	}

	// Link LeftOfJoinTransformation (2137) with JoinTransformation, reverse LeftTransformationDataSet (2136)
	protected transient MIRJoinTransformation hasLeftOfJoinTransformation = null;
	/**
	 * Checks only the left slot, so one join may have this data set on both its left and right
	 * sides.
	 */
	public void addLeftOfJoinTransformation(MIRJoinTransformation child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("TransformationDataSet", "LeftOfJoinTransformation"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("TransformationDataSet", "LeftOfJoinTransformation"));
		if (child.hasLeftTransformationDataSet != null && !child.hasLeftTransformationDataSet._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("JoinTransformation", "LeftTransformationDataSet"));
		if (hasLeftOfJoinTransformation != null) {
			if (hasLeftOfJoinTransformation._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("TransformationDataSet", "LeftOfJoinTransformation"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "LeftOfJoinTransformation"));
		}
		hasLeftOfJoinTransformation = child;
		child.hasLeftTransformationDataSet = this;
	}
	public MIRJoinTransformation getLeftOfJoinTransformation() { return hasLeftOfJoinTransformation; }
	/**
	 * Clears the join's left slot and this side.
	 */
	public boolean removeLeftOfJoinTransformation() {
		if (hasLeftOfJoinTransformation == null) return false;
		hasLeftOfJoinTransformation.hasLeftTransformationDataSet = null;
		hasLeftOfJoinTransformation = null;
		return true;
	}

	// Link RightOfJoinTransformation (2139) with JoinTransformation, reverse RightTransformationDataSet (2138)
	protected transient MIRJoinTransformation hasRightOfJoinTransformation = null;
	/**
	 * The join's right slot must be empty or already this data set; this side must not yet have a
	 * right-side join.
	 */
	public void addRightOfJoinTransformation(MIRJoinTransformation child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("TransformationDataSet", "RightOfJoinTransformation"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("TransformationDataSet", "RightOfJoinTransformation"));
		if (child.hasRightTransformationDataSet != null && !child.hasRightTransformationDataSet._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("JoinTransformation", "RightTransformationDataSet"));
		if (hasRightOfJoinTransformation != null) {
			if (hasRightOfJoinTransformation._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("TransformationDataSet", "RightOfJoinTransformation"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "RightOfJoinTransformation"));
		}
		hasRightOfJoinTransformation = child;
		child.hasRightTransformationDataSet = this;
	}
	public MIRJoinTransformation getRightOfJoinTransformation() { return hasRightOfJoinTransformation; }
	/**
	 * Returns false when unlinked; otherwise clears both fields of the right-side link.
	 */
	public boolean removeRightOfJoinTransformation() {
		if (hasRightOfJoinTransformation == null) return false;
		hasRightOfJoinTransformation.hasRightTransformationDataSet = null;
		hasRightOfJoinTransformation = null;
		return true;
	}

	// Link DefaultOutputOfFilteringTransformation (2141) with FilteringTransformation, reverse DefaultOutputTransformationDataSet (2140)
	protected transient MIRFilteringTransformation hasDefaultOutputOfFilteringTransformation = null;
	/**
	 * Same one-to-one checks as the other single-field links: null, self, the filter's slot taken
	 * by another data set, then this side already linked.
	 */
	public void addDefaultOutputOfFilteringTransformation(MIRFilteringTransformation child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("TransformationDataSet", "DefaultOutputOfFilteringTransformation"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("TransformationDataSet", "DefaultOutputOfFilteringTransformation"));
		if (child.hasDefaultOutputTransformationDataSet != null && !child.hasDefaultOutputTransformationDataSet._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("FilteringTransformation", "DefaultOutputTransformationDataSet"));
		if (hasDefaultOutputOfFilteringTransformation != null) {
			if (hasDefaultOutputOfFilteringTransformation._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("TransformationDataSet", "DefaultOutputOfFilteringTransformation"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "DefaultOutputOfFilteringTransformation"));
		}
		hasDefaultOutputOfFilteringTransformation = child;
		child.hasDefaultOutputTransformationDataSet = this;
	}
	public MIRFilteringTransformation getDefaultOutputOfFilteringTransformation() { return hasDefaultOutputOfFilteringTransformation; }
	/**
	 * Clears the filter's default-output slot before this side.
	 */
	public boolean removeDefaultOutputOfFilteringTransformation() {
		if (hasDefaultOutputOfFilteringTransformation == null) return false;
		hasDefaultOutputOfFilteringTransformation.hasDefaultOutputTransformationDataSet = null;
		hasDefaultOutputOfFilteringTransformation = null;
		return true;
	}

	/**
	 * Set by calling staticGetMetaClass at class load; the null check builds the meta class, with
	 * the data-set meta class as its parent, only once. Each MIRMetaLink pairs a link id with the
	 * reverse id from its field comment, for example 698 with 697.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRDataSet.staticGetMetaClass(), (short) 256, "TransformationDataSet", false);
			new MIRMetaLink(metaClass, (short) 698, "InputOfGenericConnectedTransformation", true, (byte) 2, (short) 238, (short) 697);
			new MIRMetaLink(metaClass, (short) 766, "OutputOfGenericConnectedTransformation", true, (byte) 2, (short) 238, (short) 765);
			new MIRMetaLink(metaClass, (short) 700, "InputOfGenericTransformation", true, (byte) 2, (short) 239, (short) 699);
			new MIRMetaLink(metaClass, (short) 768, "OutputOfGenericTransformation", true, (byte) 2, (short) 239, (short) 767);
			new MIRMetaLink(metaClass, (short) 708, "ControlOfLookupTransformation", true, (byte) 2, (short) 241, (short) 707);
			new MIRMetaLink(metaClass, (short) 710, "DataOfLookupTransformation", true, (byte) 2, (short) 241, (short) 709);
			new MIRMetaLink(metaClass, (short) 712, "OutputOfLookupTransformation", true, (byte) 2, (short) 241, (short) 711);
			new MIRMetaLink(metaClass, (short) 656, "InputOfWriterTransformation", true, (byte) 2, (short) 260, (short) 655);
			new MIRMetaLink(metaClass, (short) 2127, "InputOfTransformation", true, (byte) 2, (short) 79, (short) 2126);
			new MIRMetaLink(metaClass, (short) 2129, "OutputOfTransformation", true, (byte) 2, (short) 79, (short) 2128);
			new MIRMetaLink(metaClass, (short) 2131, "VariableOfTransformation", true, (byte) 2, (short) 79, (short) 2130);
			new MIRMetaLink(metaClass, (short) 2135, "ErrorOfConnectedTransformation", true, (byte) 2, (short) 220, (short) 2134);
			new MIRMetaLink(metaClass, (short) 2137, "LeftOfJoinTransformation", true, (byte) 2, (short) 240, (short) 2136);
			new MIRMetaLink(metaClass, (short) 2139, "RightOfJoinTransformation", true, (byte) 2, (short) 240, (short) 2138);
			new MIRMetaLink(metaClass, (short) 2141, "DefaultOutputOfFilteringTransformation", true, (byte) 1, (short) 237, (short) 2140);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
