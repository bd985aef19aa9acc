/*
 * Configures the generic flex lexer for CQL by switching on one flag.
 */
package MITI.expression.analyzer.lexer;

import MITI.expression.analyzer.engine.MIRParserOptions;

import java.io.Reader;

/** The lexer of CQL: "//" comments. */
public class MIRCassandraFlexLexer extends MIRGenericFlexLexer
{
	public MIRCassandraFlexLexer(Reader in, MIRParserOptions options)
	{
		super(in, options);
		// Assigned after super(), so it replaces whatever value the generic constructor left.
		slashComments = true;
	}
}
