package MITI.expression.analyzer.lexer;

import MITI.expression.analyzer.engine.MIRParserOptions;

import java.io.Reader;

/** The lexer of Teradata BTEQ scripts: a line that starts with a dot command (.LOGON, .QUIT, ...) is one keyword. */
public class MIRBteqFlexLexer extends MIRGenericFlexLexer
{
	public MIRBteqFlexLexer(Reader in, MIRParserOptions options)
	{
		super(in, options);
		dotCommands = true;
	}
}
