package MITI.expression.analyzer.engine;

import MITI.expression.analyzer.MIRExpressionAnalyzer;
import MITI.expression.analyzer.lexer.MIRFlexLexer;
import MITI.expression.analyzer.parser.MIRBisonParser;
import MITI.expression.analyzer.rules.MIRRuleEngine;
import MITI.sdk.MIRExpression;

import java.util.ArrayList;
import java.util.List;

/**
 * MIRParser is the main parser class that houses the parser and lexer used to actually parse a string and return a MIRExpression tree.
 */
public class MIRParser
{
	private final MIRParserOptions options;
	private final MIRParserFlags flags;
	private final MIRBisonParser parser;
	private final MIRFlexLexer lexer;
	private final MIRRuleEngine rules;
	private final ArrayList<MIRParserError> errors;

	/**
	 * Parser constructor requires an analyzer to pass along the parser type and database type. The lexer, parser and rule engine are created from
	 * these options.
	 * 
	 * @param analyzer
	 */
	public MIRParser(MIRExpressionAnalyzer analyzer)
	{
		errors = new ArrayList<>();
		this.options = new MIRParserOptions(analyzer.getParserType(), analyzer.getDatabaseType());
		this.flags = new MIRParserFlags();
		this.lexer = MIRFlexLexer.createLexer(options); // get associated lexer type
		// createParser reads getFlags() and getOptions() from this object, so options and flags
		// must already be assigned when the parser and rule engine are created.
		this.parser = MIRBisonParser.createParser(this); // get associated parser type
		this.rules = MIRRuleEngine.createRuleEngine(this); // get the rules for the tool type
	}

	public void reset(int analyzer, int languageType)
	{

		// Only a change of language type reinitializes the rules and clears the flags; passing the
		// current language type does nothing.
		if (options.getLangType() != languageType)
		{
			options.setLangType(languageType);
			rules.init(true);
			flags.reset();
		}

	}

	public MIRParserOptions getOptions()
	{
		return options;
	}

	public MIRParserFlags getFlags()
	{
		return flags;
	}

	/**
	 * This method is used to construct a MIRExpression tree from the string passed in as a text parameter. If the operation fails then a null value is
	 * returned and the errors are recorded.
	 * 
	 * @param text string containing expression text intended to be parsed.
	 */
	public MIRExpression parse(String text)
	{
		// Empty text returns null without clearing errors, so getErrorCount still reports the
		// previous parse; null text throws NullPointerException.
		if (text.isEmpty())
		{
			return null;
		}
		lexer.init(text); // load the text we want to parse
		parser.init();
		rules.init(false);
		// Errors must be cleared before parsing, because parseExpression treats any recorded error
		// as failure.
		errors.clear();
		return parser.parseExpression();
	}

	public String getComments()
	{
		return lexer.getComments();
	}

	public List<String> getExtraOptions()
	{
		return lexer.getExtraOptions();
	}

	public void addParsingError(String textLocation, String errorString, String context)
	{
		errors.add(new MIRParserError(textLocation, errorString, context));
	}

	public void removeLastError()
	{
		if (!errors.isEmpty())
			errors.remove(errors.size() - 1);
	}

	public int getErrorCount()
	{
		return errors.size();
	}

	public MIRParserError getError(int errorId)
	{
		// Valid ids run from 0 to getErrorCount() - 1; others throw IndexOutOfBoundsException.
		return errors.get(errorId);
	}

	/**
	 * Obtain the next token from the rule engine.
	 * 
	 * @return next token in stream after applying rules engine
	 */
	public MIRToken getBisonToken()
	{
		return rules.getNextToken();
	}

	/**
	 * Read the next token from the lexer.
	 * 
	 * @return next token from input stream.
	 */
	public MIRToken getFlexToken()
	{
		return lexer.readFlexToken();
	}

}
