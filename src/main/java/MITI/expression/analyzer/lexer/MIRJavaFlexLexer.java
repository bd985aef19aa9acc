package MITI.expression.analyzer.lexer;

import MITI.expression.analyzer.engine.MIRParserOptions;

import java.io.Reader;

/** The lexer of Java expressions: "//" comments, "--" an operator, lower-case true/false, ':' an operator. */
public class MIRJavaFlexLexer extends MIRGenericFlexLexer
{
	public MIRJavaFlexLexer(Reader in, MIRParserOptions options)
	{
		super(in, options);
		slashComments = true;
		dashComments = false;
		lowerCaseWords = true;
		colonNames = false;
	}
}
