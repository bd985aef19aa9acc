/*
 * Post-processes a directory structure of ETL designs. First it loads the store models of the
 * connections. Then, for every executable design and the designs it embeds, it builds runtime
 * copies and resolves parameters through a chain of CallStackEntry objects. For each design it
 * resolves and parses the SQL and mapping expressions of every transformation, binds
 * transformation data sets to store connections and fills the connected store models with matching
 * classes and attributes. execute fixes the order: loadConnectionModels, processRuntimes,
 * processDesigns, processStoreModels, summarization, unloading, empty-folder pruning and saving.
 * The shared state includes the list of design connections, the parameter values recorded per
 * runtime content, the map being parsed and the cached parsers.
 */
package MITI.EtlBridgeLib;

import MITI.EtlBridgeLib.parameterProcessor.MIRParameterFinder;
import MITI.EtlBridgeLib.parsing.EtlFeatureExpressionParser;
import MITI.EtlBridgeLib.parsing.EtlSqlParser;
import MITI.EtlBridgeLib.parsing.MappingExpressionParser;
import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.bridgelib.parsers.SQLViewParser;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.bridges.profiles.ProfileIds;
import MITI.expression.analyzer.MIRExpressionAnalyzer;
import MITI.expression.converter.MIRExpressionConverter;
import MITI.messages.MIREtlBridgeLib.ETLLIB;
import MITI.sdk.MIRActivityStep;
import MITI.sdk.MIRAggregationTransformation;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRCallTransformation;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRConnectedTransformation;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRConnectionDataAttribute;
import MITI.sdk.MIRConnectionDataSet;
import MITI.sdk.MIRConnectionElement;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRContainerStep;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDataAttribute;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDelimitedFileDescriptor;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiEmbedding;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRDiRuntimeContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIREmbeddedCallStep;
import MITI.sdk.MIREmbeddedCallTransformation;
import MITI.sdk.MIREmbeddedTransformation;
import MITI.sdk.MIRExpression;
import MITI.sdk.MIRExpressionTransformation;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFileDirectory;
import MITI.sdk.MIRFilteringTransformation;
import MITI.sdk.MIRFixedWidthFileDescriptor;
import MITI.sdk.MIRFlatFileDescriptor;
import MITI.sdk.MIRFlatTextFile;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRGenericConnectedTransformation;
import MITI.sdk.MIRJoinTransformation;
import MITI.sdk.MIRLookupTransformation;
import MITI.sdk.MIRMappingModel;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRObjectCollections;
import MITI.sdk.MIROperationNode;
import MITI.sdk.MIRParameterContext;
import MITI.sdk.MIRParameterDefinition;
import MITI.sdk.MIRQueryColumn;
import MITI.sdk.MIRQueryFilter;
import MITI.sdk.MIRQueryGroupBy;
import MITI.sdk.MIRQueryJoin;
import MITI.sdk.MIRQueryLookup;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRRepositoryObject;
import MITI.sdk.MIRSortingTransformation;
import MITI.sdk.MIRSqlQuery;
import MITI.sdk.MIRStatementNode;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStoredProcedure;
import MITI.sdk.MIRStructuralFeature;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationDataAttribute;
import MITI.sdk.MIRTransformationDataSet;
import MITI.sdk.MIRType;
import MITI.sdk.MIRUsedParameter;
import MITI.sdk.MIRWriterTransformation;
import MITI.sdk.MIR_Object;
import MITI.sdk.mix.MIRMixCache;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;
import MITI.statistics.Statistics;
import MITI.summary.Summarizer;
import MITI.util.EscapedStringTokenizer;
import MITI.util.log.MIRLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeMap;

/**
 * The public and protected methods below that do nothing or return a fixed value are hooks a
 * subclass can override. These include the query-parameter naming, the relational store type, the
 * profile id, the operation-node callbacks, the runtime callbacks and the expression db type. The
 * private methods form the pipeline that execute drives.
 */
public class DesignTreeProcessor extends TreeProcessor {
    /**
     * resolveParameter looks for these tags in the native type of a model's parameter design
     * content. The design scope needs DESIGN_TAG. The runtime scope accepts RUNTIME_TAG, or a
     * native type that has neither tag.
     */
    public static final String DESIGN_TAG = "{DESIGN}";
    public static final String RUNTIME_TAG = "{RUNTIME}";

    /**
     * Chooses which model resolveParameter searches at each call level. SPS_DESIGN and SPS_RUNTIME
     * load the tagged parameter design content. SPS_UNDEFINED searches nothing. SPS_MAPPINGS falls
     * to the default branch, so the call-stack model itself is searched.
     */
    protected enum SearchParamScope  {
        SPS_UNDEFINED, SPS_DESIGN, SPS_RUNTIME, SPS_MAPPINGS;
    }

    /**
     * One level of the chain of embedded design models being processed. The root entry has no
     * predecessor and no embedding. Each later entry records the model it reached and the
     * embedding it was reached through.
     */
    public static class CallStackEntry {
        private CallStackEntry imvPrev;
        private CallStackEntry imvNext;
        private MIRDiModel imvModel;
        private MIRDiEmbedding imvEmbedding;

        /**
         * Setting the predecessor's imvNext means that a later entry built on the same predecessor
         * replaces the earlier one as its next. resolveParameter walks getNext from outer entries
         * toward inner ones, so it follows whichever child was created last.
         */
        public CallStackEntry(MIRDiModel imvModel, MIRDiEmbedding imvEmbedding, CallStackEntry imvPrev) {
            this.imvPrev = imvPrev;
            if (this.imvPrev != null)
                this.imvPrev.imvNext = this;
            this.imvModel = imvModel;
            this.imvEmbedding = imvEmbedding;
        }

        public CallStackEntry getPrev() {
            return imvPrev;
        }

        public CallStackEntry getNext() {
            return imvNext;
        }

        public MIRDiModel getModel() {
            return imvModel;
        }

        public MIRDiEmbedding getEmbedding() {
            return imvEmbedding;
        }

        /**
         * Compares by identity from this entry back to the root. Callers use a non-null result to
         * skip a model that is already on the chain, which stops endless recursion through
         * embeddings that call each other.
         */
        public CallStackEntry findByModel(MIRDiModel model) {
            return (imvModel == model) ? this : (imvPrev != null ? imvPrev.findByModel(model) : null);
        }

        /**
         * Joins model names from the root down with dots, so a root model A calling model B gives
         * "A.B".
         */
        public String getPath() {
            return imvPrev != null ? imvPrev.getPath() + "." + imvModel.getName() : imvModel.getName();
        }

        /**
         * The root contributes its model name and every later entry contributes its embedding
         * name. A root model "Main" that reaches a child through an embedding "Load" gives
         * "Main.Load". createRuntime uses this to name runtime contents.
         */
        public String getPathByEmbedding() {
            return (imvPrev != null) ? imvPrev.getPathByEmbedding() + "." + imvEmbedding.getName() : imvModel.getName();
        }
    }

    /**
     * A parameter name and value captured from a runtime model's used parameters. processRuntime
     * compares these pairs with freshly resolved values to decide whether an existing runtime
     * content can be reused.
     */
    public static class ParamValue {
        private String imvName;
        private String imvValue;

        public ParamValue(String imvName, String imvValue) {
            this.imvName = imvName;
            this.imvValue = imvValue;
        }

        public String getName() {
            return imvName;
        }

        public String getValue() {
            return imvValue;
        }
    }

    protected MIRMixManager imvMixManager;
    protected DesignTreeEmbedding imvEmbedder;
    /**
     * Passed to every parser this class creates. The parsers assert that their own parser type
     * matches it.
     */
    protected int imvParserType;
    protected MIRDirectoryStructureModel imvDirectory;
    /**
     * Finders consulted in list order by resolveParameters. A null or empty list turns parameter
     * substitution off entirely.
     */
    public ArrayList<MIRParameterFinder> imvParameterFinder = new ArrayList<MIRParameterFinder>();
    /**
     * Store models from folder contents that have no connection of the directory structure model,
     * plus the store models that getStoreModel creates for design content. For design content,
     * getStoreModel searches these first.
     */
    protected ArrayList<MIRModel> imvDesignConnections = new ArrayList<MIRModel>();
    /**
     * Holds the classifier or feature map whose text is currently being resolved or parsed. It is
     * set just before and cleared just after each parse or resolution, so outside those calls it
     * is null.
     */
    protected MIRElement imvParsedMap;
    /**
     * The parameter values that were in force when each runtime content was created in this run.
     * processRuntime reads them back to find a reusable runtime.
     */
    protected TreeMap<MIRDiRuntimeContent, ArrayList<ParamValue>> imvRuntimeParameters = new TreeMap<MIRDiRuntimeContent, 
        ArrayList<ParamValue>>();

    /**
     * Parse-error tally for one connection. The system type is taken from the first error recorded
     * for that name.
     */
    public static class ParseErrorEntry {
        public String imvConnectionName;
        public String imvStoreSystemType;
        public int imvErrorCount;
    }
    /**
     * Matched on connection name without regard to case, and grown only by storeParseErrorEntry.
     */
    protected ArrayList<ParseErrorEntry> imvParseErrorEntries = new ArrayList<ParseErrorEntry>();

    /**
     * Option text that is handed to Statistics.isStatisticsOn.
     */
    protected String imvMiscellaneous;
    /**
     * Non-null only when the option text turns statistics on. processStoreModel adds its table and
     * descriptor counts to it.
     */
    protected Statistics etlStat = null;
    protected String etlStatFile;
    /**
     * True only when the caller asks for it and the SDK collections are case-sensitive. It selects
     * equals or equalsIgnoreCase in every connection-name comparison of getStoreModel.
     */
    protected boolean imvStoreContentsSensitive;

    /**
     * Delegates with case sensitivity turned off.
     */
    public DesignTreeProcessor(
            MIRLogger log,
            MIRMixManager mixManager,
            ArrayList<MIRParameterFinder> paramFinder,
            int parserType,
            MIRDirectoryStructureModel ds,
            String miscellaneous) {
        this(log, mixManager, paramFinder, parserType, ds, miscellaneous, false);
    }

    public DesignTreeProcessor(
            MIRLogger log,
            MIRMixManager mixManager,
            ArrayList<MIRParameterFinder> paramFinder,
            int parserType,
            MIRDirectoryStructureModel ds,
            String miscellaneous,
            boolean storeContentsSensitive) {
        this(log, mixManager, paramFinder, parserType, ds, new DesignTreeEmbedding(mixManager));
        imvMiscellaneous = miscellaneous;
        // A caller's request for case sensitivity has no effect when the SDK collections compare
        // names without case.
        imvStoreContentsSensitive = storeContentsSensitive && MIRObjectCollections.__getSdkCaseSensitive();

        StringBuilder sb = new StringBuilder();
        // The builder receives the text that is kept as etlStatFile. The statistics object is
        // titled with the directory's metadata-origin description, or with an empty title when
        // there is no origin, and ds must not be null here.
        if (Statistics.isStatisticsOn(imvMiscellaneous, sb)) {
            etlStatFile = sb.toString();
            String etlstatTitle = "";
            MIRMetadataOrigin mo = ds.getMetadataOrigin();
            if (mo != null) {
                etlstatTitle = mo.getDescription();
            }
            etlStat = new Statistics(etlstatTitle);
        }
    }

    /**
     * Leaves statistics off and connection-name matching case-insensitive, because the fields keep
     * their defaults.
     */
    public DesignTreeProcessor(
            MIRLogger log,
            MIRMixManager mixManager,
            ArrayList<MIRParameterFinder> paramFinder,
            int parserType,
            MIRDirectoryStructureModel ds) {
        this(log, mixManager, paramFinder, parserType, ds, new DesignTreeEmbedding(mixManager));
    }

    /**
     * Replaces the field's initial empty finder list with the given list. A null list is allowed,
     * because resolveParameters checks for null.
     */
    public DesignTreeProcessor(
            MIRLogger log,
            MIRMixManager mixmanager,
            ArrayList<MIRParameterFinder> paramfinder,
            int parserType,
            MIRDirectoryStructureModel ds,
            DesignTreeEmbedding embedder) {
        super(log);
        imvEmbedder = embedder;
        imvMixManager = mixmanager;
        imvParameterFinder = paramfinder;
        imvParserType = parserType;
        imvDirectory = ds;
    }

    protected boolean isParametersEqual(MIRDiRuntimeContent rt1, MIRDiRuntimeContent rt2, String line) {
        return true;
    }

    /**
     * Searches for a feature by name in mtds, then upstream through the data sets that feed it.
     * When the feature is found upstream, a copy is created in every data set along the way back
     * and linked to its source. For a pipeline A to B to C where X exists only in A, asking at C
     * makes X in B linked from A and X in C linked from B, and returns the X of C. The path list
     * records every visited data set so that cycles are not followed.
     */
    public MIRTransformationDataAttribute pullFeatureFromPipeline(
            MIRTransformationDataSet mtds,
            String taskName,
            String featureName,
            ArrayList<MIRClassifier> path) {


        MIRTransformation mt = (MIRTransformation)mtds.getParent();
        assert mt.isInstanceOf((short) 79);

        // An empty task name matches any transformation. Otherwise the feature is looked up
        // directly only in the transformation with that name, compared without case.
        if ( (taskName.isEmpty()==true)||
             (mt.getName().equalsIgnoreCase(taskName) == true) ) {
            MIRTransformationDataAttribute tda = (MIRTransformationDataAttribute)mtds.getFeature(featureName);
            if ( tda != null )
                return tda;
        }

        // The data set is never taken back out of the path, so one already tried in another branch
        // is not searched again.
        path.add(mtds);

        MIRClassifierMap cm = mtds.getDestinationOfClassifierMap();

        if(cm!=null) {
            // A classifier map owned by this same transformation is followed only for the
            // transformation kinds listed. For any other kind the search stops here with no
            // result.
            if(cm.getTransformation()==mt &&
               mt.getElementType()!=236 &&
               mt.getElementType()!=237 &&
               mt.getElementType()!=240 &&
               mt.getElementType()!=253 &&
               mt.getElementType()!=241 &&
               mt.getElementType()!=259) {
                return null;
            }

            for( MIRClassifier cls : cm.getSourceClassifiers() ) {
                // Only sources that pass the same transformation-data-set test and belong to a
                // transformation are followed. Sources already on the path are skipped.
                if (    (cls.isInstanceOf((short) 256) == true) &&
                        (cls.getParent().isInstanceOf((short) 79))&&
                        (path.contains(cls) == false) ) {

                    MIRTransformationDataAttribute tda = pullFeatureFromPipeline((MIRTransformationDataSet)cls, taskName, featureName, path);
                    if ( tda != null )
                    {
                        // Reuses an existing feature of the same name. Otherwise a new one is
                        // appended whose position equals the current feature count, so a data set
                        // with 3 features gives it position 3, and it copies the name, the
                        // physical name and the type.
                        MIRTransformationDataAttribute new_tda = (MIRTransformationDataAttribute)mtds.getFeature(featureName);
                        if(new_tda == null) {
                            new_tda = new MIRTransformationDataAttribute();

                            new_tda.setName(tda.getName());
                            new_tda.setPhysicalName(tda.getPhysicalName());
                            new_tda.setPosition((short) mtds.getFeatureCount());
 
                            mtds.addFeature(new_tda);

                            if (tda.getType() != null)
                                new_tda.addType(tda.getType());
                        }

                        // No classifier map is passed, so linkAttributes finds or creates the map
                        // between the two data sets.
                        linkAttributes(tda, new_tda, null);

                        return new_tda;
                    }
                }
            }
        }

        return null;
    }

    public void getFunctionUpdateArguments(
            MIRTransformation transformation,
            MIROperationNode on,
            ArrayList<MIRFeature> vec) {
    }

    /**
     * Only the bare lexeme "?" is positional, and it maps to the position it was found at. Every
     * other name gives -1.
     */
    public int getQueryParameterByPosition(String name, int pos)
    {
        if (name.equals("?") == true)
            return pos;

        return -1;
    }

    /**
     * Strips the surrounding question marks, so "?id?" gives "id". A name of two characters or
     * fewer, such as "??", gives an empty string.
     */
    public String getQueryParameterName(String name) {
        if (     (name.length() > 2)        &&
                 (name.startsWith("?") == true) &&
                 (name.endsWith("?") == true)    )
        {
            return name.substring(1, name.length()-1);
        }

        return "";
    }

    public String getStarFeatureName(MIRClassifierMap cm, String starLexema)
    {
        return starLexema;
    }

    public void customizeOperationNode(
            MIROperationNode on) {
    }

    public void startParsingUnknownOperation(MIROperationNode on) {
    }

    public void stopParsingOperation(MIROperationNode on) {
    }

    public boolean ignoreElementNode(MIRElementNode n)
    {
        return false;
    }

    public boolean isNamespaceName(MIRElementNode n) {
        return false;
    }

    /**
     * Linear search without regard to case. Recording "Src" and then "SRC" gives one entry with
     * count 2, and that entry keeps the system type given first.
     */
    public void storeParseErrorEntry(String cName, String sType) {
        Iterator<ParseErrorEntry> itor = imvParseErrorEntries.iterator();
        while (itor.hasNext()) {
            ParseErrorEntry ent = itor.next();
            if (ent.imvConnectionName.equalsIgnoreCase(cName)) {
                ent.imvErrorCount++;
                return;
            }
        }
        ParseErrorEntry ent = new ParseErrorEntry();
        ent.imvConnectionName = cName;
        ent.imvStoreSystemType= sType;
        ent.imvErrorCount = 1;
        imvParseErrorEntries.add(ent);
    }

    /**
     * Callers set a profile id only when the value is zero or more, so an override can return a
     * negative number to keep the existing id.
     */
    protected int getModelProfileId(MIRModel model) {
        return ProfileIds.META_INTEGRATION;
    }

    protected void updateNewRuntimeContent(MIRDiRuntimeContent newRt, MIRDiEmbedding supplier) {
    }

    /**
     * The embedding name is a '/'-separated path, with '\\' as the escape character. The path is
     * walked from the model's top-level activity steps and descends into each container step. The
     * first embedded call step reached is returned. A missing segment ends the walk with null. A
     * segment naming a step of neither kind is passed over, and the next segment is looked up at
     * the same level. For "Outer/Inner/Call", the call step is found inside Inner, which is inside
     * Outer.
     */
    private MIREmbeddedCallStep getCallStep(MIRDiModel model, MIRDiEmbedding digrm) {
        MIREmbeddedCallStep step = null;
        MIRContainerStep as = null;
        String name = digrm.getName();
        EscapedStringTokenizer stk = new EscapedStringTokenizer(name, '/', '\\');
        for (String tok = stk.getNextToken(); tok != null; tok = stk.getNextToken()) {
            if (as == null) {
                MIRActivityStep s = model.getActivityStep(tok);
                if (s == null)
                    break;
                if (s.isInstanceOf((short) 315))
                    as = (MIRContainerStep) s;
                else if (s.isInstanceOf((short) 313)) {
                    step = (MIREmbeddedCallStep) s;
                    break;
                }
            } else {
                MIRActivityStep s = as.getActivityStep(tok);
                if (s == null)
                    break;
                if (s.isInstanceOf((short) 315))
                    as = (MIRContainerStep) s;
                else if (s.isInstanceOf((short) 313)) {
                    step = (MIREmbeddedCallStep) s;
                    break;
                }
            }
        }

        return step;
    }

    /**
     * Walks the same '/'-separated path as getCallStep, but over transformations. It descends
     * through embedded call transformations and returns the first call transformation reached. It
     * returns null if a segment is missing or the path ends on an embedded call transformation.
     */
    private MIRCallTransformation getCallTransformation(MIRDiModel model, MIRDiEmbedding digrm) {
        MIREmbeddedCallTransformation callTransformation = null;
        MIRCallTransformation result = null;
        String name = digrm.getName();
        EscapedStringTokenizer stk = new EscapedStringTokenizer(name, '/', '\\');
        for (String tok = stk.getNextToken(); tok != null; tok = stk.getNextToken()) {
            if (callTransformation == null) {
                MIRTransformation t = model.getTransformation(tok);
                if (t == null)
                    break;
                if (t.isInstanceOf((short) 320))
                    callTransformation = (MIREmbeddedCallTransformation)t;
                else if (t.isInstanceOf((short) 257)) {
                    result = (MIRCallTransformation)t;
                    break;
                }
            } else {
                MIRTransformation t = callTransformation.getTransformation(tok);
                if (t == null)
                    break;
                if (t.isInstanceOf((short) 320))
                    callTransformation = (MIREmbeddedCallTransformation)t;
                else if (t.isInstanceOf((short) 257)) {
                    result = (MIRCallTransformation)t;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * The name here is '.'-separated. The first segment must name an SQL query of the model, and
     * later segments descend into its sub-queries. The first segment that is not a sub-query is
     * looked up as a call query table. For "Q.Sub.T", T is resolved inside Sub. A path made only
     * of queries gives null.
     */
    private MIRQueryTable getCallQueryTable(MIRDiModel model, MIRDiEmbedding digrm) {
        MIRSqlQuery query = null;
        MIRQueryTable result = null;
        String name = digrm.getName();
        EscapedStringTokenizer stk = new EscapedStringTokenizer(name, '.', '\\');
        for (String tok = stk.getNextToken(); tok != null; tok = stk.getNextToken()) {
            if (query == null) {
                MIRTransformation t = model.getTransformation(tok);
                if (t == null || !t.isInstanceOf((short) 318))
                    break;
                query = (MIRSqlQuery)t;
            } else {
                MIRSqlQuery sq = query.getSubSqlQuery(tok);
                if (sq == null) {
                    result = query.getCallQueryTable(tok);
                    break;
                }
                query = sq;
            }
        }

        return result;
    }

    /**
     * Walks the same '.' path but stops at the first missing sub-query, keeping the deepest query
     * found. "Q.Missing" therefore yields Q. The query is returned only when its native type is
     * REUSABLEMAPPING.
     */
    private MIRSqlQuery getCallSqlQuery(MIRDiModel model, MIRDiEmbedding digrm) {
        MIRSqlQuery sq, query = null;
        String name = digrm.getName();
        EscapedStringTokenizer stk = new EscapedStringTokenizer(name, '.', '\\');
        for (String tok = stk.getNextToken(); tok != null; tok = stk.getNextToken()) {
            if (query == null) {
                MIRTransformation t = model.getTransformation(tok);
                if (t == null || !t.isInstanceOf((short) 318))
                    break;
                query = (MIRSqlQuery)t;
            } else {
                sq = query.getSubSqlQuery(tok);
                if (sq == null)
                    break;
                query = sq;
            }
        }
        if (query != null) {
            if (!query.getNativeType().equals("REUSABLEMAPPING"))
                query = null; // SubSqlQuery is selected, but it is not reusable mapping
        }

        return query;
    }

    /**
     * Recurses through folders and loads every store content found. A model that fails the
     * store-model type test aborts the whole load with an exception. A missing or non-positive
     * profile id is set to the ETL-summary data-store profile before SQL view associations are
     * processed. Only contents with no connection of the directory structure model join
     * imvDesignConnections.
     */
    private void loadConnectionModels(MIRFolderContent fc) throws MIRException{
        if (fc.isInstanceOf((short) 295)) {
            MIRStoreContent cnt = (MIRStoreContent)fc;
            MIRModel m = imvMixManager.loadModel(cnt);
            if (!m.isInstanceOf((short) 2))
                throw new MIRException(ETLLIB.ERR_UNSUPPORTED_MODEL_TYPE.getMessage(cnt.getPath()));
            MIRMetadataOrigin metaOrigin=m.getMetadataOrigin();
            if(metaOrigin!=null) {
                if(metaOrigin.getProfileId()<=0)
                    metaOrigin.setProfileId(ProfileIds.META_INTEGRATION_ETL_SUMMARY__DATA_STORE);
            }
            SQLViewParser.processSqlViewAssociations(imvLog, (MIRStoreModel)m, true, false, false, imvParserType, 0);

            if (cnt.getConnectionOfDirectoryStructureModel()==null) {
                imvDesignConnections.add(m);
            }
        } else if(fc.isInstanceOf((short) 157)) {
            MIRFolder f=(MIRFolder)fc;
            for(MIRFolderContent cont : f.getFolderContents()) {
                loadConnectionModels(cont);
            }
        }
    }

    protected String getParameterValue(MIRParameterDefinition pd, MIRParameterDefinition defaultPd) {
        // Uses the definition's value, otherwise the default definition's value, otherwise an
        // empty string. Callers often pass the same definition twice to get its value or "".
        return pd != null ? pd.getValue() : (defaultPd != null ? defaultPd.getValue() : "");
    }
    
    /**
     * Walks from the current entry back to the root. lastCallLevel is 0 at the current entry and
     * grows by one per step outward. At each level the scope picks a model. A definition made
     * directly in that model is kept only if nothing was found yet, so the innermost direct
     * definition wins. The method then walks forward through the nested parameter contexts of the
     * inner entries and decrements rootDistance once per context.
     */
    protected MIRParameterDefinition resolveParameter(String name, CallStackEntry sc, SearchParamScope scope) throws MIRException {
        MIRParameterDefinition pd = null;

        int pdCallLevel = 0;
        int pdDistance = 0;
        int lastCallLevel = 0;
        for (CallStackEntry ce = sc; ce != null; ce = ce.getPrev(), lastCallLevel++) {
            int rootDistance = lastCallLevel;
            MIRDiModel sm = ce.getModel();
            MIRDiDesignContent dc = ((MIRDiDesignContent)sm.getContent()).getParameterDiDesignContent();
            switch (scope) {
                case SPS_RUNTIME:
                    sm = (dc != null && (dc.getNativeType().contains(RUNTIME_TAG) ||
                                         !dc.getNativeType().contains(RUNTIME_TAG) && !dc.getNativeType().contains(DESIGN_TAG)))
                                 ?   (MIRDiModel)imvMixManager.loadModel(dc)
                                 :   null
                    ;
                    break;
                case SPS_DESIGN :
                    sm = (dc != null && dc.getNativeType().contains(DESIGN_TAG))
                                 ?   (MIRDiModel)imvMixManager.loadModel(dc)
                                 :   null
                    ;
                    break;
                case SPS_UNDEFINED : sm = null; break;
                default :
                    break;
            }

            if (sm != null) {
                MIRParameterDefinition rpd = sm.getParameterDefinition(name);
                // Direct definitions never replace an earlier find. The walk starts at the current
                // entry, so an outer model's own definition is used only when no inner level
                // defines the name.
                if (rpd != null && pd == null) {
                    pd = rpd;
                    pdCallLevel = lastCallLevel;
                    pdDistance = rootDistance;
                }

                MIRParameterContext pc = null;
                for (CallStackEntry ce2 = ce.getNext(); ce2 != null; ce2 = ce2.getNext()) {
                    // A context path is the embedding name, a dot, and the name of the called
                    // model's content. Each deeper entry is looked up as a child of the previous
                    // context, and a missing context ends the walk for this level.
                    String path=ce2.getEmbedding().getName() + "." + ce2.getModel().getContent().getName();
                    pc = (pc == null) ? sm.getParameterContext(path) : pc.getChildParameterContext(path);
                    if (pc == null)
                        break;

                    rootDistance--;
                    rpd = pc.getParameterDefinition(name);
                    // A context definition wins when nothing is held yet, when its rootDistance is
                    // smaller, or when the distance ties and it comes from an outer level. In the
                    // chain Root, A, B, a definition in Root's context for B has distance 0 and
                    // level 2. It therefore overrides B's own direct definition, which has
                    // distance 0 and level 0.
                    if (    (rpd != null)
                            && (
                                    (pd == null)
                                    || (rootDistance < pdDistance)
                                    || (
                                            (pdDistance == rootDistance) 
                                                    && (lastCallLevel > pdCallLevel)
                                    )
                            )
                    ) {
                        pd = rpd;
                        pdCallLevel = lastCallLevel;
                        pdDistance = rootDistance;
                    }
                }
            }
        }
        return pd;
    }
    
    /**
     * Searches the design-tagged parameter contents first. Only when they hold no definition does
     * it fall back to the call-stack models and their contexts.
     */
    protected MIRParameterDefinition resolveDesignParameter(String name, CallStackEntry sc) throws MIRException {
        MIRParameterDefinition pd = resolveParameter(name, sc, SearchParamScope.SPS_DESIGN);
        if (pd == null)
            pd = resolveParameter(name, sc, SearchParamScope.SPS_MAPPINGS);
        return pd;
    }

    protected MIRParameterDefinition resolveRuntimeParameter(String name, CallStackEntry sc) throws MIRException {
        return resolveParameter(name, sc, SearchParamScope.SPS_RUNTIME);
    }

    /**
     * Keeps one used parameter per name on the root DI model, and that parameter is resolved only
     * when it is first created. When the root is the current stack model, only design definitions
     * apply. Otherwise a runtime definition is preferred, and the design value becomes the default
     * value, or "" if there is no design definition. The used parameter is attached to parent
     * once. The result is null when the root model fails the DI-model test.
     */
    private MIRUsedParameter getParameterValue(MIRElement parent, String name, CallStackEntry sc) throws MIRException {
        MIRUsedParameter up = null;
        MIRModel mrm = parent.getRootModel();
        if (null != mrm && mrm.isInstanceOf((short) 258)) {
            MIRDiModel rootModel = (MIRDiModel)mrm;
            MIRDiModel currentModel = sc.getModel();
            up = rootModel.getUsedParameter(name);
            if (up == null) {
                // Starts unresolved with empty strings, so a name that no scope defines stays
                // unresolved. logUndefinedParameters later reports it.
                up = new MIRUsedParameter();
                up.setValue("");
                up.setDefaultValue("");
                up.setName(name);
                up.setResolved(false);
                rootModel.addUsedParameter(up);
                if (rootModel == currentModel) {
                    MIRParameterDefinition pd = resolveDesignParameter(name, sc);
                    if (null != pd) {
                        up.setValue(getParameterValue(pd, pd));
                        up.setDefaultValue(getParameterValue(pd, pd));
                        up.setNativeType(pd.getNativeType());
                        up.setDefinitionSource(pd.getPath());
                        up.setResolved(true);
                    }
                } else {
                    MIRParameterDefinition rtpd = resolveRuntimeParameter(name, sc);
                    MIRParameterDefinition dpd = resolveDesignParameter(name, sc);

                    if (rtpd != null) {
                        // rtpd is not null on this branch, so the value is always the runtime
                        // definition's own value. dpd supplies only the default value.
                        up.setValue(getParameterValue(rtpd, dpd));
                        up.setDefaultValue(getParameterValue(dpd, dpd));
                        up.setNativeType(rtpd.getNativeType());
                        up.setDefinitionSource(rtpd.getPath());
                        up.setResolved(true);
                    } else
                        if (dpd != null) {
                            up.setValue(getParameterValue(dpd, dpd));
                            up.setDefaultValue(getParameterValue(dpd, dpd));
                            up.setNativeType(dpd.getNativeType());
                            up.setDefinitionSource(dpd.getPath());
                            up.setResolved(true);
                        }
                }
            }
            if (!parent.containsUsesUsedParameter(up))
                parent.addUsesUsedParameter(up);
        }
        return up;
    }

    protected String getUsedParameterValue(MIRUsedParameter up) {
        return up.getValue();
    }

    /**
     * Names already reported as resolving to an empty value. Each name is logged once for the life
     * of this processor.
     */
    ArrayList<String> gsvLoggedEmptyParams = new ArrayList<String>();
    /**
     * Rewrites target until no finder reports a key, or until 1000 passes have run. Finders are
     * tried in order. A resolved key is replaced in place and the scan restarts from the first
     * finder at position 0. Its value is itself resolved first, unless the value equals the whole
     * target. Suppose a finder reports key P at start 4 and end 5 in "dir/$P/x", and P has the
     * value "data". The result is "dir/data/x".
     */
    protected String resolveParameters(MIRElement parent, String target, CallStackEntry sc) throws MIRException {
        if (parent != null && imvParameterFinder != null && imvParameterFinder.size() != 0 && !target.isEmpty()) {

            MIRModel mrm = parent.getRootModel();

            MIRParameterFinder.Positions pos = new MIRParameterFinder.Positions(0, 0);
            boolean hasChanged = true;
            for (int iter = 0; iter < 1000 && hasChanged; iter++) {
                hasChanged = false;
                for (int i = 0; i < imvParameterFinder.size(); ++i) {
                    MIRParameterFinder finder = imvParameterFinder.get(i);

                    String key = finder.findParameter(target, pos);
                    // For a parent of type 78 inside a DI model, keys for which
                    // getTransformationTaskVariableName gives a name are left in the text
                    // unchanged.
                    if (!key.isEmpty() && (!parent.isInstanceOf((short) 78) ||
                                    !mrm.isInstanceOf((short) 258) ||
                                    getTransformationTaskVariableName(mrm, key).isEmpty())) {

                        hasChanged = true;
                        MIRUsedParameter up = getParameterValue(parent, key, sc);
                        if (up != null && up.getResolved()) {
                            String value = getUsedParameterValue(up);

                            if (value.compareTo(target) != 0)
                                value = resolveParameters(parent, value, sc);

                            if (value.isEmpty()) {
                                if (!gsvLoggedEmptyParams.contains(key)) {
                                    ETLLIB.MSG_EMPTY_VARIABLE_VALUE.log(imvLog, key);
                                    gsvLoggedEmptyParams.add(key);
                                }
                            }
                            // The end index is clamped to the text length, so a key that runs to
                            // the end of the text leaves an empty tail.
                            target = target.substring(0, pos.imvStartPos) + value + target.substring(Math.min(pos.imvEndPos + 1, target.length()));

                            pos.imvEndPos = 0;
                            pos.imvStartPos = 0;

                            break; // restart parameter parsing after replacement
                        } else {
                            // An unresolved key is stepped over. The same finder then searches
                            // again after it, and the advanced start stays in effect for the
                            // finders that follow. hasChanged remains true, so another pass runs
                            // until no finder reports anything.
                            pos.imvStartPos = pos.imvEndPos + 1; // do not process current key
                            i--; // search again with the same finder
                        }
                    }
                }
            }
        }
        return target;
    }

    public String getDefaultRelationalStoreType() {
        return "ODBC";
    }

    public String getRelationalStoreType(MIRConnectedTransformation tr) {
        return getDefaultRelationalStoreType();
    }

    /**
     * The lookup runs in stages and the first hit wins. For design content that has design
     * connections, imvDesignConnections is matched by name. Otherwise, and for design content that
     * found nothing there, the directory's connection store contents are matched. Content of the
     * 283 type is then tried with parameter-resolved names, and after that with aliases kept in
     * model descriptions. If all of this fails, a new store model is created, from the named base
     * connection when one matches.
     */
    public MIRStoreModel getStoreModel(
            MIRContent content,
            String connName,
            String baseConnName,
            boolean relational,
            MIRTransformation tr,
            CallStackEntry sc) throws MIRException {

        if (content.isInstanceOf((short) 278) && imvDesignConnections.size() > 0) {
            for (MIRModel model : imvDesignConnections) {
                if (imvStoreContentsSensitive ? model.getName().equals(connName) : model.getName().equalsIgnoreCase(connName))
                    return (MIRStoreModel)model;
            }
        } else {
            for (MIRStoreContent c : imvDirectory.getConnectionStoreContents()) {
                if (imvStoreContentsSensitive ? c.getName().equals(connName) : c.getName().equalsIgnoreCase(connName))
                    return (MIRStoreModel)imvMixManager.loadModel(c);
            }
        }

        if (content.isInstanceOf((short) 278)) {
            for (MIRStoreContent c : imvDirectory.getConnectionStoreContents()) {
                if (imvStoreContentsSensitive ? c.getName().equals(connName) : c.getName().equalsIgnoreCase(connName))
                    return (MIRStoreModel)imvMixManager.loadModel(c);
            }
        } else
            if (content.isInstanceOf((short) 283)) {
                for (MIRStoreContent c : imvDirectory.getConnectionStoreContents()) {
                    String nm = c.getName();
                    MIRStoreModel m = (MIRStoreModel)imvMixManager.loadModel(c);
                    // A content whose resolved name matches is renamed to that name, together with
                    // its model. The unresolved name is kept in the model description, where the
                    // alias loop below finds it on later calls.
                    String cname = resolveParameters(tr, nm,  sc);
                    if (imvStoreContentsSensitive ? cname.equals(connName) : cname.equalsIgnoreCase(connName)) {
                        m.setDescription(m.getName());
                        m.setName(cname);
                        c.setName(cname);
                        return m;
                    }
                }
                // Matches the unresolved names stored in descriptions by the loop above. A match
                // gets a new store content and a copy of the model under the resolved name, with
                // design level 2 and the metadata origin of the model or else of the directory.
                for (MIRStoreContent c : imvDirectory.getConnectionStoreContents()) {
                    MIRStoreModel m = (MIRStoreModel)imvMixManager.loadModel(c);
                    String aliasedName = m.getDescription();
                    if (aliasedName.isEmpty())
                        continue;
                    String cname = resolveParameters(m, aliasedName, sc);
                    if (imvStoreContentsSensitive ? cname.equals(connName) : cname.equalsIgnoreCase(connName)) {
                        MIRStoreContent storeContent = new MIRStoreContent();
                        storeContent.setName(cname);
                        imvDirectory.addConnectionStoreContent(storeContent);
                        MIRStoreModel storeModel = new MIRStoreModel(m);
                        storeModel.setName(cname);
                        storeModel.setFrom(m);
                        storeModel.setDesignLevel((byte) 2);
                        storeContent.addModel(storeModel);
                        MIRMetadataOrigin mo = new MIRMetadataOrigin();
                        storeModel.addMetadataOrigin(mo);
                        if (m.getMetadataOrigin() != null)
                            mo.setFrom(m.getMetadataOrigin());
                        else
                            if (imvDirectory.getMetadataOrigin() != null)
                                mo.setFrom(imvDirectory.getMetadataOrigin());
                        int prof = getModelProfileId(m);
                        if(prof>=0)
                            mo.setProfileId(prof);
                        return storeModel;
                    }
                }
            }

        MIRStoreModel base = null;
        // An empty base name skips the base lookup, and the new model is then built as a plain
        // relational or file store.
        if (!baseConnName.isEmpty()) {
            for (MIRStoreContent c : imvDirectory.getConnectionStoreContents()) {
                if (imvStoreContentsSensitive ? c.getName().equals(baseConnName) : c.getName().equalsIgnoreCase(baseConnName)) {                    
                    base = (MIRStoreModel)imvMixManager.loadModel(c);
                    break;
                }
            }
        }

        MIRStoreContent storeContent = new MIRStoreContent();
        storeContent.setName(connName);
        MIRStoreModel storeModel = new MIRStoreModel();
        storeContent.addModel(storeModel);
        MIRMetadataOrigin mo = new MIRMetadataOrigin();
        storeModel.addMetadataOrigin(mo);

        // A model built from a base copies it and takes the new name. For design content with
        // design connections it is placed in the base content's folder, or at the directory's top
        // level, under a unique name. Otherwise it becomes a connection store content.
        if (base != null) {
            storeModel.setFrom(base);
            storeModel.setName(connName);
            if (base.getMetadataOrigin() != null)
                mo.setFrom(base.getMetadataOrigin());
            else
                if (imvDirectory.getMetadataOrigin() != null)
                    mo.setFrom(imvDirectory.getMetadataOrigin());

            MIRContent cnt = base.getContent();
            if (    content.isInstanceOf((short) 278) &&
                    imvDesignConnections.size() > 0) {
                if (cnt.getFolder() != null) {
                    cnt.getFolder().addFolderContentUniqueName(storeContent);
                } else
                    imvDirectory.addFolderContentUniqueName(storeContent);
            } else
                imvDirectory.addConnectionStoreContent(storeContent);
        } else {
            storeModel.setName(connName);
            // A relational store gets store type 0. Its system type comes from
            // getRelationalStoreType only when a connected transformation is given, and an empty
            // answer falls back to the default. A non-relational store gets store type 2 and
            // system type FILE.
            if (relational) {
                storeModel.setStoreType((byte) 0);
                if(tr != null && tr.isInstanceOf((short) 220)) {
                    String systemType=getRelationalStoreType((MIRConnectedTransformation)tr);
                    if(systemType.isEmpty())
                        systemType=getDefaultRelationalStoreType();
                    storeModel.setSystemType(systemType);
                }
            } else {
                storeModel.setStoreType((byte) 2);
                storeModel.setSystemType("FILE");
            }
            if (imvDirectory.getMetadataOrigin() != null)
                    mo.setFrom(imvDirectory.getMetadataOrigin());
            // A blank model made for design content is also added to imvDesignConnections, so the
            // next lookup by the same name finds it in the first stage.
            if (    content.isInstanceOf((short) 278) &&
                    imvDesignConnections.size() > 0) {
                imvDirectory.addFolderContentUniqueName(storeContent);
                imvDesignConnections.add(storeModel);
            } else
                imvDirectory.addConnectionStoreContent(storeContent);
        }
        int prof = getModelProfileId(storeModel);
        if(prof>=0)
            mo.setProfileId(prof);
        storeModel.setDesignLevel((byte) 2);
        return storeModel;
    }

    /**
     * Finds or creates the store connection of model ms for a name. With prependBase and a
     * different base name, the name becomes the base, then '#', then the name, upper-cased unless
     * the base connection is case-sensitive. A base containing '#' after its first character keeps
     * only the part before it, so base "DB#X" with name "emp" gives "DB#EMP". prependBase is also
     * passed to getStoreModel as its relational argument.
     */
    public MIRStoreConnection getStoreConnection(
            MIRDiModel ms, 
            String name, 
            String baseName, 
            boolean prependBase, 
            byte dir, 
            MIRConnectedTransformation tr, 
            CallStackEntry sc) 
                    throws MIRException {
        MIRContent content = ms.getContent();
        boolean caseSensitive = imvStoreContentsSensitive;
        String connName = name;
        if (prependBase && (baseName.isEmpty() == false) && (name.equals(baseName) == false)) {
            // prepend base connection name to the connection name
            MIRStoreConnection baseConnection = ms.getStoreConnection(baseName);
            if (baseConnection != null)
                caseSensitive = getCaseSensitive(baseConnection);
            int pos = baseName.indexOf("#");
            if (pos > 0)
                connName = baseName.substring(0, pos) + "#" + (caseSensitive ? name : name.toUpperCase());
            else
                connName = baseName + "#" + (caseSensitive ? name : name.toUpperCase());
        }
        MIRStoreConnection conn = ms.getStoreConnection(connName);

        // A new store connection takes its store and system types from the store model that
        // getStoreModel finds or creates. A MIRConnection links the model's content, as client, to
        // the store content, as supplier, with the requested usage.
        if (null == conn) {
            conn = new MIRStoreConnection();
            conn.setName(connName);
            ms.addStoreConnection(conn);

            MIRStoreModel storeModel = getStoreModel(content, connName, baseName, prependBase, tr, sc);
            conn.setStoreType(storeModel.getStoreType());
            conn.setSystemType(storeModel.getSystemType());

            MIRContent cont = ms.getContent();
            if (cont != null) {
                MIRStoreContent storeContent = (MIRStoreContent)storeModel.getContent();
                assert storeContent != null;
                assert storeContent.isInstanceOf((short) 295);

                MIRConnection conn2Cnt = new MIRConnection();
                conn2Cnt.setName(connName);
                conn2Cnt.addClientContent(cont);
                conn2Cnt.addSupplierStoreContent(storeContent);
                conn2Cnt.setUsage(dir);
            }
        }

        assert conn != null;
        MIRConnection conn2Cnt = content.getClientOfConnection(connName);
        if (conn2Cnt != null) {
            // A connection used one way and later requested the other way is promoted to usage 2.
            // For example, a connection created for a source (0) that is then requested for a
            // target (1) ends at 2, and 2 is never changed.
            if (   (dir != conn2Cnt.getUsage())
                    && (conn2Cnt.getUsage() != 2)
            ) {
                conn2Cnt.setUsage((byte) 2);
            }
        }

        return conn;
    }

    /**
     * Names the data set after the map's operation text. parseExpression falls back to the
     * classifier's name, then to "?", when this leaves the name empty.
     */
    public void processFlatFileQuery(MIRConnectionDataSet cds, MIRClassifierMap assignment) {
        cds.setName(assignment.getOperation());
    }

    /**
     * Makes sure a classifier map and a feature map join the two features, and returns the feature
     * map. Calling it again with the same pair adds nothing and returns the same map. When no
     * classifier map is given, the destination classifier's map is reused and the source
     * classifier is added to it. A new map is owned by the shared transformation, by the source
     * transformation's DI model, or by whichever owner passes the DI-model test.
     */
    public static MIRFeatureMap linkAttributes(MIRFeature srcFeature, MIRFeature dstFeature, MIRClassifierMap cm) {
        if (cm == null) {
            MIRClassifier srcClass = srcFeature.getClassifier();
            MIRClassifier dstClass = dstFeature.getClassifier();
            cm = dstClass.getDestinationOfClassifierMap();
            if (cm!=null) {
                if(cm.containsSourceClassifier(srcClass) == false)
                    cm.addSourceClassifier(srcClass);
            } else {
                cm = new MIRClassifierMap();
                cm.addSourceClassifier(srcClass);
                cm.addDestinationClassifier(dstClass);

                MIRObject sCmOwner = srcClass.getParent();
                MIRObject dCmOwner = dstClass.getParent();
                if(sCmOwner.isInstanceOf((short) 79)&&
                        dCmOwner.isInstanceOf((short) 79)) {
                    if(sCmOwner==dCmOwner)
                        ((MIRTransformation)sCmOwner).addClassifierMap(cm);
                    else
                        ((MIRTransformation)sCmOwner).getDiModel().addClassifierMap(cm);
                } else 
                if(sCmOwner.isInstanceOf((short) 258))
                    ((MIRDiModel)sCmOwner).addClassifierMap(cm);
                else 
                if(dCmOwner.isInstanceOf((short) 258))
                    ((MIRDiModel)dCmOwner).addClassifierMap(cm);
                else
                    assert(false);
            }
        }

        // A destination feature has at most one incoming feature map. New sources are added to
        // that map, and a new map is created only when none exists, in the given or just-found
        // classifier map.
        MIRFeatureMap fm = dstFeature.getDestinationOfFeatureMap();
        if(fm!=null) {
            if(fm.containsSourceFeature(srcFeature))
                return fm;
            fm.addSourceFeature(srcFeature);
        } else {
            fm = new MIRFeatureMap();
            fm.addSourceFeature(srcFeature);
            fm.addDestinationFeature(dstFeature);
            cm.addFeatureMap(fm);
        }
        return fm;
    }

    /**
     * Parsers cached by database type and reused for every map of that type. Each call therefore
     * rebinds the transformation before parsing.
     */
    private HashMap<Integer, EtlFeatureExpressionParser> imvEtlParsers;
    private HashMap<Integer, EtlSqlParser> imvSqlParsers;

    /**
     * Parses a feature map's operation with the cached expression parser for its database type.
     * The default hook answers 0. When parsing fails for content of the 283 type, each used
     * parameter with an empty value is logged as a likely cause.
     */
    private void parseExpression(MIRFeatureMap fm) throws MIRException {
        imvParsedMap = fm;
        MIRClassifierMap cm = fm.getClassifierMap();
        int dbType = getTransformationExpressionDbType(fm);
        EtlFeatureExpressionParser etlExpressionParser = getEtlFeatureExpressionParser(dbType);
        assert etlExpressionParser.getParserType() == imvParserType;

        etlExpressionParser.setTransfomation(cm.getTransformation());
        if (!etlExpressionParser.parse(fm)) {
            if (fm.getRootModel().getContent().isInstanceOf((short) 283))
                for (MIRUsedParameter up:fm.getUsesUsedParameters())
                    if (up.getValue().isEmpty())
                        ETLLIB.WRN_CANT_PARSE_EMPTY_PARAM.log(imvLog,up.getName());
        }
        imvParsedMap = null;
    }

    /**
     * Binds a connected transformation's classifier map to a store. A flat file gets a connection
     * data set whose attributes mirror the transformation side. Any other store gets its SQL
     * operation parsed. For flat files the text after the last '/' or '\\' becomes the operation
     * and the part before it names the connection. "in/data.csv" gives connection "in" and
     * operation "data.csv", and "/data.csv" gives connection ".".
     */
    private void parseExpression(MIRClassifierMap cm, MIRContent content, String connName, CallStackEntry sc) throws MIRException {
        imvParsedMap = cm;
        MIRDiModel rootModel = (MIRDiModel)cm.getRootModel();
        MIRConnectedTransformation tr = (MIRConnectedTransformation)cm.getTransformation();
        String connectionName = connName;
        boolean relational = true; // Relational
        if (tr.getFlatFileDescriptor() != null) {
            // Flat File case
            relational = false;
            int pos = Math.max(connName.lastIndexOf("/"), connName.lastIndexOf("\\"));
            if (pos < 0) {
                connectionName = connName;
            } else {
                connectionName = connName.substring(0, pos);
                // A path that ends in a separator, such as "in/", has no file part, so the whole
                // text stays as the connection name. The operation falls back to "?" only when it
                // is empty.
                if (connectionName.isEmpty()) {
                    connectionName = ".";
                } else {
                    String sql = connName.substring(pos + 1, connName.length());
                    if (!sql.isEmpty())
                        cm.setOperation(sql);
                    else
                        connectionName = connName;
                }
                if (cm.getOperation().isEmpty())
                    cm.setOperation("?");
            }
        }

        MIRStoreModel sm = getStoreModel(content, connectionName, "", relational, tr, sc);

        // A store whose system type ends in FILE, compared without case, is handled as a file even
        // when the transformation has no flat file descriptor.
        if (tr.getFlatFileDescriptor() != null || sm.getSystemType().toUpperCase().endsWith("FILE")) {
            // Flat File or file store case
            MIRTransformation t = cm.getTransformation();
            if (!t.isInstanceOf((short) 220))
                throw new MIRException(ETLLIB.ERR_UNSUPPORTED_OPERATION_IN_TRANSFORMATION.getMessage(t.getPath()));
            MIRConnectedTransformation connTrn = (MIRConnectedTransformation)t;
            MIRClassifier cmcls = null;
            boolean srcSide = true;
            // Source-side kinds bind the destination classifier and writer kinds bind the first
            // source. Any other kind decides by its number of sources: 0 means source side, 1
            // means target side, and more leaves cmcls null, so no data set is built.
            if (  t.isInstanceOf((short) 251) ||
                  t.isInstanceOf((short) 241)
            ) {
                // source
                cmcls = cm.getDestinationClassifier();
                srcSide = true;
            } else if (t.isInstanceOf((short) 260)) {
                // target
                cmcls = cm.getSourceClassifiers().first();
                srcSide = false;
            } else if (cm.getSourceClassifierCount() == 0) {
                // source
                cmcls = cm.getDestinationClassifier();
                srcSide = true;
            } else if (cm.getSourceClassifierCount() == 1) {
                // target
                cmcls = cm.getSourceClassifiers().first();
                srcSide = false;
            }

            if (cmcls != null) {
                MIRConnectionDataSet cds = null;
                if (srcSide) {
                    // On the source side, the connection data set becomes a source of the map. On
                    // the target side, it becomes the destination. An existing data set already in
                    // that place is reused.
                    if (    cm.getSourceClassifiers().first() != null &&
                            ((MIRClassifier)cm.getSourceClassifiers().first()).isInstanceOf((short) 254)
                    ) {
                        cds = (MIRConnectionDataSet)cm.getSourceClassifiers().first();
                    } else {
                        cds = new MIRConnectionDataSet();
                        cm.addSourceClassifier(cds);
                        connTrn.addConnectionDataSet(cds);
                    }
                } else {
                    if (    cm.getDestinationClassifier() != null &&
                            cm.getDestinationClassifier().isInstanceOf((short) 254)
                    ) {
                        cds = (MIRConnectionDataSet)cm.getDestinationClassifier();
                    } else {
                        cds = new MIRConnectionDataSet();
                        cm.addDestinationClassifier(cds);
                        connTrn.addConnectionDataSet(cds);
                    }
                }

                processFlatFileQuery(cds, cm);
                if (cds.getName().isEmpty()) {
                    cds.setName(cmcls.getName());
                    cds.setPhysicalName(cmcls.getPhysicalName());
                }
                if (cds.getName().isEmpty())
                    cds.setName("?");

                // Usage 0 marks a source and 1 a target. The data set joins the connection's first
                // package, which is created if the connection has none.
                MIRStoreConnection storeConn = getStoreConnection(rootModel, connectionName, "", false, srcSide ? (byte) 0 : (byte) 1, tr, sc);
                MIRConnectionPackage cp = (MIRConnectionPackage)storeConn.getConnectionPackages().first();
                if (cp == null) {
                    cp = new MIRConnectionPackage();
                    storeConn.addConnectionPackage(cp);
                }
                cp.addClassifier(cds);
                // c counts every feature in position order, including skipped ones. For the
                // descriptor kind tested below, positions therefore follow that order, one-based.
                // With features at indices 0, 1 and 2, where index 1 is a condition, the
                // attributes get positions 1 and 3.
                List<MIRFeature> vsf = cmcls.getFeatureByPosition();
                short c = 0;
                for (MIRFeature f : vsf) {
                    // Conditions and features with a negative position get no connection
                    // attribute.
                    if (!f.isInstanceOf((short) 84) && f.getPosition()>=0) {
                        MIRConnectionDataAttribute cda = new MIRConnectionDataAttribute();
                        cda.setName(MIRBridgeLib.getPhysicalName(f));
                        if(tr.getFlatFileDescriptor()!=null &&
                                tr.getFlatFileDescriptor().isInstanceOf((short) 325)) {
                            cda.setPosition((short)(c+1));
                        } else {
                            cda.setPosition(f.getPosition());
                        }
                        if (f.getType()!=null)
                            cda.addType(f.getType());
                        cds.addFeature(cda);
                        // Links run from the store attribute to the transformation feature on the
                        // source side, and the other way round on the target side.
                        if(srcSide)
                            linkAttributes(cda, f, cm);
                        else
                            linkAttributes(f, cda, cm);
                    }
                    c++;
                }
            }
        } else {
            // SQL case
            MIRClassifier dstCls = cm.getDestinationClassifier();
            // A missing destination is created as a connection data set named after the
            // transformation. Only writers and the generic connected kind can take one, and any
            // other kind raises an exception.
            if (dstCls == null) {
                if (tr.isInstanceOf((short) 260)) {
                    dstCls = new MIRConnectionDataSet();
                    dstCls.setName(tr.getName());
                    ((MIRWriterTransformation)tr).addConnectionDataSet((MIRConnectionDataSet)dstCls);
                } else {
                    if (!tr.isInstanceOf((short) 238))
                        throw new MIRException(ETLLIB.ERR_UNSUPPORTED_OPERATION_IN_TRANSFORMATION.getMessage(tr.getPath()));
                    dstCls = new MIRConnectionDataSet();
                    dstCls.setName(tr.getName());
                    ((MIRGenericConnectedTransformation)tr).addConnectionDataSet((MIRConnectionDataSet)dstCls);
                }
                cm.addDestinationClassifier(dstCls);
            }

            boolean positionBased = false;
            if(tr.isInstanceOf((short) 220))
                positionBased=tr.getPositionBasedQuery();

            // The SQL parser is chosen by the database type derived from the store's system type.
            // See getSqlExpressionParser for what is cached.
            EtlSqlParser etlExpressionParser = getSqlExpressionParser(MIRExpressionAnalyzer.getExpressionDatabaseType(sm.getSystemType()), sm.getSystemType());
            assert etlExpressionParser.getParserType() == imvParserType;

            etlExpressionParser.setTransformation(tr, connectionName, positionBased, sc);
            if (!etlExpressionParser.parse(cm)) {
                if (content.isInstanceOf((short) 283))
                    for (MIRUsedParameter up:cm.getUsesUsedParameters())
                        if (up.getValue().isEmpty())
                            ETLLIB.WRN_CANT_PARSE_EMPTY_PARAM.log(imvLog,up.getName());
            }

            // A condition that parsing left on a connection data set is removed. First, every
            // other feature without an incoming map gets an empty feature map, and only when the
            // condition's map has at least one source. Then the condition's map and the condition
            // itself are deleted.
            if (dstCls.isInstanceOf((short) 254)) {
                MIRCondition cond = null;
                for (MIRFeature f : dstCls.getFeatures()) {
                    if (f.isInstanceOf((short) 84)) {
                        cond = (MIRCondition)f;
                        break;
                    }
                }
                if (cond != null) {
                    MIRFeatureMap fm = cond.getDestinationOfFeatureMap();
                    if (fm != null) {
                        for (int i = 0; i < fm.getSourceFeatureCount(); i++) {
                            for (MIRFeature f : dstCls.getFeatures()) {
                                if (!f.isInstanceOf((short) 84)) {
                                    MIRFeatureMap fm2 = f.getDestinationOfFeatureMap();
                                    if (fm2 == null) {
                                        fm2 = new MIRFeatureMap();
                                        fm2.addDestinationFeature(f);
                                        dstCls.getDestinationOfClassifierMap().addFeatureMap(fm2);
                                    }
                                }
                            }
                        }
                        fm.delete();
                    }
                    cond.delete();
                }
            }
        }

        imvParsedMap = null;
    }

    /**
     * Returns the first condition feature in the classifier's feature order, or null when there is
     * none.
     */
    protected MIRCondition findCondition(MIRClassifier cds) {
        for (MIRFeature f : cds.getFeatures()) {
            if (f.isInstanceOf((short) 84))
                return (MIRCondition)f;
        }
        return null;
    }

    /**
     * Reads the links already set: 2 when the connection is both source and destination, 1 when it
     * is only a destination, and 0 when it is only a source or neither.
     */
    static byte getMappingConnectionUsage(MIRStoreConnection msc) {
        boolean usedAsSourceInMappingModel = (msc.getSourceOfMappingModel() != null);
        boolean usedAsDestinationInMappingModel = (msc.getDestinationOfMappingModel() != null);
        if (usedAsSourceInMappingModel) {
            if (usedAsDestinationInMappingModel) {
                return 2;
            }
            return 0;
        }
        if (usedAsDestinationInMappingModel) {
            return 1;
        }
        return 0;
    }

    /**
     * Requires the connection to belong to a mapping model. Otherwise it asserts and returns
     * without change. The link is added only when none exists, so repeated calls are harmless.
     */
    static void ensureSourceOfLink(MIRStoreConnection msc) {
        MIRObject parent = msc.getParent();
        if (!parent.isInstanceOf((short) 80)) {
            assert false;
            return;
        }
        MIRMappingModel mmb = (MIRMappingModel)parent;
        if (msc.getSourceOfMappingModel() == null) {
            msc.addSourceOfMappingModel(mmb);
        }
    }

    static void ensureDestinationOfLink(MIRStoreConnection msc) {
        MIRObject parent = msc.getParent();
        if (!parent.isInstanceOf((short) 80)) {
            assert false;
            return;
        }
        MIRMappingModel mmb = (MIRMappingModel)parent;
        if (msc.getDestinationOfMappingModel() == null) {
            msc.addDestinationOfMappingModel(mmb);
        }
    }

    /**
     * Sets the source and destination links of a mapping-model connection from how its contents
     * are used, then returns the resulting usage. The scan stops as soon as both links exist.
     * Classifiers in a package decide by their transformation kind, falling back to map
     * membership. Namespace elements decide by classifier maps and, for connection data sets, by
     * their attributes' summary maps. The links stay on the model as a side effect.
     */
    static byte detectMappingConnectionUsage(MIRStoreConnection msc) {

        if (getMappingConnectionUsage(msc) == 2) {
            return 2;
        }

        for (MIRConnectionPackage cp : msc.getConnectionPackages()) {
            for (MIRClassifier cls : cp.getClassifiers()) {
                if (cls.isInstanceOf((short) 254)) {
                    MIRConnectionDataSet cds = (MIRConnectionDataSet)cls;
                    MIRConnectedTransformation ct = cds.getConnectedTransformation();

                    if (    (ct != null) &&
                            (   ct.isInstanceOf((short) 251) ||
                                ct.isInstanceOf((short) 241)        )
                    ) {
                        ensureSourceOfLink(msc);
                    } else if ( (ct != null) &&
                                (ct.isInstanceOf((short) 260))   ) {
                        ensureDestinationOfLink(msc);
                    } else {
                        // A data set that is not owned by a source-side or writer transformation
                        // may act as both, depending on whether it feeds or receives classifier
                        // maps.
                        if (cds.getSourceOfClassifierMapCount() > 0) {
                            ensureSourceOfLink(msc);
                        }
                        if(cds.getDestinationOfClassifierMap()!=null) {
                            ensureDestinationOfLink(msc);
                        }
                    }
                    if (getMappingConnectionUsage(msc) == 2) {
                        return 2;
                    }
                }
            }
            for (MIRNamespaceElement ns : cp.getNamespaceElements()) {
                if (ns.isInstanceOf((short) 75)) {
                    MIRClassifier clsf = (MIRClassifier)ns;
                    if (clsf.getSourceOfClassifierMapCount() > 0) {
                        ensureSourceOfLink(msc);
                    }
                    if (clsf.getControlOfClassifierMapCount() > 0) {
                        ensureSourceOfLink(msc);
                    }
                    MIRClassifierMap clsm = clsf.getDestinationOfClassifierMap();
                    if (clsm != null) {
                        if (clsm.getSourceClassifierCount() > 0) {
                            ensureDestinationOfLink(msc);
                        }
                    }
                    if (getMappingConnectionUsage(msc) == 2) {
                        return 2;
                    }
                    if (ns.isInstanceOf((short) 254)) {
                        MIRConnectionDataSet cds = (MIRConnectionDataSet)ns;
                        for (MIRFeature f : cds.getFeatures()) {
                            if (f.isInstanceOf((short) 261)) {
                                MIRConnectionDataAttribute cda = (MIRConnectionDataAttribute)f;
                                if (cda.getSourceOfSummaryMapCount() > 0) {
                                    ensureSourceOfLink(msc);
                                }
                                if (cda.getControlOfSummaryMapCount() > 0) {
                                    ensureSourceOfLink(msc);
                                }
                                if (cda.getDestinationOfSummaryMapCount() > 0) {
                                    ensureDestinationOfLink(msc);
                                }
                                if (getMappingConnectionUsage(msc) == 2) {
                                    return 2;
                                }
                            }
                        }
                    }
                    if (getMappingConnectionUsage(msc) == 2) {
                        return 2;
                    }
                }
            }
        }
        return getMappingConnectionUsage(msc);
    }

    /**
     * Gives content a client connection for each store connection of its model that lacks one. The
     * connection name is resolved against the model's parameters before the store model is found
     * or created. The usage comes from detectMappingConnectionUsage. Store type 0 is treated as
     * relational.
     */
    private void processEmbeddedTransformationConnections(
            MIRContent content, 
            MIREmbeddedTransformation call, 
            CallStackEntry sc) throws MIRException {
        MIRModel m = content.getModel();
        if (null != m) {
            for (MIRStoreConnection msc : m.getStoreConnections()) {
                String cName = getStoreConnectionReference(msc);

                MIRConnection conn = content.getClientOfConnection(cName);
                if (null == conn) {
                    String cnn = resolveParameters(m, msc.getName(), sc);
                    MIRModel cm = getStoreModel(content, cnn, "", (msc.getStoreType() == 0), call, sc);
                    MIRStoreContent cc = (MIRStoreContent)cm.getContent();
                    conn = new MIRConnection();
                    conn.setName(cName);
                    conn.setUsage(detectMappingConnectionUsage(msc));
                    content.addClientOfConnection(conn);
                    cc.addSupplierOfConnection(conn);
                }
            }
        }
    }

    /**
     * Connects the stores of an embedded call transformation, then processes each of its nested
     * transformations with the same call stack.
     */
    private void processEmbeddedTransformationTask(
            MIRContent content, 
            MIREmbeddedCallTransformation etr, 
            CallStackEntry sc) throws MIRException {
        processEmbeddedTransformationConnections(content, etr, sc);
        for(MIRTransformation t : etr.getTransformations())
            processTransformationExpressions(content, t, sc);
    }
    
    /**
     * A feature counts as used when it belongs to a classifier outside trn, when it is a
     * condition, or when any feature it feeds through source or control feature maps is used. The
     * processed list stops cycles. It is shared across branches, so a feature reached a second
     * time counts as unused on that path.
     */
    private boolean isUsedFeature (MIRFeature srcf, MIRTransformation trn, ArrayList<MIRFeature> processed){
        boolean used = false;
        
        if (processed.contains(srcf) == true) {
            // Some features can create loops in chain (e.g. the feature can point to itself on the map)
            return used;
        }
        
        processed.add(srcf);

        MIRClassifier cls = srcf.getClassifier();
        if(cls.getParent()!=trn) {
            return true;
        }
        
        if (srcf.isInstanceOf((short) 84)) {
            return true;
        }
        
        for (MIRFeatureMap fm : srcf.getSourceOfFeatureMaps()) {
            MIRFeature f = fm.getDestinationFeature();
            if ((f != null) && isUsedFeature(f,trn,processed)) {
                used = true;
                break;
            }
        }

        if (used == false) {
            for (MIRFeatureMap fm : srcf.getControlOfFeatureMaps()) {
                MIRFeature f = fm.getDestinationFeature();
                if ((f != null) && isUsedFeature(f,trn,processed)) {
                    used = true;
                    break;
                }
            }
        }
        
        return used;
    }

    /**
     * Prepares one transformation for lineage. A connected transformation has its connection name
     * and map operations resolved and parsed against the store. A filter gets a shared condition.
     * Embedded calls and SQL queries go to their own handlers. Constant feature maps of other
     * kinds are resolved and parsed. Finally, attributes of source connection data sets that feed
     * nothing are flagged with lineage option 1.
     */
    private void processTransformationExpressions(MIRContent content, MIRTransformation t, CallStackEntry sc) throws MIRException {
        if (t.isInstanceOf((short) 220)) {
            MIRConnectedTransformation call = (MIRConnectedTransformation)t;

            String connectionPath = resolveParameters(call, call.getConnectionName(), sc);
            if (connectionPath.isEmpty() == false) {
                String oldPath = call.getConnectionName();
                
                // The resolved connection name is in force only while the maps are parsed. The
                // unresolved name is put back afterwards, so saved designs keep their parameter
                // references.
                call.setConnectionName(connectionPath);

                for (MIRClassifierMap map : call.getClassifierMaps()) {
                    if (!map.getOperation().isEmpty()) {
                        String old = map.getOperation();
                        imvParsedMap = map;
                        String s = resolveParameters(map, old, sc);
                        imvParsedMap = null;
                        boolean overriddedAfterParameterResolution = false;
                        // After a change, the parser sees the resolved operation. Afterwards the
                        // two texts are swapped back, so the operation again holds the unresolved
                        // text and the description holds the resolved one. For example, "SELECT *
                        // FROM $T" stays the operation while "SELECT * FROM EMP" ends in the
                        // description.
                        if (!s.equals(map.getOperation())) {
                            map.setDescription(map.getOperation());
                            map.setOperation(s);
                            overriddedAfterParameterResolution = true;
                        }
                        if (!map.getOperation().isEmpty()) {
                            parseExpression(map, content, connectionPath, sc);
                        }
                        if (overriddedAfterParameterResolution) {
                            String ops = map.getDescription();
                            map.setDescription(map.getOperation());
                            map.setOperation(ops);
                        }
                    }

                    // Expressions parsed for maps of design content are discarded after parsing.
                    // Those in runtime copies are kept.
                    MIRExpression e = map.getExpression();
                    if (e != null) {
                        MIRModel m = t.getRootModel();
                        if (m != null) {
                            MIRContent oc = m.getContent();
                            if(oc!=null) {
                                if ( oc.isInstanceOf((short) 278) ) {
                                    map.removeExpression();
                                    e.delete();
                                }
                            }
                        }    
                    }
                }

                call.setConnectionName(oldPath);
            }
        }

        MIRFeatureMap conditionFm = null;
        // A filter whose default output is mapped and has features gets one condition named FILTER
        // CONDITION, created only if missing, with its own feature map. The sources of every
        // condition-targeting map in the filter are merged into it below, and it is deleted when
        // it ends up with no sources.
        if(t.isInstanceOf((short) 237)) {
            MIRFilteringTransformation ftr = (MIRFilteringTransformation)t;
            MIRTransformationDataSet tds=ftr.getDefaultOutputTransformationDataSet();
            if (tds!=null&&tds.getDestinationOfClassifierMap()!=null) {
                if(tds.getFeatureCount()>0) {
                    MIRCondition cond=findCondition(tds);
                    if(null==cond) {
                        cond=new MIRCondition();
                        cond.setName("FILTER CONDITION");
                        tds.addFeatureUniqueName(cond);
                    }
                    conditionFm=cond.getDestinationOfFeatureMap();
                    if(null==conditionFm) {
                        conditionFm=new MIRFeatureMap();
                        conditionFm.addDestinationFeature(cond);
                        tds.getDestinationOfClassifierMap().addFeatureMap(conditionFm);
                    }
                }
            }
        }

        if (    t.isInstanceOf((short) 320) ) {
            processEmbeddedTransformationTask(content, (MIREmbeddedCallTransformation)t, sc);
        } else if (t.isInstanceOf((short) 318)) {
            processDataMapping(content, t, sc);
            processEmbeddedTransformationConnections(content, (MIRSqlQuery)t, sc);
        } else {
            for( MIRClassifierMap cm : t.getClassifierMaps() ) {
                // The maps are copied to an array first because parsing can add feature maps to cm
                // while this loop runs.
                Object[] fmc = cm.getFeatureMaps().toArray();
                int size = fmc.length;
                for (int i = 0; i < size; i++) {
                    MIRFeatureMap fm = (MIRFeatureMap)fmc[i];

                    // Only maps with no source features, an operation text and no expression yet
                    // are parsed. Here the description keeps the unresolved text and the operation
                    // keeps the resolved one, unlike the swap done for classifier maps above.
                    if (    (fm.getSourceFeatureCount() == 0) &&
                            (fm.getOperation().isEmpty()==false) &&
                            (fm.getExpression()==null) ) {
                        String old = fm.getOperation();
                        imvParsedMap = fm;
                        String s = resolveParameters(fm, old, sc);
                        imvParsedMap = null;
                        if (!s.equals(fm.getOperation())) {
                            fm.setDescription(fm.getOperation());
                            fm.setOperation(s);
                        }

                        if (!fm.getOperation().isEmpty()) {
                            parseExpression(fm);
                        }
                    }

                    if ( (fm.getDestinationFeature()!=null)&&
                         (fm.getDestinationFeature().isInstanceOf((short) 84)) &&
                         (conditionFm!=null))  {
                        for(MIRFeature srcF:fm.getSourceFeatures()) {
                            if(!conditionFm.containsSourceFeature(srcF))
                                conditionFm.addSourceFeature(srcF);
                        }
                    } 
                }
            }
        }
        if(conditionFm!=null && conditionFm.getSourceFeatureCount()==0) {
            conditionFm.delete();
        }
        if( t.isInstanceOf((short) 220) ) {
            MIRConnectedTransformation ct=(MIRConnectedTransformation)t;
            // Only data sets that are not the destination of a classifier map are checked, that
            // is, the sets read from a store. Each check starts with a fresh processed list.
            for(MIRConnectionDataSet tds:ct.getConnectionDataSets()) {
                if(tds.getDestinationOfClassifierMap()==null) {
                    for(MIRFeature f:tds.getFeatures()) {
                        if(isUsedFeature(f,ct,new ArrayList<MIRFeature>())==false) {
                            // Column is not used by any target, mark it with the lineage option
                            f.setLineageOption(1);
                        }
                    }
                }
            }
        }
    }

    /**
     * A missing package gives an empty schema name.
     */
    private String getSchemaName(MIRConnectionPackage cp) {
        String packageName = "";
        if(cp!=null) packageName=cp.getName();
        return packageName;
    }

    /**
     * Finds or creates, in data package df of store model dbModel, the class matching connection
     * classifier sc, then adds any features it lacks. Query tables are looked up by logical name
     * and other classifiers by physical name. The lookup then falls back to the physical name and
     * to imported elements. A stored procedure matches through its result data set. A new class is
     * a flat text file for file stores, a stored procedure with a result set when the native type
     * says so, or a persistent class.
     */
    private void updateConnectedClass(
            MIRStoreModel dbModel, 
            MIRDataPackage df, 
            MIRDataTypeConverter dtConv, 
            MIRClassifier sc, 
            boolean isFlatFile) { 

        boolean sameNames = false;
        if (sc.isInstanceOf((short) 243))
            sameNames = true;

        String className = null;
        if (sameNames)
            className = sc.getName();
        else
            className = MIRBridgeLib.getPhysicalName(sc);
        String reqCn = MIRBridgeLib.getPhysicalName(sc);
        MIRNamespaceElement ns = df.getNamespaceElement(className);
        if (null == ns && false == reqCn.isEmpty())
            ns = df.getNamespaceElement(reqCn);
        if (null == ns)
            ns = df.getImportedNamespaceElement(reqCn);

        MIRClassifier dc = null;
        if (null != ns) {
            if (ns.isInstanceOf((short) 75)) {
                dc = (MIRClassifier)ns;
            } else
                if (ns.isInstanceOf((short) 67)) {
                    dc = ((MIRStoredProcedure)ns).getResultDataSet();
                }
        }
        
        if (dc == null) {
            if (isFlatFile) {
                dc = new MIRFlatTextFile();
                df.addNamespaceElement(dc);
            } else if (sc.getNativeType().contains("Stored Procedure")) {
                MIRStoredProcedure sp = new MIRStoredProcedure();
                sp.setName(sc.getName());
                MIRDataSet ds = new MIRDataSet();
                sp.addResultDataSet(ds);
                df.addNamespaceElementUniqueName(sp);
                dc = ds;
            } else {
                dc = new MIRClass();
                df.addNamespaceElement(dc);
                ((MIRClass)dc).setCppPersistent(true);
            }
            dc.setFrom(sc);
            if (sameNames) {
                dc.setName(reqCn);
                dc.setPhysicalName(sc.getPhysicalName());
            }
        }
        assert dc != null;
        MIRFlatFileDescriptor dff = null;
        MIRFlatFileDescriptor sff = null;
        // A flat text file takes a copy of the source's flat file descriptor when it has none. An
        // existing descriptor is replaced by a copy of a source descriptor of the other kind, if
        // the two differ in that direction.
        if(dc.isInstanceOf((short) 209)) {
            dff=((MIRFlatTextFile)dc).getFlatFileDescriptor();
            if(sc.isInstanceOf((short) 254)) {
                MIRConnectionDataSet cds=(MIRConnectionDataSet)sc;
                MIRConnectedTransformation ct=cds.getConnectedTransformation();
                if(ct!=null)
                    sff=ct.getFlatFileDescriptor();
            } else if(sc.isInstanceOf((short) 243)) {
                MIRQueryTable qt=(MIRQueryTable)sc;
                sff=qt.getFlatFileDescriptor();
            }
            if(dff==null) {
                if(sff!=null) {
                    if(sff.isInstanceOf((short) 325))
                        dff=new MIRDelimitedFileDescriptor();
                    else
                        dff=new MIRFixedWidthFileDescriptor();
                    dff.setFrom(sff);
                    ((MIRFlatTextFile)dc).addFlatFileDescriptor(dff);
                }
            } else if(sff!=null) { 
                if(dff.isInstanceOf((short) 325) &&
                        sff.isInstanceOf((short) 326)) {
                    // Replace the delimited descriptor by the fixed width one from the source
                    ((MIRFlatTextFile)dc).removeFlatFileDescriptor();
                    dff = new MIRFixedWidthFileDescriptor();
                    dff.setFrom(sff);

                    ((MIRFlatTextFile)dc).addFlatFileDescriptor(dff);
                }
            }
        }
        
        // When both descriptors exist, each side has exactly one feature and the descriptor kinds
        // differ, singleContainer stops any feature from being added. A flat text file without a
        // source descriptor in a VSAM store gets no features at all.
        boolean singleContainer = false;
        if(dff!=null&& sff!=null) {
            if(sc.getFeatureCount()==1&&dc.getFeatureCount()==1&&
                    dff.getElementType()!=sff.getElementType())
                singleContainer = true;
        } else {
            if(dff!=null &&
                    dbModel.getSystemType().equals("VSAM") ) { 
                return;
            }
        }
        
        for (MIRFeature sf : sc.getFeatures()) {
            if (      (sf.isInstanceOf((short) 84) == false)         &&
                      (sf.isInstanceOf((short) 333) == false)  &&
                      (sf.isInstanceOf((short) 334) == false)      &&
                      (sf.isInstanceOf((short) 335) == false)    ) {
                boolean featureExists = false;
                // Flat files match features by position. Other stores match by physical name
                // without case. A match also clears lineage option 1 on the store feature when the
                // connection feature does not carry it.
                if(dff!=null) {
                    short pos=sf.getPosition();
                    for(MIRFeature df2:dc.getFeatures()) {
                        if(pos==df2.getPosition()) {
                            featureExists=true;
                            break;
                        }
                    }
                } else {
                    String aliasSf = MIRBridgeLib.getPhysicalName(sf);
                    for (MIRFeature df : dc.getFeatures()) {
                        String aliasDf = MIRBridgeLib.getPhysicalName(df);
                        if(aliasSf.equalsIgnoreCase(aliasDf))
                        {
                            if ( false == sf.hasLineageOption(1) && 
                                 true == df.hasLineageOption(1) )
                            {
                                df.unsetLineageOption(1);
                            }    
                            featureExists = true;
                            break;
                        }
                    }
                }
                
                if(featureExists == false && !singleContainer) {
                    MIRFeature df = null;
                    if(dc.isInstanceOf((short) 106)) {
                        df=new MIRDataAttribute();
                    } else {
                        df=new MIRAttribute();
                    }
                    df.setFrom(sf);
                    dc.addFeatureUniqueName(df);
                    // Outside flat files, a unique-name rename keeps the source's physical name,
                    // so the store column still carries the source's name.
                    if (dff == null) {
                        if (!df.getName().equals(sf.getName()))
                            df.setPhysicalName(MIRBridgeLib.getPhysicalName(sf));
                    }
                    MIRType t = sf.getType();
                    boolean optional = true;
                    if (sf.isInstanceOf((short) 99))
                        optional = ((MIRStructuralFeature)sf).getOptional();
                    // An untyped feature takes its type and optional flag from the first source of
                    // its incoming map. Failing that, it takes them from the destination of its
                    // first outgoing map. The type found is also given back to the feature.
                    if(t==null&&sf.getDestinationOfFeatureMap()!=null&&
                            sf.getDestinationOfFeatureMap().getSourceFeatureCount()!=0) {
                        MIRFeature tf=sf.getDestinationOfFeatureMap().getSourceFeatures().first();
                        t=tf.getType();
                        if (tf.isInstanceOf((short) 99))
                            optional = ((MIRStructuralFeature)tf).getOptional();
                    }
                    if(t==null&&sf.getSourceOfFeatureMapCount()!=0&&
                            sf.getSourceOfFeatureMaps().first().getDestinationFeature()!=null) {
                        MIRFeature tf=sf.getSourceOfFeatureMaps().first().getDestinationFeature();
                        t=tf.getType();
                        if (tf.isInstanceOf((short) 99))
                            optional = ((MIRStructuralFeature)tf).getOptional();
                    }
                    if (df.isInstanceOf((short) 14))
                        ((MIRAttribute)df).setOptional(optional);
                    MIRDerivedType mt = new MIRDerivedType();
                    if (t != null) {
                        // The type name is the converter's export name for the data type. A data
                        // type the converter rejects keeps its raw name. No type at all gives
                        // "undefined". The new type is added to the store model and derived from
                        // that model's matching base type.
                        try {
                            mt.setName(dtConv.getExportTypeName(t.getDataType()));
                        } catch (MIRException e) {
                            mt.setName(t.getDataType());
                        }
                        mt.setDataType(t.getDataType());
                        mt.setLength(t.getLength());
                        mt.setScale(t.getScale());
                        mt.setNativeDataType(t.getNativeDataType());
                        
                        if ( null == sf.getType() )
                            sf.addType(t);
                    } else {
                        mt.setName("undefined");
                        mt.setDataType("undefined");
                    }
                    mt.addDerivedFromConcreteType(MIRTypeLib.getBaseType(dbModel, 
                            MIRBaseTypeList.getLogicalName(mt.getDataType())));
                    dbModel.addType(mt);
                    df.addType(mt);
                }
            }
        }
    }
    
    /**
     * A data store the converter does not support is logged and handled with a generic ODBC 1.0.0
     * converter, so type export never stops processing.
     */
    protected MIRDataTypeConverter getDataTypeConverter ( MIRDataStoreVersion version ) throws MIRException {
        MIRDataTypeConverter retValue = null; 
        
        try {
            retValue = new MIRDataTypeConverter( version, "" );
        } catch ( MIRException e ) {
            
            //Log unsupported Data Type and apply default data type
            ETLLIB.WRN_UNSUPPORTED_DB_TYPE_DEFAULT_APPLY.log( version.getDataStoreType() );
            retValue = new MIRDataTypeConverter( new MIRDataStoreVersion("ODBC", 1,0,0), "" );
        }
        
        return retValue;
    }
        
    /**
     * Copies what a store connection uses into its store model. A client connection is created if
     * missing. Each connection package maps to a data package of the same name, created as a
     * database schema for store type 0 or a file directory for type 2. Any other store type raises
     * an exception. Types are factorized once at the end.
     */
    private void updateConnectedStore(MIRStoreConnection msc, MIRStoreModel sm) throws MIRException {
        MIRContent cc = msc.getRootModel().getContent();

        MIRStoreContent sc = (MIRStoreContent)sm.getContent();
        assert sc != null;

        String cName = getStoreConnectionReference(msc);

        MIRConnection conn = cc.getClientOfConnection(cName);
        if (null == conn) {
            conn = new MIRConnection();
            conn.setName(cName);
            conn.addClientContent(cc);
            conn.addSupplierStoreContent(sc);
            conn.setUsage(detectMappingConnectionUsage(msc));
        }

        boolean isFlatFile = (msc.getStoreType() == 2);

        for (MIRConnectionPackage cp : msc.getConnectionPackages() ) {
            
            MIRDataPackage df = sm.getDataPackage(getSchemaName(cp));

            if (null == df)
            {
                if(msc.getStoreType() == 0)
                {
                    df = new MIRDatabaseSchema(); 
                }
                else if(msc.getStoreType() == 2)
                {
                    df = new MIRFileDirectory(); 
                }
                else
                    throw new MIRException(ETLLIB.ERR_UNSUPPORTED_STORE_CONNECTION_TYPE.getMessage(msc.getPath()) );

                assert df != null;
                
                df.setName(getSchemaName(cp));
                sm.addDataPackage(df);
            }
            
            MIRDataTypeConverter dt = getDataTypeConverter(MIRDataTypeLib.getDataStore(sm));
            
            for(MIRClassifier cls : cp.getClassifiers() ) {
                updateConnectedClass(sm, df, dt, cls, isFlatFile);
            }

            for(MIRNamespaceElement ns : cp.getNamespaceElements() ) {
                if(ns.isInstanceOf((short) 75)) {
                    updateConnectedClass(sm, df, dt, (MIRClassifier) ns, isFlatFile);
                }
            }
        }

        MIRTypeLib.factorizeTypes(sm, true, true);
    }

    /**
     * For a connection marked as a transport reader or writer, finds the store behind the
     * transformation it passes data to or from, and fills that store from this connection. A
     * reader follows classifier maps upstream from the first input data set to the first
     * source-side transformation. A writer follows them downstream from the first output data set
     * to the first writer. In both cases the first classifier is taken at each step.
     */
    private void updateParserTransformationStore(MIRStoreConnection msc) throws MIRException {

        MIRContent cc = msc.getRootModel().getContent();

        MIRStoreModel sm = null;
        
        MIRConnectionPackage cp = msc.getConnectionPackageCount() > 0 ? msc.getConnectionPackages().first() : null; 
        if(cp == null )
            return;
        
        MIRClassifier clazz = cp.getClassifierCount() > 0 ? cp.getClassifiers().first() : null;

        if(clazz == null)
            return;
            
        if(clazz.getParent().isInstanceOf( (short) 220) == false)
            return;
        
        MIRConnectedTransformation ctr = (MIRConnectedTransformation)clazz.getParent();
        MIRTransformation tgtTr = null;
        
        
        if( msc.getNativeType().equals("__MITI_BRIDGE_TRANSPORT_READER_CONNECTION__") == true) {
            MIRTransformationDataSet tds = ctr.getInputTransformationDataSets().first();
            if(tds != null) { 
                MIRClassifierMap cm = tds.getDestinationOfClassifierMap();
                while (cm != null)
                {
                    MIRClassifier sClazz = cm.getSourceClassifiers().first();
                    if(sClazz == null)
                        break;
                    // only readers
                    if( sClazz.getParent().isInstanceOf( (short) 251) == true) {
                        tgtTr = (MIRTransformation)sClazz.getParent();
                        break;
                    } else { 
                        // go further for transformation data set case
                        cm = sClazz.getDestinationOfClassifierMap();                            
                    }
                }
            }
        }else if( msc.getNativeType().equals("__MITI_BRIDGE_TRANSPORT_WRITER_CONNECTION__") == true) {
            MIRTransformationDataSet tds = ctr.getOutputTransformationDataSets().first();
            if(tds != null) { 
                MIRClassifierMap cm = tds.getSourceOfClassifierMaps().first();
                while (cm != null)
                {
                    MIRClassifier dClazz = cm.getDestinationClassifier();
                    if(dClazz == null)
                        break;
                    // only writers
                    if( dClazz.getParent().isInstanceOf( (short) 260) == true) {
                        tgtTr = (MIRTransformation)dClazz.getParent();
                        break;
                    } else { 
                        // go further for transformation data set case
                        cm = dClazz.getSourceOfClassifierMaps().first();
                    }
                }
            }
        }
        
        if(tgtTr!=null) {
            MIRStoreConnection sConn = null;
            
            MIRConnectionDataSet cds = ((MIRConnectedTransformation)tgtTr).getConnectionDataSets().first();
            if(cds!=null) {
                MIRConnectionPackage cPack  = cds.getConnectionPackage();
                if(cPack!=null)
                    sConn = cPack.getStoreConnection();
            }
            // The store model is reached through the content's client connection for the found
            // transformation's store connection, so that transformation must already be connected.
            if(sConn!=null) {
                MIRConnection conn=cc.getClientOfConnection(TreeProcessor.getStoreConnectionReference(sConn));
                if(conn!=null) {
                    MIRStoreContent socket=conn.getSupplierStoreContent();
                    if(socket!=null) {
                        sm=(MIRStoreModel)socket.getModel();
                    }
                }
            }
            
            if(sm != null)
            {
                // clear nativeType to reparse data store content
                msc.setNativeType("");
                updateConnectedStore(msc, sm);
            }
        }
    }

    /**
     * Updates the store model behind every client connection of content that names a store
     * connection of model. Transport reader and writer connections are deferred to a second pass
     * after every other connection, so they find their partner transformations' stores already
     * connected.
     */
    private void updateConnectedStores(MIRContent content, MIRModel model) throws MIRException {
        ArrayList<MIRStoreConnection> tList = new ArrayList<MIRStoreConnection>();
        for( MIRConnection conn : content.getClientOfConnections() ) {
            
            MIRStoreConnection msc = null;
            
            if(model.isInstanceOf((short) 258))
                msc = ((MIRDiModel)model).getStoreConnection(conn.getName());
            else
                msc = model.getStoreConnection(conn.getName());
            
            if(msc == null)
                continue;

            if( msc.getNativeType().equals("__MITI_BRIDGE_TRANSPORT_READER_CONNECTION__") == true ||
                msc.getNativeType().equals("__MITI_BRIDGE_TRANSPORT_WRITER_CONNECTION__") == true ) {
                tList.add(msc);
                continue;
            }
            
            MIRStoreModel sm = null;

            MIRStoreContent socket = conn.getSupplierStoreContent();
            if(socket != null) {
                sm = (MIRStoreModel)socket.getModel();
                if(sm != null)
                    updateConnectedStore(msc, sm);
            }
        }
        
        for(MIRStoreConnection msc : tList) {
            updateParserTransformationStore(msc);
        }
    }

    /**
     * Removes connection packages that hold nothing, then store connections left with no packages
     * and no elements, together with the content's client connection of the same name. A
     * connection with stereotype "Empty" survives empty on design content. It loses the stereotype
     * once it holds something. Deletions wait until the loop ends because they change the
     * collection being iterated.
     */
    private void cleanUpEmptyStoreConnections(MIRModel model) {
        ArrayList<MIR_Object> conn2Delete = new ArrayList<MIR_Object>();
        MIRContent cnt = model.getRootModel().getContent();
        for( MIRStoreConnection msc : model.getStoreConnections() ) {
            int i;
            Object[] connPacks = msc.getConnectionPackages().toArray();
            final int connectionPackCnt = connPacks.length;
            for (i = 0; i < connectionPackCnt; i++) {
                MIRConnectionPackage cp = (MIRConnectionPackage)connPacks[i];
                if ((cp.getClassifierCount() + cp.getNamespaceElementCount() + cp.getImportedNamespaceElementCount()) == 0)
                    cp.delete();
            }
            boolean connFromProperties = msc.getStereotype().equals("Empty");
            if ((msc.getConnectionPackageCount() == 0) && (msc.getConnectionElementCount() == 0)) {
                // Empty connection
                if (!connFromProperties || !cnt.isInstanceOf((short) 278)) {
                    conn2Delete.add(cnt.getClientOfConnection(TreeProcessor.getStoreConnectionReference(msc)));
                    conn2Delete.add(msc);
                }
            } else {
                if (connFromProperties)
                    msc.setStereotype("");
            }
        }
        for (MIR_Object cn : conn2Delete)
            if (null != cn)
                cn.delete();
    }

    public void onRuntimeModelCreated(MIRModel rt) {
    }

    public void onRuntimeCompleted(MIRModel rt, CallStackEntry sc) {
    }

    public void startStatement(MIRStatementNode stmt) {
    }

    protected boolean getCaseSensitive(MIRStoreConnection connection) {
        return MIRObjectCollections.__getSdkCaseSensitive();
    }
    /**
     * Converter used only to inspect an expression. Printing an operation that is an aggregation
     * function sets imvIsAggregation, and the printing itself is unchanged.
     */
    class AggExpressionPrinter extends MIRExpressionConverter {

        public boolean imvIsAggregation=false;

        public AggExpressionPrinter(int dbType,int parserType) {
            super(dbType,parserType);
        }

        protected String getElementName(MIRElement e) {
            return e.getName();
        }

        @Override
        protected void printOperationNode(MIROperationNode on) {
            if(isAggregationFunction(on.getName(), on.getExpressionNodeCount())) {
                imvIsAggregation=true;
            }
            super.printOperationNode(on);
        }

    }

    /**
     * Gives a query-table output that has no group-by one grouping on its mapped non-aggregate
     * columns, when any column's expression uses an aggregation function. With A mapped from a
     * column, B mapped from SUM(x) and C unmapped, the group-by holds A only.
     */
    public void implementGroupBy(MIRLogger log,MIRSqlQuery query){
        for(MIRTransformationDataSet output : query.getOutputTransformationDataSets()) {
            if(output!=null&&output.isInstanceOf(
                    (short) 243)) {
                MIRQueryTable table=(MIRQueryTable)output;
                ArrayList<MIRQueryColumn> qcs=new ArrayList<MIRQueryColumn>();
                boolean hasAgg=false;
                for(MIRFeature f:table.getFeatures()) {
                    if(f.isInstanceOf((short) 242)) {
                        MIRFeatureMap fm=((MIRQueryColumn)f).getDestinationOfFeatureMap();
                        if(fm!=null) {
                            AggExpressionPrinter aep= new AggExpressionPrinter(0,imvParserType); 
                            aep.convertExpression(fm);
                            if(aep.imvIsAggregation==false){
                                qcs.add((MIRQueryColumn)f);
                            } else {
                                hasAgg=true;
                            }
                        }
                    }
                }
                if(hasAgg&&table.getQueryGroupBy()==null){
                    MIRQueryGroupBy gb=new MIRQueryGroupBy();
                    for(MIRQueryColumn qc:qcs) {
                        gb.addQueryColumn(qc);
                    }
                    table.addQueryGroupBy(gb);
                }
            }
        }
    }

    /**
     * Logs a header once, naming the content path from below the first ancestor of type 286 with
     * '/' separators, such as "Folder/Task". Then it logs each unresolved used parameter.
     */
    protected void logUndefinedParameters(MIRDiModel imvRunTime) {
        boolean firstOccurrence = true;
        for (MIRUsedParameter up : imvRunTime.getUsedParameters()) {
            if ( !up.getResolved() ) {
                if ( firstOccurrence ) {
                    firstOccurrence = false;
                    String path = "";
                    for (MIRObject p = imvRunTime.getContent(); 
                            p != null && !p.isInstanceOf((short) 286); 
                            p = p.getParent()) {
                        path = p.getName() + (path.isEmpty() ? "" : "/") + path;
                    }
                    ETLLIB.MSG_UNDEFINED_VARIABLES.log(imvLog, path); 
                }
                ETLLIB.MSG_UNDEFINED_VARIABLE.log(imvLog,up.getName());
            }
        }
    }

    /**
     * The database type used to pick expression parsers. The default 0 is also the type
     * AggExpressionPrinter uses.
     */
    public int getTransformationExpressionDbType(MIRFeatureMap fm){
        return 0;
    }

    /**
     * A new mapping parser is built for every call, unlike the two caches below.
     */
    protected MappingExpressionParser getMappingExpressionParser(MIRFeatureMap feature) {
        return new MappingExpressionParser(this, imvParserType, getTransformationExpressionDbType(feature));
    }

    /**
     * Builds the map on first use and keeps one parser per database type.
     */
    private EtlFeatureExpressionParser getEtlFeatureExpressionParser(int dbType) {
        if (imvEtlParsers == null) {
            imvEtlParsers = new HashMap<Integer, EtlFeatureExpressionParser>();
        }
        EtlFeatureExpressionParser parser = imvEtlParsers.get(dbType); 
        if (parser == null) {
            parser = new EtlFeatureExpressionParser(this, imvParserType, dbType);   
            imvEtlParsers.put(dbType,parser);         
        }
        return parser;
    }

    /**
     * Keyed only by database type, so a cached parser keeps the store system type of the store
     * that caused its creation.
     */
    private EtlSqlParser getSqlExpressionParser(int dbType, String storeSystemType) {
        if (imvSqlParsers == null) {
            imvSqlParsers = new HashMap<Integer, EtlSqlParser>();
        }
        EtlSqlParser parser = imvSqlParsers.get(dbType); 
        if (parser == null) {
            parser = new EtlSqlParser(this, imvParserType, dbType, storeSystemType);   
            imvSqlParsers.put(dbType,parser);         
        }
        return parser;
    }

    /**
     * Parses a feature map inside an SQL query, with the same empty-parameter warning as
     * parseExpression.
     */
    private void parseMappingExpression(MIRFeatureMap feature) throws MIRException {
        imvParsedMap = feature;
        MappingExpressionParser mappingExpressionParser = getMappingExpressionParser(feature);
        if (!mappingExpressionParser.parse(feature)) {
            if (feature.getRootModel().getContent().isInstanceOf((short) 283))
                for (MIRUsedParameter up:feature.getUsesUsedParameters())
                    if (up.getValue().isEmpty())
                        ETLLIB.WRN_CANT_PARSE_EMPTY_PARAM.log(imvLog, up.getName());
        }
        imvParsedMap = null;
    }

    /**
     * Adds the leaf tables of a join tree in order, left before right. Join(Join(T1, T2), T3)
     * gives T1, T2, T3.
     */
    public void collectClassifiers(MIRQueryJoin join,ArrayList<MIRClassifier> res){
        if(join.getLeftQueryTable()!=null) {
            res.add(join.getLeftQueryTable());
        } else if(join.getLeftQueryJoin()!=null) {
            collectClassifiers(join.getLeftQueryJoin(),res);
        }
        if(join.getRightQueryTable()!=null) {
            res.add(join.getRightQueryTable());
        } else if(join.getRightQueryJoin()!=null) {
            collectClassifiers(join.getRightQueryJoin(),res);
        }
    }
    
    /**
     * Handles an SQL query or model in three steps. Feature maps with text but no expression are
     * resolved and parsed, except those feeding lookups or filters. Lookup and filter maps are
     * parsed without parameter resolution. For a DI model, each query table fed by a classifier
     * map also gets control links to every table of the join tree that feeds it.
     */
    protected void processDataMapping(
            MIRContent content, 
            MIRObject object, 
            CallStackEntry sc) throws MIRException {
        ObjectCollector collector = new ObjectCollector(new short[]{78});
        collector.collect(object);
        for(MIRFeatureMap fm:(Set<MIRFeatureMap>)(Set)collector.getObjects()) {
            if(!fm.getOperation().isEmpty()) {
                if(fm.getExpression()==null) {
                    if(fm.getDestinationFeature()!=null&&fm.getDestinationFeature().getClassifier()!=null) {
                        if(!fm.getDestinationFeature().getClassifier().isInstanceOf((short) 335)
                                &&!fm.getDestinationFeature().getClassifier().isInstanceOf((short) 333)) {
                            String old = fm.getOperation();
                            String s = resolveParameters(fm,old,sc);
                            if (!s.equals(fm.getOperation())) {
                                fm.setDescription(fm.getOperation());
                                fm.setOperation(s);
                            }
                            parseMappingExpression(fm);
                        }
                    }
                }
            }
        }
        collector = new ObjectCollector(new short[]{335});
        collector.collect(object);
        for(MIRQueryLookup lookup:(Set<MIRQueryLookup>)(Set)collector.getObjects()) {
            MIRFeatureMap fm=lookup.getDestinationOfFeatureMap();
            if(fm!=null&&!fm.getOperation().isEmpty()) {
                if(fm.getExpression()==null) {
                    parseMappingExpression(fm);
                }
            }
        }
        collector = new ObjectCollector(new short[]{333});
        collector.collect(object);
        for(MIRQueryFilter filter:(Set<MIRQueryFilter>)(Set)collector.getObjects()) {
            MIRFeatureMap fm=filter.getDestinationOfFeatureMap();
            if(fm!=null&&!fm.getOperation().isEmpty()) {
                if(fm.getExpression()==null) {
                    parseMappingExpression(fm);
                }
            }
        }
        SortedSet<MIRStoreConnection> connections=null;
        if(object.isInstanceOf((short) 258)) {
            MIRDiModel m=(MIRDiModel)object;
            connections=m.getStoreConnections();
        }
        if(connections!=null) { 
            for(MIRStoreConnection conn:connections) {
                for(MIRConnectionPackage cp:conn.getConnectionPackages()) {
                    for(MIRNamespaceElement ns:cp.getNamespaceElements()){
                        if(ns.isInstanceOf((short) 243)) {
                            MIRClassifierMap cm=((MIRQueryTable)ns).getDestinationOfClassifierMap();
                            if(cm==null) continue;
                            ArrayList<MIRClassifier> parents=new ArrayList<MIRClassifier>();
                            // Parents are the direct source tables, plus tables that a source
                            // lookup reads only through its condition and not through its data
                            // columns.
                            for(MIRClassifier srcCls:cm.getSourceClassifiers()) {
                                if(srcCls.isInstanceOf((short) 243)) {
                                    if(!parents.contains(srcCls))
                                        parents.add(srcCls);
                                } else if(srcCls.isInstanceOf((short) 335)) {
                                    MIRClassifierMap pcm=srcCls.getDestinationOfClassifierMap();
                                    if(pcm!=null) {
                                        ArrayList<MIRClassifier> srcTables=new ArrayList<MIRClassifier>();
                                        ArrayList<MIRClassifier> srcLookups=new ArrayList<MIRClassifier>();
                                        for(MIRFeatureMap fm:pcm.getFeatureMaps()) {
                                            if(fm.getDestinationFeature().isInstanceOf((short) 84)) {
                                                for(MIRFeature src:fm.getSourceFeatures()) {
                                                    if(!srcLookups.contains(src.getClassifier())) srcLookups.add(src.getClassifier());
                                                }
                                                for(MIRFeature src:fm.getControlFeatures()) {
                                                    if(!srcLookups.contains(src.getClassifier())) srcLookups.add(src.getClassifier());
                                                }
                                            } else {
                                                for(MIRFeature src:fm.getSourceFeatures()) {
                                                    if(!srcTables.contains(src.getClassifier())) srcTables.add(src.getClassifier());
                                                }
                                                for(MIRFeature src:fm.getControlFeatures()) {
                                                    if(!srcTables.contains(src.getClassifier())) srcTables.add(src.getClassifier());
                                                }
                                            }
                                        }
                                        for(MIRClassifier lookupCls:srcLookups) {
                                            if(!srcTables.contains(lookupCls)&&!parents.contains(lookupCls)) {
                                                parents.add(lookupCls);
                                            }
                                        }
                                    }
                                }
                            }
                            // The first parent taking part in a join sets the starting join.
                            // Control classifiers are tried only when no parent is joined.
                            MIRQueryJoin highest = null;
                            MIRQueryJoin lowest = null;
                            for(MIRClassifier srcTable:parents) {
                                if(!srcTable.isInstanceOf((short) 243)) continue;
                                MIRQueryJoin join=((MIRQueryTable)srcTable).getLeftOfQueryJoin();
                                if(join==null) join=((MIRQueryTable)srcTable).getRightOfQueryJoin();
                                if(join==null) continue;
                                highest=join;
                                break;
                            }
                            if(highest == null) {
                                for(MIRClassifier srcTable:cm.getControlClassifiers()) {
                                    if(srcTable.isInstanceOf((short) 243)) {
                                        MIRQueryTable table = (MIRQueryTable)srcTable;
                                        MIRQueryJoin join = table.getLeftOfQueryJoin();
                                        if(join==null) join=table.getRightOfQueryJoin();
                                        if(join==null) continue;
                                        highest=join;
                                        break;
                                    }
                                }
                            }
                            if(highest!=null) {
                                // Climbs from the starting join through getLeftOfQueryJoin, or
                                // else getRightOfQueryJoin, until neither exists. That join is
                                // kept in lowest and is the root of the whole tree.
                                while(true) {
                                    if(highest.getLeftOfQueryJoin()!=null)
                                        highest=highest.getLeftOfQueryJoin();
                                    else {
                                        if(highest.getRightOfQueryJoin()!=null)
                                            highest=highest.getRightOfQueryJoin();
                                        else {
                                            lowest=highest;
                                            break;
                                        }
                                    }
                                }
                            } 
                            // Without a join, only the first parent becomes a control classifier.
                            // Tables already linked as source or control are never added twice.
                            ArrayList<MIRClassifier> joinedTables=new ArrayList<MIRClassifier>();
                            if(lowest!=null) {
                                collectClassifiers(lowest,joinedTables);
                            } else {
                                if(parents.size()>0) {
                                    joinedTables.add((MIRClassifier) parents.get(0));
                                }
                            }
                            for(MIRClassifier join:joinedTables) {
                                if(!cm.containsSourceClassifier(join)&&
                                        !cm.containsControlClassifier(join)) {
                                    cm.addControlClassifier(join);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * A classifier without any feature of type 337 is queued for clean-up, together with all of
     * its features. Classifiers that have such a feature are left untouched.
     */
    private void pickupFeaturesForCleanUp (
            MIRClassifier clz, 
            ArrayList<MIRFeature> unusedFeatures, 
            ArrayList<MIRClassifier> emptyClasses) {
        boolean isRealTable = false;

        for (MIRFeature f : clz.getFeatures()) {
            if (f.isInstanceOf((short) 337)) {
                isRealTable = true;
                break;
            }
        }

        if (isRealTable == false) {
            // Do not delete features from existing table
            emptyClasses.add(clz);    
            for (MIRFeature f : clz.getFeatures()) {
                unusedFeatures.add(f);
            }
        }
    }

    /**
     * Removes, from the bottom up, what a mapping model no longer uses: query columns, then
     * classifiers left without features, then connection elements, packages and store connections
     * left empty. Everything is collected first, and each level is checked only after the level
     * below it has been pruned.
     */
    void cleanUpUnusedFeatures(MIRMappingModel mappingModel) {
        ArrayList<MIRFeature> unusedFeatures = new ArrayList<MIRFeature>();
        ArrayList<MIRClassifier> emptyClasses = new ArrayList<MIRClassifier>();
        ArrayList<MIRConnectionElement> emptyConnectionElements = new ArrayList<MIRConnectionElement>();
        ArrayList<MIRConnectionPackage> emptyConnectionPackages = new ArrayList<MIRConnectionPackage>();
        ArrayList<MIRStoreConnection> emptyStoreConnections = new ArrayList<MIRStoreConnection>();
  
        if(mappingModel!=null) {
            for (MIRStoreConnection sc : mappingModel.getStoreConnections()) {
                emptyStoreConnections.add(sc);
                for (MIRConnectionElement ce : sc.getConnectionElements()) {
                    emptyConnectionElements.add(ce);
                    for (MIRElement de : ce.getDefinedElements()) {
                        if (de.isInstanceOf((short) 75)) 
                        {
                            pickupFeaturesForCleanUp((MIRClassifier)de, unusedFeatures, emptyClasses);
                        }
                    }
                }
                for(MIRConnectionPackage cp : sc.getConnectionPackages() ) {
                    emptyConnectionPackages.add(cp);
                    for(MIRClassifier cls : cp.getClassifiers() ) {
                        pickupFeaturesForCleanUp(cls, unusedFeatures, emptyClasses);
                    }
                
                    for(MIRNamespaceElement ns : cp.getImportedNamespaceElements() ) {
                        if(ns.isInstanceOf((short) 75)) {
                            pickupFeaturesForCleanUp((MIRClassifier) ns, unusedFeatures, emptyClasses);
                        }
                    }
                
                    for(MIRNamespaceElement ns : cp.getNamespaceElements() ) {
                        if(ns.isInstanceOf((short) 75)) {
                            pickupFeaturesForCleanUp((MIRClassifier) ns, unusedFeatures, emptyClasses);
                        }
                    }
                }
            }

            for (MIRFeature uf : unusedFeatures) {
                if (uf.isInstanceOf((short) 242)) {
                    MIRQueryColumn qc = (MIRQueryColumn)uf;
                    // A candidate column goes only when it feeds nothing, is in no group-by or
                    // sort, and has no incoming map or only an empty one with no sources and no
                    // text.
                    if (qc.getSourceOfFeatureMapCount() == 0 && qc.getControlOfFeatureMapCount() == 0 && 
                          qc.getQueryGroupBy() == null && qc.getQuerySortItemCount() == 0) {
                        MIRFeatureMap fm = qc.getDestinationOfFeatureMap();
                        if ((fm == null) || ((fm.getSourceFeatureCount() == 0) && fm.getOperation().isEmpty())) {
                            if (fm != null) 
                                fm.delete();
                            qc.removeClassifier();
                            qc.delete();
                        }
                    }
                }
            }
            
            for (MIRClassifier ec : emptyClasses) {
                if (ec.getFeatureCount() == 0) {
                    MIRClassifierMap cm = ec.getDestinationOfClassifierMap();
                    if (cm != null) {
                        cm.delete();
                    }
                    ec.removeDefinedByConnectionElement();
                    ec.delete();
                }
            }

            for (MIRConnectionElement ce : emptyConnectionElements) {
                if (ce.getDefinedElementCount() == 0) {
                    ce.removeStoreConnection();
                    ce.delete();
                }
            }
            
            for (MIRConnectionPackage cp : emptyConnectionPackages) {
                if ((cp.getClassifierCount() == 0) &&
                    (cp.getImportedNamespaceElementCount() == 0) &&
                    (cp.getNamespaceElementCount() == 0)) {
                    cp.removeStoreConnection();
                    cp.delete();
                }
            }
            
            for (MIRStoreConnection sc : emptyStoreConnections) {
                if ((sc.getConnectionElementCount() == 0) && sc.getConnectionClassifierCount() == 0 &&
                        sc.getConnectionPackageCount() == 0) {
                    MIRContent cnt = mappingModel.getContent();
                    if (cnt != null) {
                        MIRConnection conn = cnt.getClientOfConnection(sc.getName());
                        if (conn != null)
                            conn.delete();
                    }
                    sc.removeModel();
                    sc.delete();
                }
            }
        }        
    }

    /**
     * Loads both the directory's connection store contents and its folder contents, recursing into
     * folders.
     */
    public void loadConnectionModels() throws MIRException{
        for (MIRStoreContent content:imvDirectory.getConnectionStoreContents()) {
            loadConnectionModels(content);
        }
        for (MIRFolderContent content:imvDirectory.getFolderContents()) {
            loadConnectionModels(content);
        }
    }

    /**
     * Records each store connection as a source for usage 0, a destination for usage 1, or both
     * for usage 2, without adding a duplicate.
     */
    private void processSourceDestinationDesignation(MIRMappingModel rt) {
        for(MIRStoreConnection connection:rt.getStoreConnections()) {
            switch(detectMappingConnectionUsage(connection)) {
                case 0:
                    if(!rt.containsSourceStoreConnection(connection))
                        rt.addSourceStoreConnection(connection);
                    break;
                case 1:
                    if(!rt.containsDestinationStoreConnection(connection))
                        rt.addDestinationStoreConnection(connection);
                    break;
                case 2:
                    if(!rt.containsDestinationStoreConnection(connection))
                        rt.addDestinationStoreConnection(connection);
                    if(!rt.containsSourceStoreConnection(connection))
                        rt.addSourceStoreConnection(connection);
                    break;
            }
        }
    }
    /**
     * Adds the classifier maps missing inside built-in transformations, so that lineage can flow
     * through them. Expression and aggregation kinds map input and variables to output, and input
     * to variables. A join maps left and right to output. A lookup maps control and data to
     * output, and control to data. A filter maps input to each output. A sort maps input to
     * output. Existing maps and sources are reused, so repeated calls add nothing.
     */
    protected void ensureTransformationClassifierMaps(MIRDiModel model) {
        MIRClassifierMap cm;
        for (MIRTransformation tr : model.getTransformations()) {
            if (tr.isInstanceOf((short) 236)) {
                MIRExpressionTransformation et = (MIRExpressionTransformation)tr;
                MIRTransformationDataSet inDs = et.getInputTransformationDataSet();
                MIRTransformationDataSet outDs = et.getOutputTransformationDataSet();
                MIRTransformationDataSet varDs = et.getVariableTransformationDataSet();
                if (outDs != null && (inDs != null || varDs != null)) {
                    cm = outDs.getDestinationOfClassifierMap();
                    if (cm == null) {
                        cm = new MIRClassifierMap();
                        tr.addClassifierMap(cm);
                        cm.addDestinationClassifier(outDs);
                    }
                    if (inDs != null && !cm.containsSourceClassifier(inDs))
                        cm.addSourceClassifier(inDs);
                    if (varDs != null && !cm.containsSourceClassifier(varDs))
                        cm.addSourceClassifier(varDs);
                }
                if (varDs != null && inDs != null) {
                    cm = varDs.getDestinationOfClassifierMap();
                    if (cm == null) {
                        cm = new MIRClassifierMap();
                        tr.addClassifierMap(cm);
                        cm.addDestinationClassifier(varDs);
                    }
                    if (!cm.containsSourceClassifier(inDs))
                        cm.addSourceClassifier(inDs);
                }
            } else if (tr.isInstanceOf((short) 219)) {
                MIRAggregationTransformation aggTrn = (MIRAggregationTransformation)tr;
                MIRTransformationDataSet inDs = aggTrn.getInputTransformationDataSet();
                MIRTransformationDataSet outDs = aggTrn.getOutputTransformationDataSet();
                MIRTransformationDataSet varDs = aggTrn.getVariableTransformationDataSet();
                if (outDs != null && (inDs != null || varDs != null)) {
                    cm = outDs.getDestinationOfClassifierMap();
                    if (null == cm) {
                        cm = new MIRClassifierMap();
                        tr.addClassifierMap(cm);
                        cm.addDestinationClassifier(outDs);
                    }
                    if (inDs != null && !cm.containsSourceClassifier(inDs))
                        cm.addSourceClassifier(inDs);
                    if (varDs != null && !cm.containsSourceClassifier(varDs))
                        cm.addSourceClassifier(varDs);
                }
                if (varDs != null && inDs != null) {
                    cm = varDs.getDestinationOfClassifierMap();
                    if (null == cm) {
                        cm = new MIRClassifierMap();
                        tr.addClassifierMap(cm);
                        cm.addDestinationClassifier(varDs);
                    }
                    if (!cm.containsSourceClassifier(inDs))
                        cm.addSourceClassifier(inDs);
                }
            } else if (tr.isInstanceOf((short) 240)) {
                MIRJoinTransformation joinTrn = (MIRJoinTransformation)tr;
                MIRTransformationDataSet leftDs = joinTrn.getLeftTransformationDataSet();
                MIRTransformationDataSet rightDs = joinTrn.getRightTransformationDataSet();
                MIRTransformationDataSet outDs = joinTrn.getOutputTransformationDataSet();
                if (outDs != null && (leftDs != null || rightDs != null)) {
                    cm = outDs.getDestinationOfClassifierMap();
                    if (cm == null) {
                        cm = new MIRClassifierMap();
                        tr.addClassifierMap(cm);
                        cm.addDestinationClassifier(outDs);
                    }
                    if (leftDs != null && !cm.containsSourceClassifier(leftDs))
                        cm.addSourceClassifier(leftDs);
                    if (rightDs != null && !cm.containsSourceClassifier(rightDs))
                        cm.addSourceClassifier(rightDs);
                }
            } else if (tr.isInstanceOf((short) 241)) {
                MIRLookupTransformation lookupTrn = (MIRLookupTransformation)tr;
                MIRTransformationDataSet controlDs = lookupTrn.getControlTransformationDataSet();
                MIRTransformationDataSet dataDs = lookupTrn.getDataTransformationDataSet();
                MIRTransformationDataSet outDs = lookupTrn.getOutputTransformationDataSet();
                if (outDs != null && (controlDs != null || dataDs != null)) {
                    cm = outDs.getDestinationOfClassifierMap();
                    if (cm == null) {
                        cm = new MIRClassifierMap();
                        tr.addClassifierMap(cm);
                        cm.addDestinationClassifier(outDs);
                    }
                    if (controlDs != null && !cm.containsSourceClassifier(controlDs))
                        cm.addSourceClassifier(controlDs);
                    if (dataDs != null && !cm.containsSourceClassifier(dataDs))
                        cm.addSourceClassifier(dataDs);
                }
                if (controlDs != null && dataDs != null) {
                    cm = dataDs.getDestinationOfClassifierMap();
                    if (cm == null) {
                        cm = new MIRClassifierMap();
                        tr.addClassifierMap(cm);
                        cm.addDestinationClassifier(dataDs);
                    }
                    if (!cm.containsSourceClassifier(controlDs))
                        cm.addSourceClassifier(controlDs);
                }
            } else if (tr.isInstanceOf((short) 237)) {
                MIRFilteringTransformation filterTrn = (MIRFilteringTransformation)tr;
                MIRTransformationDataSet inDs = filterTrn.getInputTransformationDataSet();
                if (inDs != null) {
                    for (MIRTransformationDataSet outDs : filterTrn.getOutputTransformationDataSets()) {
                        cm = outDs.getDestinationOfClassifierMap();
                        if (null == cm) {
                            cm = new MIRClassifierMap();
                            tr.addClassifierMap(cm);
                            cm.addDestinationClassifier(outDs);
                        }
                        if (!cm.containsSourceClassifier(inDs))
                            cm.addSourceClassifier(inDs);
                    }
                }
            } else if (tr.isInstanceOf((short) 253)) {
                MIRSortingTransformation sortTrn = (MIRSortingTransformation)tr;
                MIRTransformationDataSet inDs = sortTrn.getInputTransformationDataSet();
                MIRTransformationDataSet outDs = sortTrn.getOutputTransformationDataSet();
                if (outDs != null && inDs != null) {
                    cm = outDs.getDestinationOfClassifierMap();
                    if (cm == null) {
                        cm = new MIRClassifierMap();
                        tr.addClassifierMap(cm);
                        cm.addDestinationClassifier(outDs);
                    }
                    if (!cm.containsSourceClassifier(inDs))
                        cm.addSourceClassifier(inDs);
                }
            }
        }
    }

    /**
     * Processes one model in order: internal classifier maps first, then every transformation at
     * any depth, then stores for content of the 283 type, then removal of empty connections. Last,
     * each remaining connection's source and destination links are set as a side effect of
     * detectMappingConnectionUsage.
     */
    public void processTransformationTask(MIRDiModel model,CallStackEntry sc) throws MIRException{
        MIRContent m = model.getContent();

        ensureTransformationClassifierMaps(model);

        ObjectCollector collector = new ObjectCollector(new short[] { 79 });
        collector.collect(model);
        for (MIRObject o : collector.getObjects()) {
            processTransformationExpressions(m, (MIRTransformation)o,sc);
        }

        if(m.isInstanceOf((short) 283))
            updateConnectedStores(m,model);
        cleanUpEmptyStoreConnections(model);
        
        for (MIRStoreConnection msc : model.getStoreConnections()) {
            detectMappingConnectionUsage(msc);
        }
    }

    /**
     * Gives dest a modification time. If dest has none, it takes orig's. Otherwise it takes its
     * repository parent's, filling the parent first. The directory's time, when present, then
     * overrides this fallback. If dest already has a time, it is moved back to orig's time when
     * that is earlier, so a time of day 10 with orig at day 5 becomes day 5.
     */
    private void setLastModificationTime(MIRRepositoryObject orig, MIRRepositoryObject dest) {
        MIRDate oldestDate = dest.getLastModificationTime();
        if (oldestDate == null || oldestDate.isNull()) {
            MIRDate modTime = (orig != null) ? orig.getLastModificationTime() : null;
            if (modTime != null && !modTime.isNull()) {
                dest.setLastModificationTime(modTime);
            } else {
                MIRObject parent = dest.getParent();
                if (parent != null && parent.isInstanceOf((short) 58)) {
                    MIRRepositoryObject repoParent = (MIRRepositoryObject)parent;
                    MIRDate parentTime = repoParent.getLastModificationTime();
                    if (parentTime == null || parentTime.isNull()) {
                        setLastModificationTime(null, repoParent);
                    }
                    parentTime = repoParent.getLastModificationTime();
                    if (parentTime != null && !parentTime.isNull()) {
                        dest.setLastModificationTime(repoParent.getLastModificationTime());
                    }
                }
                if (imvDirectory.getModificationTime() != null) {
                    dest.setLastModificationTime(imvDirectory.getModificationTime());
                }
            }
        } else {
            if(orig != null) {
                MIRDate modTime = orig.getLastModificationTime();
                if (modTime != null && !modTime.isNull()) {
                    if(modTime.compareTo(oldestDate)<0) 
                        dest.setLastModificationTime(modTime);
                }
            }
        }
    }

    /**
     * Adds group-bys to each SQL query before pruning, so columns that enter a group-by are kept.
     * Lookup columns that feed nothing are deleted along with their incoming map. Query-table
     * columns with no maps at all are deleted only in tables without any feature of type 337.
     * Deletions wait until collection is done.
     */
    private void cleanUpUnusedColumns(MIRDiModel rt) {
        ObjectCollector collector = new ObjectCollector(new short[]{318}); 
        collector.collect(rt);
        for(MIRObject query:collector.getObjects()) {
            implementGroupBy(imvLog,(MIRSqlQuery)query);
            ObjectCollector subcol = new ObjectCollector(new short[]{335}); 
            subcol.collect(query);
            for (MIRObject lookup : subcol.getObjects()) {
                ObjectCollector ssubcol = new ObjectCollector(new short[]{242}); 
                ssubcol.collect(lookup);
                ArrayList<MIRQueryColumn> emptyColumns = new ArrayList<MIRQueryColumn>();
                for (MIRObject qc : ssubcol.getObjects()) {
                    MIRQueryColumn c = (MIRQueryColumn) qc;
                    if (c.getSourceOfFeatureMapCount() == 0 && c.getControlOfFeatureMapCount() == 0 &&
                            c.getQueryGroupBy() == null && c.getQuerySortItemCount() == 0) {
                        emptyColumns.add(c);
                    }
                }
                for (int i = 0; i < emptyColumns.size(); i++) {
                    MIRQueryColumn qc = (MIRQueryColumn)emptyColumns.get(i);
                    MIRFeatureMap fm = qc.getDestinationOfFeatureMap();
                    if (fm != null) {
                        fm.delete();
                    }
                    qc.delete();
                }
            }
            subcol = new ObjectCollector(new short[]{243});
            subcol.collect(query);
            for (MIRObject table : subcol.getObjects()) {
                ObjectCollector ssubcol = new ObjectCollector(new short[]{242}); 
                ssubcol.collect(table);
                ObjectCollector ssubcol2 = new ObjectCollector(new short[]{337}); 
                ssubcol2.collect(table);
                if (ssubcol2.getObjects().size() == 0) {
                    ArrayList<MIRQueryColumn> emptyColumns = new ArrayList<MIRQueryColumn>();
                    for (MIRObject qc : ssubcol.getObjects()) {
                        MIRQueryColumn c = (MIRQueryColumn) qc;
                        if (c.getSourceOfFeatureMapCount() == 0 && c.getDestinationOfFeatureMap() == null &&
                                c.getControlOfFeatureMapCount() == 0 && 
                                c.getQueryGroupBy() == null && c.getQuerySortItemCount() == 0) {
                            emptyColumns.add(c);
                        }
                    }
                    for (int i = 0; i < emptyColumns.size(); i++) {
                        emptyColumns.get(i).delete();
                    }
                }
            }            
        }
    }
    /**
     * Builds the runtime content for the model at the top of sc. It is named by embedding path and
     * attached to the design content. The design file is read into a separate manager and turned
     * into a runtime model, and the copy is then deleted. The runtime model is processed like a
     * design, connected to its stores, pruned, checked for unresolved parameters and designated. A
     * null runtime model leaves an empty runtime content.
     */
    private MIRDiRuntimeContent createRuntime(CallStackEntry sc) throws MIRException {
        MIRDiDesignContent newDc = (MIRDiDesignContent)sc.getModel().getContent();

        MIRDiRuntimeContent newRt = new MIRDiRuntimeContent();
        newRt.setName(sc.getPathByEmbedding());
        setLastModificationTime(newDc, newRt);

        if (!newDc.getNativeType().isEmpty()) {
            String nativeType = newDc.getNativeType() + " execution";
            newRt.setNativeType(nativeType);
        }

        newDc.addDiRuntimeContent(newRt);

        // Read a separate copy of the design model
        MIRDiModel designModel = (MIRDiModel)(new MIRMixManager(MIRLogger.getLogger())).readFile(imvMixManager.getFile(newDc));
        MIRDiModel newDm = RuntimeCreator.createRuntime(designModel);
        designModel.delete();

        if (newDm == null) return newRt;
        newRt.addModel(newDm);
        
        MIRMetadataOrigin mo = newDm.getMetadataOrigin();
        if (mo != null) {
            int prof = getModelProfileId(newDm);
            if(prof >= 0)
                mo.setProfileId(prof);
        }

        // Clears the native id of every element of type 0 in the runtime model. traverse returning
        // true visits the whole tree.
        class ResetNativeIds implements MIR_Object.MIRTraversalOperation {
            public boolean traverse(MIRObject o) throws MIRException {
                return true;
            }

           public void pre_process(MIRObject o, boolean isMarked) {
              if (o.isInstanceOf((short) 0)) {
                  ((MIRElement)o).setNativeId("");
              }
           }

           public void post_process(MIRObject o) {
           }
        }

        newDm.depthTraversal(new ResetNativeIds());

        // The runtime content is given a copy of each design connection, with the same supplier
        // store.
        for (MIRConnection connFromDv : newDc.getClientOfConnections()) {
            MIRConnection conn = new MIRConnection(connFromDv);
            conn.setName(conn.getName());
            conn.addClientContent(newRt);
            conn.addSupplierStoreContent(connFromDv.getSupplierStoreContent());
        }

        onRuntimeModelCreated(newDm);
        processTransformationTask(newDm, sc);
        onRuntimeCompleted(newDm, sc);

        processEmbeddedTransformationConnections(newDm.getContent(), (MIRSqlQuery)null, sc);

        updateConnectedStores(newDm.getContent(),newDm);

        cleanUpUnusedColumns(newDm);

        logUndefinedParameters(newDm);
        processSourceDestinationDesignation(newDm);

        return newRt;
    }

    /**
     * Builds the runtime of the design that an embedding calls and merges it into runtime rt at
     * the call named by the embedding. Embeddings inside that design are merged first, through the
     * same method. The call is looked for as a transformation, then a query table, then an SQL
     * query, and if none exists an error is logged. A design already on the call stack is skipped.
     * The temporary runtime content and its model are deleted after merging.
     */
    private void processRuntimeWithEmbedding(MIRDiRuntimeContent rt, MIRDiEmbedding digram, CallStackEntry sc) throws MIRException {
        MIRDiDesignContent dcnt = digram.getSupplierDiDesignContent();

        MIRDiModel model = (MIRDiModel)imvMixManager.loadModel(dcnt);

        if ( sc.findByModel(model) == null ) {
            ETLLIB.MSG_PROCESS_RT_TASK.log(dcnt.getPath(), dcnt.getPath());

            MIRDiRuntimeContent newRtCnt = createRuntime(new CallStackEntry(model, digram, sc));

            MIRDiModel rtModel = (MIRDiModel)imvMixManager.loadModel(rt);
            for (MIRDiEmbedding rtDiagram : dcnt.getClientOfDiEmbeddings()) {
                MIRCallTransformation ec = getCallTransformation(model, rtDiagram);
                MIRQueryTable ct = getCallQueryTable(model, rtDiagram);
                MIRSqlQuery cq = getCallSqlQuery(model, rtDiagram);
                if (ec != null || ct != null || cq != null) {
                    processRuntimeWithEmbedding(newRtCnt, rtDiagram, new CallStackEntry(model, digram, sc));
                }
            }

            MIRCallTransformation ec = getCallTransformation(rtModel, digram);
            MIRQueryTable ct = getCallQueryTable(rtModel, digram);
            MIRSqlQuery cq = getCallSqlQuery(rtModel, digram);

            if (ec != null)
                imvEmbedder.embedRuntime(rt, newRtCnt, ec);
            else if (ct != null)
                imvEmbedder.embedRuntime(rt, newRtCnt, ct);
            else if (cq != null)
                imvEmbedder.embedRuntime(rt, newRtCnt, cq);
            else 
                ETLLIB.ERR_UNSUPPORTED_EMBEDDING.log(digram.getPath());

            newRtCnt.getModel().delete();

            newRtCnt.removeDiDesignContent();
            newRtCnt.delete();
        }

        model.delete();
    }

    /**
     * For a design with transformations, reuses a runtime content whose recorded parameter values
     * all equal the values resolved now. Otherwise it builds, embeds, records and saves a new one.
     * The result is marked as executed on the top design dc. The method then recurses into designs
     * called through embedded call steps, skipping any already on the stack.
     */
    private void processRuntime(MIRDiDesignContent dc, CallStackEntry sc) throws MIRException {

        MIRDiRuntimeContent newRtCnt = null;

        MIRDiModel model = sc.getModel();
        MIRDiDesignContent designContent = (MIRDiDesignContent)model.getContent();
        if (model.getTransformationCount() > 0) {
            for (MIRDiRuntimeContent rtc : designContent.getDiRuntimeContents()) {
                ArrayList<ParamValue> params = imvRuntimeParameters.get(rtc);

                boolean foundParameter = false;

                for (ParamValue param : params) {
                    String value = "";

                    MIRParameterDefinition rtpd = resolveRuntimeParameter(param.getName(), sc);
                    MIRParameterDefinition dpd = resolveDesignParameter(param.getName(), sc);
                    if (rtpd != null)
                        value = getParameterValue(rtpd, dpd);
                    else 
                        if (dpd != null)
                            value = getParameterValue(dpd, dpd);

                    // foundParameter means a mismatch. Recorded (P, "a") with P now resolving to
                    // "a" keeps the candidate, while "b" rejects it. A candidate with no recorded
                    // parameters is reused at once.
                    foundParameter = !param.getValue().equals(value);
                    if (foundParameter) break;
                }
                if (!foundParameter) {
                    newRtCnt = rtc;
                    break;
                }
            }

            if (newRtCnt == null) {
                ETLLIB.MSG_PROCESS_RT_TASK.log(designContent.getPath(), designContent.getPath());

                newRtCnt = createRuntime(sc);

                for (MIRDiEmbedding rt : designContent.getClientOfDiEmbeddings()) {
                    MIRCallTransformation ec = getCallTransformation(model, rt);
                    MIRQueryTable ct = getCallQueryTable(model, rt);
                    MIRSqlQuery cq = getCallSqlQuery(model, rt);
                    if (ec != null || ct != null || cq != null) {
                        processRuntimeWithEmbedding(newRtCnt, rt, sc);
                    }
                }

                // The used parameters recorded here are the ones later runs compare against,
                // before the model is saved and unloaded.
                ArrayList<ParamValue> params = new ArrayList<ParamValue>();

                for (MIRUsedParameter up : ((MIRDiModel)newRtCnt.getModel()).getUsedParameters()) {
                    params.add(new ParamValue(up.getName(), up.getValue()));
                }
                imvRuntimeParameters.put(newRtCnt, params);

                imvMixManager.saveModel(newRtCnt);
                
                newRtCnt.getModel().delete();
            }

            if (!dc.containsExecutedDiRuntimeContent(newRtCnt)) {   
                dc.addExecutedDiRuntimeContent(newRtCnt);
            }
        }

        for (MIRDiEmbedding digram : designContent.getClientOfDiEmbeddings()) {
            MIREmbeddedCallStep eStep = getCallStep(model, digram);
            if (eStep != null) {
                MIRDiDesignContent ds = digram.getSupplierDiDesignContent();
                MIRDiModel rtModel = (MIRDiModel)imvMixManager.loadModel(ds);

                if ( sc.findByModel(rtModel) == null ) {
                    CallStackEntry newSc = new CallStackEntry(rtModel, digram, sc);
                    processRuntime(dc, newSc);
                }

                rtModel.delete();
            }
        }
    }

    /**
     * A classifier counts as empty when it has no features. A stored procedure never counts as
     * empty. Any other element always counts as empty.
     */
    private boolean isNamespaceElementEmpty(MIRNamespaceElement ns) {
        boolean isEmpty = true;
        if (ns.isInstanceOf((short) 75))
            isEmpty = ((MIRClassifier)ns).getFeatureCount() == 0;
        else isEmpty = !ns.isInstanceOf((short) 67);
        return isEmpty;
    }

    /**
     * Strips empty namespace elements and then empty data packages from a store model, iterating
     * over copies of the collections. The result is true when no data or design package is left.
     * Otherwise types are factorized, the profile id is defaulted, statistics are counted by store
     * type and false is returned.
     */
    private boolean processStoreModel(MIRStoreModel sm) throws MIRException {
        boolean isDesignModel = true;

        ArrayList<MIRDataPackage> emptyPackages = new ArrayList<MIRDataPackage>();
        for (MIRDataPackage df : sm.getDataPackages()) {
            for (Object mo : df.getNamespaceElements().toArray()) {
                MIRNamespaceElement ns = (MIRNamespaceElement)mo;
                if (isNamespaceElementEmpty(ns)) {
                    df.removeNamespaceElement(ns);
                }
            }
            for (Object mo : df.getImportedNamespaceElements().toArray()) {
                MIRNamespaceElement ns = (MIRNamespaceElement)mo;
                if (isNamespaceElementEmpty(ns)) {
                    df.removeImportedNamespaceElement(ns);
                }
            }

        }
        
        for (MIRDataPackage df : sm.getDataPackages()) {
            if ((df.getNamespaceElementCount() == 0) && (df.getImportedNamespaceElementCount() == 0)) {
                emptyPackages.add(df);
            }
        }
        for (MIRDataPackage df : emptyPackages) {
            sm.removeDataPackage(df);
            df.delete();
        }
        
        if ((sm.getDataPackageCount() != 0) || (sm.getDesignPackageCount() != 0)) {
            MIRTypeLib.factorizeTypes(sm);
            MIRMetadataOrigin mo = sm.getMetadataOrigin();
            if (mo != null) {
                if (mo.getProfileId() <= 0)
                    mo.setProfileId(ProfileIds.META_INTEGRATION_ETL_SUMMARY__DATA_STORE);
            }
            isDesignModel = false;

            if (etlStat != null) {
                switch (sm.getStoreType()) {
                    case 2 : {
                        ObjectCollector flatTextFileCollector = new ObjectCollector(new short[]{ 209 });
                        ObjectCollector flatDescrFileCollector = new ObjectCollector(new short[]{ 77 });

                        flatTextFileCollector.collect(sm);
                        flatDescrFileCollector.collect(sm);

                        etlStat.incModelCounter("", sm.getName(), (short) 5, flatTextFileCollector.getObjects().size());
                        etlStat.incModelCounter("", sm.getName(), (short) 4, flatDescrFileCollector.getObjects().size());
                        break;
                    }
                    case 0 : {
                        ObjectCollector relTableCollector = new ObjectCollector(new short[]{ 13 });
                        ObjectCollector flatDescrFileCollector = new ObjectCollector(new short[]{ 77 });

                        relTableCollector.collect(sm);
                        flatDescrFileCollector.collect(sm);

                        etlStat.incModelCounter("", sm.getName(), (short) 5, relTableCollector.getObjects().size());
                        etlStat.incModelCounter("", sm.getName(), (short) 4, flatDescrFileCollector.getObjects().size());
                        break;
                    }
                    default :
                        break;
                }
            }
        }

        return isDesignModel;
    }

    /**
     * Counts the executable designs processed by processRuntimes.
     */
    int imvExecCnt = 0;

    /**
     * Sets a modification time on every design content, and builds or reuses runtimes only for
     * executable ones. Each starts from a root stack entry with no embedding. Each model is
     * unloaded after use.
     */
    private void processRuntimes() throws MIRException{
        ObjectCollector collector = new ObjectCollector(new short[]{278}); 
        collector.collect(imvDirectory);

        for (MIRObject o : collector.getObjects()) {
            MIRDiDesignContent dc = (MIRDiDesignContent)o;
            setLastModificationTime(null, dc);
            if (dc.getExecutable()) {
                imvExecCnt++;
                MIRDiModel dm = (MIRDiModel)imvMixManager.loadModel(dc);
                processRuntime(dc, new CallStackEntry(dm, null, null));
                dm.delete();
            }
        }
    }

    /**
     * Processes every design content as a root task, prunes its columns, saves it and unloads its
     * model.
     */
    private void processDesigns () throws MIRException{
        ObjectCollector  collector = new ObjectCollector(new short[]{278}); 
        collector.collect(imvDirectory);

        for (MIRObject o : collector.getObjects()) {
            MIRDiDesignContent dc = (MIRDiDesignContent)o;
            ETLLIB.MSG_PROCESS_DESIGN_TASK.log(dc.getPath());
            MIRDiModel dm = (MIRDiModel)imvMixManager.loadModel(dc);
            processTransformationTask(dm,new CallStackEntry(dm, null, null));
            cleanUpUnusedColumns(dm);
            imvMixManager.saveModel(dc);
            dm.delete();
        }
    }
    
    /**
     * Store contents that supply connections are pruned and saved, or removed when nothing is
     * left. Contents with no connections are removed only when they sit outside any folder.
     * Removal deletes the content's connections first, from a copied list, because deleting
     * changes the content's connection collection.
     */
    public void processStoreModels () throws MIRException{
        ObjectCollector  collector = new ObjectCollector(new short[]{295}); 
        collector.collect(imvDirectory);
        ArrayList<MIRStoreContent> unusedSC = new ArrayList<MIRStoreContent>();
        for (MIRObject f : collector.getObjects()) {
            MIRStoreContent sc = (MIRStoreContent)f;
            setLastModificationTime(null, sc);
            if(sc.getSupplierOfConnectionCount()!=0) {
                MIRStoreModel sm = (MIRStoreModel)imvMixManager.loadModel(sc);
                if(processStoreModel(sm)) {
                    unusedSC.add(sc); 
                } else {
                    imvMixManager.saveModel(sc);
                }
                sm.delete();
            } else {
                if (sc.getFolder() == null)
                    unusedSC.add(sc); 
            }
        }
        for(MIRStoreContent sc:unusedSC) {
            ArrayList<MIRConnection> connections=new ArrayList<MIRConnection>();
            for(MIRConnection conn:sc.getSupplierOfConnections()) {
                connections.add(conn);
            }
            for(MIRConnection conn:connections) {
                conn.delete();
            }
            sc.delete();
        }

    }

    /**
     * Sets the directory type to 0, and sets its modification time to now when it has none. The
     * processing stages run only when the directory has folder contents, while the directory
     * structure is saved in every case.
     */
    public void execute() throws MIRException {
        ETLLIB.MSG_STARTED_POST_PROCESSOR.log(imvLog);

        imvDirectory.setType((byte) 0);

        if (imvDirectory.getModificationTime().isNull()) {
            imvDirectory.setModificationTime(MIRDate.getCurrentDate());
        }
        if (imvDirectory.getFolderContentCount() > 0) {
            ETLLIB.LOADING_CONNECTION_MODELS.log();
            loadConnectionModels();
            ETLLIB.MSG_GENERATE_RT_TREE.log();
            processRuntimes();
            ETLLIB.MSG_PROCESS_TRANSFORMATION_TASKS.log();
            processDesigns();
            ETLLIB.MSG_SAVE_CONNECTION_MODELS.log(imvLog);
            processStoreModels();
            ETLLIB.MSG_SUMMARIZE_ACTIVITIES.log(imvLog);
            new Summarizer(imvLog, new MIRMixCache(imvMixManager), true).summarizeDirectoryStructure(imvDirectory);

            // Unload the models of all contents
            ObjectCollector  collector = null;
            // Every content's model is detached before saving, so only the directory structure is
            // written at the end.
            collector = new ObjectCollector(new short[]{159});
            imvDirectory.depthTraversal(collector);
            for (MIRContent c : (Set<MIRContent>)(Set)collector.getObjects())
                c.removeModel();


            // Deleting empty folders
            //
            boolean changed = true;
            // Deleting a folder can leave its parent empty, so the scan repeats until a full pass
            // deletes nothing. A folder goes only when it has no contents and nothing references
            // it.
            while (changed) {
                changed = false;
                collector = new ObjectCollector(new short[]{157});
                collector.collect(imvDirectory);
                for (MIRObject co : collector.getObjects()) {
                    MIRFolder folder = (MIRFolder)co;
                    if ((folder.getFolderContentCount() == 0) &&
                        (folder.getReferencedFolderContentCount() == 0) &&
                        (folder.getReferencedByElementNamePartCount() == 0) &&
                        (folder.getReferencedByFolderCount() == 0) && 
                        (folder.getReferencedByOperationNodeCount() == 0))
                    {
                        folder.delete();
                        changed = true;
                    }
                }
            }
        }

        ETLLIB.MSG_SAVE_DIRECTORY_STRUCTURE.log(imvLog);
        imvMixManager.saveDirectoryStructure(imvDirectory);
    }

    static public void main( String[] args )
    {
        String name = "";
        EscapedStringTokenizer cnt = new EscapedStringTokenizer(name, '/', '\\');
        for( String part = cnt.getNextToken(); part != null; part = cnt.getNextToken() ) {
            System.out.print(part);
        }    
    }

}
