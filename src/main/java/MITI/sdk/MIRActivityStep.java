/*
 * Model object of element type 297 that can sit under up to two single-valued parents, a
 * ContainerStep and a DiModel. Each link is a field on this side, mirrored by this step's entry in
 * the parent's activitySteps collection. addX sets both sides and removeX clears both, nulling the
 * parent's collection once it empties. Step names must stay unique within each parent's
 * collection, so name validation and renaming consult both parents before the superclass. The
 * metaclass, built once, describes the class and both links.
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

/** Generated model class ActivityStep (element type 297). */
@SuppressWarnings("unused")
public class MIRActivityStep extends MIRModelObject
{
	public MIRActivityStep() { }
	/**
	 * This class's setFrom copies no link fields, so a copy starts with its ContainerStep and
	 * DiModel links null and is not attached to the source's parents.
	 */
	public MIRActivityStep(MIRActivityStep source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRActivityStep(this); }
	@Override
	public short getElementType() { return 297; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
	}
	public boolean isSimilar(MIRActivityStep source) {
		if (source == null) return false;
		return super.isSimilar(source);
	}
	@Override
	public MIRObject getParent() {
		// ContainerStep takes precedence: when both parents are set, getParent returns it and not
		// the DiModel, but getParentCount still counts both, giving 2 plus the superclass count.
		if (hasContainerStep != null) return hasContainerStep;
		if (hasDiModel != null) return hasDiModel;
		return super.getParent();
	}
	@Override
	public int getParentCount() {
		return (hasContainerStep != null ? 1 : 0) + (hasDiModel != null ? 1 : 0) + super.getParentCount();
	}
	@Override
	protected void _rename(String oldName) {
		// Each parent's collection is looked up by name, so the old name must be replaced in every
		// parent that holds this step.
		if (hasContainerStep != null && hasContainerStep.activitySteps != null) hasContainerStep.activitySteps.rename(this, oldName);
		if (hasDiModel != null && hasDiModel.activitySteps != null) hasDiModel.activitySteps.rename(this, oldName);
		super._rename(oldName);
	}
	@Override
	protected boolean _isValidName() {
		if (hasContainerStep != null && hasContainerStep.activitySteps != null && !hasContainerStep._allowName(hasContainerStep.activitySteps, this)) return false;
		if (hasDiModel != null && hasDiModel.activitySteps != null && !hasDiModel._allowName(hasDiModel.activitySteps, this)) return false;
		return super._isValidName();
	}

	// Link ContainerStep (934) with ContainerStep, reverse ActivityStep (935)
	protected transient MIRContainerStep hasContainerStep = null;
	public void addContainerStep(MIRContainerStep child) {
		// Checks run in order: null, self, an existing link (the same parent reports a duplicate,
		// a different one reports a conflict), then a name clash with siblings; both sides are
		// updated only after all checks pass.
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ActivityStep", "ContainerStep"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ActivityStep", "ContainerStep"));
		if (hasContainerStep != null) {
			if (hasContainerStep._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ActivityStep", "ContainerStep"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ActivityStep", "ContainerStep"));
		}
		if (child.activitySteps != null && !_allowName(child.activitySteps, this)) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("ContainerStep", child.getPath(), "ActivityStep", "Name", getPath()));
		hasContainerStep = child;
		// Goes through the parent's collection accessor rather than its field, because that field
		// is null while the parent has no steps.
		child.getActivityStepCollection().add(this);
	}
	public MIRContainerStep getContainerStep() { return hasContainerStep; }
	public boolean removeContainerStep() {
		if (hasContainerStep == null) return false;
		// Returns false when not linked; otherwise clears both sides and nulls the parent's
		// collection if this was its last step, keeping the null-when-empty rule the other members
		// test for.
		if (hasContainerStep.activitySteps != null) { hasContainerStep.activitySteps.remove(this); if (hasContainerStep.activitySteps.isEmpty()) hasContainerStep.activitySteps = null; }
		hasContainerStep = null;
		return true;
	}

	// Link DiModel (2025) with DiModel, reverse ActivityStep (2024)
	protected transient MIRDiModel hasDiModel = null;
	public void addDiModel(MIRDiModel child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ActivityStep", "DiModel"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ActivityStep", "DiModel"));
		if (hasDiModel != null) {
			if (hasDiModel._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ActivityStep", "DiModel"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ActivityStep", "DiModel"));
		}
		if (child.activitySteps != null && !_allowName(child.activitySteps, this)) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("DiModel", child.getPath(), "ActivityStep", "Name", getPath()));
		hasDiModel = child;
		child.getActivityStepCollection().add(this);
	}
	public MIRDiModel getDiModel() { return hasDiModel; }
	public boolean removeDiModel() {
		if (hasDiModel == null) return false;
		if (hasDiModel.activitySteps != null) { hasDiModel.activitySteps.remove(this); if (hasDiModel.activitySteps.isEmpty()) hasDiModel.activitySteps = null; }
		hasDiModel = null;
		return true;
	}

	/**
	 * The static initializer calls staticGetMetaClass, so the metaclass exists once the class is
	 * initialized.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		// The null test stops the metaclass being rebuilt on later calls. Type 297 matches
		// getElementType, and each link id pairs with the reverse id in its field comment: 934
		// with 935, and 2025 with 2024.
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRModelObject.staticGetMetaClass(), (short) 297, "ActivityStep", true);
			new MIRMetaLink(metaClass, (short) 934, "ContainerStep", true, (byte) 2, (short) 315, (short) 935);
			new MIRMetaLink(metaClass, (short) 2025, "DiModel", true, (byte) 2, (short) 258, (short) 2024);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
