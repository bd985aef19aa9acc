package MITI.expression.analyzer.lexer;

import MITI.expression.analyzer.engine.MIRParserOptions;

import java.io.Reader;

/** The lexer of Web Intelligence formulas (backslash escapes come from the options). */
public class MIRBoWebIntelligenceFlexLexer extends MIRGenericFlexLexer
{
	public MIRBoWebIntelligenceFlexLexer(Reader in, MIRParserOptions options)
	{
		super(in, options);
	}
}
