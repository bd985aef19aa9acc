package MITI.expression.analyzer.lexer;

import MITI.expression.analyzer.engine.MIRParserOptions;

import java.io.Reader;

/** The lexer of Java expressions: backslash escapes in strings, "//" comments, "--" an operator, lower-case true/false, ':' an operator. */
public class MIRJavaFlexLexer extends MIRGenericFlexLexer
{
	public MIRJavaFlexLexer(Reader in, MIRParserOptions options)
	{
		super(in, options);
		backslashEscapes = true;
		slashComments = true;
		dashComments = false;
		lowerCaseWords = true;
		colonNames = false;
	}
}
