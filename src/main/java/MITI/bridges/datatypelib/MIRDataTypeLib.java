package MITI.bridges.datatypelib;

/** Helpers on data type names. */
public class MIRDataTypeLib
{
	/** A type written as in SQL, "name", "name(length)" or "name(length,scale)", split into its parts. */
	public static class MIRParsedType
	{
		private final String typeName;
		private final int length;
		private final int scale;

		private MIRParsedType(String typeName, int length, int scale) {
			this.typeName = typeName;
			this.length = length;
			this.scale = scale;
		}

		/** A length or scale that is missing or no number is 0. */
		public static MIRParsedType parseSqlType(String type) {
			int open = type.indexOf('(');
			int close = type.lastIndexOf(')');
			if (open < 0 || close < open)
				return new MIRParsedType(type.trim(), 0, 0);
			String[] sizes = type.substring(open + 1, close).split(",");
			return new MIRParsedType(type.substring(0, open).trim(), toInt(sizes[0]), sizes.length > 1 ? toInt(sizes[1]) : 0);
		}

		private static int toInt(String s) {
			try {
				return Integer.parseInt(s.trim());
			} catch (NumberFormatException e) {
				return 0;
			}
		}

		public String getTypeName() {
			return typeName;
		}

		public int getIntLength() {
			return length;
		}

		public int getIntScale() {
			return scale;
		}
	}
}
