package MITI.expression.analyzer.lexer;

import MITI.expression.analyzer.engine.MIRParserOptions;

import java.io.Reader;

/** The lexer of HiveQL: "..." strings. */
public class MIRHiveFlexLexer extends MIRGenericFlexLexer
{
	public MIRHiveFlexLexer(Reader in, MIRParserOptions options)
	{
		super(in, options);
		doubleQuoteStrings = true;
	}
}
