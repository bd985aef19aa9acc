/*
 * Abstract base for the grammar parser, which subclasses drive through parse(). createParser
 * always builds a MIRGenericParser and wires it to the engine's shared flags and options. Tokens
 * arrive through getNextToken, which also keeps a rolling window of the last tokens for error
 * context. skipUntil and skipToken together handle error recovery: the first records stop codes,
 * the second discards tokens until one of them arrives. init must run before each parse to clear
 * the window and the skip state.
 */
package MITI.expression.analyzer.parser;

import MITI.expression.analyzer.engine.MIRParser;
import MITI.expression.analyzer.engine.MIRParserFlags;
import MITI.expression.analyzer.engine.MIRParserOptions;
import MITI.expression.analyzer.engine.MIRToken;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRExpression;
import MITI.sdk.MIRExpressionNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public abstract class MIRBisonParser extends MIRParserHelper
{
	private static final boolean isDebug = Boolean.valueOf(System.getProperty("mimb.debug.exp"));
	private static final int CONTEXT_SIZE = 7;

	private MIRParser engine = null;
	MIRParserFlags flags;
	MIRParserOptions options;

	protected MIRExpression expression = null;

	private ArrayList<MIRToken> contextTokens = new ArrayList<>();

	/**
	 * Protected constructor without initialization.
	 */
	protected MIRBisonParser()
	{
	}

	protected MIRBisonParser(MIRParser engine)
	{
		this.engine = engine;
		flags = this.engine.getFlags();
		options = this.engine.getOptions();
	}

	public void init()
	{
		cleanup();
	}

	public MIRExpression parseExpression()
	{
		expression = new MIRExpression();
		// Any error recorded on the engine during this run discards the tree, even when parse()
		// itself reports success.
		if (!parse() || engine.getErrorCount() > 0)
		{
			expression.delete();
			expression = null;
		}
		return expression;
	}
	
	public abstract boolean parse();

	public void addParsingError(String errorString, int first_line, int first_column, int last_line, int last_column)
	{
		String textLocation = String.format("(%d,%d,%d,%d)", first_line, first_column, last_line, last_column);
		StringBuilder context = new StringBuilder();
		for (MIRToken t : contextTokens)
		{
			context.append(t.getOriginalText());
		}

		engine.addParsingError(textLocation, errorString, context.toString());
	}

	public void ignoreLastError()
	{
		engine.removeLastError();
	}

	public MIRToken getNextToken()
	{
		MIRToken token = engine.getBisonToken();
		addContextToken(token);
		return token;
	}

	private void addContextToken(MIRToken token)
	{
		MIRToken t = new MIRToken(token);
		contextTokens.add(t);
		// Adding the eighth token drops the oldest one, so error context holds at most seven
		// tokens.
		if (contextTokens.size() > CONTEXT_SIZE)
			contextTokens.remove(0);

	}

	private Set<Integer> skipTokens = new HashSet<Integer>();

	// collects the token codes that end skipping; returns false when the given token is one of them
	public boolean skipUntil(int token, Integer... skipTokenCodes)
	{
		// Language types 2 and 4 add a fixed list of stop codes, while all others add only 270.
		// The caller's codes are always added on top. The set grows across calls and is only
		// emptied when a match is found or by skipToken or cleanup.
		if(engine.getOptions().getLangType() == 2 || engine.getOptions().getLangType() == 4)
		{
			skipTokens.addAll(
					Arrays.asList(
							new Integer[] { 270, 293, 268, 271, 274, 275, 278, 279, 285, 286, 287, 291,
									302, 306, 308, 310, 311, 312, 313, 326, 353, 362, 368, 307
								}));
		}
		else
		{
			skipTokens.add(270);
		}
		skipTokens.addAll(Arrays.asList(skipTokenCodes));
		if (skipTokens.contains(token))
		{
			skipTokens.clear();
			return false;
		}
		return true;
	}

	boolean skipToken(MIRToken t)
	{
		// These two codes are skipped in every case, whether or not skipping is active.
		if(t.getCode() == 263 || t.getCode() == 262)
		{
			return true;
		}
		if (!skipTokens.isEmpty())
		{
			// While skipping, every positive code not in the stop set is dropped. A stop code or a
			// non-positive code ends skipping and is itself kept.
			if (t.getCode() > 0 && !skipTokens.contains(t.getCode()))
			{
				return true;
			}
			skipTokens.clear();
		}
		return false;
	}

	private void cleanup()
	{
		contextTokens.clear();
		skipTokens.clear();
	}

	public static MIRBisonParser createParser(MIRParser engine)
	{
		MIRBisonParser parser = new MIRGenericParser();
		parser.engine = engine;
		parser.flags = engine.getFlags();
		parser.options = engine.getOptions();
		return parser;
	}

	public static boolean isInDebugMode()
	{
		return isDebug;
	}

	public MIRExpressionNode getXmlColumns()
	{
		MIRElementNode node = null;
		// Only language type 2 yields columns; for any other type the result is null. Eight nodes
		// are chained after the "id" node, and that first node is returned.
		if (engine.getOptions().getLangType() == 2)
		{
			node = createElementNode("id", "bigint");
			ADD_TO_LAST_NODE(node, createElementNode("parentid", "bigint"));
			ADD_TO_LAST_NODE(node, createElementNode("localname", "nvarchar"));
			ADD_TO_LAST_NODE(node, createElementNode("prefix", "nvarchar"));
			ADD_TO_LAST_NODE(node, createElementNode("namespaceuri", "nvarchar"));
			ADD_TO_LAST_NODE(node, createElementNode("datatype", "nvarchar"));
			ADD_TO_LAST_NODE(node, createElementNode("prev", "bigint"));
			ADD_TO_LAST_NODE(node, createElementNode("text", "ntext"));
		}
		return node;
	}

	/**
	 * Each node gets one name part equal to its name, plus fixed kind and type values.
	 */
	private MIRElementNode createElementNode(String name, String type)
	{
		MIRElementNode node = new MIRElementNode();
		node.setName(name);
		node.setDataType(type);
		MIRElementNamePart np = new MIRElementNamePart();
		np.setName(name);
		node.addElementNamePart(np);
		SET_ELEMENT_NODE_KIND(node, (byte) 2);
		SET_ELEMENT_NODE_TYPE(node, (short) 77);
		return node;
	}

}
