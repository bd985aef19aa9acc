package MITI.expression.analyzer.lexer;

import MITI.expression.analyzer.engine.MIRParserOptions;

import java.io.Reader;

/** The lexer of IBM Cube Views expressions. */
public class MIRIbmCubeViewsFlexLexer extends MIRGenericFlexLexer
{
	public MIRIbmCubeViewsFlexLexer(Reader in, MIRParserOptions options)
	{
		super(in, options);
	}
}
