package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * MIRObject is the base class for the named objects of the MITI metadata model.
 *
**/

public abstract class MIRObject extends MIR_Object
{     
	

public short getElementType() { return 33;}


    

    /**
    * Sets field values from another object of the same type.
    * 
    * @param from The source object.
    */
    @Override
    public void setFrom(MIR_Object from)
    {
        super.setFrom(from);

        // The cast below only runs when the source is element type 33 or a subtype, so it cannot
        // fail; any other source keeps this object's name unchanged.
        if (from.isInstanceOf((short)33) )
        {
        	MIRObject from_ = (MIRObject) from;
            setName(from_.getName());
        }
    
    }
    
    /**
    * Indicates whether a given object is similar (the same intrinsic structure and values) this object.
    * 
    * @param other The object to compare to this object.
    */
    public final boolean isSimilar(MIRObject other)
    {
        if (other == null)
            return false;
            
        // This compares the stored field, not getName(), so a property value's type-derived name
        // plays no part here.
        if ( !this.aName.equals(other.aName) )
            return false;
                 
        return super.isSimilar(other);
    
    }
 




    /**
    * Gets the id of the MetaData model, to which this object belongs.
    */
    protected transient int aModelId = 0;
    public final void setModelId(int value)
    {
        aModelId = value;
    }
    public final int getModelId()
    {
        return aModelId;
    }

    protected transient String aName = "";
    public final void setName(String value) 
    {
        // A null name is stored as "", so aName is never null and equals() calls on it need no
        // null check.
        if (value == null)
            value = "";
            
        // Setting the current name again is a no-op and does not call _rename.
        if (!this.aName.equals(value))
        {
            String oldValue = this.aName;
            // The new name is assigned before validation because _isValidName() checks aName
            // itself.
            this.aName = value;
            if (!_isValidName())
            {
                // Restore the old name before throwing so a failed rename leaves the object
                // unchanged.
                this.aName = oldValue;
                throw new IllegalArgumentException(MIRSDK.CANNOT_RENAME.getMessage("Name", getPath(), oldValue, value));
            }
            else 
                _rename(oldValue);
        }
    }
    
    /**
    * Gets the simple name of an object.
    */
    final public String getName()
    {
    	
    	// A property value (element type 71) takes the name of its property type
    	if (getElementType() == 71 && ((MIRPropertyValue)this).hasPropertyType != null)
    		return ((MIRPropertyValue)this).hasPropertyType.aName; // 속성 타입의 이름 리턴    	 	
    	else
    		return aName;
    }
    

    protected transient int aObjectId = 0;
    public final void setObjectId(int value)
    {
        aObjectId = value;
    }
    public final int getObjectId()
    {
        return aObjectId;
    }
    

    
    private static  MIRMetaClass metaClass = staticGetMetaClass();
    
    public static MIRMetaClass staticGetMetaClass()
    {
        if ( metaClass == null)
        { 
            // The attribute defaults ("" and 0) match the initial values of the fields above.
            metaClass = new MIRMetaClass(MIR_Object.staticGetMetaClass(), (short)33, "Object", true);
            new MIRMetaAttribute(metaClass, (short)172, "ElementType", "java.lang.Short", MIRElementType.class, new Short((short)33));
            new MIRMetaAttribute(metaClass, (short)174, "Name", "java.lang.String", null, "");
            new MIRMetaAttribute(metaClass, (short)251, "ModelId", "java.lang.Integer", null, new Integer(0));
            new MIRMetaAttribute(metaClass, (short)252, "ObjectId", "java.lang.Integer", null, new Integer(0));       
        }                
        return metaClass;
    }
  
    /**
    * Returns the object meta class.
    */  

    public MIRMetaClass getMetaClass()
    {
        return staticGetMetaClass();
    }
	
    /**
    * Gets path of an object.
    */
    public final String getPath(boolean includetype)
    {
        String path = "";
        MIRObject parent = getParent();
        
        if (parent != null)
            path = parent.getPath(includetype) + "/";
            
        // With includetype each level gets its own suffix, e.g. parent "A" and child "b" give
        // "A[T1]/b[T2]".
        path += aName;
        
        if (includetype)
            path += "[" + MIRElementType.getName(getElementType()) + "]";
        
        return path;
    }
    
    /**
    * Gets path of an object.
    */
    public final String getPath()
    {
        return getPath(true);
    }

    
    /**
    * Gets path of an object.
    */
    public static final String getPath(MIRObject object)
    {
        if (object == null)
            return "<null>";
        else
            return object.getPath();
    }
   
    
    
    /**
    * Set a unique name.
    */
    public void setUniqueName(String newname, char separator)
    {
        if (!aName.equals(newname))
        {
        	String oldvalue = aName;
        	// Assigned first so _isValidName() tests the candidate; _rename still receives the old
        	// name.
        	aName = newname;
            
            int num = 1;
            
            // Tries the name as given, then appends the separator and a counter: "col", "col_1",
            // "col_2", until one is valid.
            while  (!_isValidName())
                aName = newname + separator + num++;
            
            _rename(oldvalue);
        }
        
    }
}
