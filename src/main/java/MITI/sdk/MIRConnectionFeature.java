/*
 * Extends a feature with one string attribute, an external identifier, and registers that
 * attribute in the class's metaclass. The copy constructor and clone both go through setFrom,
 * which copies the base feature fields first and then the identifier. isSimilar checks the
 * identifier before the base comparison.
 */
package MITI.sdk;

/**
 * A connection specific feature.
 * 
 * @see MIRConnectionElement
 */
public class MIRConnectionFeature extends MIRFeature {

public MIRConnectionFeature() {
}

public MIRConnectionFeature(MIRConnectionFeature from) {
    this.setFrom(from);
}

@Override
public Object clone() {
    return new MIRConnectionFeature(this);
}

@Override
public short getElementType() {
    return 329;
}

@Override
public void setFrom(MIR_Object from) {
    super.setFrom(from);
    // A source that fails this type check leaves this object's identifier unchanged.
    if(from.isInstanceOf((short) 329)) {
        this.setExternalId(((MIRConnectionFeature)from).getExternalId());
    }
}

public final boolean isSimilar(MIRConnectionFeature element) {
    if(element == null) {
        return false;
    }
    
    // Compare Attributes
    if(this.aExternalId.equals(element.aExternalId) == false) {
        return false;
    }
    
    return super.isSimilar(element);
}

/////// 
// File-External ID ///////////////////////////////////////////////////////////
///////

/**
 * external identifier
 */
protected transient String aExternalId = "";

/**
 * Sets the external identifier, {@code ""} on {@code null}.
 */
public final void setExternalId(String value) {
    if(value == null) {
        this.aExternalId = "";
    } else {
        this.aExternalId = value;
    }
}

/**
 * external identifier.
 */
public final String getExternalId() {
    return this.aExternalId;
}

///////
// MetaModel //////////////////////////////////////////////////////////////////
///////

private static MIRMetaClass metaClass = staticGetMetaClass();

public static MIRMetaClass staticGetMetaClass() {
    // The static field initializer calls this method, so the metaclass is built once and later
    // calls return that same instance.
    if (metaClass == null) {
        metaClass = new MIRMetaClass(
                MIRFeature.staticGetMetaClass(), // parent meta class
                (short) 329,
                "ConnectionFeature",
                false);
        new MIRMetaAttribute(metaClass, (short) 425,
                "ExternalId", "java.lang.String", null, "");
    }
    return metaClass;
}

@Override
public MIRMetaClass getMetaClass() {
    return MIRConnectionFeature.staticGetMetaClass();
}

}
