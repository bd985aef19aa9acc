package MITI.expression.analyzer.lexer;

import MITI.expression.analyzer.engine.MIRParserOptions;

import java.io.Reader;

/** The lexer of DataStage derivations: "..." strings, ':' the concatenation operator. */
public class MIRIbmDataStageFlexLexer extends MIRGenericFlexLexer
{
	public MIRIbmDataStageFlexLexer(Reader in, MIRParserOptions options)
	{
		super(in, options);
		doubleQuoteStrings = true;
		colonNames = false;
	}
}
