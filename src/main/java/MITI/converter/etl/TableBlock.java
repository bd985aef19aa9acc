package MITI.converter.etl;

import MITI.converter.etl.expression.ExpressionCopier;
import MITI.converter.etl.expression.ExpressionPrinter;
import MITI.converter.etl.expression.HavingExpressionAnalyzer;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelConverter.MBCONV;
import MITI.sdk.MIRAggregationTransformation;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRConnectionDataAttribute;
import MITI.sdk.MIRConnectionDataSet;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRExpression;
import MITI.sdk.MIRExpressionNode;
import MITI.sdk.MIRExpressionTransformation;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFilteringTransformation;
import MITI.sdk.MIRJoinTransformation;
import MITI.sdk.MIRLookupTransformation;
import MITI.sdk.MIROperatorNode;
import MITI.sdk.MIRQueryColumn;
import MITI.sdk.MIRQueryFilter;
import MITI.sdk.MIRQueryJoin;
import MITI.sdk.MIRQueryLookup;
import MITI.sdk.MIRQuerySort;
import MITI.sdk.MIRQuerySortItem;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRQueryUnion;
import MITI.sdk.MIRReaderTransformation;
import MITI.sdk.MIRSortingTransformation;
import MITI.sdk.MIRSqlQuery;
import MITI.sdk.MIRStatementNode;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationDataAttribute;
import MITI.sdk.MIRTransformationDataSet;
import MITI.sdk.MIRTransformationSortItem;
import MITI.sdk.MIRUnionTransformation;
import MITI.sdk.MIRUnionType;
import MITI.sdk.MIRWriterTransformation;
import MITI.util.log.MIRLogger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.Stack;

/**
 * Class that contains all the transformations for one table.
 *
 * For every queryTable we create a separate TableBlock object to contain all
 * included transformations.
 *
 * We have a function to incrementally add each transformation as we go through
 * the queryTable features.
 *
 */
public class TableBlock {

    /**
     * Every transformation's datasets use these names, so a dataset name alone does not tell which
     * transformation it belongs to.
     */
    private static String INPUT_DATASET_NAME = "input_dataset";
    private static String OUTPUT_DATASET_NAME = "output_dataset";

    /* Input dataset for each SourceQueryTable that we handle.
     * One query table may have multiple source query tables, each one with its
     * own input dataset
     */
    private Map<MIRQueryTable, MIRTransformationDataSet> inputMap = new HashMap<MIRQueryTable, MIRTransformationDataSet>();
    /* Output dataset */
    private MIRTransformationDataSet output;
    /* QueryTable handled in this TableBlock. */
    private MIRQueryTable from;
    /* List of queued transformations to stitch */
    private LinkedList<MIRTransformation> transformations = new LinkedList<MIRTransformation>();
    /* Map between original QueryColumn and TransformationDataAttribute in dataset. */
    private FeatureMapper mapper = null;
    /* Handle Having logic */
    private HavingExpressionAnalyzer havingExpression = null;
    private MIRLogger logger = null;

    private TableBlock(MIRQueryTable from, MIRLogger logger) {
        BLIB.DBG_DEBUG.log(logger, String.format("Creating table block from '%s' query table",
                from.getName()));
        this.from = from;
        this.logger = logger;
        // The analyzer is bound to the shared model, which must be set in ETLContext before any
        // block is created.
        this.havingExpression = new HavingExpressionAnalyzer(ETLContext.model, logger);
        this.mapper = new FeatureMapper(logger);
    };

    /**
     * Static factory method for TableBlock instantiation
     *
     * @param from
     * @param logger
     */
    public static TableBlock fromTable(MIRQueryTable from, MIRLogger logger) {
        BLIB.DBG_DEBUG.log(logger, String.format("Processing Query table '%s'",
                from.getName()));
        // transform must finish before stitching. Stitching walks the queued transformations and
        // the datasets that transform created.
        TableBlock tb = new TableBlock(from, logger);
        tb.transform();
        tb.stitchTransformations();
        return tb;
    }

    /**
     * Transform a single query table to one or more transformations together
     * with their datasets.
     *
     *
     */
    private void transform() {
        BLIB.DBG_DEBUG.log(logger, String.format("Creating transformations from query table '%s'",
                from.getName()));

        // check to see if it is part of lookup 
        if (from.getSourceOfQueryLookup() != null) {
            // there is no output transformation
            // actual logic is in lookup config
            // this table is part of control
            return;
        }

        // first try to process reader
        MIRReaderTransformation t = processReader();

        // A table whose only sources are itself becomes a reader. Nothing is queued, so stitching
        // later does nothing, and the reader output is the block output.
        if (t != null) {
            // this sql query produces only one table - add one output
            output = t.getOutputTransformationDataSet();
            ETLContext.model.addTransformationUniqueName(t);
            return;
        }

        // collect source classifiers
        // so we can avoid creating input dataset for those
        MIRClassifierMap cmap = from.getDestinationOfClassifierMap();
        // Collects the source tables of this query that are not lookups. Each later step points
        // these tables at its own input dataset, so the last step to run decides which dataset
        // they finally map to.
        Set<MIRClassifier> cskip = new java.util.HashSet<MIRClassifier>();
        if (cmap != null) {
            for (MIRClassifier cin : cmap.getSourceClassifiers()) {
                // we will not create writer input transformation dataset for this source classifier - 
                // it will create a problem with variable datasets

                MIRQueryTable table = (MIRQueryTable) cin;
                if (table.getSourceOfQueryLookup() == null) {
                    // if table is not part of lookup add it to map
                    cskip.add(table);
                }
            }
        }

        // if there is no reader, we are probably directing to a writer
        // create the writer transformation
        MIRWriterTransformation twriter = processWriter();

        // track extra classifiermap to connect the pieces
        MIRTransformationDataSet dsLast = null;

        // A writer exists when this table is not the source of a classifier map pointing at
        // another table. The writer input is the start of the chain, and each later step feeds the
        // previous step's input.
        if (twriter != null) {
            MIRTransformationDataSet tds = twriter.getInputTransformationDataSet();

            // the table is part of writer only, so its
            // inputdataset is the input dataset
            for (MIRClassifier table : cskip) {
                inputMap.put((MIRQueryTable) table, tds);
            }

            transformations.add(twriter);
            // The writer has no output dataset. The block output therefore becomes the output of
            // the next transformation created, the one that feeds the writer.
            output = null;
            dsLast = tds;

            ETLContext.model.addTransformationUniqueName(twriter);
        }

        // handle union
        MIRSqlQuery sql = (MIRSqlQuery) from.getParent();
        MIRQueryUnion union = sql.getTopQueryUnion(); // get the top query union
        if (union != null) {
            // the dataset is a result of union        
            MIRUnionTransformation tunion = processUnion(union);

            if (tunion != null) {
                // The union output is the block output only when no writer was created.
                if (output == null) {
                    // NOTE: output should be only from one source
                    // (or join)
                    // but we stil have it here
                    // output is the output of the union transformtaion
                    output = tunion.getOutputTransformationDataSet();
                }

                if (dsLast != null) {
                    // connect previous transformation with this union at our outputdataset
                    MIRClassifierMap map = new MIRClassifierMap();
                    // The union output feeds the writer input. The classifier map is added to the
                    // model directly, not to a transformation.
                    map.addSourceClassifier(tunion.getOutputTransformationDataSet());
                    map.addDestinationClassifier(dsLast);
                    ETLContext.model.addClassifierMap(map);
                }

                // The union is registered but not queued, and nothing after the union is built for
                // this query.
                ETLContext.model.addTransformationUniqueName(tunion);

                // we do not need anything else from this sql                
                return;
            }
        }

        MIRSortingTransformation tsort = processSort();

        if (tsort != null) {
            // we have sort
            transformations.add(tsort);

            // Only the first step after the writer, or the very first step, provides the block
            // output. Later steps keep the value already set.
            if (output == null) {
                output = tsort.getOutputTransformationDataSet();
            }

            MIRTransformationDataSet tds = tsort.getInputTransformationDataSet();

            // the table is part of join only, so its
            // inputdataset is the input dataset
            for (MIRClassifier table : cskip) {
                inputMap.put((MIRQueryTable) table, tds);
            }

            // The chain is built right to left. This step's output feeds the input of the step
            // created just before it.
            if (dsLast != null) {

                // connect last dataset to the "non-table" input dataset !!
                MIRClassifierMap map = new MIRClassifierMap();
                map.addSourceClassifier(tsort.getOutputTransformationDataSet());
                map.addDestinationClassifier(dsLast);
                ETLContext.model.addClassifierMap(map);
            }

            // This step's input becomes the destination for whatever step is created next.
            dsLast = tds;

            ETLContext.model.addTransformationUniqueName(tsort);

        }

        // The having filter must be built before processAggregation below. Its parseHaving call
        // fills the aggregate feature maps that the aggregation transformation turns into output
        // columns.
        MIRFilteringTransformation thaving = processHavingFilter();

        if (thaving != null) {
            // we have filter
            transformations.add(thaving);

            if (output == null) {
                output = thaving.getOutputTransformationDataSet(OUTPUT_DATASET_NAME);
            }

            MIRTransformationDataSet tds = thaving.getInputTransformationDataSet();

            // the table is part of join only, so its
            // inputdataset is the input dataset
            for (MIRClassifier table : cskip) {
                inputMap.put((MIRQueryTable) table, tds);
            }

            if (dsLast != null) {

                MIRClassifierMap map = new MIRClassifierMap();
                map.addSourceClassifier(thaving.getOutputTransformationDataSet(OUTPUT_DATASET_NAME));
                map.addDestinationClassifier(dsLast);
                ETLContext.model.addClassifierMap(map);
            }

            dsLast = tds;

            ETLContext.model.addTransformationUniqueName(thaving);

        }

        MIRExpressionTransformation taggexp = processAggregationExpression();

        if (taggexp != null) {
            // we have expression
            transformations.add(taggexp);

            if (output == null) {
                output = taggexp.getOutputTransformationDataSet();
            }

            MIRTransformationDataSet tds = taggexp.getInputTransformationDataSet();

            // the table is part of join only, so its
            // inputdataset is the input dataset
            for (MIRClassifier table : cskip) {
                inputMap.put((MIRQueryTable) table, tds);
            }

            if (dsLast != null) {

                MIRClassifierMap map = new MIRClassifierMap();
                map.addSourceClassifier(taggexp.getOutputTransformationDataSet());
                map.addDestinationClassifier(dsLast);
                ETLContext.model.addClassifierMap(map);
            }

            dsLast = tds;

            ETLContext.model.addTransformationUniqueName(taggexp);

        }

        MIRAggregationTransformation tagg = processAggregation();

        if (tagg != null) {
            // we have aggregation
            transformations.add(tagg);

            if (output == null) {
                output = tagg.getOutputTransformationDataSet();
            }

            MIRTransformationDataSet tds = tagg.getInputTransformationDataSet();

            // the table is part of join only, so its
            // inputdataset is the input dataset
            for (MIRClassifier table : cskip) {
                inputMap.put((MIRQueryTable) table, tds);
            }

            if (dsLast != null) {

                MIRClassifierMap map = new MIRClassifierMap();
                map.addSourceClassifier(tagg.getOutputTransformationDataSet());
                map.addDestinationClassifier(dsLast);
                ETLContext.model.addClassifierMap(map);
            }

            dsLast = tds;

            ETLContext.model.addTransformationUniqueName(tagg);

        }

        MIRExpressionTransformation texp = processExpression();

        if (texp != null) {
            // we have expression
            transformations.add(texp);

            if (output == null) {
                output = texp.getOutputTransformationDataSet();
            }

            MIRTransformationDataSet tds = texp.getInputTransformationDataSet();

            // the table is part of join only, so its
            // inputdataset is the input dataset
            for (MIRClassifier table : cskip) {
                inputMap.put((MIRQueryTable) table, tds);
            }

            if (dsLast != null) {

                MIRClassifierMap map = new MIRClassifierMap();
                map.addSourceClassifier(texp.getOutputTransformationDataSet());
                map.addDestinationClassifier(dsLast);
                ETLContext.model.addClassifierMap(map);
            }

            dsLast = tds;

            ETLContext.model.addTransformationUniqueName(texp);

        }

        // check for lookups if they are sources
        for (MIRFeature table : from.getFeatures()) {

            // 335: query lookup
            if (table.getElementType() != 335) {
                // if not lookup feature - skip
                continue;
            }

            // Every lookup feature of the table becomes its own lookup transformation. They are
            // chained in the order the features are returned, and each one feeds from its control
            // dataset.
            MIRQueryLookup lk = (MIRQueryLookup) table;

            MIRLookupTransformation tlookup = processLookup(lk);

            if (tlookup != null) {
                // we have lookup
                transformations.add(tlookup);

                if (output == null) {
                    output = tlookup.getOutputTransformationDataSet(OUTPUT_DATASET_NAME);
                }

                // The control dataset is the lookup's main input. The data dataset is filled from
                // the lookup source table instead.
                MIRTransformationDataSet tds = tlookup.getControlTransformationDataSet();

                // the table is part of join only, so its
                // inputdataset is the input dataset
                for (MIRClassifier table2 : cskip) {
                    inputMap.put((MIRQueryTable) table2, tds);
                }

                if (dsLast != null) {

                    MIRClassifierMap map = new MIRClassifierMap();
                    map.addSourceClassifier(tlookup.getOutputTransformationDataSet(OUTPUT_DATASET_NAME));
                    map.addDestinationClassifier(dsLast);
                    ETLContext.model.addClassifierMap(map);
                }

                dsLast = tds;

                ETLContext.model.addTransformationUniqueName(tlookup);

            }
        }

        MIRFilteringTransformation tfilter = processFilter();

        if (tfilter != null) {
            // we have filter
            transformations.add(tfilter);

            if (output == null) {
                output = tfilter.getOutputTransformationDataSet(OUTPUT_DATASET_NAME);
            }

            MIRTransformationDataSet tds = tfilter.getInputTransformationDataSet();

            // the table is part of join only, so its
            // inputdataset is the input dataset
            for (MIRClassifier table : cskip) {
                inputMap.put((MIRQueryTable) table, tds);
            }

            if (dsLast != null) {

                MIRClassifierMap map = new MIRClassifierMap();
                map.addSourceClassifier(tfilter.getOutputTransformationDataSet(OUTPUT_DATASET_NAME));
                map.addDestinationClassifier(dsLast);
                ETLContext.model.addClassifierMap(map);
            }

            dsLast = tds;

            ETLContext.model.addTransformationUniqueName(tfilter);

        }

        // This reads the same parent query again; from has not changed since the union check.
        sql = (MIRSqlQuery) from.getParent();
        MIRQueryJoin join = sql.getTopQueryJoin(); // get the top query join
        if (join != null) {
            // the dataset is part of join
            MIRJoinTransformation tjoin = processJoin(join);

            // The join queues itself inside processJoin, so it is not added to the list here.
            if (tjoin != null) {
                if (output == null) {
                    // NOTE: output should be only from one source
                    // (or join)
                    // but we stil have it here
                    output = tjoin.getOutputTransformationDataSet();
                }
                if (dsLast != null) {

                    // connect last dataset to the "non-table" input dataset !!
                    MIRClassifierMap map = new MIRClassifierMap();
                    map.addSourceClassifier(tjoin.getOutputTransformationDataSet());
                    map.addDestinationClassifier(dsLast);
                    ETLContext.model.addClassifierMap(map);
                }

                // we do not need anything else from this sql                
                return;
            }
        }
    }

    /**
     * Stitch the transformations together by inspecting the transformations
     * datasets attributes and classifier maps.
     *
     */
    private void stitchTransformations() {
        BLIB.DBG_DEBUG.log(logger, "Stitching transformations..");

        // Reader-only tables and lookup-only tables queue nothing and have nothing to stitch.
        if (transformations.size() == 0) {
            // Nothing to do here, not an ETL table..
            return;
        }

        // assumption is that the FIRST transformation is the one closest to the source
        // this can be also union
        if (transformations.peekFirst().getElementType() != 260) // not a writer - stich the output to the first transformation
        {
            // The first queued transformation is not a writer. The table's output dataset
            // therefore gets a copy of every query column that feeds another feature, and those
            // copies are then linked to the left.
            for (MIRFeature feature : from.getFeatures()) {
                // 242: query column
                if (feature.getElementType() != 242) {
                    continue;
                }

                // Only columns that are the source of some feature map are needed in the output;
                // the others are never read downstream.
                if (feature.getSourceOfFeatureMapCount() > 0) // We need only features with outputdataset
                {
                    // Skip columns that already have a copy in the output, so each column appears
                    // only once.
                    if (mapper.getCopyOfOriginalFeature(output, feature) == null) {
                        mapper.getOrAdd(feature, output);
                    }
                }
            }

            // push from transformation output FURTHER to the left
            stitchToLeft(output);
        }

        // NOTE: to look FURTHER to the left, we start from the top of the stack
        // the FIRST transformation may be other than writer
        while (transformations.size() > 0) {

            // poll removes from the head, so transformations are stitched in the order transform()
            // queued them, the one nearest the writer first. The list is empty afterwards.
            MIRTransformation t = transformations.poll();

            MIRTransformationDataSet ds = null;

            // get the input dataset and use it to look further left
            if (t.getElementType() == 260) { // writer
                ds = ((MIRWriterTransformation) t).getInputTransformationDataSet();
            }

            if (t.getElementType() == 253) { // sorting
                ds = ((MIRSortingTransformation) t).getInputTransformationDataSet();
            }

            if (t.getElementType() == 236) { // expression
                ds = ((MIRExpressionTransformation) t).getInputTransformationDataSet();
            }

            if (t.getElementType() == 237) { // filtering
                ds = ((MIRFilteringTransformation) t).getInputTransformationDataSet();
            }

            if (t.getElementType() == 240) { // join
                // we have to stitch the other two as well!
                MIRJoinTransformation tj = (MIRJoinTransformation) t;
                // Join and union have no single input. Each input side is stitched on its own, and
                // ds stays null.
                stitchToLeft(tj.getLeftTransformationDataSet());
                stitchToLeft(tj.getRightTransformationDataSet());

                // leave ds = null here
            }

            if (t.getElementType() == 219) { // aggregation
                ds = ((MIRAggregationTransformation) t).getInputTransformationDataSet();
            }

            if (t.getElementType() == 241) { // lookup
                ds = ((MIRLookupTransformation) t).getControlTransformationDataSet();
            }

            if (t.getElementType() == 259) { // union
                // stich the inputs
                MIRUnionTransformation tj = (MIRUnionTransformation) t;

                for (MIRTransformationDataSet tmp : tj.getInputTransformationDataSets()) {
                    stitchToLeft(tmp);
                }

                // leave ds = null here
            }

            if (ds != null) {
                stitchToLeft(ds);
            }

        }
        // This runs only after every queued transformation has been stitched, and only when at
        // least one was queued.
        MIREtlModelProcessor.checkAggregations(ETLContext.model);
    }

    /**
     * Loop through all features in this DataSet.
     *
     * For each feature, stop the search if this feature is already connected to
     * a previous feature (previous transformation), otherwise:
     *
     * - search in all source transformations (of the parent) for a feature
     * connected to the current feature and add this mapping to the to the
     * current feature - underlying methods will recursively find the correct
     * transformation and feature.
     *
     *
     * @param ds
     */
    private void stitchToLeft(MIRTransformationDataSet ds) {
        // Loop through current dataset features

        for (MIRFeature feature : ds.getFeatures()) {
            MIRFeature ff = null;

            // A feature that already has an incoming feature map was linked earlier, for example
            // by processExpression or processUnion. Looking further left would duplicate its
            // sources.
            if (feature.getDestinationOfFeatureMap() != null) {
                // This feature is already stitched, no need to further rewind
                // further to the left.
                continue;
            }

            // if feature belongs to classifier map we take the sources
            MIRClassifierMap cm = ds.getDestinationOfClassifierMap();
            // A dataset that is not the destination of a classifier map is a left edge, such as a
            // writer input fed by another block. Its features are left unstitched here.
            if (cm != null) {
                // try to find source feature
                // for each source classifier in feature map
                for (MIRClassifier cmi : cm.getSourceClassifiers()) {

                    // Source classifiers are tried in order, and the first one that yields a
                    // feature wins. The remaining ones are not searched.
                    ff = getSourceFeatureFor(feature, (MIRTransformationDataSet) cmi);

                    if (ff != null) {
                        break;
                    }
                }

                if (ff != null) {
                    MIRFeatureMap fm = feature.getDestinationOfFeatureMap();
                    if (fm == null) {
                        // create feature map for this feature
                        fm = new MIRFeatureMap();
                        fm.addDestinationFeature(feature);
                        // and add it to classifiermap
                        cm.addFeatureMap(fm);
                    }
                    // check for duplicate source feature?
                    if (fm.getSourceFeature(ff.getName()) == null) {
                        fm.addSourceFeature(ff);
                    }
                } else {
                    // A feature with no source is logged, and the remaining features are still
                    // processed.
                    MBCONV.CAN_NOT_STITCH_FEATURE.log(logger, ds.getParent().getName(), ds.getName(), feature.getName());
                }
            }

        }

    }

    /**
     * Returns the pairing feature from previous transformation
     *
     * @param feature the feature to find a source for
     * @param ds the classifier map source dataset
     */
    private MIRFeature getSourceFeatureFor(MIRFeature feature, MIRTransformationDataSet ds) {
        // here we create link between parameter DS column (right) and our feature map (left)

        MIRFeature orig = mapper.getOriginalFeatureFromCopy(feature);

        MIRFeature src = mapper.getCopyOfOriginalFeature(ds, orig);
        if (src == null) {
            // no mapping for this feature in the ds
            // we can have multiple slices here - variable transformation
            // we have to try with all
            MIRClassifierMap cm = ds.getDestinationOfClassifierMap();
            if (cm != null) {
                // Only unnamed classifier maps are followed recursively. The variable ("Var") and
                // lookup ("__") maps end the search here with null.
                if (!cm.getName().isEmpty()) {
                    // named classifier maps are not searched further - this could be a wrong link
                    return null;
                }

                for (MIRClassifier cmi : cm.getSourceClassifiers()) {

                    src = getSourceFeatureFor(feature, (MIRTransformationDataSet) cmi);

                    if (src != null) {
                        break;
                    }
                }

                // When a deeper dataset has the column, a pass-through copy is added to this
                // dataset as well. It gets its own feature map, so every intermediate dataset on
                // the path carries the column.
                if (src != null) {
                    MIRFeature ff = mapper.getOriginalFeatureFromCopy(src);
                    MIRFeature ft = mapper.getOrAdd(ff, ds);

                    MIRFeatureMap fmx = new MIRFeatureMap();
                    fmx.addDestinationFeature(ft);
                    fmx.addSourceFeature(src);

                    cm.addFeatureMap(fmx);
                    // The caller links to the new local copy, not to the deeper source feature.
                    src = ft; // this is what we will return
                }
                return src;
            }

            // we have to check the query column to trace the connection from union
            for (Map.Entry<MIRQueryTable, MIRTransformationDataSet> e : inputMap.entrySet()) {
                if (e.getValue() == ds) {
                    // this is our input structure
                    MIRQueryTable t = e.getKey();
                    // find the source column
                    MIRQueryColumn c = (MIRQueryColumn) mapper.getOriginalFeatureFromCopy(feature);

                    // Columns of other tables are not created in this input, even though it is one
                    // of our inputs.
                    if (c.getParent() == t) {
                        return mapper.getOrAdd(c, ds);
                    }
                }
            }
        }

        return src;
    }

    public MIRTransformationDataSet getOutput() {
        return output;
    }

    public MIRTransformationDataSet getInput(MIRQueryTable table) {
        // A table with no registered input is logged and gives null.
        if (inputMap.containsKey(table)) {
            return inputMap.get(table);
        } else {
            MBCONV.NO_TABLEBLOCK_INPUT_FOR_QUERYTABLE.log(logger, getName(), table.getName());
            return null;
        }
    }

    public String getName() {
        return from.getName();
    }

    private MIRConnectionDataAttribute createConnectionDataAttributeFromColumn(MIRFeature cf) {
        MIRConnectionDataAttribute ca = new MIRConnectionDataAttribute();
        ca.setName(cf.getName());
        ca.setDescription(cf.getDescription());
        ca.setComment(cf.getComment());
        ca.setPhysicalName(cf.getPhysicalName());
        return ca;
    }

    private void logCreateTransformation(String name) {
        BLIB.DBG_DEBUG.log(logger, String.format("Creating %s from query table %s",
                name, from.getName()));
    }

    /**
     * Reader transformation - Convert the queryTable to a Reader
     * transformation.
     *
     * @return the reader, or null if the table has sources other than itself
     */
    private MIRReaderTransformation processReader() {

        MIRClassifierMap cmap = from.getDestinationOfClassifierMap();
        // A table with no classifier map, or one mapped only from itself, is treated as a plain
        // source and gets a reader.
        if (cmap != null) {
            for (MIRClassifier cin : cmap.getSourceClassifiers()) {
                if (cin != from) // table is source of other tables,  this is writer table                
                {
                    return null;
                }
            }
        }
        logCreateTransformation(MIRElementType.getName((short) 251));

        MIRReaderTransformation reader = new MIRReaderTransformation();
        reader.setName(from.getName() + "_Reader");

        MIRTransformationDataSet ds = createDataSet(from.getName());

        ds.setPhysicalName(from.getPhysicalName());

        reader.addOutputTransformationDataSet(ds);

        // Only columns that feed another feature get a data attribute in the reader output; unused
        // columns are left out.
        for (MIRFeature feature : from.getFeatures()) {
            // 242: query column
            if (feature.getElementType() != 242) {
                continue;
            }

            // here we should get all the columns only from this query table 
            if (feature.getSourceOfFeatureMapCount() > 0) {
                // the column is used
                MIRFeature da = mapper.getOrAdd(feature, ds);
                da.setDescription(feature.getDescription());
                da.setComment(feature.getComment());
            }
        }

        MIRConnectionDataSet cds = new MIRConnectionDataSet();

        cds.setName(from.getName());

        cds.setPhysicalName(from.getPhysicalName());

        // we need a special classifier map to connect this stuff
        cmap = new MIRClassifierMap();
        cmap.addSourceClassifier(cds);
        cmap.addDestinationClassifier(ds);

        // create dataattrubutes and connect the featuremaps !
        for (MIRFeature feature : ds.getFeatures()) {
            // Each reader attribute is mirrored by a connection attribute and a feature map from
            // it. Attributes added after this loop would have no connection column.
            MIRConnectionDataAttribute ca = createConnectionDataAttributeFromColumn(mapper.getOriginalFeatureFromCopy(feature));

            cds.addFeature(ca);

            MIRFeatureMap fmap = new MIRFeatureMap();
            fmap.addSourceFeature(ca);
            fmap.addDestinationFeature(feature);

            cmap.addFeatureMap(fmap);
        }

        reader.addClassifierMap(cmap);
        reader.addConnectionDataSet(cds);

        // the default package must be attached to this dataset
        MIRConnectionPackage cpack = from.getConnectionPackage();

        // A table with its own connection package gets the registered copy, or no package if none
        // is registered. The shared default package is used only when the table has no package at
        // all.
        if (cpack != null) {

            if (ETLContext.connectionPackageMap.containsKey(cpack)) {
                cds.addConnectionPackage(ETLContext.connectionPackageMap.get(cpack));
            }
        } else {
            cds.addConnectionPackage(getDefaultConnectionPackage());
        }
        return reader;
    }
    /* Returns Column if this feature is a column, null otherwise */

    private MIRQueryColumn castToColumn(MIRFeature feature) {
        // 242: query column
        if (feature.getElementType() == 242) {
            return (MIRQueryColumn) feature;
        }
        return null;

    }

    private MIRJoinTransformation processJoin(MIRQueryJoin join) {
        MIRQueryTable left = join.getLeftQueryTable();
        MIRQueryTable right = join.getRightQueryTable();

        // A join side that is not a table is a nested join. With both sides missing there is
        // nothing to recurse into, so the join is skipped.
        if ((left == null) && (right == null)) {
            MBCONV.LEFT_RIGHT_JOINS_ARE_NULL.log(logger, from.getName(), join.getName());
            return null;
        }

        // We have to map all right source features to right input dataset, remap the classifier map and create the output dataset

        // find our Join featuremap (1 per join we can have )
        MIRFeatureMap joinFm = join.getDestinationOfFeatureMap();
        // check
        if (joinFm == null) {
            MBCONV.JOIN_NO_DESTINATION_OF_FEATURE_MAP.log(logger, join.getName(), from.getName());
            return null;
        }

        logCreateTransformation(MIRElementType.getName((short) 240));

        MIRJoinTransformation joinTransformation = new MIRJoinTransformation();
        joinTransformation.setName(from.getName() + "_Join");
        joinTransformation.setType(join.getJoinType());

        // The names here are crossed. dsIntermediateRight is named "input_dataset_left" and
        // becomes the join's left dataset, while dsIntermediateLeft is named "input_dataset_right"
        // and becomes the right dataset.
        MIRTransformationDataSet dsIntermediateLeft = createDataSet(INPUT_DATASET_NAME + "_right");
        MIRTransformationDataSet dsIntermediateRight = createDataSet(INPUT_DATASET_NAME + "_left");
        MIRTransformationDataSet dsOutput = createDataSet(OUTPUT_DATASET_NAME);

        joinTransformation.addLeftTransformationDataSet(dsIntermediateRight);
        joinTransformation.addRightTransformationDataSet(dsIntermediateLeft);

        joinTransformation.addOutputTransformationDataSet(dsOutput);

        // we need a classifier map for this
        MIRClassifierMap cm = new MIRClassifierMap();
        joinTransformation.addClassifierMap(cm);

        // map the new intermediate datasets
        cm.addSourceClassifier(dsIntermediateRight);
        cm.addSourceClassifier(dsIntermediateLeft);
        // the output dataset will have one extra attribute - the join condition
        cm.addDestinationClassifier(dsOutput);

        // create the join condition
        MIRCondition joinCondition = new MIRCondition();
        // The output dataset starts with only this condition. Column pass-throughs are added later
        // by stitching and by getSourceFeatureFor.
        joinCondition.setName("JOIN CONDITION");

        // the condition doesn't exist in the query columns
        dsOutput.addFeature(joinCondition);

        MIRFeatureMap fm = new MIRFeatureMap();
        fm.addDestinationFeature(joinCondition);
        cm.addFeatureMap(fm);

        for (MIRFeature feature : joinFm.getSourceFeatures()) {
            // Create new one if not exist!!!
            // we have to create the dsInput one in the current transformation                       
            // check if it belongs to left or right
            boolean left_right_test = false;
            // With a left table, a feature goes left only if it belongs to that table. With a
            // nested join on the left, every feature not owned by the right table goes left.
            if (left != null) // test with left
            {
                if (feature.getParent() == left) {
                    // matches left
                    left_right_test = true;
                }
            } else // test with right dataset
            {
                if (feature.getParent() != right) // does not match right
                {
                    left_right_test = true;
                }
            }

            MIRFeature dsf = null;

            if (left_right_test) {
                dsf = mapper.getOrAdd(feature, dsIntermediateRight);
            } else {
                dsf = mapper.getOrAdd(feature, dsIntermediateLeft);
            }

            fm.addSourceFeature(dsf);
        }

        // check for expression!
        copyExpression(joinFm, fm);

        // Nested joins reached through the recursion below are also queued and registered, each
        // with its own output feeding this join.
        transformations.add(joinTransformation);
        ETLContext.model.addTransformationUniqueName(joinTransformation);
        // we have to connect left & right side if they are tables

        // left
        if (left == null) {
            // Left is null here, so the left side is a nested join. Its output feeds this join's
            // left input through a classifier map added to the model.
            MIRJoinTransformation tleft = processJoin(join.getLeftQueryJoin());
            if (tleft != null) {
                MIRClassifierMap cml = new MIRClassifierMap();
                cml.addSourceClassifier(tleft.getOutputTransformationDataSet());
                cml.addDestinationClassifier(dsIntermediateRight);
                ETLContext.model.addClassifierMap(cml);
            }

        } else {
            // The left table's input is this join's left dataset. getInput returns it for that
            // table.
            inputMap.put(left, dsIntermediateRight);
        }

        // right
        if (right == null) {
            MIRJoinTransformation tright = processJoin(join.getRightQueryJoin());
            if (tright != null) {
                MIRClassifierMap cml = new MIRClassifierMap();
                cml.addSourceClassifier(tright.getOutputTransformationDataSet());
                cml.addDestinationClassifier(dsIntermediateLeft);
                ETLContext.model.addClassifierMap(cml);
            }
        } else {
            inputMap.put(right, dsIntermediateLeft);
        }

        return joinTransformation;

    }

    /**
     * Return a set of QueryFilter with given
     * {@link MIRQueryFilter#getFilterType() filterType}.
     *
     * @param from Table to look into
     * @param type Filter type: 0 for WHERE, 1 for HAVING
     */
    private Set<MIRQueryFilter> getFilteredColumns(MIRQueryTable from, byte type) {
        // Only query filters (333) are collected. A table with no filters of the given type yields
        // an empty set.
        Set<MIRQueryFilter> filteredColumns = new HashSet<>();

        for (MIRFeature feature : from.getFeatures()) {
            // 333: query filter
            if (feature.getElementType() != 333) {
                continue;
            }

            MIRQueryFilter filter = (MIRQueryFilter) feature;
            if (filter.getFilterType() == type) {
                filteredColumns.add(filter);
            }
        }

        return filteredColumns;
    }

    /**
     * WHERE expression transformation - Convert the queryTable to Filtering
     * transformation with a condition taken from them WHERE expressions.
     */
    private MIRFilteringTransformation processFilter() {
        // Seek filtering columns (WHERE)
        Set<MIRQueryFilter> filters = getFilteredColumns(from, (byte) 0);

        if (filters.size() == 0) {
            // no filter where
            return null;
        }

        logCreateTransformation(MIRElementType.getName((short) 237));

        MIRFilteringTransformation filterTransformation = new MIRFilteringTransformation();
        filterTransformation.setName(from.getName() + "_Filter");

        // input->output classifier
        MIRClassifierMap cm = new MIRClassifierMap();
        filterTransformation.addClassifierMap(cm);
        // intermediate dataset
        MIRTransformationDataSet dsIntermediate = createDataSet(INPUT_DATASET_NAME);

        // output dataset
        MIRTransformationDataSet dsOutput = createDataSet(OUTPUT_DATASET_NAME);
        // input->output classifier
        cm.addSourceClassifier(dsIntermediate);
        cm.addDestinationClassifier(dsOutput);

        filterTransformation.addInputTransformationDataSet(dsIntermediate);
        filterTransformation.addOutputTransformationDataSet(dsOutput);

        // create filter expression in the output dataset
        MIRCondition filterCondition = new MIRCondition();
        filterCondition.setName("FILTER CONDITION");
        dsOutput.addFeature(filterCondition);

        // feature map for our filteringCondition
        MIRFeatureMap fm = new MIRFeatureMap();
        cm.addFeatureMap(fm);
        fm.addDestinationFeature(filterCondition);

        // process the filter column(s) and create source in the intermediate dataset
        Set<MIRExpression> exprs = new HashSet<>();
        // All WHERE filters feed one condition. Their source columns are added to one feature map,
        // and their expressions are joined with AND.
        for (MIRFeature fe : filters) {
            // Each WHERE filter is expected to have an incoming feature map.
            MIRFeatureMap fm2 = fe.getDestinationOfFeatureMap();
            for (MIRFeature src : fm2.getSourceFeatures()) {
                fm.addSourceFeature(mapper.getOrAdd(src, dsIntermediate));
            }

            // if feature map has expression add it
            if (fm2.getExpression() != null) {
                // A set is used so the same expression object is added only once. With a HashSet
                // the AND order is not fixed.
                exprs.add(fm2.getExpression());
            }
        }

        // The combined expression is remapped onto this transformation's datasets. An empty set
        // gives null and no expression.
        copyExpression(uniteExpressions(exprs), fm, mapper, logger);

        return filterTransformation;
    }

    /**
     * Create one expression from all of the given ones
     */
    private MIRExpression uniteExpressions(Set<MIRExpression> expressionSet) {
        // No expressions gives null. A single expression is returned as it is, so it is neither
        // rebuilt nor wrapped in AND.
        if (expressionSet.size() == 0) {
            return null;
        }

        if (expressionSet.size() == 1) {
            return expressionSet.iterator().next();
        }

        // collected expression nodes
        Stack<MIRExpressionNode> iterator = new Stack<>();

        // go throught the three and extract all expression nodes
        for (MIRExpression expr : expressionSet) {
            // Only the top-level expression nodes of each statement are collected. Each becomes
            // one operand of the AND chain.
            for (MIRStatementNode stmt : expr.getStatementNodes()) {
                for (MIRExpressionNode enode : stmt.getExpressionNodes()) {
                    iterator.add(enode);
                }
            }
        }

        MIRExpression exp = new MIRExpression();
        MIRStatementNode stmt = new MIRStatementNode();
        exp.addStatementNode(stmt);
        // For example, nodes A, B, C pushed in that order give (A AND B) AND C.
        stmt.addExpressionNode(buildExpressionTree(iterator));

        return exp;
    }

    /**
     * Create expression tree and connect the nodes with "AND" operator
     *
     * @param iterator
     */
    private MIROperatorNode buildExpressionTree(Stack<MIRExpressionNode> iterator) {
        // This needs at least two nodes on the stack. Each call takes the top node as the right
        // operand, then recurses while more than one remains; the last node becomes the deepest
        // left operand.
        MIROperatorNode op = new MIROperatorNode();
        op.setName("AND");
        op.addRightExpressionNode(iterator.pop());

        if (iterator.size() > 1) {
            op.addLeftExpressionNode(buildExpressionTree(iterator));
        } else {
            op.addLeftExpressionNode(iterator.pop());
        }

        return op;
    }

    /**
     * Converts the queryTable to ExpressionTransformation.
     *
     */
    private MIRExpressionTransformation processExpression() {
        // get the bottom group by columns
        // they have featuremaps 
        Set<MIRQueryColumn> groups = getGroupByColumns(from);
        // For group-by tables, only group-by columns computed by an expression get an expression
        // transformation. Their results then feed processAggregation as ready-made columns.
        if (groups.size() > 0) {
            // we have just to add the transformation for group by columns
            // find group by featuremaps
            Set<MIRQueryColumn> group_maps = new HashSet<MIRQueryColumn>();
            for (MIRQueryColumn column : groups) {
                // get the main featuremap
                MIRFeatureMap fm = column.getDestinationOfFeatureMap();
                // check column for expression!
                if (fm != null) {
                    if (fm.getExpression() != null) {
                        group_maps.add(column);
                    }
                }
            }

            // Group-by columns with no expression need no expression step, so null is returned.
            if (group_maps.size() == 0) {
                // there are no expressions
                return null;
            }

            logCreateTransformation(MIRElementType.getName((short) 236));

            MIRExpressionTransformation exp = new MIRExpressionTransformation();
            exp.setName(from.getName() + "_Expression");

            MIRClassifierMap cmap = new MIRClassifierMap();
            exp.addClassifierMap(cmap);

            MIRTransformationDataSet dsin = createDataSet(INPUT_DATASET_NAME);
            MIRTransformationDataSet dsout = createDataSet(OUTPUT_DATASET_NAME);

            exp.addInputTransformationDataSet(dsin);
            exp.addOutputTransformationDataSet(dsout);

            // connect input and output dataset
            cmap.addSourceClassifier(dsin);
            cmap.addDestinationClassifier(dsout);

            // create the featuremaps
            for (MIRQueryColumn col : group_maps) {

                MIRFeatureMap fmOrig = col.getDestinationOfFeatureMap();
                MIRFeature da_output = mapper.getOrAdd(col, dsout);
                // create the incoming from Query feature map
                MIRFeatureMap fmOut = new MIRFeatureMap();
                cmap.addFeatureMap(fmOut);
                fmOut.addDestinationFeature(da_output);

                // create the source
                for (MIRFeature src : fmOrig.getSourceFeatures()) {
                    fmOut.addSourceFeature(mapper.getOrAdd(src, dsin));
                }

                copyExpression(fmOrig, fmOut);
            }

            return exp;
        }

        // For tables without GROUP BY an expression transformation is always created, even when no
        // column has an expression.
        logCreateTransformation(MIRElementType.getName((short) 236));

        MIRExpressionTransformation exp = new MIRExpressionTransformation();
        exp.setName(from.getName() + "_Expression");

        // we need a classifier map
        MIRClassifierMap cm = new MIRClassifierMap();
        exp.addClassifierMap(cm);

        MIRTransformationDataSet dsIn = createDataSet(INPUT_DATASET_NAME);

        MIRTransformationDataSet dsOut = createDataSet(OUTPUT_DATASET_NAME);

        exp.addInputTransformationDataSet(dsIn);
        exp.addOutputTransformationDataSet(dsOut);

        cm.addSourceClassifier(dsIn);
        cm.addDestinationClassifier(dsOut);

        Set<MIRFeatureMap> varmaps = new HashSet<MIRFeatureMap>();
        Set<MIRFeatureMap> outputmaps = new HashSet<MIRFeatureMap>();

        // This is never null here. transform() reaches this point only when processReader returned
        // null, and that only happens when the table has a classifier map with a foreign source.
        for (MIRFeatureMap fm : from.getDestinationOfClassifierMap().getFeatureMaps()) {
            boolean var = false;
            for (MIRFeature fex : fm.getSourceFeatures()) {
                // A source in the same table means the column is computed from another output
                // column of this query. It has to go through the variable dataset.
                if (fex.getParent() == from) {
                    var = true;
                    break;
                }
            }
            if (var) {
                varmaps.add(fm);
            } else {
                outputmaps.add(fm);
            }
        }

        MIRTransformationDataSet dsVar = null;
        MIRClassifierMap cmv = null;

        if (varmaps.size() > 0) {
            dsVar = createDataSet("Var");

            exp.addVariableTransformationDataSet(dsVar);
            cm.addSourceClassifier(dsVar);

            cmv = new MIRClassifierMap();

            // The name matters. getSourceFeatureFor does not search past a named classifier map,
            // so stitching never walks from the output back through the variable dataset.
            cmv.setName("Var");

            cmv.addSourceClassifier(dsIn);
            cmv.addDestinationClassifier(dsVar);

            // we add var map immediately
            exp.addClassifierMap(cmv);

            for (MIRFeatureMap fm : varmaps) {
                MIRFeature dst = fm.getDestinationFeature();

                MIRFeature pfeature = mapper.getOrAdd(dst, dsOut);

                MIRFeatureMap fmap = new MIRFeatureMap();
                fmap.addDestinationFeature(pfeature);

                cm.addFeatureMap(fmap);

                for (MIRFeature src : fm.getSourceFeatures()) {
                    MIRFeature psrc = null;

                    // Sources from this table are read from the variable dataset; all other
                    // sources come from the input.
                    if (src.getParent() == from) {
                        psrc = mapper.getOrAdd(src, dsVar);
                    } else {
                        psrc = mapper.getOrAdd(src, dsIn);
                    }

                    fmap.addSourceFeature(psrc);
                }
                // now copy the expression nodes

                copyExpression(fm, fmap);
            }

        }

        for (MIRFeatureMap fm : outputmaps) {
            MIRQueryColumn dst = castToColumn(fm.getDestinationFeature());

            if (dst == null) {
                continue;
            }

            MIRClassifierMap cmap = cm;
            MIRFeature ecol = null;

            // A column that already exists as a variable gets its incoming map in the variable
            // classifier map, so the variable is computed from the input. Otherwise it goes
            // straight into the output.
            if (dsVar != null) {
                // check if the feature exist in variable datamap!
                ecol = mapper.getCopyOfOriginalFeature(dsVar, dst);
                cmap = cmv;
                // now if exists create new featuremap in variable classifiermap
            }

            if (ecol == null) {
                ecol = mapper.getOrAdd(dst, dsOut);
                cmap = cm; // it will be this classifier
            }

            // featuremap
            MIRFeatureMap fme = ecol.getDestinationOfFeatureMap();

            // An existing map is reused, so a column reached through several maps collects all
            // their sources on one map.
            if (fme == null) {
                fme = new MIRFeatureMap();
                fme.addDestinationFeature(ecol);
                cmap.addFeatureMap(fme);
            }
            // now process the sources

            for (MIRFeature src : fm.getSourceFeatures()) {
                fme.addSourceFeature(mapper.getOrAdd(src, dsIn));
            }

            // now copy the expression nodes

            copyExpression(fm, fme);

        }

        return exp;
    }

    /**
     * Return a list of columns with GROUP BY feature
     */
    private Set<MIRQueryColumn> getGroupByColumns(MIRQueryTable from) {
        Set<MIRQueryColumn> groupColumns = new HashSet<>();

        for (MIRFeature feature : from.getFeatures()) {
            MIRQueryColumn column = this.castToColumn(feature);
            if (column == null) {
                continue;
            }

            // skip those without GROUP BY
            if (column.getQueryGroupBy() == null) {
                continue;
            }

            groupColumns.add(column);
        }

        return groupColumns;
    }

    private MIRFilteringTransformation processHavingFilter() {
        // Seek columns with "having" filter
        Set<MIRQueryFilter> filters = getFilteredColumns(from, (byte) 1);
        // A table has at most one HAVING expression.
        if (filters.size() == 0) {
            // 1 query table = 1 having expression
            // columns with explicit having filter feature
            // does not exist
            return null;
        }

        logCreateTransformation("Having filter");

        // get having expression to find out aggregation features to generate
        MIRQueryFilter having = filters.iterator().next();
        // Only the first HAVING filter is used. With a HashSet, which filter is first is not
        // defined when there are several.
        MIRFeatureMap fm = having.getDestinationOfFeatureMap();
        if (fm == null) {
            MBCONV.HAVING_NO_DESTINATION_OF_FEATURE_MAP.log(logger, from.getName());
            return null;
        }

        // Parsing has a side effect. Besides the condition feature map, it collects the aggregate
        // feature maps that processAggregation later reads through getAggFeatureMaps().
        // processHavingFilter therefore has to run before processAggregation.
        havingExpression.parseHaving(fm.getExpression());
        MIRFeatureMap havingFm = havingExpression.getHavingFeatureMap();
        // No having condition is found in the parsed expression, so no filter is built. The
        // aggregate maps collected while parsing still reach processAggregation.
        if (havingFm == null) {
            // no having expression
            return null;
        }

        MIRFilteringTransformation filterTX = new MIRFilteringTransformation();
        filterTX.setName(from.getName() + "_Having");

        MIRClassifierMap cm = new MIRClassifierMap();
        filterTX.addClassifierMap(cm);

        MIRTransformationDataSet dsIntermediate = createDataSet(INPUT_DATASET_NAME);
        MIRTransformationDataSet dsOutput = createDataSet(OUTPUT_DATASET_NAME);
        filterTX.addInputTransformationDataSet(dsIntermediate);
        filterTX.addOutputTransformationDataSet(dsOutput);

        cm.addSourceClassifier(dsIntermediate);
        cm.addDestinationClassifier(dsOutput);

        MIRCondition havingCondition = new MIRCondition();
        havingCondition.setName("FILTER CONDITION");
        dsOutput.addFeature(havingCondition);

        fm = new MIRFeatureMap();
        cm.addFeatureMap(fm);
        fm.addDestinationFeature(havingCondition);

        // copy having features to intermediate dataset
        for (MIRFeature feature : havingFm.getSourceFeatures()) {
            fm.addSourceFeature(mapper.getOrAdd(feature, dsIntermediate));
        }

        copyExpression(havingFm, fm);

        return filterTX;
    }

    /**
     * If the queryTable contains Expression and Aggregation
     * transformation, both with their featureMaps,
     *
     * Create an expression dataSet for the aggregation calculation
     */
    private MIRExpressionTransformation processAggregationExpression() {
        // for aggregation per jk we have to add an expression transformation

        Set<MIRQueryColumn> groups = getGroupByColumns(from);
        if (groups.size() == 0) {
            // no aggregation
            return null;
        }

        //featuremaps
        Set<MIRFeatureMap> aggregations = new HashSet<MIRFeatureMap>();

        // For group-by tables, the maps with a source in this same table are computed before
        // aggregation by this expression step.
        for (MIRFeatureMap fm : from.getDestinationOfClassifierMap().getFeatureMaps()) {
            boolean agg = false;
            for (MIRFeature fex : fm.getSourceFeatures()) {
                if (fex.getParent() == from) {
                    agg = true;
                    break;
                }
            }

            if (agg) {
                aggregations.add(fm);
            }
        }

        // No such maps means no expression step is needed ahead of the aggregation.
        if (aggregations.size() == 0) {
            return null;
        }

        logCreateTransformation("Aggregation Expressions");

        MIRExpressionTransformation exp = new MIRExpressionTransformation();
        exp.setName(from.getName() + "_AggregationExpression");

        // we need a classifier map for the per joinkey variables
        MIRClassifierMap cmv = new MIRClassifierMap();
        exp.addClassifierMap(cmv);

        MIRTransformationDataSet dsin = createDataSet(INPUT_DATASET_NAME);
        MIRTransformationDataSet dsout = createDataSet(OUTPUT_DATASET_NAME);

        exp.addInputTransformationDataSet(dsin);
        exp.addOutputTransformationDataSet(dsout);

        // classifier for expression
        cmv.addSourceClassifier(dsin);
        cmv.addDestinationClassifier(dsout);

        // process the columns with output featuremaps
        for (MIRFeatureMap fm : aggregations) {
            MIRFeature dst = fm.getDestinationFeature();

            MIRFeature pfeature = mapper.getOrAdd(dst, dsout);

            // create featuremap
            MIRFeatureMap fmap = new MIRFeatureMap();
            cmv.addFeatureMap(fmap);
            fmap.addDestinationFeature(pfeature);

            // add sources - should be intermediate data attributes
            for (MIRFeature src : fm.getSourceFeatures()) {
                MIRFeature psrc = null;

                psrc = mapper.getOrAdd(src, dsin);

                fmap.addSourceFeature(psrc);
            }

            copyExpression(fm, fmap);
        }

        return exp;
    }

    private MIRAggregationTransformation processAggregation() {
        // add aggregation only if there are group by columns
        Set<MIRQueryColumn> groups = getGroupByColumns(from);
        // Aggregation is created only for tables with GROUP BY columns.
        if (groups.size() == 0) {
            // no aggregation
            return null;
        }

        logCreateTransformation(MIRElementType.getName((short) 219));

        MIRAggregationTransformation aggTransformation = new MIRAggregationTransformation();
        aggTransformation.setName(from.getName() + "_Aggregation");

        MIRClassifierMap cm = new MIRClassifierMap();
        aggTransformation.addClassifierMap(cm);

        MIRTransformationDataSet dsIntermediate = createDataSet(INPUT_DATASET_NAME);
        MIRTransformationDataSet dsOutput = createDataSet(OUTPUT_DATASET_NAME);

        cm.addSourceClassifier(dsIntermediate);
        cm.addDestinationClassifier(dsOutput);

        aggTransformation.addInputTransformationDataSet(dsIntermediate);
        aggTransformation.addOutputTransformationDataSet(dsOutput);

        // output condition
        MIRCondition aggCondition = new MIRCondition();
        aggCondition.setName("GROUP BY CONDITION");

        MIRFeatureMap fm = new MIRFeatureMap();
        cm.addFeatureMap(fm);
        dsOutput.addFeature(aggCondition);
        fm.addDestinationFeature(aggCondition);

        // we'll add the group by features in this transformation
        for (MIRQueryColumn column : groups) {

            MIRFeatureMap cfm = column.getDestinationOfFeatureMap();

            if (cfm != null) {
                // A group-by column with an expression is computed earlier by processExpression,
                // so the column itself is the grouping key. Otherwise its raw source columns are.
                if (cfm.getExpression() != null) {
                    // group by with expression - the column itself is the source
                    fm.addSourceFeature(mapper.getOrAdd(column, dsIntermediate));
                } else {
                    // we will add the from columns as sources
                    for (MIRFeature src : cfm.getSourceFeatures()) {
                        fm.addSourceFeature(mapper.getOrAdd(src, dsIntermediate));
                    }
                }
            }
        }

        Set<MIRFeatureMap> nagg_maps = new HashSet<MIRFeatureMap>();

        // Maps with a source in this same table were handled by processAggregationExpression. Only
        // the remaining maps become aggregation outputs.
        for (MIRFeatureMap fmap : from.getDestinationOfClassifierMap().getFeatureMaps()) {
            boolean nagg = false;
            for (MIRFeature fex : fmap.getSourceFeatures()) {
                if (fex.getParent() == from) {
                    nagg = true;
                    break;
                }
            }
            if (!nagg) {
                nagg_maps.add(fmap);
            }
        }

        for (MIRFeatureMap fmap2 : nagg_maps) {
            MIRQueryColumn dst = castToColumn(fmap2.getDestinationFeature());

            if (dst == null) {
                continue;
            }

            MIRFeature pfeature = mapper.getOrAdd(dst, dsOutput);

            MIRFeatureMap fmap = new MIRFeatureMap();
            cm.addFeatureMap(fmap);
            fmap.addDestinationFeature(pfeature);
            // A group-by column with an expression arrives already computed. It is passed through,
            // and the expression is not copied again.
            if (groups.contains(dst) && fmap2.getExpression() != null) {
                MIRFeature src = mapper.getOrAdd(dst, dsIntermediate);
                fmap.addSourceFeature(src);
                continue;
            } else {
                for (MIRFeature src : fmap2.getSourceFeatures()) {
                    fmap.addSourceFeature(mapper.getOrAdd(src, dsIntermediate));
                }
            }
            copyExpression(fmap2, fmap);
        }

        if (havingExpression != null) {
            // These maps come from the parseHaving call in processHavingFilter, which transform()
            // runs earlier. The condition above is always true, because the analyzer is created in
            // the constructor.
            for (MIRFeatureMap fmap : havingExpression.getAggFeatureMaps()) {
                MIRFeature dst = fmap.getDestinationFeature();

                MIRFeature pfeature = mapper.getOrAdd(dst, dsOutput);

                MIRFeatureMap fmap2 = new MIRFeatureMap();
                cm.addFeatureMap(fmap2);
                fmap2.addDestinationFeature(pfeature);
                for (MIRFeature sf : fmap.getSourceFeatures()) {
                    MIRFeature src = mapper.getOrAdd(sf, dsIntermediate);
                    fmap2.addSourceFeature(src);
                }

                copyExpression(fmap, fmap2);
            }
        }

        return aggTransformation;
    }

    private MIRLookupTransformation processLookup(MIRQueryLookup lkp) {
        logCreateTransformation(MIRElementType.getName((short) 241));

        // lookup with lookup table as main output (query being step in lookup)
        MIRLookupTransformation lkt = new MIRLookupTransformation();
        lkt.setName(from.getName() + "_Lookup");

        MIRTransformationDataSet dsOutput = createDataSet(OUTPUT_DATASET_NAME);

        lkt.addOutputTransformationDataSet(dsOutput);

        MIRTransformationDataSet dsData = createDataSet("data");
        lkt.addDataTransformationDataSet(dsData);

        MIRTransformationDataSet dsControl = createDataSet("control");

        lkt.addControlTransformationDataSet(dsControl);

        // classifier - connect all datasets
        MIRClassifierMap cmap = new MIRClassifierMap();

        cmap.addSourceClassifier(dsData);
        cmap.addSourceClassifier(dsControl);
        cmap.addDestinationClassifier(dsOutput);

        lkt.addClassifierMap(cmap);

        // collect sources & connect them                
        MIRClassifierMap cmap2 = new MIRClassifierMap();
        // This map is named for the same reason as the "Var" map. Stitching stops at named
        // classifier maps, so it will not trace columns back through the lookup's control-to-data
        // link.
        cmap2.setName("__");
        cmap2.addSourceClassifier(dsControl);
        cmap2.addDestinationClassifier(dsData);

        lkt.addClassifierMap(cmap2);

        // create structure on data dataset
        MIRQueryTable qt = lkp.getSourceQueryTable();
        // The data dataset gets a copy of every feature of the lookup source table, used or not.
        for (MIRFeature ft : qt.getFeatures()) {

            mapper.getOrAdd(ft, dsData);
        }

        // create main condition
        MIRCondition condition = new MIRCondition();
        condition.setName("LOOKUP CONDITION");

        dsData.addFeature(condition);

        MIRFeatureMap fm = new MIRFeatureMap();
        fm.addDestinationFeature(condition);
        cmap2.addFeatureMap(fm);

        MIRFeatureMap sfm = lkp.getDestinationOfFeatureMap();

        // if this is the control of some column - we have to remap those!
        for (MIRFeature feature : sfm.getSourceFeatures()) {
            MIRFeature src = null;
            // Condition sources from the lookup table are read from the data dataset; all other
            // sources are read from the control dataset.
            if (feature.getParent() == qt) {
                src = mapper.getOrAdd(feature, dsData);
            } else {
                src = mapper.getOrAdd(feature, dsControl);
            }

            fm.addSourceFeature(src);
        }

        // add connection dataset
        MIRConnectionDataSet cds = new MIRConnectionDataSet();

        lkt.addConnectionDataSet(cds);

        String datasetname = dsData.getName();

        // A non-empty physical name replaces the data dataset name and is used for the connection
        // dataset.
        if (!qt.getPhysicalName().isEmpty()) {
            datasetname = qt.getPhysicalName();

            dsData.setName(datasetname);
        }

        cds.setName(datasetname);

        // The connection dataset is a second source of the "__" map, next to the control dataset.
        cmap2.addSourceClassifier(cds);

        // process expression
        copyExpression(sfm, fm);

        // get attributes    
        for (MIRFeature df : dsData.getFeatures()) {

            // 255: transformation data attribute
            if (df.getElementType() == 255) {
                // Only transformation data attributes (255) get a connection column. This keeps
                // the lookup condition, also held in dsData, out of the connection dataset.
                MIRConnectionDataAttribute ca = createConnectionDataAttributeFromColumn(mapper.getOriginalFeatureFromCopy(df));

                cds.addFeature(ca);

                fm = new MIRFeatureMap();
                fm.addSourceFeature(ca);
                fm.addDestinationFeature(df);
                cmap2.addFeatureMap(fm);

            }
        }
        // TODO:  this may be variable datasource
        MIRConnectionPackage cpack = qt.getConnectionPackage();

        // The same rule applies as for the reader: a registered package, nothing when the package
        // is not registered, and the default only when the table has no package.
        if (cpack != null) {
            if (ETLContext.connectionPackageMap.containsKey(cpack)) {
                cds.addConnectionPackage(ETLContext.connectionPackageMap.get(cpack));
            }
        } else {
            cds.addConnectionPackage(getDefaultConnectionPackage());
        }

        return lkt;
    }

    private MIRSortingTransformation processSort() {
        MIRQuerySort sort = from.getQuerySort();
        if (sort == null) {
            // sorting does not exist
            return null;
        }

        logCreateTransformation(MIRElementType.getName((short) 253));

        MIRSortingTransformation sortTransformation = new MIRSortingTransformation();
        sortTransformation.setName(from.getName() + "_Sort");

        // input->output classifier
        MIRClassifierMap cm = new MIRClassifierMap();
        sortTransformation.addClassifierMap(cm);
        // intermediate dataset
        MIRTransformationDataSet dsIntermediate = createDataSet(INPUT_DATASET_NAME);
        // output dataset
        MIRTransformationDataSet dsOutput = createDataSet(OUTPUT_DATASET_NAME);
        // input->output classifier
        cm.addSourceClassifier(dsIntermediate);
        cm.addDestinationClassifier(dsOutput);

        sortTransformation.addInputTransformationDataSet(dsIntermediate);
        sortTransformation.addOutputTransformationDataSet(dsOutput);

        // process the sort columns
        for (MIRQuerySortItem sitem : sort.getQuerySortItems()) {
            MIRQueryColumn column = sitem.getQueryColumn();
            // Sort attributes are expected to be transformation data attributes. Position and
            // direction are stored on the output copy of the column.
            MIRFeature dsf = mapper.getOrAdd(column, dsOutput);
            // map transformation attribute from the output layer
            MIRTransformationDataAttribute ta = (MIRTransformationDataAttribute) dsf;
            MIRTransformationSortItem tsort = new MIRTransformationSortItem();
            ta.addTransformationSortItem(tsort);
            tsort.setAscending(sitem.getAscending());
            tsort.setPosition(sitem.getPosition());

            // Each sort column passes from the input dataset to the output unchanged; only its
            // ordering is added.
            dsf = mapper.getOrAdd(column, dsIntermediate);
            MIRFeatureMap fm = new MIRFeatureMap();
            fm.addDestinationFeature(ta); // dInput->dOut
            fm.addSourceFeature(dsf);
            cm.addFeatureMap(fm);
        }

        return sortTransformation;
    }

    private MIRWriterTransformation processWriter() {

        // test for output table
        // if it has source classifiers from other tables or its sources are from another table
        if (from.getSourceOfClassifierMapCount() > 0) {
            // A table that is the source of a classifier map pointing elsewhere feeds another
            // table, so it is not a writer.
            for (MIRClassifierMap cm : from.getSourceOfClassifierMaps()) {
                if (cm.getDestinationClassifier() != from) {
                    return null;
                }
            }
        }

        logCreateTransformation(MIRElementType.getName((short) 260));

        MIRWriterTransformation ws = new MIRWriterTransformation();
        ws.setName(from.getName() + "_Writer");

        MIRTransformationDataSet input = createDataSet(INPUT_DATASET_NAME);
        ws.addInputTransformationDataSet(input);
        // loop through columns and create structure
        for (MIRFeature feature : from.getFeatures()) {
            MIRFeatureMap feature_map = feature.getDestinationOfFeatureMap();

            // query column (242) with some source - put it in the input array
            if (feature.getElementType() == 242 && feature_map != null) {
                // Only query columns with an incoming feature map are written. Each one takes the
                // feature map's description, not the column's own.
                mapper.getOrAdd(feature, input).setDescription(feature_map.getDescription());
            }
        }

        MIRConnectionDataSet cds = new MIRConnectionDataSet();

        cds.setName(from.getName());

        MIRClassifierMap cm = new MIRClassifierMap();
        ws.addClassifierMap(cm);

        cm.addSourceClassifier(input);
        cm.addDestinationClassifier(cds);

        // Each writer input attribute maps to one connection column of the same name.
        for (MIRFeature dsa : input.getFeatures()) {
            MIRFeatureMap fm = new MIRFeatureMap();
            MIRFeature pfeat = mapper.getOriginalFeatureFromCopy(dsa);

            MIRConnectionDataAttribute ca = createConnectionDataAttributeFromColumn(pfeat);
            cds.addFeature(ca);

            cm.addFeatureMap(fm);

            fm.addSourceFeature(dsa);
            fm.addDestinationFeature(ca);
        }

        ws.addConnectionDataSet(cds);

        // the default package must be attached to this dataset
        MIRConnectionPackage cpack = from.getConnectionPackage();

        if (cpack != null) {
            if (ETLContext.connectionPackageMap.containsKey(cpack)) {
                cds.addConnectionPackage(ETLContext.connectionPackageMap.get(cpack));
            }
        } else {
            cds.addConnectionPackage(getDefaultConnectionPackage());
        }

        return ws;
    }

    /**
     * Converts the queryTable to UnionTransformation.
     *
     * @param qunion query union we are processing.
     *
     */
    private MIRUnionTransformation processUnion(MIRQueryUnion qunion) {

        MIRSqlQuery q1 = qunion.getLeftSqlQuery();
        MIRSqlQuery q2 = qunion.getRightSqlQuery();

        logCreateTransformation(MIRElementType.getName((short) 259));

        MIRUnionTransformation utrans = new MIRUnionTransformation();
        utrans.setName(from.getName() + "_Union");

        MIRTransformationDataSet dsInput1 = createDataSet(INPUT_DATASET_NAME + "_left");
        MIRTransformationDataSet dsInput2 = createDataSet(INPUT_DATASET_NAME + "_right");
        MIRTransformationDataSet dsOutput = createDataSet(OUTPUT_DATASET_NAME);

        utrans.addInputTransformationDataSet(dsInput1);
        utrans.addInputTransformationDataSet(dsInput2);

        utrans.addOutputTransformationDataSet(dsOutput);

        // The union type is kept only as the transformation's description.
        utrans.setDescription(MIRUnionType.toString(qunion.getUnionType()));

        MIRClassifierMap cm = new MIRClassifierMap();
        cm.addSourceClassifier(dsInput1);
        cm.addSourceClassifier(dsInput2);
        cm.addDestinationClassifier(dsOutput);

        utrans.addClassifierMap(cm);

        // for each column in the from table we create an output
        for (MIRFeature feature : from.getFeatures()) {
            MIRQueryColumn col = this.castToColumn(feature);
            if (col == null) {
                // skip other features
                continue;
            }

            // we must have source & destination mapping for both available sources    
            MIRFeature outputAttribute = mapper.getOrAdd(col, dsOutput);

            MIRFeatureMap fm = new MIRFeatureMap();
            fm.addDestinationFeature(outputAttribute);
            cm.addFeatureMap(fm);

            // A side with no SQL query is a nested union. Its input gets a copy of every column of
            // this table, which is then wired to the nested union's output further below.
            if (q1 == null) {
                // create taransformationdatattribute for queryColumn
                MIRFeature attr1 = mapper.getOrAdd(feature, dsInput1);
                //create featuremap for this feature
                fm.addSourceFeature(attr1);
            }
            if (q2 == null) {
                MIRFeature attr2 = mapper.getOrAdd(feature, dsInput2);
                //connect to currently created featuremap
                fm.addSourceFeature(attr2);
            }

        }

        // For a SQL query side, each column of its first output dataset is routed to the matching
        // column of this table. It is connected only when that column is already in the union
        // output.
        if (q1 != null) {
            // connect the left map with tables and possible select from querytables - map the valid columns to the input1dataset
            // we are searching for a source table
            MIRTransformationDataSet tmp = q1.getOutputTransformationDataSets().first();
            // loop through all unique columns
            for (MIRFeature uf : tmp.getFeatures()) {
                // come up with featuremaps from one side only
                for (MIRFeatureMap lmap : uf.getSourceOfFeatureMaps()) {
                    MIRQueryColumn query_column = castToColumn(lmap.getDestinationFeature()); // the lmap points to the dataset with columns which can be read from the table

                    if (query_column == null) {
                        continue;
                    }

                    if (query_column.getParent() != from) {
                        continue; // columnn is not part of this query table
                    }
                    // first off fined the proper feature map in our incoming after union dataset
                    MIRFeature pfeature = mapper.getCopyOfOriginalFeature(dsOutput, query_column);
                    if (pfeature == null) {
                        continue; // not in intermediate dataset
                    }
                    // we found the featuremap- add the feature from the source select form
                    // we are coming from reader with table - classifiermap is already mapped
                    pfeature.getDestinationOfFeatureMap().addSourceFeature(mapper.getOrAdd(uf, dsInput1));
                }

            }
            // The input is registered under the query's output dataset when that dataset is a
            // query table, so stitching can trace columns from it.
            if ((Object) tmp instanceof MIRQueryTable) {
                inputMap.put((MIRQueryTable) (Object) tmp, dsInput1);
            }

        } else {
            // recursively map the other union
            MIRUnionTransformation ut1 = processUnion(qunion.getLeftQueryUnion());

            // we are always after another union - create classifier
            MIRClassifierMap cmap = new MIRClassifierMap();
            // The nested union is built recursively. Its output feeds this input, and it is
            // registered in the model but not queued.
            cmap.addSourceClassifier(ut1.getOutputTransformationDataSet());
            cmap.addDestinationClassifier(dsInput1);

            ETLContext.model.addClassifierMap(cmap);
            ETLContext.model.addTransformationUniqueName(ut1);

            for (MIRFeature uf : ut1.getOutputTransformationDataSet().getFeatures()) {

                // Every nested output attribute is expected to be a copy of a query column. Its
                // match in this input is found by that original column.
                MIRQueryColumn col = (MIRQueryColumn) mapper.getOriginalFeatureFromCopy(uf);

                MIRFeature tmp = mapper.getCopyOfOriginalFeature(dsInput1, col);
                MIRFeatureMap fmap = new MIRFeatureMap();
                fmap.addSourceFeature(uf);
                fmap.addDestinationFeature(tmp);
                cmap.addFeatureMap(fmap);
            }

        }

        // The right side follows the same rules as the left side above.
        if (q2 != null) {
            MIRTransformationDataSet tmp = q2.getOutputTransformationDataSets().first();

            // loop through all relevant tables for this one
            for (MIRFeature uf : tmp.getFeatures()) {
                // come up with featuremaps from one side only
                for (MIRFeatureMap lmap : uf.getSourceOfFeatureMaps()) {
                    MIRQueryColumn query_column = castToColumn(lmap.getDestinationFeature()); // the lmap points to the dataset with columns which can be read from the table

                    if (query_column == null) {
                        continue;
                    }

                    if (query_column.getParent() != from) {
                        continue; // columnn is not part of this query table
                    }
                    // first off fined the proper feature map in our incoming after union dataset
                    MIRFeature pfeature = mapper.getCopyOfOriginalFeature(dsOutput, query_column);
                    if (pfeature == null) {
                        continue; // not in intermediate dataset
                    }
                    // we found the featuremap- add the feature from the source select form
                    // we are coming from reader with table - classifiermap is already mapped
                    pfeature.getDestinationOfFeatureMap().addSourceFeature(mapper.getOrAdd(uf, dsInput2));
                }
            }
            if ((Object) tmp instanceof MIRQueryTable) {
                inputMap.put((MIRQueryTable) (Object) tmp, dsInput2);
            }
        } else {
            // recursively map the other union
            MIRUnionTransformation ut1 = processUnion(qunion.getRightQueryUnion());

            MIRClassifierMap cmap = new MIRClassifierMap();
            cmap.addSourceClassifier(ut1.getOutputTransformationDataSet());
            cmap.addDestinationClassifier(dsInput2);

            ETLContext.model.addClassifierMap(cmap);
            ETLContext.model.addTransformationUniqueName(ut1);

            for (MIRFeature uf : ut1.getOutputTransformationDataSet().getFeatures()) {
                MIRQueryColumn col = (MIRQueryColumn) mapper.getOriginalFeatureFromCopy(uf);
                MIRFeature tmp = mapper.getCopyOfOriginalFeature(dsInput2, col);
                MIRFeatureMap fmap = new MIRFeatureMap();
                fmap.addSourceFeature(uf);
                fmap.addDestinationFeature(tmp);
                cmap.addFeatureMap(fmap);
            }
        }

        return utrans;
    }

    private MIRTransformationDataSet createDataSet(String name) {
        MIRTransformationDataSet ds = new MIRTransformationDataSet();
        ds.setName(name);
        return ds;
    }

    private MIRConnectionPackage getDefaultConnectionPackage() {

        // we will get or create a default store connection  and add connection package
        MIRStoreConnection sconn = ETLContext.model.getStoreConnection("__default__");
        // The default store connection and package live in the shared model. They are created once
        // and reused by every block that needs them.
        MIRConnectionPackage cpack = null;
        if (sconn == null) {
            sconn = new MIRStoreConnection();
            sconn.setName("__default__");

            ETLContext.model.addStoreConnection(sconn);

            cpack = new MIRConnectionPackage();

            sconn.addConnectionPackage(cpack);
        } else {
            // An existing default connection is searched for a package with an empty name; a new
            // package is added if none is found.
            cpack = sconn.getConnectionPackage("");

            if (cpack == null) {
                cpack = new MIRConnectionPackage();
                sconn.addConnectionPackage(cpack);
            }
        }

        return cpack;
    }

    /**
     * Copies the expression into the given feature map, remapping it to the
     * classifiers of the feature map's classifier map, and sets the printed
     * expression as the operation.
     *
     */
    public static void copyExpression(MIRExpression expr, MIRFeatureMap map, FeatureMapper mapper, MIRLogger logger) {
        // No expression leaves the map untouched. The operation text is not changed either.
        if (expr == null) {
            return;
        }

        // collect all possible to be mapped classifiers
        Set<MIRClassifier> cols = new HashSet();

        // The map must already be added to a classifier map before this call, or
        // getClassifierMap() yields nothing to read classifiers from. For this reason every caller
        // adds its feature map to a classifier map before copying.
        for (MIRClassifier fm : map.getClassifierMap().getSourceClassifiers()) {
            cols.add(fm);
        }

        cols.add(map.getClassifierMap().getDestinationClassifier());

        MIRExpression expr2 = expr;

        // use the expressioncopyer - we just need the propert mapper
        ExpressionCopier copier = new ExpressionCopier();

        try {
            // The copy is remapped only onto features of these classifiers: the sources and the
            // destination of the map's classifier map.
            expr2 = copier.cloneExpression(expr2, cols, mapper, logger);
            if (expr2 != null) {
                map.addExpression(expr2);
                ExpressionPrinter printer = new ExpressionPrinter();
                String result = printer.convertExpression(map);
                map.setOperation(result);
            }

        } catch (Exception e) {
            // Any failure while cloning or printing is logged and swallowed. The map then keeps
            // whatever expression and operation it already had.
            MBCONV.ERR_EXPRESSION_COPY_FATAL_ERROR.log(logger, e.toString());
        }
    }

    private void copyExpression(MIRFeatureMap from, MIRFeatureMap to) {
        MIRExpression expr = from.getExpression();

        // Without an expression, the operation text alone is carried over.
        if (from.getExpression() == null) {
            to.setOperation(from.getOperation());
            return;
        }

        copyExpression(expr, to, mapper, logger);
    }

}
