package MITI.expression.analyzer.lexer;

import MITI.expression.analyzer.engine.MIRParserOptions;

import java.io.Reader;

/** The lexer of Oracle Data Integrator expressions. */
public class MIROracleDiFlexLexer extends MIRGenericFlexLexer
{
	public MIROracleDiFlexLexer(Reader in, MIRParserOptions options)
	{
		super(in, options);
	}
}
