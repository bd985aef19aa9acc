/*
 * Models an expression data type as a shared MIRExpressionDataTypeInfo plus an optional length and
 * scale. A null length or scale means absent, and the getters report an absent value as 0. The
 * info decides at construction which of the two values are kept, and deserialize parses the text
 * that serialize writes. convert merges two operand types by precedence and widens length and
 * scale when an operator is given.
 */
package MITI.expression.datatypes;

public class MIRExpressionDataType 
{
	private static final String delimiter = ",";
	
	private final MIRExpressionDataTypeInfo info;
	private Integer length;
	private Integer scale;
	
	/**
	 * Values the info does not allow are dropped, so a datetime keeps both length and scale null
	 * whatever is passed.
	 */
	public MIRExpressionDataType(MIRExpressionDataTypeInfo info, Integer length, Integer scale)
	{
		this.info = info;

		if (info.getHasLength()) this.length = length;
		if (info.getHasScale()) this.scale = scale;
	}

	private MIRExpressionDataType(MIRExpressionDataType dt)
	{
		info = dt.info;
		length = dt.length;
		scale = dt.scale;
	}
	
	public boolean hasLength()
	{
		return (length != null);
	}
	
	public int getLength()
	{
		return (length == null) ? 0 : length;
	}
	
	public void setLength(Integer length)
	{
		if (length != null) this.length = length;
	}
	
	public boolean hasScale()
	{
		return (scale != null);
	}
	
	public int getScale()
	{
		return (scale == null) ? 0 : scale;
	}
	
	public void setScale(Integer scale)
	{
		if (scale != null) this.scale = scale;
	}
	
	public MIRExpressionDataTypeInfo getInfo()
	{
		return info;
	}

	/**
	 * Absent parts stay empty: number with length 10 and scale 2 gives number(10,2), text with
	 * length 20 gives text(20,), and boolean gives boolean(,).
	 */
	public String serialize()
	{
		StringBuilder sb = new StringBuilder(info.getName());
		sb.append("(");
		if (length != null) sb.append(String.valueOf(length));
		sb.append(delimiter);
		if (scale != null) sb.append(String.valueOf(scale));
		sb.append(")");
		return sb.toString();
	}

	public static MIRExpressionDataType deserialize(String value)
	{
		if ((value == null) || value.isEmpty()) return null;

		MIRExpressionDataTypeInfo info;
		Integer length = null;
		Integer scale = null;

		int start = value.indexOf('(');
		if (start == -1)
		{
			info = MIRExpressionDataTypeInfo.fromName(value);
		}
		else
		{
			info = MIRExpressionDataTypeInfo.fromName(value.substring(0, start));
			// Types without a length ignore the parentheses, so boolean(,) reads back as plain
			// boolean. For text(20,), split drops the trailing empty part, so scale stays null.
			if (info.getHasLength())
			{
				String part = value.substring(start + 1, value.indexOf(')'));
				if (!part.isEmpty())
				{
					String[] parts = part.split(delimiter);
					if ((parts.length > 0) && (!parts[0].isEmpty()))
					{
						part = parts[0].replaceAll("\\D+", "");
						length = Integer.valueOf(part);
						
						if (info.getHasScale() && (parts.length > 1) && (!parts[1].isEmpty()))
						{
							scale = Integer.valueOf(parts[1].trim()); 
						}
			        }
				}
			}
		}
		return new MIRExpressionDataType(info, length, scale);
	}

	/**
	 * Returns null only when both inputs are null, and a single null input yields a copy of the
	 * other. On equal precedence dt1's type is kept.
	 */
	public static MIRExpressionDataType convert(MIRExpressionDataType dt1, MIRExpressionDataType dt2, String operator)
	{
		if ((dt1 == null) && (dt2 == null)) return null;
		
		if (dt1 == null) return new MIRExpressionDataType(dt2); 
		if (dt2 == null) return new MIRExpressionDataType(dt1);
		
		MIRExpressionDataType dt;
		if (dt1.info.getPrecedence() >= dt2.info.getPrecedence())
		{
			dt = new MIRExpressionDataType(dt1);
		}
		else
		{
			dt = new MIRExpressionDataType(dt2);
		}

		if (operator != null)
		{
			// Char and text lengths add, e.g. text(10,) with char(5,) gives text(15,). Other types
			// take the larger length and the smaller scale, so number(10,2) with int(5,0) gives
			// number(10,0). Absent values count as 0.
			if ((dt.getInfo() == MIRExpressionDataTypeInfo.TYPE_TEXT) || (dt.getInfo() == MIRExpressionDataTypeInfo.TYPE_CHAR))
			{
				dt.length = (dt1.getLength() + dt2.getLength());
			}
			else
			{
				dt.scale = Math.min(dt1.getScale(), dt2.getScale());
				dt.length = Math.max(dt1.getLength(), dt2.getLength());
			}
		}
		return dt;
	}
	
	/**
	 * Scale is appended only after a positive length, e.g. number_10_2.
	 */
	public String getDataTypeName()
	{
		String name = info.getName();

		if (getLength() > 0) 
		{
			name += "_" + String.valueOf(getLength());
			if (getScale() > 0) name += "_" + String.valueOf(getScale());
		}
		return name;
	}
}
