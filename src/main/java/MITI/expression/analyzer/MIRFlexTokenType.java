package MITI.expression.analyzer;

/*******************************************************************************
 * @class MIRFlexTokenType
 * This class defines the Lexical tokens as returned from the yylex function in
 * the yacc parse process.
 ******************************************************************************/
public class MIRFlexTokenType
{
    /// Space (any unallowed character, i.e., control characters or non-ASCII
    /// characters).
    public static final int SPACE = 256;

    /// Variable Names, with or without package prefix.
    public static final int NAME = 257;

    /// Keywords.
    public static final int KEYWORD = 258;

    /// Operators.
    public static final int OPERATOR = 259;

    /// Boolean constants.
    public static final int CONST_BOOLEAN = 260;

    /// Date constants.
    public static final int CONST_DATE = 261;

    /// Single floating point numbers, using the IEEE 754 representation.
    public static final int CONST_FLOAT = 262;

    /// 32-bit signed integer numbers.
    public static final int CONST_INTEGER = 263;

    /// 64-bit signed floating point numbers (DoubleS).
    public static final int CONST_REAL = 264;

    /// Unicode strings.
    public static final int CONST_STRING = 265;

    /// End of statement.
    public static final int END_OF_STATEMENT = 266;

    /// Comments from the code as a whole.
    public static final int COMMENT = 267;

    /// Additional options (defined between two pound keys).
    public static final int EXTRA_OPTION = 268;

    /// Additional data types (defined for PL/SQL).
    public static final int DATATYPE = 269;

} // class MIRFlexTokenType
