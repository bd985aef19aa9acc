package MITI.expression.analyzer.lexer;

import MITI.expression.analyzer.engine.MIRParserOptions;

import java.io.Reader;

/** The lexer of Crystal Reports formulas: "//" comments. */
public class MIRBoCrystalFlexLexer extends MIRGenericFlexLexer
{
	public MIRBoCrystalFlexLexer(Reader in, MIRParserOptions options)
	{
		super(in, options);
		slashComments = true;
	}
}
