package MITI.expression.analyzer.lexer;

import MITI.expression.analyzer.engine.MIRParserOptions;

import java.io.Reader;

/** The lexer of DataStage BASIC: "..." strings, ':' the concatenation operator. */
public class MIRBasicFlexLexer extends MIRGenericFlexLexer
{
	public MIRBasicFlexLexer(Reader in, MIRParserOptions options)
	{
		super(in, options);
		doubleQuoteStrings = true;
		colonNames = false;
	}
}
