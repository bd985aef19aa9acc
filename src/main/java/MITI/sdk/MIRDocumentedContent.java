/*
 * Models documented content, a kind of content that can belong to at most one GlossaryContent.
 * Linking sets this side's field and then adds this object to the glossary's documentedContents
 * collection. Removing takes it out of that collection and releases the collection once empty.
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

/** Generated model class DocumentedContent (element type 349). */
@SuppressWarnings("unused")
public class MIRDocumentedContent extends MIRContent
{
	public MIRDocumentedContent() { }
	public MIRDocumentedContent(MIRDocumentedContent source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRDocumentedContent(this); }
	@Override
	public short getElementType() { return 349; }
	@Override
	public void setFrom(MIR_Object source) {
		// Only the superclass copy runs, so the glossary link is not carried to a copy.
		super.setFrom(source);
	}
	public boolean isSimilar(MIRDocumentedContent source) {
		if (source == null) return false;
		return super.isSimilar(source);
	}
	@Override
	protected void _rename(String oldName) {
		if (hasGlossaryContent != null && hasGlossaryContent.documentedContents != null) hasGlossaryContent.documentedContents.rename(this, oldName);
		super._rename(oldName);
	}

	// Link GlossaryContent (1036) with GlossaryContent, reverse DocumentedContent (1037)
	protected transient MIRGlossaryContent hasGlossaryContent = null;
	/**
	 * Checks run in this order: null, self, then an existing link. The same glossary throws
	 * CANNOT_ADD_TWICE and any other throws ALREADY_LINKED.
	 */
	public void addGlossaryContent(MIRGlossaryContent child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DocumentedContent", "GlossaryContent"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DocumentedContent", "GlossaryContent"));
		if (hasGlossaryContent != null) {
			if (hasGlossaryContent._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DocumentedContent", "GlossaryContent"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("DocumentedContent", "GlossaryContent"));
		}
		hasGlossaryContent = child;
		child.getDocumentedContentCollection().add(this);
	}
	public MIRGlossaryContent getGlossaryContent() { return hasGlossaryContent; }
	public boolean removeGlossaryContent() {
		if (hasGlossaryContent == null) return false;
		// Emptying the glossary's collection sets it back to null there.
		if (hasGlossaryContent.documentedContents != null) { hasGlossaryContent.documentedContents.remove(this); if (hasGlossaryContent.documentedContents.isEmpty()) hasGlossaryContent.documentedContents = null; }
		hasGlossaryContent = null;
		return true;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// Superclass metadata comes first. The one link's last argument is the reverse link
			// number from the field comment.
			metaClass = new MIRMetaClass(MIRContent.staticGetMetaClass(), (short) 349, "DocumentedContent", false);
			new MIRMetaLink(metaClass, (short) 1036, "GlossaryContent", true, (byte) 0, (short) 199, (short) 1037);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
