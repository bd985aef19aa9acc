/*
 * Abstract base for the lexers that turn expression text into tokens. createLexer picks a concrete
 * lexer from the tool type, and for some tool types from the language type too. init(String)
 * clears all buffers before handing a reader to the subclass. readFlexToken then runs yylex once
 * per token and builds a MIRToken from the text and originalText buffers, which the subclass fills
 * while matching. Comment and extra-option text is collected across all tokens of one input and
 * stays readable through getComments and getExtraOptions until the next init.
 */
package MITI.expression.analyzer.lexer;

import MITI.expression.analyzer.engine.MIRParserOptions;
import MITI.expression.analyzer.engine.MIRToken;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

public abstract class MIRFlexLexer
{
	protected MIRParserOptions options = null; // store needed user options
	protected LexBuffer text = new LexBuffer(); // current text
	protected LexBuffer originalText = new LexBuffer(); // current original text
	protected LexBuffer comments = new LexBuffer(); // current comment (from comment token)
	protected List<String> extraOptions = new ArrayList<>(); // extra parser option

	protected MIRFlexLexer(MIRParserOptions options)
	{
		this.options = options;
	}

	public static MIRFlexLexer createLexer(MIRParserOptions options)
	{
		MIRFlexLexer lexer = null;
		// For tool types 17, 12 and 11 the language type chooses between two lexers. Tool types
		// not listed fall to the default branch, where language types 11 and 15 get their own
		// lexers and everything else gets the generic one.
		switch (options.getToolType())
		{
		case 1:
			lexer = new MIRNorbeviaFlexLexer(null, options);
			break;
		case 2:
			lexer = new MIRBoReporterFlexLexer(null, options);
			break;
		case 3:
			lexer = new MIRBoDesignerFlexLexer(null, options);
			break;
		case 4:
			lexer = new MIRBoWebIntelligenceFlexLexer(null, options);
			break;
		case 8:
			lexer = new MIRBoCrystalFlexLexer(null, options);
			break;
		case 5:
			lexer = new MIRMdxFlexLexer(null, options);
			break;
		case 16:
			lexer = new MIRTableauFlexLexer(null, options);
			break;
		case 17:
			if (options.getLangType() == 9)
				lexer = new MIRQlikViewFlexLexer(null, options);
			else
				lexer = new MIRGenericFlexLexer(null, options);
			break;
		case 10:
			lexer = new MIRInformaticaFlexLexer(null, options);
			break;
		case 12:
			if (options.getLangType() == 7)
				lexer = new MIRJavaFlexLexer(null, options);
			else
				lexer = new MIRTalendFlexLexer(null, options);
			break;
		case 11:
			if (options.getLangType() == 8)
				lexer = new MIRBasicFlexLexer(null, options);
			else
				lexer = new MIRIbmDataStageFlexLexer(null, options);
			break;
		case 6:
			lexer = new MIRIbmCubeViewsFlexLexer(null, options);
			break;
		case 15:
			lexer = new MIROracleDiFlexLexer(null, options);
			break;
		case 14:
			lexer = new MIRMicroStrategyFlexLexer(null, options);
			break;
		case 7:
			lexer = new MIROracleBiFlexLexer(null, options);
			break;
		case 18:
			lexer = new MIRBteqFlexLexer(null, options);
			break;
		default:
			if(options.getLangType() == 11)
				lexer = new MIRHiveFlexLexer(null, options);
			else if(options.getLangType() == 15)
				lexer = new MIRCassandraFlexLexer(null, options); 
			else
				lexer = new MIRGenericFlexLexer(null, options);
			break;
		}
		return lexer;
	}

	public abstract int yylex() throws IOException;

	protected abstract void init(Reader r);

	protected abstract int getLineNumber();

	protected abstract char[] matchText();

	protected abstract int matchLength();

	protected abstract int matchPos();

	public MIRToken readFlexToken() // get next token for the parser
	{
		int tokenType = 0;
		try
		{
			tokenType = yylex();
		} catch (IOException e)
		{
		}

		// comment token: keep its text and report it as white space
		if (tokenType == 267)
		{
			this.comments.append(originalText.toString());
			tokenType = 256;
		}

		// extra option token: keep its text and report it as white space
		if (tokenType == 268)
		{
			this.extraOptions.add(originalText.toString());
			tokenType = 256;
		}
		
		// The column is the number of original characters after the token's last newline. For
		// "ab\ncd", lastIndexOf gives 2, so the column is 5 - 3 = 2. With no newline, lastIndexOf
		// gives -1, so the column is the full length.
		MIRToken t = new MIRToken(text.toString(), originalText.toString(), tokenType, getLineNumber(),
				originalText.length() - (originalText.str.lastIndexOf("\n") + 1));
		// Both buffers are emptied only after the token has copied their contents, so the next
		// token starts from empty buffers.
		text.empty();
		originalText.empty();
		return t;
	}

	public String getComments()
	{
		return comments.toString();
	}

	public List<String> getExtraOptions()
	{
		// The live list is returned, not a copy, so the next init(String) clears what callers
		// hold.
		return this.extraOptions;
	}

	/**
	 * Clearing comments and extra options here keeps text from an earlier input out of the results
	 * for this one.
	 */
	public void init(String text)
	{
		this.text.empty();
		originalText.empty();
		comments.empty();
		extraOptions.clear();
		init(new StringReader(text));
	}

	/**
	 * This is an inner class rather than a static one, so the char[] overloads can call the
	 * enclosing lexer's matchPos and matchLength to cut the current match out of the scanner
	 * buffer.
	 */
	protected class LexBuffer
	{
		StringBuilder str = new StringBuilder();

		protected void empty()
		{
			str.setLength(0);
		}

		protected int length()
		{
			return str.length();
		}

		protected LexBuffer set(String text)
		{
			str.setLength(0);
			str.append(text);
			return this;
		}

		protected LexBuffer set(char[] yytext)
		{
			str.setLength(0);
			str.append(yytext, matchPos(), matchLength());
			return this;
		}

		protected LexBuffer append(String text)
		{
			str.append(text);
			return this;
		}

		protected LexBuffer append(char[] yytext)
		{
			str.append(yytext, matchPos(), matchLength());
			return this;
		}

		/**
		 * Takes a caller-given number of characters starting at the match position, which allows
		 * only a prefix of the match to be kept.
		 */
		protected LexBuffer append(char[] yytext, int matchLength)
		{
			str.append(yytext, matchPos(), matchLength);
			return this;
		}
		
		protected char charAt(int index)
		{
			return str.charAt(index);
		}
		
		protected String substring(int start)
		{
			return substring(start, str.length());
		}
		
		protected String substring(int start, int end)
		{
			return str.substring(start, end);
		}

		public String toString()
		{
			return str.toString();
		}

	}
}
