package MITI.expression.analyzer.lexer;

import MITI.expression.analyzer.engine.MIRParserOptions;

import java.io.Reader;

/** The lexer of Talend expressions that are not Java. */
public class MIRTalendFlexLexer extends MIRGenericFlexLexer
{
	public MIRTalendFlexLexer(Reader in, MIRParserOptions options)
	{
		super(in, options);
	}
}
