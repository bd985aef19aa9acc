/*
 * A thin subclass that runs the generic flex lexer as is, setting no flags of its own.
 */
package MITI.expression.analyzer.lexer;

import MITI.expression.analyzer.engine.MIRParserOptions;

import java.io.Reader;

/** The lexer of MicroStrategy expressions. */
public class MIRMicroStrategyFlexLexer extends MIRGenericFlexLexer
{
	/**
	 * Passes the reader and options straight through.
	 */
	public MIRMicroStrategyFlexLexer(Reader in, MIRParserOptions options)
	{
		super(in, options);
	}
}
