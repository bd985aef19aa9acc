/*
 * Builds the parts of a MIR object's system id: a type, a local part, and an optional parent and
 * content object whose ids MIRSystemId puts in front. compute picks an identity class for each
 * element type by reflection and caches it. The constructor uses a non-empty native id if there is
 * one. Otherwise it looks through owner links for a parent and builds the local part from the kind
 * of collection that parent uses.
 */
package MITI.sdk.id.objects;

import MITI.sdk.MIRElement;
import MITI.sdk.MIRMetaAttribute;
import MITI.sdk.MIRMetaClass;
import MITI.sdk.MIRMetaLink;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRReportItem;
import MITI.sdk.collections.MIRSdkCollection;
import MITI.sdk.id.MIRSystemId;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;

/**
 * This class computes the parts of the system ID of a MIR object.
 */
public class MIRObjectIdentity {

	public MIRSystemId.Type type = null;
	public String localPart = null;
	public MIRObject parent = null;
	public MIRObject content = null;

	/**
	 * Indexed by element type, so every element type must be below 350; a null slot means no class
	 * has been resolved yet.
	 */
	private static final Class<?>[] identityClasses = new Class<?>[350];

	/**
	 * Looks up the identity class for the element type of the object, caching the result.
	 * @param object
	 * @return Object Identity class
	 */
	private static Class<? extends MIRObjectIdentity> getIdentityClass(MIRObject object) {
		Class<? extends MIRObjectIdentity> identityClass = (Class<? extends MIRObjectIdentity>) identityClasses[object
				.getElementType()];
		if (identityClass == null) {
			// Looks for a class in this package named after the object's simple class name plus
			// "Identity", e.g. XIdentity for class X.
			try {
				identityClass = Class.forName(MIRObjectIdentity.class.getPackage().getName() + "."
						+ object.getClass().getSimpleName() + "Identity").asSubclass(MIRObjectIdentity.class);
			} catch (ClassNotFoundException logged) {
			}
			// With no matching class, report items get their own identity class and every other
			// object gets this base class.
			if (identityClass == null) {
				if (object instanceof MIRReportItem)
					identityClass = MIRReportItemIdentity.class;
				else
					identityClass = MIRObjectIdentity.class;
			}
			identityClasses[object.getElementType()] = identityClass;
		}
		return identityClass;
	}

	/**
	 *
	 * @param object
	 * @return MIRObjectIdentity
	 */
	public static MIRObjectIdentity compute(MIRObject object) {
		MIRObjectIdentity identity = null;
		try {
			// Each identity class needs a constructor that takes a MIRObject; if any reflection
			// step fails, the caught exception leaves compute returning null.
			identity = getIdentityClass(object).getDeclaredConstructor(MIRObject.class).newInstance(object);
		} catch (IllegalAccessException | IllegalArgumentException | InstantiationException
				| InvocationTargetException | NoSuchMethodException | SecurityException logged) {
		}
		return identity;
	}

	protected MIRObjectIdentity(MIRObject object) {
		computeSystemId(object);
	}

	private void computeSystemId(MIRObject object) {
		if (object instanceof MIRElement && ((MIRElement) object).getNativeId().length() > 0) {
			type = MIRSystemId.Type.NATIVE_ID;
			localPart = ((MIRElement) object).getNativeId();
		} else {
			MIRMetaLink parentJunction = null;
			MIRMetaClass metaClass = object.getMetaClass();
			// The last candidate whose parent-side collection is physical-name wins; a plain owner
			// is kept only while no parent has been chosen yet.
			for (byte i = 0; i < metaClass.getLinkCount(); i++) {
				MIRMetaLink haveParent = metaClass.getLink(i);
				// link type 2 is a parent link
				if (haveParent.getType() == MIRMetaLink.OWNER || haveParent.getID() == 598) {
					if (haveParent.getID() == 838)
						continue;
					// Only the first object the link yields is used as the parent.
					Iterator iterator = haveParent.getIterator(object);
					if (iterator.hasNext()) {
						MIRObject theParent = (MIRObject) iterator.next();
						MIRMetaLink parentChildJunction = haveParent.getReverse();
						MIRSdkCollection collection = parentChildJunction.getCollection(theParent);
						if (collection != null && collection.getType() == MIRSdkCollection.Type.PHYSICAL_NAME) {
							parent = theParent;
							parentJunction = parentChildJunction;
						} else if (haveParent.getType() == MIRMetaLink.OWNER && parent == null) {
							parent = theParent;
							parentJunction = parentChildJunction;
						}
					}
				}
			}
			if (parent == null) {
				type = MIRSystemId.Type.LOGICAL;
				localPart = object.getName();
			} else {
				computeSystemId(parentJunction, object);
			}
		}
		// models require special considerations
		if (type == MIRSystemId.Type.NATIVE_ID || object instanceof MIRModel) {
			MIRModel model = object.getRootModel();
			if (model != null)
				content = model.getParent();
		}
	}

	/**
	 * Needs parent to be set first, and always puts the junction id in brackets before the local
	 * part; e.g. junction 12 with a physical-name collection and physical name T1 gives PHYSICAL
	 * "[12]T1".
	 */
	protected void computeSystemId(MIRMetaLink parentJunction, MIRObject object) {
		String objectName = object.getName();
		String objectPhysicalName = object instanceof MIRModelObject ? ((MIRModelObject) object).getPhysicalName()
				: "";
		// An empty physical name falls back to the name, so a physical-name collection still
		// yields a readable part.
		if (objectPhysicalName.isEmpty()) {
			objectPhysicalName = objectName;
		}
		MIRSdkCollection collection = parentJunction.getCollection(parent);
		// With no collection, the object is handled like an OBJECT collection and drops through to
		// the unary or random cases.
		MIRSdkCollection.Type collectionType = collection != null ? collection.getType() : MIRSdkCollection.Type.OBJECT;
		if (collectionType == MIRSdkCollection.Type.PHYSICAL_NAME) {
			type = MIRSystemId.Type.PHYSICAL;
			localPart = "[" + parentJunction.getID() + "]" + objectPhysicalName;
		} else if (collectionType == MIRSdkCollection.Type.NAME) {
			type = MIRSystemId.Type.LOGICAL;
			localPart = "[" + parentJunction.getID() + "]" + objectName;
		} else if (collectionType == MIRSdkCollection.Type.OPTIONAL_NAME && !objectName.isEmpty()) {
			type = MIRSystemId.Type.LOGICAL;
			localPart = "[" + parentJunction.getID() + "]" + objectName;
		} else if (parentJunction.isUnary()) {
			type = MIRSystemId.Type.LOGICAL;
			localPart = "[" + parentJunction.getID() + "]" + objectName;
		} else {
			// With no name to go on, attribute values stand in for the name, so two objects with
			// the same attributes get the same part and MIRSystemId must add a unique suffix.
			type = MIRSystemId.Type.RANDOM;
			localPart = "[" + parentJunction.getID() + "]" + getObjectHash(object);
		}
	}

	/**
	 * Joins name=value for every attribute in meta-class order and hashes the string; e.g. Name
	 * "A" and an empty Comment hash "Name=AComment=".
	 */
	public static int getObjectHash(MIRObject object) {
		String objectHash = "";
		MIRMetaClass metaClass = object.getMetaClass();
		for (byte i = 0; i < metaClass.getAttributeCount(); i++) {
			MIRMetaAttribute attribute = metaClass.getAttribute(i);
			objectHash += attribute.getName() + "=" + attribute.get(object).toString();
		}
		return objectHash.hashCode();
	}
}
