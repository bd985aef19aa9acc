package MITI.expression.analyzer.lexer;

import MITI.expression.analyzer.engine.MIRParserOptions;

import java.io.Reader;

/** The lexer of HiveQL: "..." strings, backslash escapes in strings. */
public class MIRHiveFlexLexer extends MIRGenericFlexLexer
{
	public MIRHiveFlexLexer(Reader in, MIRParserOptions options)
	{
		super(in, options);
		backslashEscapes = true;
		doubleQuoteStrings = true;
	}
}
