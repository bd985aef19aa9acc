/*
 * A thin subclass that runs the generic flex lexer as is, setting no flags of its own.
 */
package MITI.expression.analyzer.lexer;

import MITI.expression.analyzer.engine.MIRParserOptions;

import java.io.Reader;

/** The lexer of Norbevia formulas. */
public class MIRNorbeviaFlexLexer extends MIRGenericFlexLexer
{
	/**
	 * Passes the reader and options straight through.
	 */
	public MIRNorbeviaFlexLexer(Reader in, MIRParserOptions options)
	{
		super(in, options);
	}
}
