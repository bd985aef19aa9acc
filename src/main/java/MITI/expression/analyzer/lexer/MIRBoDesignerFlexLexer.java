package MITI.expression.analyzer.lexer;

import MITI.expression.analyzer.engine.MIRParserOptions;

import java.io.Reader;

/** The lexer of BusinessObjects Designer SQL (@functions lex as names). */
public class MIRBoDesignerFlexLexer extends MIRGenericFlexLexer
{
	public MIRBoDesignerFlexLexer(Reader in, MIRParserOptions options)
	{
		super(in, options);
	}
}
