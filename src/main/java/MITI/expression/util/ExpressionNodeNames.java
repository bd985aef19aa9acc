/*
 * Holds keyword and operator strings used as expression node names, grouped as query clause words
 * and as statement and operator words. Each is a public constant meant for comparison against node
 * names; within this package Util.traverseJoinExpression compares operator node names to EQUAL,
 * ignoring case, to find equality conditions.
 */
package MITI.expression.util;

/**
 * The Class ExpressionNodeNames.
 */
public class ExpressionNodeNames
{
	public static final String SELECT = "SELECT";
	public static final String FROM = "FROM";
	public static final String VIEW = "VIEW";
	public static final String AS = "AS";
	public static final String STAR = "*";

	public static final String WHERE = "WHERE";
	public static final String GROUP_BY = "GROUP BY";
	public static final String HAVING = "HAVING";
	public static final String ORDER_BY = "ORDER BY";
	public static final String PROCEDURE = "PROCEDURE";
	public static final String WITH = "WITH";
	

	public static final String UPDATE = "UPDATE";	
	public static final String INSERT = "INSERT";
	public static final String DELETE = "DELETE";	
	public static final String CREATE = "CREATE";
	public static final String INTO = "INTO";	
	public static final String SET = "SET";
	/**
	 * The only constant here that Util refers to, and an operator symbol rather than a keyword.
	 */
	public static final String EQUAL = "=";	
	public static final String IN = "IN";
	public static final String FOR = "FOR";	
	public static final String TABLE = "TABLE";
	public static final String FUNCTION = "FUNCTION";	
	public static final String CAST = "CAST";
	public static final String DECLARE = "DECLARE";
	public static final String DESC = "DESC";	
	public static final String EXCEPT = "EXCEPT";
	public static final String INTERSECT = "INTERSECT";
	public static final String FETCH = "FETCH";	
	public static final String MERGE = "MERGE";
	public static final String USING = "USING";
	public static final String OUTPUT = "OUTPUT";	
	public static final String RETURN = "RETURN";

}
