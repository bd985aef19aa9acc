package MITI.expression.analyzer.lexer;

import MITI.expression.analyzer.engine.MIRParserOptions;

import java.io.Reader;

/** The lexer of Oracle BI logical SQL. */
public class MIROracleBiFlexLexer extends MIRGenericFlexLexer
{
	public MIROracleBiFlexLexer(Reader in, MIRParserOptions options)
	{
		super(in, options);
	}
}
