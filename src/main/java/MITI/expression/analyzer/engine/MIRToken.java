package MITI.expression.analyzer.engine;

/**
 * A token as the lexer and the rule engine hand it on: its text (names unquoted, strings without
 * their quotes), the original text as it stands in the input, its code, its line and its column.
 * From the lexer, the column is the width of the token's last line; the rule engine hands the
 * parser the one-based line and column where the token starts.
 */
public class MIRToken
{
	private final String text;
	private final String originalText;
	private final int code;
	private final int line;
	private final int column;

	public MIRToken(String text, String originalText, int code, int line, int column)
	{
		this.text = text;
		this.originalText = originalText;
		this.code = code;
		this.line = line;
		this.column = column;
	}

	public MIRToken(MIRToken token)
	{
		this(token.text, token.originalText, token.code, token.line, token.column);
	}

	public String getText()
	{
		return text;
	}

	public String getOriginalText()
	{
		return originalText;
	}

	public int getCode()
	{
		return code;
	}

	public int getLine()
	{
		return line;
	}

	public int getColumn()
	{
		return column;
	}
}
