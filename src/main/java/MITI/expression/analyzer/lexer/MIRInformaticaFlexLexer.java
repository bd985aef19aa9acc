package MITI.expression.analyzer.lexer;

import MITI.expression.analyzer.engine.MIRParserOptions;

import java.io.Reader;

/** The lexer of Informatica expressions: "//" comments beside "--". */
public class MIRInformaticaFlexLexer extends MIRGenericFlexLexer
{
	public MIRInformaticaFlexLexer(Reader in, MIRParserOptions options)
	{
		super(in, options);
		slashComments = true;
	}
}
