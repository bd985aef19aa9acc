package MITI.sdk;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** The logical (MIR base) data types and the mapping of common native type names to them. */
public class MIRBaseTypeList
{
	private static final Map<String, String> logical = new HashMap<String, String>();

	private static void map(String logicalName, String... natives)
	{
		logical.put(logicalName.toUpperCase(Locale.ROOT), logicalName);
		for (String n : natives) logical.put(n, logicalName);
	}

	static
	{
		map("STRING", "VARCHAR", "VARCHAR2", "NVARCHAR", "NVARCHAR2", "TEXT", "NTEXT", "CLOB", "NCLOB", "LONGVARCHAR", "STR", "CHARACTER VARYING", "JAVA.LANG.STRING");
		map("CHAR", "CHARACTER", "NCHAR");
		map("INTEGER", "INT", "INT4", "MEDIUMINT", "INT32", "JAVA.LANG.INTEGER");
		map("SMALLINT", "INT2", "INT16", "SHORT");
		map("TINYINT", "BYTE", "INT1");
		map("BIGINT", "INT8", "INT64", "LONG", "JAVA.LANG.LONG");
		map("DECIMAL", "NUMERIC", "NUMBER", "MONEY", "BIGDECIMAL", "JAVA.MATH.BIGDECIMAL");
		map("FLOAT", "REAL", "FLOAT4");
		map("DOUBLE", "DOUBLE PRECISION", "FLOAT8", "JAVA.LANG.DOUBLE");
		map("BOOLEAN", "BOOL", "BIT", "JAVA.LANG.BOOLEAN");
		map("DATE", "JAVA.UTIL.DATE");
		map("TIME");
		map("TIMESTAMP", "DATETIME", "DATETIME2", "SMALLDATETIME", "TIMESTAMPTZ");
		map("BINARY", "VARBINARY", "BLOB", "BYTEA", "RAW", "LONG RAW", "IMAGE", "BYTE[]");
		map("OBJECT", "JAVA.LANG.OBJECT");
	}

	/** The logical type name of a native data type name (ignoring case and any length or precision), or the name itself when unknown. */
	public static String getLogicalName(String nativeName)
	{
		if (nativeName == null) return "";
		String n = nativeName.trim().toUpperCase(Locale.ROOT);
		int p = n.indexOf('(');
		if (p > 0) n = n.substring(0, p).trim();
		String l = logical.get(n);
		return l != null ? l : nativeName;
	}
}
