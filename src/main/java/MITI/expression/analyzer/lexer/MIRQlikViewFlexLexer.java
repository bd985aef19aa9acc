/*
 * Configures the generic flex lexer for QlikView script by switching on one flag.
 */
package MITI.expression.analyzer.lexer;

import MITI.expression.analyzer.engine.MIRParserOptions;

import java.io.Reader;

/** The lexer of QlikView script: "//" comments. */
public class MIRQlikViewFlexLexer extends MIRGenericFlexLexer
{
	public MIRQlikViewFlexLexer(Reader in, MIRParserOptions options)
	{
		super(in, options);
		// Assigned after super(), so it replaces whatever value the generic constructor left.
		slashComments = true;
	}
}
