/*
 * The SQL and formula lexer. Every other MIR*FlexLexer is this lexer under its own name, with the
 * dialect switches it needs set in its constructor. Tokens come in the categories of
 * MIRFlexTokenType; text holds a token's value (names unquoted, strings without their quotes and
 * with their escapes resolved), originalText the input as it stands.
 */
package MITI.expression.analyzer.lexer;

import static MITI.expression.analyzer.MIRFlexTokenType.*;

import MITI.expression.analyzer.engine.MIRParserOptions;

%%

%public
%class MIRGenericFlexLexer
%extends MIRFlexLexer
%ctorarg MIRParserOptions options
%init{
	super(options);
%init}
%unicode
%line
%int
%eofval{
	return 0;
%eofval}

%{
	/** "--" starts a line comment (not in Java, where it is an operator). */
	protected boolean dashComments = true;
	/** "//" starts a line comment. */
	protected boolean slashComments;
	/** "..." is a string, whatever the options say. */
	protected boolean doubleQuoteStrings;
	/** A backslash escapes the next character in strings, whatever the options say. */
	protected boolean backslashEscapes;
	/** A line that starts with a dot and a word is a client command (BTEQ): a KEYWORD up to the line end. */
	protected boolean dotCommands;
	/** Boolean constants are lower case only (Java). */
	protected boolean lowerCaseWords;
	/** ":name" is a host variable (not where ':' is an operator: Java, BASIC). */
	protected boolean colonNames = true;

	/** Within a quoted token: the closing character, the category it gives, whether backslash escapes. */
	private char quoteEnd;
	private int quoteType;
	private boolean quoteEscapes;
	/** The line where the current token starts (a quoted name, string or comment may span lines). */
	private int startLine;

	protected void init(java.io.Reader r)
	{
		yyreset(r);
	}

	protected int getLineNumber()
	{
		return startLine;
	}

	protected char[] matchText()
	{
		return zzBuffer;
	}

	protected int matchLength()
	{
		return yylength();
	}

	protected int matchPos()
	{
		return zzStartRead;
	}

	/** The whole match is the token, text and original alike. */
	private int token(int type)
	{
		text.set(zzBuffer);
		originalText.set(zzBuffer);
		startLine = yyline + 1;
		return type;
	}

	/** Only the first character of the match is the token. */
	private int single(int type)
	{
		yypushback(yylength() - 1);
		return token(type);
	}

	private boolean escapes()
	{
		return options.supportBackslashEscaping() || backslashEscapes;
	}

	private void quote(char end, int type, boolean escapes)
	{
		quoteEnd = end;
		quoteType = type;
		quoteEscapes = escapes;
		originalText.set(zzBuffer);
		text.empty();
		startLine = yyline + 1;
		yybegin(QUOTED);
	}

	private int word(int type)
	{
		String w = yytext();
		if (w.equalsIgnoreCase("true") || w.equalsIgnoreCase("false"))
			return token(!lowerCaseWords || w.equals(w.toLowerCase()) ? CONST_BOOLEAN : type);
		return token(type);
	}

	/** SQL Server's temporary table names (#t, ##t): the length of the one the match starts with, or 0. */
	private int tempNameLength()
	{
		int n = yycharat(1) == '#' ? 2 : 1;
		if (options.getLangType() != 2 || n >= yylength() || !(Character.isLetter(yycharat(n)) || yycharat(n) == '_'))
			return 0;
		while (n < yylength() && (Character.isLetterOrDigit(yycharat(n)) || "_$#".indexOf(yycharat(n)) >= 0))
			n++;
		return n;
	}

	private void escaped(char c)
	{
		text.append(String.valueOf(c == 'n' ? '\n' : c == 't' ? '\t' : c == 'r' ? '\r' : c == '0' ? '\0' : c));
	}
%}

ID = ([:letter:] | _) ([:letter:] | [:digit:] | [_$#])*
D = [0-9]
EXP = [eE] [+-]? {D}+
WS = [ \t\f\r\n\u000B]
DATEKW = [Dd][Aa][Tt][Ee] | [Tt][Ii][Mm][Ee] ([Ss][Tt][Aa][Mm][Pp])?

%state QUOTED BLOCK_COMMENT

%%

<YYINITIAL> {
	[ \t\f\r\u000B]+ | \n     { return token(SPACE); }
	";"                       { return token(END_OF_STATEMENT); }
	"--" [^\n]*               { if (dashComments) return token(COMMENT); return single(OPERATOR); }
	"//" [^\n]*               { if (slashComments) return token(COMMENT); return single(OPERATOR); }
	"/*"                      { originalText.set(zzBuffer); startLine = yyline + 1; yybegin(BLOCK_COMMENT); }
	^ [ \t]* "." [A-Za-z] [^\n]*  { if (dotCommands) return token(KEYWORD);
	                            int dot = yytext().indexOf('.');
	                            if (dot > 0) { yypushback(yylength() - dot); return token(SPACE); }
	                            return single(OPERATOR); }
	"#" [^#\n]* "#"           { int n = tempNameLength();
	                            if (n > 0) { yypushback(yylength() - n); return token(NAME); }
	                            if (!options.supportPoundDate()) return token(EXTRA_OPTION);
	                            token(CONST_DATE); text.set(yytext().substring(1, yylength() - 1)); return CONST_DATE; }
	"#"+ {ID}                 { return token(NAME); }

	"'"                       { if (!options.supportQuoteString()) return token(OPERATOR);
	                            quote('\'', CONST_STRING, escapes()); }
	[nN] "'"                  { quote('\'', CONST_STRING, escapes()); }
	[eE] "'"                  { if (!options.supportEscapeStringConstants()) return single(NAME);
	                            quote('\'', CONST_STRING, true); }
	\"                        { if (options.supportDoubleQuoteString() || doubleQuoteStrings) quote('"', CONST_STRING, escapes());
	                            else if (options.supportDoubleQuoteName()) quote('"', NAME, false);
	                            else return token(OPERATOR); }
	"["                       { if (!options.supportSquareBracketName()) return token(OPERATOR);
	                            quote(']', NAME, false); }
	"`"                       { quote('`', NAME, false); }

	{DATEKW} {WS}* "'" [^'\n]* "'"  { token(CONST_DATE); text.set(yytext().substring(yytext().indexOf('\'') + 1, yylength() - 1)); return CONST_DATE; }

	{ID}                      { return word(NAME); }
	"@"{1,2} {ID}             { return token(NAME); }
	":" {ID}                  { if (colonNames) return token(NAME); return single(OPERATOR); }
	"$"+ ({ID} | {D}+)        { return token(NAME); }

	0 [xX] [0-9a-fA-F]+ | {D}+  { return token(CONST_INTEGER); }
	{D}+ / ".."               { return token(CONST_INTEGER); }
	{D}+ "." {D}* {EXP}? | "." {D}+ {EXP}? | {D}+ {EXP}  { return token(CONST_REAL); }

	".."                      { if (options.supportDoubleDotOperator()) return token(OPERATOR); return single(OPERATOR); }
	"<>" | "!=" | "^=" | "<=" | ">=" | "||" | ":=" | "::" | "**" | "=>" | "==" | "&&"
	                          { return token(OPERATOR); }
	[\u0000-\u0020\u007F-\u00A0\uFEFF]  { return token(SPACE); }
	[^]                       { return token(OPERATOR); }
}

<QUOTED> {
	[^'\"\]`\\\n]+            { text.append(zzBuffer); originalText.append(zzBuffer); }
	\\ [^]                    { if (quoteEscapes) escaped(yycharat(1)); else { yypushback(1); text.append(zzBuffer); }
	                            originalText.append(zzBuffer); }
	"''" | \"\" | "]]" | "``" { originalText.append(zzBuffer);
	                            if (yycharat(0) == quoteEnd) text.append(String.valueOf(quoteEnd)); else text.append(zzBuffer); }
	[^]                       { originalText.append(zzBuffer);
	                            if (yycharat(0) != quoteEnd) text.append(zzBuffer); else { yybegin(YYINITIAL); return quoteType; } }
	<<EOF>>                   { yybegin(YYINITIAL); return quoteType; }
}

<BLOCK_COMMENT> {
	"*/"                      { originalText.append(zzBuffer); yybegin(YYINITIAL); return COMMENT; }
	[^*]+ | "*"               { originalText.append(zzBuffer); }
	<<EOF>>                   { yybegin(YYINITIAL); return COMMENT; }
}
