/*
 * Holds origin details for a model (bridge name, description, source text and a profile id) and
 * can be attached to one model, which points back through its hasMetadataOrigin field. The string
 * setters turn null into an empty string, so isSimilar can compare strings with equals. addModel
 * and removeModel change both ends together, and the model's addMetadataOrigin makes the same
 * checks from the other side. staticGetMetaClass registers element type 303 with its four
 * attributes and the owner link, so reflective code can read and write them by name.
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

/** Generated model class MetadataOrigin (element type 303). */
@SuppressWarnings("unused")
public class MIRMetadataOrigin extends MIRObject
{
	public MIRMetadataOrigin() { }
	public MIRMetadataOrigin(MIRMetadataOrigin source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRMetadataOrigin(this); }
	@Override
	public short getElementType() { return 303; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
		// Attributes are copied only when the source reports element type 303. The casts below
		// rely on this; any other source contributes only its superclass part.
		if (source.isInstanceOf((short) 303)) {
			setBridgeName(((MIRMetadataOrigin) source).getBridgeName());
			setDescription(((MIRMetadataOrigin) source).getDescription());
			setSource(((MIRMetadataOrigin) source).getSource());
			setProfileId(((MIRMetadataOrigin) source).getProfileId());
		}
	}
	public boolean isSimilar(MIRMetadataOrigin source) {
		if (source == null) return false;
		// The string fields can be compared directly because their setters never store null. The
		// int profile id is compared by value.
		if (!this.aBridgeName.equals(source.aBridgeName) || !this.aDescription.equals(source.aDescription) || !this.aSource.equals(source.aSource) || this.aProfileId != source.aProfileId) return false;
		return super.isSimilar(source);
	}
	@Override
	public MIRObject getParent() {
		// A linked model is the parent, ahead of the superclass.
		if (hasModel != null) return hasModel;
		return super.getParent();
	}
	@Override
	public int getParentCount() {
		return (hasModel != null ? 1 : 0) + super.getParentCount();
	}

	/**
	 * The empty-string default matches the "" default registered for this attribute in the meta
	 * class.
	 */
	protected transient String aBridgeName = "";
	public void setBridgeName(String value) { aBridgeName = value == null ? "" : value; }
	public String getBridgeName() { return aBridgeName; }

	protected transient String aDescription = "";
	public void setDescription(String value) { aDescription = value == null ? "" : value; }
	public String getDescription() { return aDescription; }

	protected transient String aSource = "";
	public void setSource(String value) { aSource = value == null ? "" : value; }
	public String getSource() { return aSource; }

	/**
	 * The default 0 matches the registered default. MIRMetaAttribute.set writes that default when
	 * null is set through this primitive-int setter.
	 */
	protected transient int aProfileId = 0;
	public void setProfileId(int value) { aProfileId = value; }
	public int getProfileId() { return aProfileId; }

	// Link Model (2003) with Model, reverse MetadataOrigin (2002)
	protected transient MIRModel hasModel = null;
	public void addModel(MIRModel child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("MetadataOrigin", "Model"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("MetadataOrigin", "Model"));
		// A model already tied to a different origin is refused. The checks that follow reject a
		// second add to the same model as CANNOT_ADD_TWICE and any other model as ALREADY_LINKED.
		if (child.hasMetadataOrigin != null && !child.hasMetadataOrigin._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Model", "MetadataOrigin"));
		if (hasModel != null) {
			if (hasModel._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("MetadataOrigin", "Model"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("MetadataOrigin", "Model"));
		}
		// Both ends are set only after every check passes.
		hasModel = child;
		child.hasMetadataOrigin = this;
	}
	public MIRModel getModel() { return hasModel; }
	public boolean removeModel() {
		if (hasModel == null) return false;
		// The model's back pointer is cleared first, then this side's, so neither end keeps a
		// stale reference.
		hasModel.hasMetadataOrigin = null;
		hasModel = null;
		return true;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRObject.staticGetMetaClass(), (short) 303, "MetadataOrigin", false);
			new MIRMetaAttribute(metaClass, (short) 1541, "BridgeName", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 1542, "Description", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 1543, "Source", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 1544, "ProfileId", "java.lang.Integer", null, Integer.valueOf(0));
			// A unary owner-end link (type 2) to element type 218. Its reverse, 2002, is declared
			// in MIRModel as that class's composition end.
			new MIRMetaLink(metaClass, (short) 2003, "Model", true, (byte) 2, (short) 218, (short) 2002);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
