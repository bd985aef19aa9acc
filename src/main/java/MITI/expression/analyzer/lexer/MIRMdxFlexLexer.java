package MITI.expression.analyzer.lexer;

import MITI.expression.analyzer.engine.MIRParserOptions;

import java.io.Reader;

/** The lexer of MDX: "//" comments beside "--" and block comments. */
public class MIRMdxFlexLexer extends MIRGenericFlexLexer
{
	public MIRMdxFlexLexer(Reader in, MIRParserOptions options)
	{
		super(in, options);
		slashComments = true;
	}
}
