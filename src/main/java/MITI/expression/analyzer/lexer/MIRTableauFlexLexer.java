/*
 * Configures the generic flex lexer for Tableau calculations by switching on one flag.
 */
package MITI.expression.analyzer.lexer;

import MITI.expression.analyzer.engine.MIRParserOptions;

import java.io.Reader;

/** The lexer of Tableau calculations: "//" comments. */
public class MIRTableauFlexLexer extends MIRGenericFlexLexer
{
	public MIRTableauFlexLexer(Reader in, MIRParserOptions options)
	{
		super(in, options);
		// Assigned after super(), so it replaces whatever value the generic constructor left.
		slashComments = true;
	}
}
