package MITI.expression.analyzer;

import MITI.MIRException;
import MITI.expression.MIRExpressionLangType;
import MITI.expression.MIRExpressionToolType;
import MITI.expression.MIRStatementNodeType;
import MITI.expression.analyzer.decoration.MIRDecoration;
import MITI.expression.analyzer.engine.MIRParser;
import MITI.expression.analyzer.engine.MIRParserError;
import MITI.expression.util.Util;
import MITI.messages.MIRExpressionLib.EXPLIB;
import MITI.sdk.MIRArgument;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRDataAttribute;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRExpression;
import MITI.sdk.MIRExpressionNode;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIROperation;
import MITI.sdk.MIROperationNode;
import MITI.sdk.MIRStatementNode;
import MITI.sdk.MIRStoredProcedure;
import MITI.sdk.MIRType;
import MITI.util.log.MIRLogger;
import MITI.util.text.MessageLiteral;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.SortedSet;

/*******************************************************************************
 * @class MIRExpressionAnalyzer
 * Generic class that parses expression operations with an expression engine
 * and evaluates the results through a SDK wrapper class.
 ******************************************************************************/
public abstract class MIRExpressionAnalyzer
{
    /// @brief Additional options available to parse an operation expression.
    static public class ExpressionOptions
    {
        /// @{
        /// @name Constructors.

        /***********************************************************************
         * Creates a new option object.
         * @param positionBased True to allow position-based references,
         * false otherwise.
         * @param name Encoded name and arguments for extra options or
         * intermediate expressions.
         * @param formulaPosition The formula position in which the expression
         * is defined.
         **********************************************************************/
        public ExpressionOptions(final boolean positionBased, final String name, final int formulaPosition)
        {
            this.positionBased = positionBased;
            this.name = name;
            // The formula position is stored unchanged and returned by getPosition.
            this.position = formulaPosition;
        }

        /// @}
        /// @{
        /// @name Public methods:

        /***********************************************************************
         * Gets a value that indicates that references and inputs are based on
         * the position of the arguments and not on the names.
         * @return A value that indicates that references and inputs are based
         * on the position of the arguments and not on the names.
         **********************************************************************/
        public boolean isPositionBased()
        {
            return this.positionBased;
        }

        /***********************************************************************
         * Gets the name of an option or intermediate feature.
         * @return The name of an option or intermediate feature.
         **********************************************************************/
        public String getName()
        {
            return this.name;
        }

        /***********************************************************************
         * Gets the formula position in which the expression is defined.
         * @return The formula position in which the expression is defined.
         **********************************************************************/
        public int getPosition()
        {
            return this.position;
        }

        /// @}
        /// @{
        /// @name Class Members:
        private final boolean positionBased;
        private final String name;
        private final int position;
        /// @}

    } // class ExpressionOptions


    /// @{
    /// @name Constructors.

    /***************************************************************************
     * Creates a new expression processor.
     * @param log A parsing and decoration logger.
     * @param parserType An enumerator indicating a parser type.
     * @param dbType An enumerator indicating a database type.
     **************************************************************************/
    public MIRExpressionAnalyzer(final MIRLogger log, final int parserType, final int dbType)
    {
        this.log = log;
        this.parserType = parserType;
        this.dbType = dbType;
    }

    /// @}
    /// @{
    /// @name Public methods:

    /***************************************************************************
     * Gets a classifier Map used in the last processing operation.
     * @return The classifier Map or null under no parser-included ClassifierMap
     * found.
     **************************************************************************/
    public MIRClassifierMap getClassifierMap()
    {
        // Set by every parse overload. It is null after parse(MIRFeatureMap), and also after
        // parse(MIRClassifierMap) is given null. For a stored procedure it is the result data
        // set's map.
        return this.cm;
    }

    /***************************************************************************
     * Gets the feature Map used in the last processing operation.
     * @return The feature  Map or null under no parser-included feature map
     * found.
     **************************************************************************/
    public MIRFeatureMap getFeatureMap()
    {
        // Only parse(MIRFeatureMap) sets this to a map. parse(MIRClassifierMap) clears it, and
        // parse(MIROperation) leaves it unchanged.
        return this.fm;
    }

    /***************************************************************************
     * Gets a value indicating if the parse included cascading data type
     * information involved in the transaction.
     * @return True if the parse included a cascading data type information
     * involved in the transaction, false otherwise.
     **************************************************************************/
    public boolean getApplyDataTypes()
    {
        // This class never changes the flag from false. Only code with access to the protected
        // field can turn it on.
        return this.applyDataTypes;
    }

    /***************************************************************************
     * Cancels the parse of a function that finished with a given error.
     **************************************************************************/
    public void fail()
    {
        // This only matters during a parse. The private parse clears the flag when it starts, then
        // deletes the expression if the flag was set by the time parsing and decoration return.
        this.failed = true;
    }

    /***************************************************************************
     * Returns a value that indicates that the last parse operation has failed.
     * @return true if the parse operation has failed.
     **************************************************************************/
    public boolean hasFailed()
    {
        // Stays true until the next parse starts and clears it.
        return this.failed;
    }

    /***************************************************************************
     * Gets the expression tool type used by the parser.
     * @return The expression tool type.
     **************************************************************************/
    public int getParserType()
    {
        return this.parserType;
    }

    /***************************************************************************
     * Sets the expression database (language) type and resets the parser
     * when the type changes.
     * @param dbType The new database type.
     **************************************************************************/
    public void setDatabaseType(final int dbType)
    {
        // The parser is reset only when the type actually changes. Before the first parse no
        // parser exists, so only the field is updated.
        if (dbType != this.dbType)
        {
            this.dbType = dbType;
            if (this.parser != null)
            {
                this.parser.reset(this.parserType, this.dbType);
            }
        }
    }

    /***************************************************************************
     * Gets the expression database (language) type.
     * @return The database type.
     **************************************************************************/
    public int getDatabaseType()
    {
        return this.dbType;
    }

    /***************************************************************************
     * Determines the expression language type from a database name.
     * @param name The database name.
     * @return The matching expression language type or the generic type if
     * none matches.
     **************************************************************************/
    public static int getExpressionDatabaseType(final String name)
    {
        // Matching is by substring on the upper-cased name, and the first test that hits wins. For
        // example, "Oracle ADF" gives ORACLE_BI and "Microsoft SQL Server" gives SQL_SERVER. A
        // null name throws NullPointerException.
        String upperName = name.toUpperCase();
        if (upperName.contains("ORACLE"))
        {
            // ADF is only tested inside the Oracle branch, so a name with ADF but no ORACLE does
            // not reach ORACLE_BI.
            if (upperName.contains("ADF"))
            {
                return MIRExpressionLangType.ORACLE_BI;
            }
            return MIRExpressionLangType.ORACLE;
        }
        // Sybase names use the SQL Server language type.
        if (upperName.contains("SQL SERVER") || upperName.contains("SYBASE"))
        {
            return MIRExpressionLangType.SQL_SERVER;
        }
        if (upperName.contains("DB2"))
        {
            return MIRExpressionLangType.DB2;
        }
        if (upperName.contains("TERADATA"))
        {
            return MIRExpressionLangType.TERADATA;
        }
        // Greenplum, Netezza and PostgreSQL share POSTGRES. A name of just "Postgres" does not
        // contain POSTGRESQL and falls through to GENERIC.
        if (upperName.contains("GREENPLUM") || upperName.contains("NETEZZA") || upperName.contains("POSTGRESQL"))
        {
            return MIRExpressionLangType.POSTGRES;
        }
        if (upperName.contains("MYSQL"))
        {
            return MIRExpressionLangType.MYSQL;
        }
        if (upperName.contains("HIVE"))
        {
            return MIRExpressionLangType.HIVE;
        }
        // Any name containing ACCESS lands here, provided no earlier test matched.
        if (upperName.contains("ACCESS"))
        {
            return MIRExpressionLangType.ACCESS;
        }
        if (upperName.contains("VECTORWISE"))
        {
            return MIRExpressionLangType.VECTORWISE;
        }
        if (upperName.contains("CASSANDRA"))
        {
            return MIRExpressionLangType.CASSANDRA;
        }
        // Returned for names that match nothing, including the empty string.
        return MIRExpressionLangType.GENERIC;
    }

    /***************************************************************************
     * Parses a given operation for Classifiers.
     * @param cm The Classifier Map containing the operation to process.
     * @return True on successful parsing operation, false otherwise.
     * In case of false, the logger contains detailed information.
     **************************************************************************/
    public boolean parse(final MIRClassifierMap cm) throws MIRException
    {
        // The field is assigned before the null check, so a null map also clears the previous one.
        this.cm = cm;
        // Clearing fm makes the private parse attach the expression to this classifier map, which
        // it checks first.
        this.fm = null;
        if (this.cm == null)
        {
            return false;
        }
        // A map that already holds an expression is rejected rather than given a second one. The
        // error carries the map's path.
        if (this.cm.getExpression() != null)
        {
            throw new MIRException(EXPLIB.ERR_INVALID_MAP.getMessage(this.cm.getPath()));
        }

        // Process the operation code.
        return this.parse(cm.getOperation()) != null;
    }

    /***************************************************************************
     * Parses a given operation for Features.
     * @param fm The Feature Map containing the operation to process.
     * @return True on successful parsing operation, false otherwise.
     * In case of false, the logger contains detailed information.
     **************************************************************************/
    public boolean parse(final MIRFeatureMap fm) throws MIRException
    {
        // Clearing cm is required: the private parse prefers cm, and it would otherwise attach the
        // expression to a stale classifier map.
        this.cm = null;
        this.fm = fm;
        if (this.fm == null)
        {
            return false;
        }
        if (this.fm.getExpression() != null)
        {
            throw new MIRException(EXPLIB.ERR_INVALID_MAP.getMessage(this.fm.getPath()));
        }

        // Process the operation code.
        MIRExpression expression = this.parse(fm.getOperation());
        MIRFeature dFeature = fm.getDestinationFeature();
        // A null expression means parsing or decoration failed, and the details are already
        // logged.
        if (expression != null)
        {
            // Drop simple one-feature expressions when the analyzer allows it
            // (element type 84 is excluded).
            if (dFeature != null && dFeature.getElementType() != 84
                    && this.optimizeSimpleExpression() && Util.isSimpleFmExpression(expression) && this.fm.getSourceFeatureCount() == 1)
            {
                // The private parse has already added this expression to the map, so it is deleted
                // and the operation text cleared. The map then stands as a plain
                // feature-to-feature link. This needs a non-null destination whose element type is
                // not 84, an analyzer that allows it, a simple expression and exactly one source
                // feature.
                expression.delete();
                this.fm.setOperation("");
            }
            // Still returns true when the simple expression was dropped.
            return true;
        }
        return false;
    }

    /***************************************************************************
     * Parses a given operation, or a stored procedure with its result and
     * parameters data sets.
     * @param operation The Operation to process.
     * @return True on successful parsing operation, false otherwise.
     * In case of failure, the log contains detailed information.
     **************************************************************************/
    public boolean parse(final MIROperation operation) throws MIRException
    {
        // Element type 67 denotes a stored procedure.
        if (operation.getElementType() == 67)
        {
            // Perform the initialization of the stored procedure.
            this.prepareStoredProcedure((MIRStoredProcedure) operation);
        }
        else
        {
            // Create an independent Classifier Map for this operation.
            this.cm = new MIRClassifierMap();
            // The new map copies the operation's semantics, and the parse below reads the text
            // back from this map.
            this.cm.setOperation(operation.getSemantics());
            // Every call attaches one more classifier map to the operation, so parsing the same
            // operation twice leaves two maps on it. fm is not touched here.
            operation.addClassifierMap(this.cm);
        }
        // Process the operation code.
        return this.parse(this.cm.getOperation()) != null;
    }

    /***************************************************************************
     * Returns a string with the top-level comments found in the parsed code.
     * @return A string with all comments if they exists or an empty string
     * otherwise.
     **************************************************************************/
    public String getComments()
    {
        // Returns an empty string before the first parse or after a failed one.
        return (this.parser != null && !this.failed) ? this.parser.getComments() : "";
    }

    /***************************************************************************
     * Returns a list of strings with the top-level options found in the parsed
     * code.
     * @return A list of strings with all options if they exist or an empty list
     * otherwise.
     **************************************************************************/
    public List<String> getExtraOptions()
    {
        // The fallback list is empty and immutable.
        return (this.parser != null && !this.failed) ? this.parser.getExtraOptions() : Collections.<String> emptyList();
    }

    /***************************************************************************
     * Creates a new expression with one statement that contains a reference
     * to an expression node and adds this reference to a given feature Map.
     * @param fm The Feature Map to initialize.
     * @param node The node to refer.
     * @return true on a valid reference or parent node.
     **************************************************************************/
    public boolean buildReference(MIRFeatureMap fm, MIRExpressionNode node)
    {
        // Null inputs return false without creating any expression.
        if (fm == null || node == null)
        {
            return false;
        }
        // Create the reference expression object.
        MIRExpression expression = new MIRExpression();
        MIRStatementNode statement = new MIRStatementNode();
        // Builds one REFERENCE statement pointing at the existing node. No text is parsed and no
        // decoration runs.
        statement.setStatementType(MIRStatementNodeType.REFERENCE);
        statement.addReferencedExpressionNode(node);
        expression.addStatementNode(statement);

        // Add the expression to the feature map.
        fm.addExpression(expression);
        // Always true once both arguments are non-null.
        return true;
    }

    /***************************************************************************
     * Gets a collection of elements associated with a given expression node.
     * @param element The expression node to check its elements.
     * @param processedMaps The found classifiers collection to fill.
     * @param processedElements The found elements collection to fill.
     **************************************************************************/
    public abstract void getSrcElements(MIRElementNode element, final Collection<MIRClassifier> processedMaps, final Collection<MIRElement> processedElements);

    /***************************************************************************
     * Gets a collection of elements associated with a given operation node.
     * @param element The operation node to check its elements.
     * @param processedElements The elements container to fill.
     **************************************************************************/
    public void getSrcElements(MIROperationNode element, final Collection<MIRElement> processedElements)
    {
        return;
    }

    /***************************************************************************
     * Gets a destination feature associated with a classifier.
     * @param dst The classifier associated with the destination feature.
     * @param options The expression options.
     * @return The requested feature associated with the classifier.
     **************************************************************************/
    public abstract MIRFeature getDstFeature(MIRClassifier dst, final ExpressionOptions options);

    /***************************************************************************
     * Gets a destination condition associated with a classifier.
     * @param dst The classifier associated with the destination condition.
     * @return The requested condition or null.
     **************************************************************************/
    public MIRCondition getDstCondition(MIRClassifier dst)
    {
        return null;
    }

    /***************************************************************************
     * Determines the destination classifier associated with an element node
     * whenever it has not been set.
     * @param node The element node to check its destination.
     **************************************************************************/
    public void setDstClassifier(MIRElementNode node)
    {
        return;
    }

    /***************************************************************************
     * Invoked when the operation has unknown type.
     * @param node The unknown node.
     **************************************************************************/
    public void setUnknownOperation(MIROperationNode node)
    {
        return;
    }

    /***************************************************************************
     * Invoked when a statement node is started.
     * @param node The statement node.
     **************************************************************************/
    public void startStatement(MIRStatementNode node)
    {
        return;
    }

    /***************************************************************************
     * Gets a data type by its name in the current SDK Wrapper.
     * @param name The name of the data type to search.
     * @return A reference to the data type object or
     * null if such type does not exists in the tool.
     **************************************************************************/
    public MIRType getDataType(String name)
    {
        return null;
    }

    /***************************************************************************
     * Determines if an 'all' (star) selection can be considered
     * to be a candidate for a particular classifier.
     * @param dst The destination feature.
     * @param simpleMap True for a feature-feature mapping operation, false
     * for a set operation (SELECT / REFERENCE, among others).
     * @return A value that indicates if an 'all' (star) selection can be
     * considered to be a candidate for a particular classifier.
     **************************************************************************/
    public boolean isStarCandidate(MIRFeature dst, boolean simpleMap)
    {
        // By default a star selection counts only for feature-to-feature mappings. Set operations
        // get false.
        return simpleMap;
    }

    /***************************************************************************
     * Determines if a classifier is defined in the current parser.
     * @param cls The classifier.
     * @return True on success, false otherwise.
     **************************************************************************/
    public boolean isClassifierDefined(MIRClassifier cls)
    {
        // By default no classifier counts as defined.
        return false;
    }

    /***************************************************************************
     * Gets a value that indicates that the processor must check whether the
     * feature references found in a simple expression (a reference to one
     * feature) can be used as a feature mapping.
     * @return True to allow the abstraction of simple one-feature expressions
     * or false to keep the expression(s) in the Feature Map in any case.
     **************************************************************************/
    public boolean optimizeSimpleExpression()
    {
        // With the default false, parse(MIRFeatureMap) never drops simple expressions.
        return false;
    }

    /// @}
    /// @{
    /// @name Protected Methods:

    /***************************************************************************
     * Gets the logger.
     * @return The logger.
     **************************************************************************/
    protected MIRLogger getLog()
    {
        return this.log;
    }

    /***************************************************************************
     * Logs a parsing error together with the current map information.
     * @param location The error location.
     * @param message The message error when parsing.
     * @param context The context text where the error appears.
     **************************************************************************/
    protected void setParsingError(final String location, final String message, final String context)
    {
        // Both stay empty when neither map is set. The warning then carries an empty path.
        String path = "";
        String operation = "";
        // cm takes priority over fm. The location is taken from the parent operation's path, then
        // the destination classifier's path, then the map's own name.
        if (this.cm != null)
        {
            // Get the final element of this Classifier Map cm.
            if (this.cm.getParent() != null)
            {
                // Operation.
                path = this.cm.getParent().getPath(false);
            }
            else if (this.cm.getDestinationClassifier() != null)
            {
                path = this.cm.getDestinationClassifier().getPath(false);
            }
            else
            {
                path = this.cm.getName();
            }
            operation = this.cm.getOperation();
        }
        else if (this.fm != null)
        {
            if (this.fm.getDestinationFeature() != null)
            {
                path = this.fm.getDestinationFeature().getPath(false);
            }
            else
            {
                path = this.fm.getName();
            }
            operation = this.fm.getOperation();
        }
        // Log the prepared error.
        EXPLIB.WRN_EXPRESSION_PARSING_ERROR.log(this.log, path);
        // The tool and language appear by name. A code outside the known range prints as an empty
        // string, for example a tool type of 19.
        EXPLIB.DBG_EXPRESSION_PARSING_ERROR_DETAILED.log(this.log, message, context, location,
                MIRExpressionToolType.getName(this.parserType), MIRExpressionLangType.getName(this.dbType), operation);
    }

    /// @}
    /// @{
    /// @name Private methods:

    /***************************************************************************
     * Parses the expression and adds it to the current classifier or feature
     * map, then runs the decoration phase.
     * @param operation The operation expression to parse.
     * @return The parsed operation or null meaning a general parsing error.
     * For information in case of error, query the logger object.
     **************************************************************************/
    private MIRExpression parse(String operation)
    {
        if (this.parser == null)
        {
            // Created once and reused by later parses. setDatabaseType resets it in place rather
            // than replacing it.
            this.parser = new MIRParser(this);
        }
        // Cleared before each run so that an earlier failure does not discard this one. Calls to
        // fail() during this run set it again.
        this.failed = false;

        // Run the process and log information.
        MIRExpression expression = null;
        try
        {
            expression = this.parser.parse(operation);
            if (expression != null)
            {
                // Add the expression to the appropriate element.
                if (this.cm != null)
                {
                    // The expression is attached before decoration, so decoration works on an
                    // expression already linked to its map.
                    this.cm.addExpression(expression);
                }
                else if (this.fm != null)
                {
                    this.fm.addExpression(expression);
                }
                // Determine the classifier links of the query (decoration
                // phase).
                MIRDecoration decoration = new MIRDecoration(this.parser.getOptions(), this);
                // Decoration may call fail(). It then runs to completion, and the expression is
                // discarded below.
                decoration.run(expression);
            }
        }
        catch (final MIRException e)
        {
            // Setting the flag here sends the flow into the cleanup and error-logging blocks
            // below. The exception message is logged first, with no location or context.
            this.fail(); // force logging the errors
            this.setParsingError("", e.getMessage(), "");
        }

        // If the parsing process failed, erase previous information.
        if (this.failed)
        {
            // After a failure in decoration, the expression has already been added to the map. It
            // is deleted and null is returned, so every caller sees the failure.
            if (expression != null)
            {
                expression.delete();
            }
            expression = null;
        }

        // Log parsing errors.
        if (expression == null || MIRLogger.getGlobalLevel() == MessageLiteral.DEBUG)
        {
            // Parser errors are always logged on failure. On success they are logged only when the
            // global level is DEBUG.
            for (int i = 0; i < this.parser.getErrorCount(); i++)
            {
                MIRParserError error = this.parser.getError(i);
                this.setParsingError(error.getLocation(), error.getMessage(), error.getContext());
            }
        }
        return expression;
    }

    /***************************************************************************
     * Initializes a stored procedure parsing operation.
     * @param operation The stored procedure object to process.
     **************************************************************************/
    private void prepareStoredProcedure(MIRStoredProcedure operation) throws MIRException
    {
        // An empty physical name falls back to the logical name. That name labels both data sets;
        // for example, "P" gives "P" and "P_params".
        String name = operation.getPhysicalName().isEmpty() ? operation.getName() : operation.getPhysicalName();

        // Initialize the result data set if necessary.
        MIRDataSet rds = operation.getResultDataSet();
        // An existing result data set is reused, so repeated calls do not add a second one.
        if (rds == null)
        {
            // Create a new result and assign it to the operation.
            rds = new MIRDataSet();
            rds.setName(name);
            operation.addResultDataSet(rds);
        }

        // Initialize the result Classifier Map if necessary.
        MIRClassifierMap ecm = rds.getDestinationOfClassifierMap();
        if (ecm == null)
        {
            // Create a new Classifier Map and assign it to the result data set.
            ecm = new MIRClassifierMap();
            // The result map holds the procedure text, and parse(MIROperation) then parses it
            // through this map.
            ecm.setOperation(operation.getSemantics());
            ecm.addDestinationClassifier(rds);
            operation.addClassifierMap(ecm);
        }
        else if (ecm.getExpression() != null)
        {
            // Only a reused map can already hold an expression. It is rejected in the same way the
            // public overloads reject theirs.
            throw new MIRException(EXPLIB.ERR_INVALID_MAP.getMessage(ecm.getPath()));
        }

        // Initialize the parameters data set if necessary.
        MIRDataSet pds = operation.getParametersDataSet();
        if (pds == null)
        {
            // Create a new parameters data set and assign it to the operation.
            pds = new MIRDataSet();
            pds.setName(name + "_params");
            operation.addParametersDataSet(pds);
        }
        // Initialize the parameters.
        if (pds.getFeatureCount() == 0)
        {
            // The double cast retypes the argument set. Parameter features are added in the set's
            // sort order, one per argument, with its name and type.
            SortedSet<MIRArgument> args = (SortedSet<MIRArgument>) (SortedSet) operation.getArguments();
            for (MIRArgument arg : args)
            {
                MIRDataAttribute fea = new MIRDataAttribute();
                fea.setName(arg.getName());
                fea.addType(arg.getType());
                pds.addFeature(fea);
            }
        }
        // The parameters map gets no operation text and is not parsed here. It is created only
        // once for the data set.
        if (pds.getDestinationOfClassifierMap() == null)
        {
            // Create the classifier Map for the parameters.
            MIRClassifierMap pcm = new MIRClassifierMap();
            pcm.addDestinationClassifier(pds);
            operation.addClassifierMap(pcm);
        }

        // Set the result Classifier Map as the current Classifier Map.
        this.cm = ecm;
    }

    /// @brief Name used for SQL conditions.
    protected static final String SQL_CONDITION = "SQL CONDITION";

    /// @}
    /// @{
    /// @name Class Members:

    /// @brief The last classifier map successfully parsed.
    protected MIRClassifierMap cm = null;

    /// @brief The last feature map successfully parsed.
    protected MIRFeatureMap fm = null;

    /// @brief A reference to an object that stores logging information.
    private MIRLogger log;

    /// @brief The expression tool type.
    private int parserType;

    /// @brief The expression language (database) type.
    private int dbType;

    /// @brief Indicates that the parse process failed.
    private boolean failed = false;

    /// @brief The expression parser, created on first use.
    private MIRParser parser = null;

    /// Determines whether the feature target transaction must generate
    /// suggestions based on cascading data type information from the source
    /// data type.
    protected boolean applyDataTypes = false;

    /// @}

} // class MIRExpressionAnalyzer
