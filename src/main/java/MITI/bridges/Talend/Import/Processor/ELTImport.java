/*
 * Converts the ELT components of a job's process graph into SQL query objects in a
 * data-integration model. Nodes whose component name contains "ELT" become ImportItem entries
 * linked to their neighbours. Passes then run in a fixed order: Map nodes become queries with
 * input tables, nested sub-queries and per-column expressions; Output nodes wrap those queries in
 * parent write queries; Map conditions add joins, filters, sorting and grouping. Each resulting
 * top-level query is registered in the model, given store connection packages and indexed by the
 * ids of every node reachable from it, so callers can look it up through getSqlQuery afterwards.
 */
package MITI.bridges.Talend.Import.Processor;

import MITI.bridges.Talend.Common.Wrappers.ConnectionTypeWrapper;
import MITI.bridges.Talend.Common.Wrappers.Db.DbInputTableWrapper;
import MITI.bridges.Talend.Common.Wrappers.Db.DbMapDataWrapper;
import MITI.bridges.Talend.Common.Wrappers.Db.DbOutputTableWrapper;
import MITI.bridges.Talend.Common.Wrappers.MetadataTypeWrapper;
import MITI.bridges.Talend.Common.Wrappers.NodeTypeWrapper;
import MITI.bridges.Talend.Common.Wrappers.ProcessTypeWrapper;
import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.AbstractConnectionProperties;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.MySqlConnection;
import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.tHiveConnection;
import MITI.bridges.Talend.Import.ProjectStructure;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRQueryColumn;
import MITI.sdk.MIRQueryFilter;
import MITI.sdk.MIRQueryGroupBy;
import MITI.sdk.MIRQueryJoin;
import MITI.sdk.MIRQuerySort;
import MITI.sdk.MIRQuerySortItem;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRSqlQuery;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRTransformationDataSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.emf.common.util.EList;
import org.talend.designer.dbmap.model.emf.dbmap.DBMapperTableEntry;
import org.talend.designer.dbmap.model.emf.dbmap.FilterEntry;

/**
 * The first four fields are overwritten by each ImportHiveELT call. importItems and
 * componentId2Query keep their entries across calls because nothing clears them.
 */
public class ELTImport {

    /**
     * The process graph being imported; getConnections on it finds the connections between two
     * given nodes.
     */
    ProcessTypeWrapper process = null;
    /**
     * Target model: store connections are looked up in it, and top-level queries are added to it
     * as transformations.
     */
    MIRDiModel model = null;
    /**
     * Filled only at the end of ImportHiveELT: every node id in the connected group of a top-level
     * query maps to that query.
     */
    Map<String, MIRSqlQuery> componentId2Query = new HashMap<>();
    ProjectStructure projectStructure;
    /**
     * Context name handed to ContextProcessor and to the connection property classes when
     * resolving context entries in parameter values.
     */
    String context;

    /**
     * Node of the import graph wrapping one process node. input and outputs hold the neighbouring
     * items found through data connections, so the graph can be walked in both directions.
     */
    private class ImportItem {
        NodeTypeWrapper node;
        /**
         * Items for the source nodes of this node's input data connections.
         */
        Set<ImportItem> input = new HashSet<>();
        Set<ImportItem> outputs = new HashSet<>();
        boolean imported = false; // used in DFS to avoid duplication
        MIRSqlQuery sqlQuery = null; // query built for this node

        // metadata map for map component

        Map<MetadataTypeWrapper, MIRQueryTable> metadata2Table = new HashMap<>();

        ImportItem(NodeTypeWrapper node) {
            this.node = node;
        }
    }

    /**
     * One item per node, keyed by node. Neighbours of ELT nodes are added too, even when they are
     * not ELT components, but only nodes passed to buildItem get their own links filled in.
     */
    private Map<NodeTypeWrapper, ImportItem> importItems = new HashMap<>();

    /**
     * Builds a readable listing of the import graph for debug logging: each node's debug id, then
     * its inputs and outputs, with lines ending in CRLF. Order follows HashMap iteration.
     */
    public String dump() {
        String result = "";
        for (Map.Entry<NodeTypeWrapper, ImportItem> e : importItems.entrySet()) {
            result += "->\r\n" + "Node: " + e.getKey().getDebugId() + "\r\n";
            result += "\tInputs:" + "\r\n";
            for (ImportItem i : e.getValue().input) {
                result += "\t\t" + i.node.getDebugId() + "\r\n";
            }
            result += "\tOutputs:" + "\r\n";
            for (ImportItem i : e.getValue().outputs) {
                result += "\t\t" + i.node.getDebugId() + "\r\n";
            }
        }
        return result;
    }

    /**
     * Stores its arguments in fields that every later step reads, so it must run before
     * getSqlQuery. Returns the output activity connections of the enabled ELT nodes, or an empty
     * list when there are none.
     */
    public List<ConnectionTypeWrapper> ImportHiveELT(ProcessTypeWrapper process, MIRDiModel model, ProjectStructure ps,
            String context) {

        BLIB.DBG_DEBUG.log("Processing ELT components for " + model.getName());
        this.process = process;
        this.model = model;
        this.projectStructure = ps;
        this.context = context;

        List<ConnectionTypeWrapper> connections = new ArrayList<>();

        // Set order is unspecified; this is harmless because buildItem links items by node
        // regardless of visit order.
        Set<NodeTypeWrapper> eltNodes = getHiveEltNodes(process);

        if (eltNodes.size() > 0) {
            BLIB
                .DBG_DEBUG
                .log("Found " + eltNodes.size() + " ELT nodes");

            // build import items
            for (NodeTypeWrapper node : eltNodes) {
                // Disabled nodes get no links of their own and contribute no connections. They can
                // still appear as neighbour items of enabled nodes.
                if (!node.isEnabled()) continue;
                BLIB
                    .DBG_DEBUG
                    .log("Building import item for node " + node.getDebugId());

                buildItem(node);
                connections.addAll(node.getOutputActivityConnections());
            }
            // debug
            String dump = dump();
            BLIB.DBG_DEBUG.log(dump);

            // first we process Map components with INPUTS
            // out of which we can create queries

            BLIB.DBG_DEBUG.log("Processing ELT maps...");
            // Maps must be converted first, because processOutputs reads the query of its input
            // item and finds nothing for a Map not yet converted.
            for (ImportItem item : importItems.values()) {
                processMaps(item);
            }
            BLIB
                .DBG_DEBUG
                .log("Processing ELT Outputs...");

            // the next step is to process outputs
            for (ImportItem item : importItems.values()) {
                // Runs after all maps exist. An Output fed by another Output is handled by
                // recursion, and the sqlQuery check inside processOutputs keeps it from being
                // built twice.
                processOutputs(item);
            }

            BLIB
                .DBG_DEBUG
                .log("Processing ELT Maps conditions...");

            // now we have to create joins
            for (ImportItem item : importItems.values()) {
                // Joins and filters go onto the output data sets created by fromMap, so this pass
                // needs every map query in place.
                processMapConditions(item);
            }

            for (ImportItem item : importItems.values()) {
                // Only queries without a parent are top-level. Map queries already attached as
                // sub-queries of an output query are reached through that parent instead.
                if (item.sqlQuery != null && item.sqlQuery.getParent() == null) {
                    model.addTransformationUniqueName(item.sqlQuery);
                    // build connections attribute
                    buildConnections(item);

                    Set<String> allNodeIds = new HashSet<>();
                    // The id set spans every item reachable through inputs and outputs, so the
                    // Input, Map and Output nodes of one ELT flow all map to the same query.
                    collectIds(item, allNodeIds);
                    for (String id : allNodeIds) {
                        componentId2Query.put(id, item.sqlQuery);
                    }
                }
            }
        } else {
            BLIB.DBG_DEBUG.log("No ELT nodes found");
        }

        return connections;
    }

    /**
     * Returns the top-level query built for a node id, or null when the node was not part of any
     * imported ELT flow.
     */
    public MIRSqlQuery getSqlQuery(String id) {
        return componentId2Query.get(id);
    }

    /**
     * Attaches store connection packages to the data sets of a top-level query. The settings come
     * from the Map node found by following the first input from this item. A Map must be reachable
     * that way, or iterator().next() throws NoSuchElementException. The connection kind is chosen
     * by the top item's component name; a name containing neither "Hive" nor "Mysql" leaves the
     * query without packages.
     */
    private void buildConnections(ImportItem item) {
        ImportItem ci = item;
        while (!ci.node.getComponentName().contains("Map")) ci = ci.input.iterator().next();
        AbstractConnectionProperties cProp = null;

        if (item.node.getComponentName().contains("Hive")) {
            cProp = new tHiveConnection(ci.node, projectStructure, context);
        }
        // When both substrings appear, this later check wins and the MySQL properties replace the
        // Hive ones.
        if (item.node.getComponentName().contains("Mysql")) {
            cProp = new MySqlConnection(ci.node, projectStructure, context);
        }

        if (cProp != null) {
            String connectionName = cProp.getStoreContent(model).getName();

            for (MIRTransformationDataSet output : (SortedSet<MIRTransformationDataSet>) (SortedSet) item.sqlQuery.getOutputTransformationDataSets()) {
                // Outputs with an empty physical name get no package; for Output nodes that name
                // is set in processOutputs.
                if (!output.getPhysicalName().isEmpty())
                    output.addConnectionPackage(getConnectionPackage(cProp.getSchema(), connectionName));
            }
            // also restore input connection packages
            processInputTables(item.sqlQuery, connectionName, cProp.getSchema());
        }
    }

    /**
     * Recursively gives every input data set with a non-empty physical name, in this query and its
     * sub-queries, the package for the schema. Recursion depth equals the nesting of sub-queries.
     */
    private void processInputTables(MIRSqlQuery sqlQuery, String connectionName, String schema) {
        for (MIRTransformationDataSet input : (SortedSet<MIRTransformationDataSet>) (SortedSet) sqlQuery.getInputTransformationDataSets()) {
            if (!input.getPhysicalName().isEmpty())
                input.addConnectionPackage(getConnectionPackage(schema, connectionName));
        }
        for (MIRSqlQuery q : (SortedSet<MIRSqlQuery>) (SortedSet) sqlQuery.getSubSqlQueries()) {
            processInputTables(q, connectionName, schema);
        }
    }

    /**
     * Looks up the model's store connection by name and returns its package for the schema. On
     * first use it creates one named after the schema and attaches it, so repeated calls share one
     * package. Returns null when the model has no connection of that name.
     */
    private MIRConnectionPackage getConnectionPackage(String schema, String connectionName) {
        // connection package
        MIRStoreConnection c = model.getStoreConnection(connectionName);
        MIRConnectionPackage mircp = null;
        if (c != null) {
            mircp = c.getConnectionPackage(schema);
            if (mircp == null) {
                mircp = new MIRConnectionPackage();
                mircp.setName(schema);
                c.addConnectionPackage(mircp);
            }
        }
        return mircp;
    }

    /**
     * Depth-first walk over both inputs and outputs. A node id already in the set stops the walk,
     * which also ends cycles. Returns the same set it was given, now holding the ids of the whole
     * connected group.
     */
    private Set<String> collectIds(ImportItem item, Set<String> ids) {
        if (!ids.contains(item.node.getId())) {
            ids.add(item.node.getId());
            for (ImportItem i : item.input) collectIds(i, ids);
            for (ImportItem o : item.outputs) collectIds(o, ids);
        }

        return ids;
    }

    private boolean isMap(ImportItem item) {
        return item.node.getComponentName().contains("Map");
    }

    /**
     * Builds the join condition contributed by one input table: each entry with a non-blank
     * expression becomes expression==table.column, and the parts are joined with " && ". Example:
     * for table b with entry id whose expression is "a.id;", the semicolon is dropped, giving
     * "a.id==b.id". A second entry code with "a.code" appends " && a.code==b.code". Uses the table
     * name, not its alias, and yields an empty string when no entry has an expression.
     */
    private String buildJoinOperation(DbInputTableWrapper input) {
        List<DBMapperTableEntry> entries = input.getInputTable().getDBMapperTableEntries();
        String result = "";
        String tableName = input.getName();
        for (DBMapperTableEntry e : entries) {

            String srcName = e.getName();
            String expression = e.getExpression();

            if (expression == null || expression.trim().isEmpty()) continue;

            expression = expression.trim();
            if (expression.endsWith(";")) expression = expression.substring(0, expression.length() - 1);

            String join = expression + "==" + tableName + "." + srcName;

            if (result.isEmpty())
                result = join;
            else
                result += " && " + join;
        }

        return result;
    }

    /**
     * Finds an input data set of the query by name. When none matches, it falls back to the source
     * classifiers of the first classifier map, which is where fromMap places sub-query outputs.
     * Returns null when neither holds the name.
     */
    private MIRTransformationDataSet findSourceTable(MIRSqlQuery query, String name) {
        MIRTransformationDataSet dataSet = query.getInputTransformationDataSet(name);
        if (dataSet == null) {
            MIRClassifierMap map = (MIRClassifierMap) query.getClassifierMaps().first();
            if (map != null) {
                dataSet = (MIRTransformationDataSet) map.getSourceClassifier(name);
            }
        }
        return dataSet;
    }

    /**
     * Name given to the input data set in fromMap: the alias, or the table name without one.
     */
    private String getInputTableName(DbInputTableWrapper table) {
        return table.getAlias() == null ? table.getName() : table.getAlias();
    }

    /**
     * Maps a join type name to the byte code passed to setJoinType. LEFT_SEMI_JOIN shares the code
     * of LEFT_OUTER_JOIN, and any unlisted name gets 4.
     */
    private byte getJoinType(String joinType) {
        switch (joinType) {
            case "INNER_JOIN":
            case "JOIN":
                return 0;
            case "LEFT_OUTER_JOIN":
            case "LEFT_SEMI_JOIN":
                return 2;
            case "RIGHT_OUTER_JOIN":
                return 3;
            case "FULL_OUTER_JOIN":
                return 1;
            default:
                return 4;
        }
    }

    /**
     * Adds joins, filters, sort and group-by clauses to the output data sets of a Map item's
     * query. Non-map items and maps without a query are skipped. It relies on the classifier maps
     * that fromMap attached to each output.
     */
    private void processMapConditions(ImportItem item) {
        if (isMap(item)) {
            if (item.sqlQuery != null) {
                BLIB.DBG_DEBUG.log("Processing conditions for " + item.node.getComponentName());
                DbMapDataWrapper dbMapData = item.node.getDbMapperData();
                List<DbInputTableWrapper> inTables = dbMapData.getInputTables();

                // With a single input table there is nothing to join. Each output data set gets
                // its own join chain: inputs 0 and 1 form the first join, and each further input
                // extends it through processJoins.
                if (inTables.size() > 1) {
                    for (MIRTransformationDataSet dataSet : (SortedSet<MIRTransformationDataSet>) (SortedSet) item.sqlQuery.getOutputTransformationDataSets()) {
                        // first two via join
                        BLIB.DBG_DEBUG.log("Creating JOINs for " + item.node.getComponentName());
                        DbInputTableWrapper inTable = inTables.get(0);
                        // fromMap names input data sets by alias when one exists, so the lookup
                        // uses the same rule.
                        MIRTransformationDataSet src = findSourceTable(item.sqlQuery, getInputTableName(inTable));
                        MIRQueryJoin queryJoin = new MIRQueryJoin();
                        queryJoin.addLeftQueryTable((MIRQueryTable) src);
                        queryJoin.setName("JOIN");
                        dataSet.addFeatureUniqueName(queryJoin);
                        // map
                        MIRClassifierMap map = dataSet.getDestinationOfClassifierMap();
                        MIRFeatureMap joinMap = new MIRFeatureMap();
                        map.addFeatureMap(joinMap);
                        joinMap.addDestinationFeature(queryJoin);
                        inTable = inTables.get(1);
                        // The condition and join type come from the right-hand table, input 1.
                        // Input 0 contributes no join condition.
                        joinMap.setOperation(buildJoinOperation(inTable));
                        src = findSourceTable(item.sqlQuery, getInputTableName(inTable));
                        if (src != null) {
                            queryJoin.addRightQueryTable((MIRQueryTable) src);
                        }
                        // join type
                        queryJoin.setJoinType(getJoinType(inTable.getJoinType()));
                        // Example: with inputs a, b and c, this builds JOIN(a,b) here, then
                        // processJoins adds JOIN(JOIN(a,b), c).
                        if (inTables.size() > 2) {
                            processJoins(dataSet, item.sqlQuery, queryJoin, inTables, 2);
                        }

                    }
                }

                // Input-level filters apply to every output table of the map.
                String filter = collectInputFilters(inTables);

                // process filter
                List<DbOutputTableWrapper> outTables = dbMapData.getOutputTables();
                for (DbOutputTableWrapper output : outTables) {
                    // Output tables that have no data set in the query get no clauses.
                    MIRTransformationDataSet outDataSet = item.sqlQuery.getOutputTransformationDataSet(output.getName());
                    if (outDataSet != null) {
                        EList<FilterEntry> entries = output.getOutputTable().getFilterEntries();
                        if (entries.size() > 0) BLIB.DBG_DEBUG.log("Creating conditions for " + item.node.getComponentName());
                        // Each output starts from the shared input filter and adds its own
                        // conditions.
                        String total = filter;
                        for (FilterEntry fe : entries) {
                            String expr = fe.getExpression();
                            if (expr.isEmpty()) continue;
                            // Matching is against the whole expression. Only entries that start
                            // with ORDER BY or GROUP BY, in any case, are treated as clauses;
                            // anything else becomes a WHERE condition.
                            String rxOrderBy = "(?i)order\\s+by.+";
                            String rxGroupBy = "(?i)group\\s+by.+";

                            if (expr.matches(rxOrderBy)) {
                                BLIB.DBG_DEBUG.log("order by -" + expr);
                                createSortItems(expr, (MIRQueryTable) outDataSet);
                            } else if (expr.matches(rxGroupBy)) {
                                BLIB.DBG_DEBUG.log("group by -" + expr);
                                createQueryGroupBy(expr, (MIRQueryTable) outDataSet);
                            } else {
                                BLIB.DBG_DEBUG.log("filter -" + expr);
                                // Example: input filter "(t.age > 18)" plus entry "x < 5" gives
                                // "(t.age > 18) AND (x < 5)".
                                if (!total.isEmpty()) total += " AND ";
                                total += "(" + expr + ")";
                            }
                        }
                        if (!total.isEmpty()) {
                            // create feature
                            MIRClassifierMap map = outDataSet.getDestinationOfClassifierMap();
                            // Without a classifier map the collected filter is dropped.
                            if (map != null) {
                                MIRQueryFilter qFilter = new MIRQueryFilter();
                                qFilter.setName("Filter");
                                MIRFeatureMap featureMap = new MIRFeatureMap();
                                map.addFeatureMap(featureMap);
                                featureMap.addDestinationFeature(qFilter);
                                featureMap.setOperation(total);
                                outDataSet.addFeature(qFilter);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * ANDs together one condition for each non-join entry that has an operator, across all input
     * tables. Example: table t, entry age, operator "=" and expression 18 give "(t.age == 18)"; a
     * second qualifying entry is appended after " AND ". Uses the table name, not its alias, and
     * returns an empty string when no entry qualifies.
     */
    private String collectInputFilters(List<DbInputTableWrapper> entries) {
        String filter = "";
        for (DbInputTableWrapper in : entries) {
            EList<DBMapperTableEntry> names = in.getInputTable().getDBMapperTableEntries();
            for (DBMapperTableEntry entry : names) {
                if (!entry.isJoin() && entry.getOperator() != null && !entry.getOperator().isEmpty()) {

                    if (!filter.isEmpty()) {
                        filter += " AND ";
                    }
                    String condition = "(" + in.getName() + "." + entry.getName() + " " + convertOperator(entry.getOperator()) + " "
                        + entry.getExpression() + ")";
                    filter += condition;
                }
            }

        }

        return filter;
    }

    /**
     * Rewrites SQL comparison operators into the == / != form used by the other operation strings:
     * "=" becomes "==", "<>" becomes "!=", and IS NULL and IS NOT NULL become ==null and !=null.
     * Any other operator passes through unchanged.
     */
    private String convertOperator(String operator) {
        switch (operator) {
            case "=":
                return "==";
            case "<>":
                return "!=";
            case "IS NULL":
                return "==null";
            case "IS NOT NULL":
                return "!=null";
            case "":
                return "";
            default:
                return operator;
        }

    }

    /**
     * Adds one sort clause to the table for an ORDER BY expression. An item ending in ASC or DESC,
     * in any case, takes that direction; others are ascending. Example: "ORDER BY name desc, id"
     * sorts name descending and id ascending. Items naming an existing column attach the sort item
     * to that column. For any other item, a placeholder column named "sort" is added, mapped from
     * the item text, and carries the sort item.
     */
    private void createSortItems(String expr, MIRQueryTable dataTable) {
        List<String> items = getSortItems(expr);
        if (items.size() > 0) {
            int position = 0;

            MIRQuerySort sort = new MIRQuerySort();
            dataTable.addQuerySort(sort);

            for (String item : items) {
                // The \z anchor requires the direction word at the very end after whitespace, so
                // "a desc" splits into a and DESC while "desc_col" stays a column name.
                Matcher matcher = Pattern.compile("(?i)(.+)\\s+(asc|desc)\\s*\\z").matcher(item);
                String fName;
                String operation;

                if (matcher.find()) {
                    fName = matcher.group(1).trim();
                    operation = matcher.group(2).trim().toUpperCase();
                } else {
                    fName = item.trim();
                    operation = "ASC";
                }
                if (fName.isEmpty()) continue;

                MIRQuerySortItem sortItem = new MIRQuerySortItem();
                sortItem.setAscending(operation.equals("ASC") ? true : false);

                MIRFeature feature = dataTable.getFeature(fName);
                if (feature != null) {
                    MIRQueryColumn column = (MIRQueryColumn) feature;
                    column.addQuerySortItem(sortItem);
                } else {
                    BLIB.DBG_DEBUG.log("Can not find 'order by' column '" + fName + "'");
                    MIRQueryColumn newColumn = new MIRQueryColumn();
                    newColumn.setName("sort");
                    dataTable.addFeatureUniqueName(newColumn);

                    // create a fake sort clause to keep it in the model
                    sortItem.setName("debug sort");
                    // Only placeholder columns get a position, numbered 0, 1, 2 in order. Items
                    // bound to existing columns get none here.
                    sortItem.setPosition(position++);

                    newColumn.addQuerySortItem(sortItem);

                    // The placeholder's feature map records the original item text as its
                    // operation, so the sort expression survives even though no column matched.
                    MIRClassifierMap map = dataTable.getDestinationOfClassifierMap();
                    if (map != null) {
                        MIRFeatureMap featureMap = new MIRFeatureMap();
                        featureMap.addDestinationFeature(newColumn);
                        featureMap.setOperation(fName);
                        map.addFeatureMap(featureMap);
                    }

                }

                sort.addQuerySortItem(sortItem);
            }
        } else {
            BLIB.DBG_DEBUG.log("Failed to parse 'order by' expression '" + expr + "'");
        }
    }

    /**
     * Adds a group-by clause listing the columns named in a GROUP BY expression. Names matching an
     * existing column use that column. For any other name, a placeholder column named "groupby" is
     * added, mapped from the name text, and listed instead. Example: "GROUP BY dept, city" with
     * only dept present lists dept plus a new placeholder whose operation is "city".
     */
    private void createQueryGroupBy(String expr, MIRQueryTable dataTable) {
        List<String> groups = getGroupByColumnNames(expr);
        if (groups.size() > 0) {

            MIRQueryGroupBy queryGroupBy = new MIRQueryGroupBy();

            for (String fName : groups) {
                MIRFeature feature = dataTable.getFeature(fName);
                if (feature != null) {
                    queryGroupBy.addQueryColumn((MIRQueryColumn) feature);
                } else {
                    BLIB.DBG_DEBUG.log("Can not find group by column '" + fName + "'");
                    MIRQueryColumn groupByColumn = new MIRQueryColumn();
                    groupByColumn.setName("groupby");

                    dataTable.addFeatureUniqueName(groupByColumn);
                    queryGroupBy.addQueryColumn(groupByColumn);

                    MIRClassifierMap map = dataTable.getDestinationOfClassifierMap();
                    if (map != null) {
                        MIRFeatureMap featureMap = new MIRFeatureMap();
                        featureMap.addDestinationFeature(groupByColumn);
                        featureMap.setOperation(fName);
                        map.addFeatureMap(featureMap);
                    }

                }
            }

            // A group-by with no columns is not attached.
            if (queryGroupBy.getQueryColumnCount() > 0) dataTable.addQueryGroupBy(queryGroupBy);
        } else {
            BLIB.DBG_DEBUG.log("Failed to parse group by expression '" + expr + "'");
        }

    }

    /**
     * Returns the trimmed comma-separated items after GROUP BY, skipping blank ones; "group by a,
     * b," gives [a, b]. It splits at every comma, including commas inside parentheses, and returns
     * an empty list when the text has no GROUP BY.
     */
    private static List<String> getGroupByColumnNames(String expr) {
        List<String> result = new ArrayList<String>();
        Pattern pattern = Pattern.compile("(?i)group\\s+by\\s+(.+)");
        Matcher m = pattern.matcher(expr);
        if (m.find()) {
            String[] items = m.group(1).split(",");
            for (String i : items) {
                i = i.trim();
                if (i.isEmpty()) continue;
                result.add(i);
            }
        }

        return result;
    }

    /**
     * Same parsing for ORDER BY: "ORDER BY a desc, b" gives ["a desc", "b"]. Direction words are
     * left for createSortItems to split off.
     */
    private static List<String> getSortItems(String expr) {
        List<String> result = new ArrayList<String>();
        Pattern pattern = Pattern.compile("(?i)order\\s+by\\s+(.+)");
        Matcher m = pattern.matcher(expr);
        if (m.find()) {
            String[] items = m.group(1).split(",");
            for (String i : items) {
                i = i.trim();
                if (i.isEmpty()) continue;
                result.add(i);
            }
        }

        return result;
    }

    /**
     * Extends a join chain by one input table per call. The new join takes the previous join as
     * its left side and the table at index as its right side, with condition and type taken from
     * that table. It then recurses with index + 1 until the list is used up. Each join becomes a
     * feature of the output data set, uniquely named from "JOIN".
     */
    private void processJoins(MIRTransformationDataSet dataSet, MIRSqlQuery query, MIRQueryJoin queryJoin, List<DbInputTableWrapper> inTables,
            int index) {
        if (inTables.size() <= index) return;

        MIRQueryJoin join = new MIRQueryJoin();
        join.setName("JOIN");

        dataSet.addFeatureUniqueName(join);
        join.addLeftQueryJoin(queryJoin);

        // map
        MIRClassifierMap map = dataSet.getDestinationOfClassifierMap();
        MIRFeatureMap joinMap = new MIRFeatureMap();
        map.addFeatureMap(joinMap);
        joinMap.addDestinationFeature(join);
        DbInputTableWrapper inTable = inTables.get(index);
        joinMap.setOperation(buildJoinOperation(inTable));
        MIRTransformationDataSet src = findSourceTable(query, getInputTableName(inTable));
        if (src != null) {
            join.addRightQueryTable((MIRQueryTable) src);
        }
        // join type
        join.setJoinType(getJoinType(inTable.getJoinType()));

        processJoins(dataSet, query, join, inTables, index + 1);

    }

    // process outputs

    private void setOutputQueryType(MIRSqlQuery query, String type) {
        // Sets the query type code from an Output node's DATA_ACTION. OVERWRITE and UPDATE share a
        // code, and an unlisted action leaves the type unchanged.
        switch (type) {
            case "INSERT":
                query.setType((byte) 2);
                break;
            case "OVERWRITE":
            case "UPDATE":
                query.setType((byte) 3);
                break;
            case "DELETE":
                query.setType((byte) 4);
                break;
            case "SELECT":
                query.setType((byte) 0);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the write query of an ELT Output node and returns it. It returns null when the item
     * is not an unprocessed Output or has no input. It adds an output table built from the input
     * node's TABLE metadata, maps its columns by name from the matching output of the input query,
     * and attaches any WHERE clause.
     */
    private MIRSqlQuery processOutputs(ImportItem item) {
        MIRSqlQuery query = null;
        if (item.node.getComponentName().contains("Output") && item.sqlQuery == null) {
            BLIB.DBG_DEBUG.log("Processing ETL output " + item.node.getDebugId());
            if (item.input.size() > 0) {
                // Only the first input is used; with several inputs, which one comes first is
                // unspecified.
                ImportItem in = item.input.iterator().next();

                if (in.sqlQuery != null) {
                    // If another Output already made this map's query a sub-query, that parent is
                    // reused, so both outputs end up in one query.
                    query = (MIRSqlQuery) in.sqlQuery.getParent();
                } else if (in.node.getComponentName().contains("Output")) {
                    // still not processed
                    query = processOutputs(in);
                }

                // An Output fed by another Output always gets a new query, which takes the input's
                // query as a sub-query. Chained Outputs therefore nest one level each.
                if (query == null || in.node.getComponentName().contains("Output")) {
                    // create additional query
                    query = new MIRSqlQuery();
                    query.setNativeType("ELT");

                    // type of query
                    if (item.node.isParameterExists("DATA_ACTION")) {
                        // The query type comes from DATA_ACTION of this Output node, the
                        // node that writes the table.
                        String type = item.node.getParameterValue("DATA_ACTION").toUpperCase();
                        setOutputQueryType(query, type);
                    }

                    query.setName(item.node.getId());
                    if (in.sqlQuery != null) {
                        query.addSubSqlQuery(in.sqlQuery);
                    }
                }
                // link to item
                item.sqlQuery = query;

                // The table layout comes from the input node's TABLE metadata, not from this
                // node's own metadata.
                MetadataTypeWrapper ipMeta = in.node.getOutputMetadataType("TABLE");

                MIRQueryTable output = (MIRQueryTable) AbstractComponentConverter
                    .convertToDataSetStatic(model, false, new MIRQueryTable(), ipMeta, item.node);
                item.metadata2Table.put(ipMeta, output);

                // physical name
                String name = null;

                // A separate table name wins when USE_DIFFERENT_TABLE is on. Its context entries
                // are resolved against the input node.
                if (item.node.isParameterExists("USE_DIFFERENT_TABLE")
                        && item.node.getParameterAsBool("USE_DIFFERENT_TABLE")
                        && item.node.isParameterExists("DIFFERENT_TABLE_NAME")) {
                    // field is Optional and can be not exists
                    String tName = item.node.getParameterValue("DIFFERENT_TABLE_NAME");
                    name = ContextProcessor.parseContextEntries(in.node, tName, context);
                }

                if (name == null) {
                    // get name from connection
                    List<ConnectionTypeWrapper> cl = process.getConnections(null, in.node.getId(), item.node.getId());
                    // Otherwise the label of the connection from the input node is used, but only
                    // when exactly one such connection exists. With none or several, the name
                    // stays null.
                    if (cl.size() == 1) name = cl.get(0).getLabel();
                }

                output.setPhysicalName(name);
                output.setName(name);

                query.addOutputTransformationDataSetUniqueName(output);

                MIRClassifierMap cf = new MIRClassifierMap();
                query.addClassifierMap(cf);

                cf.addDestinationClassifier(output);

                // connection
                List<ConnectionTypeWrapper> connections = getInputConnections(item);

                MIRTransformationDataSet srcTable = null;
                // The source table is the output of the input query whose name equals the label of
                // the metadata carried by this node's first input data connection.
                if (connections.size() > 0) {
                    // get first input and find table in subquery
                    ConnectionTypeWrapper ci = connections.get(0);
                    if (in.sqlQuery != null) {
                        MetadataTypeWrapper srcMeta = ci.getSourceNode().getOutputMetadataType(ci.getConnectorName(), ci.getMetaname());
                        srcTable = in.sqlQuery.getOutputTransformationDataSet(srcMeta.getLabel());
                    }
                }

                // we assume that queryTable is exist
                if (srcTable != null) {
                    cf.addSourceClassifier(srcTable);
                    // Columns are paired by name. Source columns with no namesake in the output
                    // get no feature map.
                    for (MIRFeature f : (SortedSet<MIRFeature>) (SortedSet) srcTable.getFeatures()) {
                        MIRFeature feature = output.getFeature(f.getName());
                        if (feature != null) {
                            MIRFeatureMap map = new MIRFeatureMap();
                            cf.addFeatureMap(map);
                            map.addSourceFeature(f);
                            map.addDestinationFeature(feature);
                        }
                    }
                }

                // process filter
                createELTOutputFilter(item.node, output);
            }
        }

        return query;
    }

    /**
     * Adds a filter feature holding the node's WHERE_CLAUSE, with context entries resolved.
     * Nothing is added when DATA_ACTION is INSERT, when either parameter is missing, or when the
     * resolved clause is empty. The clause becomes the operation of a feature map on the output's
     * classifier map, when one exists.
     */
    private void createELTOutputFilter(NodeTypeWrapper node, MIRTransformationDataSet output) {
        if (node.isParameterExists("DATA_ACTION") && node.isParameterExists("WHERE_CLAUSE")) {
            String type = node.getParameterValue("DATA_ACTION").toUpperCase();
            String filter = node.getParameterValue("WHERE_CLAUSE");
            if (!type.equals("INSERT")) {
                filter = ContextProcessor.parseContextEntries(node, filter, context);
                if (filter.isEmpty()) return;
                MIRQueryFilter qFilter = new MIRQueryFilter();
                qFilter.setName("Filter");
                output.addFeature(qFilter);
                MIRClassifierMap map = output.getDestinationOfClassifierMap();
                if (map != null) {
                    MIRFeatureMap featureMap = new MIRFeatureMap();
                    featureMap.setOperation(filter);
                    map.addFeatureMap(featureMap);
                    featureMap.addDestinationFeature(qFilter);
                }
            }
        }

    }

    /**
     * Converts each Map item to a query at most once. A nested Map may already have been converted
     * by fromMap while handling the Map it feeds.
     */
    private void processMaps(ImportItem item) {
        if (isMap(item)) {
            BLIB.DBG_DEBUG.log("Processing ETL map " + item.node.getDebugId());
            if (item.sqlQuery == null) {
                MIRSqlQuery query = fromMap(item);
                item.sqlQuery = query;
            }
        }
    }

    // process map components

    private MIRSqlQuery fromMap(ImportItem item) {
        // create sqlquery and subqueries

        MIRSqlQuery query = new MIRSqlQuery();
        // Builds the query of a Map node. Each output metadata gets one output query table and a
        // classifier map whose feature maps carry the editor expression of the same-named column.
        // Input components become input tables feeding every output. Map inputs are converted
        // recursively and added as sub-queries, and their matching output feeds each output of
        // this query.
        query.setNativeType("ELT");
        query.setName(item.node.getLabel());
        
        DbMapDataWrapper dbMapData = item.node.getDbMapperData();

        // create outputs and sub queries

        for (MetadataTypeWrapper outputMeta : item.node.getOutputMetadataList()) {
            MIRQueryTable output = (MIRQueryTable) AbstractComponentConverter
                .convertToDataSetStatic(model, false, new MIRQueryTable(), outputMeta, item.node);
            item.metadata2Table.put(outputMeta, output);

            MIRClassifierMap cf = new MIRClassifierMap();
            cf.addDestinationClassifier(output);
            query.addClassifierMap(cf);

            if (outputMeta.getLabel() != null) {
                output.setName(outputMeta.getLabel());
                
                // Output metadata without a matching output table in the map data gets a table but
                // no column expressions.
                DbOutputTableWrapper dbOutput = dbMapData.getOutputTableByName(outputMeta.getName());
                
                if(dbOutput != null) {
                    // map columns
                    for(MIRFeature f : (SortedSet<MIRFeature>) (SortedSet) output.getFeatures()) {
                        // Columns are matched by name; a column with no entry gets no feature map.
                        DBMapperTableEntry _column = dbOutput.getColumn(f.getName());
                        if(_column != null) {
                            MIRFeatureMap featureMap = new MIRFeatureMap();
                            cf.addFeatureMap(featureMap);
                            featureMap.addDestinationFeature(f);
                            featureMap.setOperation(_column.getExpression());
                        }
                    }
                }
                
            }

            query.addOutputTransformationDataSetUniqueName(output);
            item.metadata2Table.put(outputMeta, output);
        }

        // process outbound. start with inputs

        for (ImportItem in : item.input) {
            if (in.node.getComponentName().contains("Input")) {
                // link to root query

                MetadataTypeWrapper meta = in.node.getOutputMetadataType("TABLE");
                // TABLE_REF is tried only when TABLE metadata is missing.
                if (meta == null) {
                    // maybe table_ref or something
                    meta = in.node.getOutputMetadataType("TABLE_REF");
                }

                MIRQueryTable input = (MIRQueryTable) AbstractComponentConverter
                    .convertToDataSetStatic(model, false, new MIRQueryTable(), meta, in.node);

                // The label of the first output data connection names the table inside the map
                // editor. The node needs at least one such connection, or next() throws
                // NoSuchElementException.
                String name = in.node.getOutputDataConnections().iterator().next().getLabel();

                if (name != null) {
                    DbInputTableWrapper tableWrapper = item.node.getDbMapperData().getInputTable(name);
                    if (tableWrapper != null) {
                        // The data set takes the alias, or the table name when there is no alias,
                        // which is the name findSourceTable later looks up. The physical name
                        // comes from the table name stored in the map data.
                        name = tableWrapper.getAlias() == null ? tableWrapper.getName() : tableWrapper.getAlias();
                        input.setPhysicalName(tableWrapper.getInputTable().getTableName());
                    } else {
                        BLIB
                            .DBG_DEBUG
                            .log("Unable to find input table '" + name + "' in '" + item.node.getDebugId() + "'");
                    }
                    input.setName(name);
                }

                query.addInputTransformationDataSet(input);
                // make the input a source of every output classifier map
                for (MIRClassifierMap s : (SortedSet<MIRClassifierMap>) (SortedSet) query.getClassifierMaps()) {
                    s.addSourceClassifier(input);
                }
            }
            // A nested Map becomes a sub-query, built on demand if processMaps has not reached it
            // yet.
            if (in.node.getComponentName().contains("Map")) {
                MIRSqlQuery subQuery = in.sqlQuery;
                if (subQuery == null) {
                    subQuery = fromMap(in);
                    in.sqlQuery = subQuery;
                }

                if (subQuery != null) {
                    query.addSubSqlQuery(subQuery);
                    // add mapping for all outputs where it is used
                    String tableName = "";
                    String inTableName = null;
                    // Only the first connection from the nested Map to this one is used.
                    List<ConnectionTypeWrapper> connections = process.getConnections(null, in.node.getId(), item.node.getId());
                    if (connections.size() > 0) {
                        ConnectionTypeWrapper c = connections.get(0);
                        String metaName = c.getMetaname();
                        tableName = c.getLabel();
                        inTableName = c.getLabel();

                        for (MetadataTypeWrapper w : in.node.getOutputMetadataList()) {
                            // The connection's metaname selects the nested Map's output metadata,
                            // whose label names the sub-query output. Without a match, the
                            // connection label is used.
                            if (w.getName().equals(metaName)) tableName = w.getLabel();
                        }

                        MIRTransformationDataSet subQueryDataSet = subQuery.getOutputTransformationDataSet(tableName);

                        if (subQueryDataSet != null) {
                            for (MIRTransformationDataSet q : (SortedSet<MIRTransformationDataSet>) (SortedSet) query.getOutputTransformationDataSets()) {
                                MIRClassifierMap cf = q.getDestinationOfClassifierMap();
                                // Outputs made above were given a classifier map, so a new one is
                                // created only when none is found.
                                if (cf == null) {
                                    cf = new MIRClassifierMap();
                                    query.addClassifierMap(cf);
                                    cf.addDestinationClassifier(q);
                                }
                                // The check keeps a sub-query output from being added twice, and
                                // the renaming below runs only when it is first added.
                                if (!cf.containsSourceClassifier(subQueryDataSet)) {
                                    cf.addSourceClassifier(subQueryDataSet);
                                    // set name by actual input
                                    DbInputTableWrapper tableWrapper = item.node.getDbMapperData().getInputTable(inTableName);
                                    if (tableWrapper != null) {
                                        tableName = tableWrapper.getAlias() == null ? tableWrapper.getName() : tableWrapper.getAlias();
                                        // Renamed to the input table's alias or name in this map,
                                        // so findSourceTable finds it under that name when joins
                                        // are built.
                                        subQueryDataSet.setName(tableName);
                                    }
                                }
                            }
                        } else {
                            BLIB.DBG_DEBUG.log("Could not find '" + tableName + "'output of subquery '" + in.node.getDebugId() + "'");
                        }
                    }
                }
            }
        }

        return query;
    }

    /**
     * Input data connections of the item's node; used to link items and to find the first input in
     * processOutputs.
     */
    static List<ConnectionTypeWrapper> getInputConnections(ImportItem node) {
        return node.node.getInputDataConnections();
    }

    static List<ConnectionTypeWrapper> getOutputConnections(ImportItem node) {
        return node.node.getOutputDataConnections();
    }

    /**
     * Returns the item for a node, creating it if needed. The first call for a node links the item
     * to items for each source of its input data connections and each target of its output data
     * connections, creating those items too. Neighbour items are not expanded, so their own links
     * stay empty unless buildItem is also called for their node.
     */
    private ImportItem buildItem(NodeTypeWrapper node) {
        ImportItem importItem = null;

        if (!importItems.containsKey(node)) {
            importItem = new ImportItem(node);
            importItems.put(node, importItem);
        } else {
            importItem = importItems.get(node);
        }

        if (importItem.imported == false) {
            importItem.imported = true;

            // inputs

            for (ConnectionTypeWrapper connection : getInputConnections(importItem)) {

                NodeTypeWrapper sourceNode = connection.getSourceNode();
                ImportItem source = importItems.get(sourceNode);
                if (source == null) {
                    source = new ImportItem(sourceNode);
                    importItems.put(sourceNode, source);
                }

                importItem.input.add(source);
            }

            // outputs

            for (ConnectionTypeWrapper connection : getOutputConnections(importItem)) {
                NodeTypeWrapper destNode = connection.getTargetNode();
                ImportItem dest = importItems.get(destNode);
                if (dest == null) {
                    dest = new ImportItem(destNode);
                    importItems.put(destNode, dest);
                }

                importItem.outputs.add(dest);
            }

        }
        return importItem;
    }

    /**
     * Selects every node whose component name contains "ELT", matched case-sensitively. Disabled
     * nodes are included here; the caller skips them.
     */
    private Set<NodeTypeWrapper> getHiveEltNodes(ProcessTypeWrapper process) {

        Set<NodeTypeWrapper> result = new HashSet<>();

        for (NodeTypeWrapper node : process.getNodes()) {
            String compName = node.getComponentName();
            if (compName.contains("ELT")) result.add(node);
        }

        return result;
    }

}
