package MITI.bridges.datatypelib;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.sdk.MIRDerivedType;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Converts the data types of a data store into those of a target (e.g. MONGODB to MIRGENERIC),
 * through the mapping file STORE-TARGET.properties beside this class: native type name = target
 * data type.
 */
public class MIRDataTypeConverter
{
	private final Properties mapping = new Properties();

	/** Refused when no mapping from the store to the target is there. */
	public MIRDataTypeConverter(MIRDataStoreVersion version, String targetType) throws MIRException {
		String file = version.getStoreType() + "-" + targetType + ".properties";
		try (InputStream in = MIRDataTypeConverter.class.getResourceAsStream(file)) {
			if (in == null)
				throw new MIRException("No data type mapping from " + version.getStoreType() + " to " + targetType);
			mapping.load(in);
		} catch (IOException e) {
			throw new MIRException(file, e);
		}
	}

	/** The imported type: named as in the store, with its target data type, or MIRTypeLib.UNDEFINED when unmapped. */
	public MIRDerivedType getImportType(String typeName, int length, int scale, String nativeDataType) {
		MIRDerivedType type = new MIRDerivedType();
		type.setName(typeName);
		type.setDataType(mapping.getProperty(typeName, MIRTypeLib.UNDEFINED));
		type.setNativeDataType(nativeDataType);
		type.setLength(length);
		type.setScale(scale);
		return type;
	}

	public static boolean isUndefined(MIRDerivedType type) {
		return type == null || MIRTypeLib.UNDEFINED.equals(type.getDataType());
	}
}
