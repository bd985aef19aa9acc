package MITI.expression;

/*******************************************************************************
 * @class MIRStatementNodeType
 * This class defines the types of statement nodes.
 ******************************************************************************/
public class MIRStatementNodeType
{
    /// @brief Default invalid value.
    public static final int INVALID_VALUE = -1;

    /// @brief StatementType - Formula.
    public static final int FORMULA = 0;

    /// @brief StatementType - Select.
    public static final int SELECT = 1;

    /// @brief StatementType - Insert.
    public static final int INSERT = 2;

    /// @brief StatementType - Update.
    public static final int UPDATE = 3;

    /// @brief StatementType - Reference.
    public static final int REFERENCE = 4;

    /// @brief StatementType - Create.
    public static final int CREATE = 5;

    /// @brief StatementType - Union.
    public static final int UNION = 6;

    /// @brief StatementType - Body.
    public static final int BODY = 7;

    /// @brief StatementType - Delete.
    public static final int DELETE = 8;

    /// @brief StatementType - Table Value.
    public static final int TABLE_VALUE = 9;

    /// @brief StatementType - Pivot.
    public static final int PIVOT = 10;

    /// @brief StatementType - Call.
    public static final int CALL = 11;

    /// @brief StatementType - Declare.
    public static final int DECLARE = 12;

    /// @brief StatementType - Drop.
    public static final int DROP = 13;

    /// @brief StatementType - Return.
    public static final int RETURN = 14;

    /// @brief StatementType - Set.
    public static final int SET = 15;

    /// @brief StatementType - Table Formula.
    public static final int TABLE_FORMULA = 16;

    /// @brief StatementType - Fetch
    public static final int FETCH = 17;

    /// @brief StatementType - Merge
    public static final int MERGE = 18;

    /// @brief StatementType - Branching
    public static final int BRANCHING = 19;

    /// @brief StatementType - TableValueFunction
    public static final int TABLE_VALUE_FUNCTION = 20;

    /// @brief StatementType - Output
    public static final int OUTPUT = 21;

    /// @brief StatementType - For
    public static final int FOR = 22;

    /// @brief Names for defined statement types.
    private static final String[] names =
    {
            "Formula", // FORMULA
            "Select", // SELECT
            "Insert", // INSERT
            "Update", // UPDATE
            "Reference", // REFERENCE
            "Create", // CREATE
            "Union", // UNION
            "Body", // BODY
            "Delete", // DELETE
            "TableValue", // TABLE_VALUE
            "Pivot", // PIVOT
            "Call", // CALL
            "Declare", // DECLARE
            "Drop", // DROP
            "Return", // RETURN
            "Set", // SET
            "Table Formula", // TABLE FORMULA
            "Fetch", // FETCH
            "Merge", // MERGE
            "Branching", // BRANCHING
            "TableValueFunction", // TABLE_VALUE_FUNCTION
            "Output", // OUTPUT
            "For" // FOR
    };

    /***************************************************************************
     * Gets the name of the statement type associated with a given ordinal
     * number.
     * @param index The ordinal number of the statement type.
     * @remark Ordinal numbers starts with 0.
     * @return The name that corresponds to the ordinal number.
     * If such number is not defined, this method returns an empty string.
     **************************************************************************/
    public static String getName(final int index)
    {
        // Valid codes run from FORMULA (0) to FOR (22), one for each of the 23 names. Any other
        // value, INVALID_VALUE included, gives the empty string.
        if (index < 0 || index >= MIRStatementNodeType.names.length)
        {
            return "";
        }
        // This relies on names listing the texts in constant order. TABLE_FORMULA maps to "Table
        // Formula" with a space, unlike the single-word "TableValue" or "TableValueFunction".
        return MIRStatementNodeType.names[index];
    }

    /***************************************************************************
     * Gets the ordinal number of the statement type associated with a given
     * name.
     * @param name The name of the statement type.
     * @return The ordinal number of the statement type or
     * @ref StatementType::INVALID_VALUE if the name is not defined.
     **************************************************************************/
    public static int getByName(final String name)
    {
        // Find the name.
        for (int i = 0; i < MIRStatementNodeType.names.length; i++)
        {
            // The match is exact and case-sensitive: "Select" gives SELECT (1), but "SELECT" gives
            // INVALID_VALUE. Only "Table Formula", with its space, yields TABLE_FORMULA (16). A
            // null name matches nothing.
            if (MIRStatementNodeType.names[i].equals(name))
            {
                // The loop index is the code, because texts and constants share one order.
                return i;
            }
        }
        // Reached for unknown, empty or null names.
        return MIRStatementNodeType.INVALID_VALUE;
    }

} // class MIRStatementNodeType
