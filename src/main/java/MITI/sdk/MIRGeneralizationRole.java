/*
 * Models one role in a generalization. It holds three byte-valued referential actions (on delete,
 * on insert, on update) and up to four single-valued links: to a class, to a foreign key, and to a
 * generalization as subtype or as supertype. Each add method rejects null, self and a second
 * target, then sets this side and registers the role on the target's side. Each remove method
 * undoes both sides, and drops the target's collection to null once it is empty. A lazily built
 * static metaclass describes the same attributes and links, and _rename keeps the owning
 * collections in step with the name.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

public class MIRGeneralizationRole extends MIRModelObject
{
    public MIRGeneralizationRole()
    {
    }

    /**
     * Copies through setFrom, so the new role gets the three actions and whatever the superclass
     * copies; this class's setFrom sets no links.
     */
    public MIRGeneralizationRole(final MIRGeneralizationRole obj)
    {
        this.setFrom(obj);
    }

    public Object clone()
    {
        // Cloning goes through the copy constructor, so it copies exactly what setFrom copies.
        return new MIRGeneralizationRole(this);
    }

    public short getElementType()
    {
        // Fixed type code; setFrom tests isInstanceOf with the same value and staticGetMetaClass
        // registers it, so the three must stay equal.
        return 155;
    }

    @Override
    public void setFrom(final MIR_Object obj)
    {
        super.setFrom(obj);

        // The actions are copied only when the source passes isInstanceOf for this type code; any
        // other source gets just the superclass copy, and this role keeps its current actions.
        if (obj.isInstanceOf((short) 155))
        {
            this.setOnDelete(((MIRGeneralizationRole) obj).getOnDelete());
            this.setOnInsert(((MIRGeneralizationRole) obj).getOnInsert());
            this.setOnUpdate(((MIRGeneralizationRole) obj).getOnUpdate());
        }
    }

    public final boolean isSimilar(final MIRGeneralizationRole obj)
    {
        // A null argument never matches.
        if (obj == null)
        {
            return false;
        }

        // All three actions must be equal and the superclass comparison must agree; links are not
        // compared here.
        return ((aOnDelete == obj.aOnDelete) && (aOnInsert == obj.aOnInsert) && (aOnUpdate == obj.aOnUpdate) && super.isSimilar(obj));
    }

    /**
     * The subtype generalization wins over the supertype one, and the superclass decides only when
     * neither is set; a role linked both ways returns its subtype generalization.
     */
    public MIRObject getParent()
    {
        if (hasSubtypeOfGeneralization != null)
        {
            return hasSubtypeOfGeneralization;
        }

        if (hasSupertypeOfGeneralization != null)
        {
            return hasSupertypeOfGeneralization;
        }

        return super.getParent();
    }

    public int getParentCount()
    {
        // Counts each set generalization link, so this part is 0 to 2, then adds the superclass
        // count; both links set and a superclass count of 1 gives 3.
        return ((hasSubtypeOfGeneralization != null) ? 1 : 0) + ((hasSupertypeOfGeneralization != null) ? 1 : 0) + super.getParentCount();
    }

    // Attributes.

    protected transient byte aOnDelete = 0;

    /**
     * Stores any byte with no range check; the metaclass ties this attribute to
     * MIRReferentialActionType with default 0, the same as the field default.
     */
    public final void setOnDelete(byte value)
    {
        aOnDelete = value;
    }

    public final byte getOnDelete()
    {
        return aOnDelete;
    }

    protected transient byte aOnInsert = 0;

    public final void setOnInsert(byte value)
    {
        aOnInsert = value;
    }

    public final byte getOnInsert()
    {
        return aOnInsert;
    }

    protected transient byte aOnUpdate = 0;

    public final void setOnUpdate(byte value)
    {
        aOnUpdate = value;
    }

    public final byte getOnUpdate()
    {
        return aOnUpdate;
    }

    // Links.

    protected transient MIRClass hasAssociatedClass = null;

    /**
     * A role has at most one class. A second, different class fails with ALREADY_LINKED, and the
     * same class again fails with CANNOT_ADD_TWICE. On success the class side is filled through
     * its collection getter, because removeAssociatedClass can leave that field null.
     */
    public final void addAssociatedClass(final MIRClass obj)
    {
        if (obj == null)
        {
            throw new java.lang.IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("GeneralizationRole", "AssociatedClass"));
        }

        if (obj._equals(this))
        {
            throw new java.lang.IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("GeneralizationRole", "AssociatedClass"));
        }

        if (hasAssociatedClass != null)
        {
            if (hasAssociatedClass._equals(obj))
            {
                throw new java.lang.IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("GeneralizationRole", "AssociatedClass"));
            }

            throw new java.lang.IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("GeneralizationRole", "AssociatedClass)"));
        }

        hasAssociatedClass = obj;
        obj.getGeneralizationRoleCollection().add(this);
    }

    public final MIRClass getAssociatedClass()
    {
        return hasAssociatedClass;
    }

    /**
     * Returns false when no class is linked. Otherwise it takes this role out of the class's
     * collection and sets that collection to null if it is now empty, which keeps the rule that
     * null means no roles, then clears this side.
     */
    public final boolean removeAssociatedClass()
    {
        if (hasAssociatedClass != null)
        {
            hasAssociatedClass.generalizationRoles.remove(this);

            if (hasAssociatedClass.generalizationRoles.isEmpty())
            {
                hasAssociatedClass.generalizationRoles = null;
            }

            hasAssociatedClass = null;
            return true;
        }

        return false;
    }

    protected transient MIRForeignKey hasForeignKey = null;

    /**
     * A one-to-one link: beyond the checks on this side, the add fails if the key already belongs
     * to another role. On success both pointers are set, with no collection involved.
     */
    public final void addForeignKey(final MIRForeignKey obj)
    {
        if (obj == null)
        {
            throw new java.lang.IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("GeneralizationRole", "ForeignKey"));
        }

        if (obj._equals(this))
        {
            throw new java.lang.IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("GeneralizationRole", "ForeignKey"));
        }

        if (hasForeignKey != null)
        {
            if (hasForeignKey._equals(obj))
            {
                throw new java.lang.IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("GeneralizationRole", "ForeignKey"));
            }

            throw new java.lang.IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("GeneralizationRole", "ForeignKey)"));
        }

        if (obj.hasGeneralizationRole != null)
        {
            throw new java.lang.IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ForeignKey", "GeneralizationRole"));
        }

        hasForeignKey = obj;
        obj.hasGeneralizationRole = this;
    }

    public final MIRForeignKey getForeignKey()
    {
        return hasForeignKey;
    }

    /**
     * Clears both pointers, so the key can then be linked to another role; returns false when
     * nothing was linked.
     */
    public final boolean removeForeignKey()
    {
        if (hasForeignKey != null)
        {
            hasForeignKey.hasGeneralizationRole = null;
            hasForeignKey = null;
            return true;
        }

        return false;
    }

    protected transient MIRGeneralization hasSubtypeOfGeneralization = null;

    /**
     * Follows the same rules as addAssociatedClass, and the role joins the generalization's
     * subtype collection. The subtype and supertype links are independent, so one role can hold
     * both, and getParent then prefers this one.
     */
    public final void addSubtypeOfGeneralization(final MIRGeneralization obj)
    {
        if (obj == null)
        {
            throw new java.lang.IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("GeneralizationRole", "SubtypeOfGeneralization"));
        }

        if (obj._equals(this))
        {
            throw new java.lang.IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("GeneralizationRole", "SubtypeOfGeneralization"));
        }

        if (hasSubtypeOfGeneralization != null)
        {
            if (hasSubtypeOfGeneralization._equals(obj))
            {
                throw new java.lang.IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("GeneralizationRole", "SubtypeOfGeneralization"));
            }

            throw new java.lang.IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("GeneralizationRole", "SubtypeOfGeneralization)"));
        }

        hasSubtypeOfGeneralization = obj;
        obj.getSubtypeGeneralizationRoleCollection().add(this);
    }

    public final MIRGeneralization getSubtypeOfGeneralization()
    {
        return hasSubtypeOfGeneralization;
    }

    /**
     * Mirrors removeAssociatedClass on the generalization's subtype collection, nulling that
     * collection once it empties.
     */
    public final boolean removeSubtypeOfGeneralization()
    {
        if (hasSubtypeOfGeneralization != null)
        {
            hasSubtypeOfGeneralization.subtypeGeneralizationRoles.remove(this);

            if (hasSubtypeOfGeneralization.subtypeGeneralizationRoles.isEmpty())
            {
                hasSubtypeOfGeneralization.subtypeGeneralizationRoles = null;
            }

            hasSubtypeOfGeneralization = null;
            return true;
        }

        return false;
    }

    protected transient MIRGeneralization hasSupertypeOfGeneralization = null;

    /**
     * Same checks as the subtype link; the role joins the generalization's supertype collection
     * instead.
     */
    public final void addSupertypeOfGeneralization(final MIRGeneralization obj)
    {
        if (obj == null)
        {
            throw new java.lang.IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("GeneralizationRole", "SupertypeOfGeneralization"));
        }

        if (obj._equals(this))
        {
            throw new java.lang.IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("GeneralizationRole", "SupertypeOfGeneralization"));
        }

        if (hasSupertypeOfGeneralization != null)
        {
            if (hasSupertypeOfGeneralization._equals(obj))
            {
                throw new java.lang.IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("GeneralizationRole", "SupertypeOfGeneralization"));
            }

            throw new java.lang.IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("GeneralizationRole", "SupertypeOfGeneralization)"));
        }

        hasSupertypeOfGeneralization = obj;
        obj.getSupertypeGeneralizationRoleCollection().add(this);
    }

    public final MIRGeneralization getSupertypeOfGeneralization()
    {
        return hasSupertypeOfGeneralization;
    }

    /**
     * Mirrors removeSubtypeOfGeneralization on the supertype collection.
     */
    public final boolean removeSupertypeOfGeneralization()
    {
        if (hasSupertypeOfGeneralization != null)
        {
            hasSupertypeOfGeneralization.supertypeGeneralizationRoles.remove(this);

            if (hasSupertypeOfGeneralization.supertypeGeneralizationRoles.isEmpty())
            {
                hasSupertypeOfGeneralization.supertypeGeneralizationRoles = null;
            }

            hasSupertypeOfGeneralization = null;
            return true;
        }

        return false;
    }

    // MetaClass Methods.

    private static MIRMetaClass metaClass = MIRGeneralizationRole.staticGetMetaClass();

    /**
     * Built once, on the first call; the static field initializer makes that call when the class
     * loads, and getMetaClass simply delegates here. It chains to the MIRModelObject metaclass and
     * declares the three actions as Byte attributes with default 0, matching the field defaults,
     * plus the four links.
     */
    public static MIRMetaClass staticGetMetaClass()
    {
        if (metaClass == null)
        {
            metaClass = new MIRMetaClass(MIRModelObject.staticGetMetaClass(), (short) 155, "GeneralizationRole",
                    false);

            // Attributes.
            new MIRMetaAttribute(metaClass, (short) 253, "OnInsert", "java.lang.Byte", MIRReferentialActionType.class,
                    new Byte((byte) 0));
            new MIRMetaAttribute(metaClass, (short) 254, "OnUpdate", "java.lang.Byte", MIRReferentialActionType.class,
                    new Byte((byte) 0));
            new MIRMetaAttribute(metaClass, (short) 255, "OnDelete", "java.lang.Byte", MIRReferentialActionType.class,
                    new Byte((byte) 0));

            // Links.
            new MIRMetaLink(metaClass, (short) 389, "AssociatedClass", true, (byte) 1, (short) 13, (short) 391);
            new MIRMetaLink(metaClass, (short) 390, "ForeignKey", true, (byte) 0, (short) 22, (short) 392);
            new MIRMetaLink(metaClass, (short) 388, "SubtypeOfGeneralization", true, (byte) 2, (short) 16, (short) 386);
            new MIRMetaLink(metaClass, (short) 387, "SupertypeOfGeneralization", true, (byte) 2, (short) 16, (short) 385);
        }

        return metaClass;
    }

    public MIRMetaClass getMetaClass()
    {
        return MIRGeneralizationRole.staticGetMetaClass();
    }

    /**
     * Each collection that holds this role is told of the new name before super._rename applies
     * it, so lookups in those collections stay in step with the object's name; the foreign key
     * link holds no collection and needs no update.
     */
    @Override
    protected void _rename(final String name)
    {
        if (hasAssociatedClass != null)
        {
            hasAssociatedClass.generalizationRoles.rename(this, name);
        }
        if (hasSubtypeOfGeneralization != null)
        {
            hasSubtypeOfGeneralization.subtypeGeneralizationRoles.rename(this, name);
        }
        if (hasSupertypeOfGeneralization != null)
        {
            hasSupertypeOfGeneralization.supertypeGeneralizationRoles.rename(this, name);
        }
        super._rename(name);
    }
}
