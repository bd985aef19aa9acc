package MITI.expression.analyzer.decoration;

import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;

import java.util.List;

/**
 * Reading the name parts of element nodes: a part's source element type tells what it names (75
 * a classifier, 77 a feature), and its referenced elements what it was resolved to (model
 * elements or other expression nodes).
 */
public class MIRDecorUtil {

	/** The last name part by position, or null for a node without parts. */
	public static MIRElementNamePart getLastPart(MIRElementNode node) {
		List<MIRElementNamePart> parts = node.getElementNamePartByPosition();
		return parts.isEmpty() ? null : parts.get(parts.size() - 1);
	}

	/** The part that names the feature: the last part of type 77, else the last part. */
	public static MIRElementNamePart getFeaturePart(MIRElementNode node) {
		List<MIRElementNamePart> parts = node.getElementNamePartByPosition();
		for (int i = parts.size() - 1; i >= 0; i--)
			if (parts.get(i).getSourceElementType() == 77)
				return parts.get(i);
		return getLastPart(node);
	}

	/** The first element the last name part refers to, or null. */
	public static MIRElement getLastReference(MIRElementNode node) {
		MIRElementNamePart part = getLastPart(node);
		if (part == null || part.getReferencedElementCount() == 0)
			return null;
		return part.getReferencedElements().first();
	}

	/**
	 * The first element referred to by the last name part of the given source element type that
	 * refers to anything, or null.
	 */
	public static MIRElement getReference(MIRElementNode node, short type) {
		List<MIRElementNamePart> parts = node.getElementNamePartByPosition();
		for (int i = parts.size() - 1; i >= 0; i--) {
			MIRElementNamePart part = parts.get(i);
			if (part.getSourceElementType() == type && part.getReferencedElementCount() > 0)
				return part.getReferencedElements().first();
		}
		return null;
	}
}
