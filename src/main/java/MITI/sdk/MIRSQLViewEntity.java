/*
 * Model element of type 25, a MIRClass that also carries a view statement string. The string is
 * copied by setFrom, compared by isSimilar and registered as meta attribute 1564 with an empty
 * default.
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

/** Generated model class SQLViewEntity (element type 25). */
@SuppressWarnings("unused")
public class MIRSQLViewEntity extends MIRClass
{
	public MIRSQLViewEntity() { }
	public MIRSQLViewEntity(MIRSQLViewEntity source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRSQLViewEntity(this); }
	@Override
	public short getElementType() { return 25; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
		// The statement is taken only from sources that are instances of type 25; any other source
		// supplies just the superclass part.
		if (source.isInstanceOf((short) 25)) {
			setViewStatement(((MIRSQLViewEntity) source).getViewStatement());
		}
	}
	public boolean isSimilar(MIRSQLViewEntity source) {
		if (source == null) return false;
		// No null guard is needed here because the setter maps null to "" and the field starts as
		// "". Through this class's code the field is therefore never null.
		if (!this.aViewStatement.equals(source.aViewStatement)) return false;
		return super.isSimilar(source);
	}

	protected transient String aViewStatement = "";
	public void setViewStatement(String value) { aViewStatement = value == null ? "" : value; }
	public String getViewStatement() { return aViewStatement; }

	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRClass.staticGetMetaClass(), (short) 25, "SQLViewEntity", false);
			new MIRMetaAttribute(metaClass, (short) 1564, "ViewStatement", "java.lang.String", null, "");
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
