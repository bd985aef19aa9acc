package MITI.expression;

/*******************************************************************************
 * @class MIRExpressionToolType
 * This class defines the tool models for expressions.
 ******************************************************************************/

public class MIRExpressionToolType
{
    /// @brief Default invalid value.
    public static final int INVALID_VALUE = -1;

    /// @brief ToolType - Generic.
    public static final int GENERIC = 0;

    /// @brief ToolType - IBM-Norbevia FM.
    public static final int NORBEVIA = 1;

    /// @brief ToolType - BO-Reporter.
    public static final int BO_REPORTER = 2;

    /// @brief ToolType - BO-Designer.
    public static final int BO_DESIGNER = 3;

    /// @brief ToolType - BO-WEBI.
    public static final int BO_WEBI = 4;

    /// @brief ToolType - SQL Server -AS.
    public static final int SQL_SERVER_AS = 5;

    /// @brief ToolType - IBM-CubeViews.
    public static final int IBM_CUBEVIEWS = 6;

    /// @brief ToolType - Oracle BI.
    public static final int ORACLE_BI = 7;

    /// @brief ToolType - BO-Crystal.
    public static final int BO_CRYSTAL = 8;

    /// @brief ToolType - Syncsort DMX.
    public static final int SYNCSORT_DMX = 9;

    /// @brief ToolType - Informatica.
    public static final int INFORMATICA = 10;

    /// @brief ToolType - IBM-DataStage.
    public static final int IBM_DATASTAGE = 11;

    /// @brief ToolType - Talend.
    public static final int TALEND = 12;

    /// @brief ToolType - SQL Server Integration Services.
    public static final int SQL_SERVER_IS = 13;

    /// @brief ToolType - MicroStrategy.
    public static final int MICROSTRATEGY = 14;

    /// @brief ToolType - Oracle Data Integration suite (ODI/Hyperion).
    public static final int ORACLE_DI = 15;

    /// @brief ToolType - Tableau.
    public static final int TABLEAU = 16;

    /// @brief ToolType - QlikView.
    public static final int QLIKVIEW = 17;

    /// @brief ToolType - BTEQ.
    public static final int BTEQ = 18;

    /// @brief Names for defined tool types.
    private static final String[] names =
    {
            "Generic", // GENERIC
            "NorbeviaFm", // NORBEVIA
            "BoReporter", // BO_REPORTER
            "BoDesigner", // BO_DESIGNER
            "BoWebi", // BO_WEBI
            "SqlServerAs", // SQL_SERVER_AS
            "IbmCubeViews", // IBM_CUBEVIEWS
            "OracleBi", // ORACLE_BI
            "BoCrystal", // BO_CRYSTAL
            "SyncsortDmx", // SYNCSORT_DMX
            "Informatica", // INFORMATICA
            "IbmDataStage", // IBM_DATASTAGE
            "Talend", // TALEND
            "SqlServerIs", // SQL_SERVER_IS
            "MicroStrategy", // MICROSTRATEGY
            "OracleDi", // ORACLE_DI
            "Tableau", // TABLEAU
            "QlikView", // QLIKVIEW
            "Bteq", //BTEQ
    };

    /***************************************************************************
     * Gets the name of the tool type associated with a given ordinal
     * number.
     * @param index The ordinal number of the tool type.
     * @remark Ordinal numbers starts with 0.
     * @return The name that corresponds to the ordinal number.
     * If such number is not defined, this method returns an empty string.
     **************************************************************************/
    public static String getName(final int index)
    {
        // Valid codes run from GENERIC (0) to BTEQ (18), one for each of the 19 names. Both 19 and
        // INVALID_VALUE (-1) fall outside that range.
        if (index < 0 || index >= names.length)
        {
            // An empty string is returned, never null, so callers can log the result directly.
            // getByName("") maps it back to INVALID_VALUE.
            return "";
        }
        // The text at position k must belong to the constant with value k. A new tool must
        // therefore be appended to both lists at the same position.
        return MIRExpressionToolType.names[index];
    }

    /***************************************************************************
     * Gets the ordinal number of the tool type associated with a given name.
     * @param name The name of the tool type.
     * @return The ordinal number of the tool type or
     * @ref ToolType::INVALID_VALUE if the name is not defined.
     **************************************************************************/
    public static int getByName(final String name)
    {
        // Find the name.
        for (int i = 0; i < MIRExpressionToolType.names.length; i++)
        {
            // The match is exact and case-sensitive: "NorbeviaFm" gives NORBEVIA (1), while "cognosfm"
            // does not match. Calling equals on the array entry lets a null name match nothing
            // instead of throwing.
            if (MIRExpressionToolType.names[i].equals(name))
            {
                // The names are distinct, so the first match is the only one.
                return i;
            }
        }
        // Reached for unknown, misspelt, empty or null names.
        return MIRExpressionToolType.INVALID_VALUE;
    }

} // class MIRExpressionToolType
