/*
 * Models an embedding object with two single-valued links, a client and a supplier, each pointing
 * to a design content object that keeps the reverse side in its own collection of embeddings.
 * Adding a link checks the input, sets the field here, then registers this object in the matching
 * collection on the target; removing undoes both sides. A rename is passed to both reverse
 * collections before the inherited rename runs. The metaclass is built once during class
 * initialization and describes the same two links by id.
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

/** Generated model class DiEmbedding (element type 319). */
@SuppressWarnings("unused")
public class MIRDiEmbedding extends MIRModelObject
{
	public MIRDiEmbedding() { }
	/**
	 * setFrom adds nothing here beyond the inherited copy.
	 */
	public MIRDiEmbedding(MIRDiEmbedding source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRDiEmbedding(this); }
	@Override
	public short getElementType() { return 319; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
	}
	/**
	 * Returns false for null and otherwise uses only the inherited comparison; neither link is
	 * compared.
	 */
	public boolean isSimilar(MIRDiEmbedding source) {
		if (source == null) return false;
		return super.isSimilar(source);
	}
	@Override
	protected void _rename(String oldName) {
		// Each linked design content holds this embedding in a reverse collection, so each is
		// given this object and its old name. The null checks cover an unset link and a target
		// whose collection is null.
		if (hasClientDiDesignContent != null && hasClientDiDesignContent.clientOfDiEmbeddings != null) hasClientDiDesignContent.clientOfDiEmbeddings.rename(this, oldName);
		if (hasSupplierDiDesignContent != null && hasSupplierDiDesignContent.supplierOfDiEmbeddings != null) hasSupplierDiDesignContent.supplierOfDiEmbeddings.rename(this, oldName);
		super._rename(oldName);
	}

	// Link ClientDiDesignContent (2054) with DiDesignContent, reverse ClientOfDiEmbedding (2055)
	protected transient MIRDiDesignContent hasClientDiDesignContent = null;
	/**
	 * Every check runs before any field changes, so a rejected call leaves both sides untouched. A
	 * second add throws CANNOT_ADD_TWICE for the same object and ALREADY_LINKED for any other, so
	 * removeClientDiDesignContent must run first to relink.
	 */
	public void addClientDiDesignContent(MIRDiDesignContent child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DiEmbedding", "ClientDiDesignContent"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DiEmbedding", "ClientDiDesignContent"));
		if (hasClientDiDesignContent != null) {
			if (hasClientDiDesignContent._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DiEmbedding", "ClientDiDesignContent"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("DiEmbedding", "ClientDiDesignContent"));
		}
		hasClientDiDesignContent = child;
		// The target's reverse field can be null, since removal sets it to null once it empties,
		// so the add goes through the target's collection getter.
		child.getClientOfDiEmbeddingCollection().add(this);
	}
	public MIRDiDesignContent getClientDiDesignContent() { return hasClientDiDesignContent; }
	public boolean removeClientDiDesignContent() {
		if (hasClientDiDesignContent == null) return false;
		// Returns false only when no link is set. Otherwise it drops this embedding from the
		// target's collection and sets that collection to null once it is empty, then clears the
		// field.
		if (hasClientDiDesignContent.clientOfDiEmbeddings != null) { hasClientDiDesignContent.clientOfDiEmbeddings.remove(this); if (hasClientDiDesignContent.clientOfDiEmbeddings.isEmpty()) hasClientDiDesignContent.clientOfDiEmbeddings = null; }
		hasClientDiDesignContent = null;
		return true;
	}

	// Link SupplierDiDesignContent (2056) with DiDesignContent, reverse SupplierOfDiEmbedding (2057)
	protected transient MIRDiDesignContent hasSupplierDiDesignContent = null;
	/**
	 * Same rules as the client link, applied to the supplier field and the target's supplier
	 * collection.
	 */
	public void addSupplierDiDesignContent(MIRDiDesignContent child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DiEmbedding", "SupplierDiDesignContent"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DiEmbedding", "SupplierDiDesignContent"));
		if (hasSupplierDiDesignContent != null) {
			if (hasSupplierDiDesignContent._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DiEmbedding", "SupplierDiDesignContent"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("DiEmbedding", "SupplierDiDesignContent"));
		}
		hasSupplierDiDesignContent = child;
		child.getSupplierOfDiEmbeddingCollection().add(this);
	}
	public MIRDiDesignContent getSupplierDiDesignContent() { return hasSupplierDiDesignContent; }
	public boolean removeSupplierDiDesignContent() {
		if (hasSupplierDiDesignContent == null) return false;
		if (hasSupplierDiDesignContent.supplierOfDiEmbeddings != null) { hasSupplierDiDesignContent.supplierOfDiEmbeddings.remove(this); if (hasSupplierDiDesignContent.supplierOfDiEmbeddings.isEmpty()) hasSupplierDiDesignContent.supplierOfDiEmbeddings = null; }
		hasSupplierDiDesignContent = null;
		return true;
	}

	/**
	 * Filled in by calling staticGetMetaClass during class initialization; the null guard there
	 * keeps later calls on the same instance.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRModelObject.staticGetMetaClass(), (short) 319, "DiEmbedding", false);
			new MIRMetaLink(metaClass, (short) 2054, "ClientDiDesignContent", true, (byte) 0, (short) 278, (short) 2055);
			new MIRMetaLink(metaClass, (short) 2056, "SupplierDiDesignContent", true, (byte) 0, (short) 278, (short) 2057);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
