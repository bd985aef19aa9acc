package MITI.expression.analyzer.engine;

/**
 * Options used by the rule-engine and the lexer, based on the tool type and language type the parser is working on.
 */
public class MIRParserOptions
{
	/** Indicates the originating tool */
	private int toolType;

	/** Indicates originating language */
	private int langType;

	/**
	 * Constructor for MIRParserOptions simply sets the tool type and the language type.
	 */
	public MIRParserOptions(int toolType, int langType)
	{
		this.toolType = toolType;
		this.langType = langType;
	}

	public int getToolType()
	{
		return toolType;
	}

	void setToolType(int toolType)
	{
		this.toolType = toolType;
	}

	public int getLangType()
	{
		return langType;
	}

	void setLangType(int languageType)
	{
		this.langType = languageType;
	}

	public boolean supportPoundDate()
	{
		return (langType == 12);
	}

	public boolean supportQuoteString()
	{
		return true;
	}

	public boolean supportBackslashEscaping()
	{
		return (toolType == 4);
	}

	public boolean supportDoubleQuoteString()
	{
		return (langType == 7) || (langType == 9 && toolType == 16);
	}

	public boolean supportDoubleDotOperator()
	{
		return (langType == 1 || langType == 5);
	}

	public boolean supportDoubleQuoteName()
	{
		return true;
	}

	/**
	 * False exactly for the language types where supportDoubleDotOperator is true.
	 */
	public boolean supportSquareBracketName()
	{
		return (langType != 1 && langType != 5);
	}

	public boolean supportEscapeStringConstants()
	{
		return (langType == 5);
	}

	public boolean supportVariableAssignmentThroughSelectInto()
	{
		return (langType == 1 || langType == 4 
				|| langType == 5);
	}

	/**
	 * Language types 7, 8 and 9 are always case-sensitive; type 0 is case-sensitive only when the
	 * tool type is not 0.
	 */
	public boolean isCaseSensitive()
	{
		if (toolType == 0)
			return (langType == 8 || langType == 7 || langType == 9);
		else
			return (langType == 8 || langType == 0 || langType == 7
					|| langType == 9);
	}

	/**
	 * Aliases are one-based: parNum 0 gives "$1" for language type 5, and every other language
	 * gets null.
	 */
	public String getParameterAlias(int parNum)
	{
		if (langType == 5)
			return "$" + String.valueOf(parNum + 1);
		return null;
	}

	public boolean compareNames(String name1, String name2)
	{
		// name1 must not be null; a null name2 compares unequal.
		return isCaseSensitive() ? name1.equals(name2) : name1.equalsIgnoreCase(name2);
	}
}
