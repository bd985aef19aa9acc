/*
 * Exercises MIRTypeLib.factorizeTypes, which merges duplicate derived types of a store model,
 * points the attributes that used them at the survivor and drops types left unused. It also checks
 * MIRUdpLib, whose property types and values must come through a MIX file export and re-import.
 * Each test builds its model in memory; only the second writes to disk, in the JUnit temporary
 * directory.
 */
package MITI.bridges.bridgelib;

import static org.junit.jupiter.api.Assertions.*;

import MITI.sdk.*;
import MITI.sdk.mix.MIRMIXExport;
import MITI.sdk.mix.MIRMIXImport;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The type merging that bridges run before they hand a model on, and UDPs kept through a model file. */
class TypeAndUdpLibTest
{
	@TempDir
	File dir;

	/**
	 * Builds a derived type on the model's base type for the data type's logical name and
	 * registers it in the model; here, two types with equal data type and length are what
	 * factorizeTypes merges, even with different names.
	 */
	private static MIRDerivedType derived(MIRStoreModel model, String name, String dataType, int length)
	{
		MIRDerivedType type = new MIRDerivedType();
		type.setName(name);
		type.setDataType(dataType);
		type.setLength(length);
		type.addDerivedFromConcreteType(MIRTypeLib.getBaseType(model, MIRBaseTypeList.getLogicalName(dataType)));
		model.addType(type);
		return type;
	}

	@Test
	void factorizeMergesSameTypesMovesTheirFeaturesAndDropsUnusedOnes()
	{
		MIRStoreModel model = new MIRStoreModel();
		MIRClass table = new MIRClass();
		table.setName("T");
		MIRDerivedType a = derived(model, "VARCHAR(10)", "VARCHAR", 10);
		MIRDerivedType b = derived(model, "VARCHAR(10)_1", "VARCHAR", 10);
		MIRDerivedType other = derived(model, "VARCHAR(20)", "VARCHAR", 20);
		derived(model, "int", "INT", 0); // used by nothing
		String[] names = { "A", "B", "C", "D" };
		// D uses the model's undefined base type directly rather than a derived type, so it has
		// nothing to merge with and is expected to keep it.
		MIRType[] types = { a, b, other, MIRTypeLib.getUndefinedBaseType(model) };
		for (int i = 0; i < names.length; i++)
		{
			MIRAttribute attribute = new MIRAttribute();
			attribute.setName(names[i]);
			attribute.addType(types[i]);
			table.addFeature(attribute);
		}
		assertSame(MIRTypeLib.getBaseType(model, "string"), a.getDerivedFromConcreteType(), "one base type per logical type, any case");

		// Called with both boolean options on; the assertions below expect both the merge of a and
		// b and the removal of unused types.
		MIRTypeLib.factorizeTypes(model, true, true);

		// b matched a in data type and length, so the attribute that used b now points at a, and b
		// is gone from the model.
		assertSame(a, table.getFeature("B").getType());
		assertSame(other, table.getFeature("C").getType());
		assertNull(MIRTypeLib.getType(model, "VARCHAR(10)_1", (short) 5));
		assertNull(MIRTypeLib.getType(model, "int", (short) 5));
		assertNull(MIRTypeLib.getType(model, "INTEGER", (short) 4), "the base of a removed type goes too");
		// STRING stays because a and other still derive from it.
		assertNotNull(MIRTypeLib.getType(model, "STRING", (short) 4));
		assertSame(types[3], table.getFeature("D").getType());
	}

	@Test
	void udpsAreDefinedOncePerObjectKindAndSurviveAModelFile() throws Exception
	{
		MIRStoreModel model = new MIRStoreModel();
		model.setName("shop");
		// With its last argument true, fetchPropertyType creates HOST for object kind 2 on the
		// first call and returns the same instance on the next.
		MIRPropertyType host = MIRUdpLib.fetchPropertyType(model, (short) 2, "HOST", (byte) 0, "", "", "SQL_VARCHAR", true);
		assertSame(host, MIRUdpLib.fetchPropertyType(model, (short) 2, "HOST", (byte) 0, "", "", "SQL_VARCHAR", true));
		assertNotSame(host, MIRUdpLib.fetchPropertyType(model, (short) 13, "HOST", (byte) 0, "", "", "SQL_VARCHAR", true));
		// With the last argument false nothing is created, so a kind that has no HOST yet yields
		// null.
		assertNull(MIRUdpLib.fetchPropertyType(model, (short) 14, "HOST", (byte) 0, "", "", "SQL_VARCHAR", false));
		MIRUdpLib.setPropertyValue(host, "old", model);
		// A second value for the same property type replaces the first instead of adding one.
		MIRUdpLib.setPropertyValue(host, "localhost", model);
		assertEquals(1, model.getPropertyValueCount());

		File f = new File(dir, "shop.xml");
		// Exports and reads the file back, so the assertions below see the model as re-created
		// from the file.
		new MIRMIXExport(MIRMIXExport.MAXIMUM_OPTIMIZATION).run(f, model, null);
		MIRModel read = (MIRModel) MIRMIXImport.load(f, null);
		MIRPropertyValue value = read.getPropertyValues().first();
		assertEquals("localhost", value.getValue());
		assertEquals("HOST", value.getPropertyType().getName());
		// The reloaded property type belongs to the reloaded model, so the links from value to
		// type to model survive the round trip.
		assertSame(read, value.getPropertyType().getModel());
	}
}
