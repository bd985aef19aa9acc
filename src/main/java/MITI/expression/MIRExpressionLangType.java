package MITI.expression;

/*******************************************************************************
 * @class MIRExpressionLangType
 * This class defines the language models for expressions.
 ******************************************************************************/

public class MIRExpressionLangType
{
    /// @brief Default invalid value.
    public static final int INVALID_VALUE = -1;

    /// @brief LangType - Generic.
    public static final int GENERIC = 0;

    /// @brief LangType - ORACLE.
    public static final int ORACLE = 1;

    /// @brief LangType - SQL Server.
    public static final int SQL_SERVER = 2;

    /// @brief LangType - Db2.
    public static final int DB2 = 3;

    /// @brief LangType - Teradata.
    public static final int TERADATA = 4;

    /// @brief LangType - Greenplum.
    /// @notes currently is treated as PostgreSQL.
    public static final int POSTGRES = 5;

    /// @brief LangType - MDX.
    public static final int MDX = 6;

    /// @brief LangType - Java.
    public static final int JAVA = 7;

    /// @brief LangType - Basic.
    public static final int BASIC = 8;

    /**
     * Each code is also the index of its text in names, so codes must stay contiguous from 0 and
     * in the same order as that array.
     */
    public static final int TOOL = 9;

    public static final int MYSQL = 10;

    public static final int HIVE = 11;

    public static final int ACCESS = 12;

    public static final int VECTORWISE = 13;

    public static final int ORACLE_BI = 14;

    /**
     * CASSANDRA is the last entry. A new type needs the next code, 16, and its text appended at
     * the end of names.
     */
    public static final int CASSANDRA = 15;


    /// @brief Names for defined language types.
    private static final String[] names =
    {
            "Generic", // GENERIC
            "Oracle", // ORACLE
            "SqlServer", // SQL_SERVER
            "Db2", // DB2
            "Teradata", // TERADATA
            "Postgres", // POSTGRES
            "Mdx", // MDX
            "Java", // JAVA
            "Basic", // BASIC
            "Tool", // TOOL
            "MySql", // MY_SQL
            "Hive", // HIVE
            "Access", // ACCESS
            "VectorWise", // VECTORWISE
            "OracleBi", // ORACLE_BI
            "Cassandra", // CASSANDRA
    };

    /***************************************************************************
     * Gets the name of the language type associated with a given ordinal
     * number.
     * @param index The ordinal number of the language type.
     * @remark Ordinal numbers starts with 0.
     * @return The name that corresponds to the ordinal number.
     * If such number is not defined, this method returns an empty string.
     **************************************************************************/
    public static String getName(final int index)
    {
        // With 16 names, codes 0 to 15 are valid. Both 16 and INVALID_VALUE (-1) give the empty
        // string.
        if (index < 0 || index >= names.length)
        {
            return "";
        }
        return MIRExpressionLangType.names[index];
    }

    /***************************************************************************
     * Gets the ordinal number of the language type associated with a given name.
     * @param name The name of the language type.
     * @return The ordinal number of the language type or
     * @ref LanguageType::INVALID_VALUE if the name is not defined.
     **************************************************************************/
    public static int getByName(final String name)
    {
        // Find the name.
        for (int i = 0; i < MIRExpressionLangType.names.length; i++)
        {
            // The match is exact and case-sensitive: "MySql" gives 10, but "MYSQL" or "mysql"
            // gives INVALID_VALUE. A null name matches nothing.
            if (MIRExpressionLangType.names[i].equals(name))
            {
                return i;
            }
        }
        // Reached for unknown, empty or null names.
        return MIRExpressionLangType.INVALID_VALUE;
    }

} // class MIRExpressionLangType
