/*
 * Builds the data-flow part of a new model from an SQL query tree by wrapping each query's first
 * output table in a TableBlock and wiring it to its sources. fromQuery and fromTable call each
 * other recursively: a source table owned by another query is handled through fromQuery, and one
 * owned by the same query through fromTable. Each source's output data set is then linked to the
 * matching input of the consuming TableBlock by classifier maps added to ETLContext.model.
 * ETLContext.model must therefore be set before fromQuery is called.
 */
package MITI.converter.etl;

import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelConverter.MBCONV;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRSqlQuery;
import MITI.sdk.MIRTransformationDataSet;
import MITI.util.log.MIRLogger;

import java.util.SortedSet;

public class QueryBlock {
	
	/**
	 * The query this block was built from; used only to name the block in log messages.
	 */
	private MIRSqlQuery from;
	/**
	 * Stays null when the query has no output data sets, which makes getOutput log and return
	 * null.
	 */
	private TableBlock outputTableBlock;
	
	private QueryBlock(final MIRSqlQuery from) {
		this.from = from;
	}

	/**
	 * Behaves exactly like fromQuery.
	 */
	public static QueryBlock fromSubQuery(final MIRSqlQuery query, final MIRLogger logger){
		return fromQuery(query, logger);
	}
	
	public static QueryBlock fromQuery(final MIRSqlQuery query, final MIRLogger logger) {
		BLIB.DBG_DEBUG.log("Processing Sql Query '" + query.getName() + "'");
		final QueryBlock block = new QueryBlock(query);
		// Only the first output data set is used, and it is cast to MIRQueryTable, so any other
		// output type fails here.
		if (query.getOutputTransformationDataSets().size() > 0){
			final MIRQueryTable table = (MIRQueryTable) query.getOutputTransformationDataSets().first();	
			final TableBlock tableBlock = TableBlock.fromTable(table, logger);
			block.outputTableBlock = tableBlock;
			final MIRClassifierMap destinationOfClassifierMap = table.getDestinationOfClassifierMap();

			if (destinationOfClassifierMap != null){
				for (final MIRClassifier classifier : (SortedSet<MIRClassifier>) (SortedSet) destinationOfClassifierMap.getSourceClassifiers()) {
					// A table listed as its own source is skipped, so it is never wired into
					// itself.
					if (classifier == table){
						continue; 
					}
					final MIRQueryTable sourceTable = (MIRQueryTable) classifier; 
					MIRTransformationDataSet output = null;
					MIRTransformationDataSet inputDataSet = null;
					Object inputClassifier = null;

					// A source whose parent is not this query belongs to a subquery, so the whole
					// subquery is built and its output taken.
					if (sourceTable.getParent() != query){
						final QueryBlock subQueryBlock = fromQuery((MIRSqlQuery)sourceTable.getParent(), logger);
						output = subQueryBlock.getOutput();
					} else {
						final TableBlock subTableBlock = fromTable(sourceTable, logger);
					    output = subTableBlock.getOutput(); 
					}
					
					// The input lookup happens only once a source output exists; either value
					// being null leaves this source unconnected without a log.
					if (output != null){
						inputDataSet = tableBlock.getInput(sourceTable);
					}
					
					if (output != null && inputDataSet != null){

						MIRClassifierMap inputMap = inputDataSet.getDestinationOfClassifierMap();
						// An existing map on the input is reused, so several sources feeding one
						// input share a single classifier map.
						if (inputMap == null){ 
							inputMap = new MIRClassifierMap();
							ETLContext.model.addClassifierMap(inputMap);
							inputMap.addDestinationClassifier(inputDataSet);
						} 
						
						inputMap.addSourceClassifier(output);
						

						for (MIRFeature feature : (SortedSet<MIRFeature>) (SortedSet) inputDataSet.getFeatures()) {
							// Features that already have a feature map are left alone, so an input
							// is never mapped twice.
							if(feature.getDestinationOfFeatureMap()!= null){
								continue;
							}
							
							// Features are matched by name, for example an input feature "ID" is
							// mapped to the output's "ID", and an unmatched name is only logged.
							final MIRFeature sourceFeature = output.getFeature(feature.getName());
					
							if (sourceFeature != null){
								final MIRFeatureMap map = new MIRFeatureMap(); 
								inputMap.addFeatureMap(map);
								map.addDestinationFeature(feature);
								map.addSourceFeature(sourceFeature);
				
							} else {
							MBCONV.CAN_NOT_FIND_SOURCE_FEATURE.log(feature.getName(), inputDataSet.getParent().getName(), inputDataSet.getName(), 
									output.getParent().getName(), output.getName());
							}
						}
					}
				}			
			}
		}
		return block;
	}

	/**
	 * Same-query counterpart of fromQuery: builds the table's block and links each source's output
	 * to its input. It always creates a new classifier map per link and adds no feature maps.
	 */
	private static TableBlock fromTable(final MIRQueryTable table, final MIRLogger logger) {
		final TableBlock block = TableBlock.fromTable(table, logger);
		final MIRClassifierMap destinationOfClassifierMap = table.getDestinationOfClassifierMap();
		if (destinationOfClassifierMap != null){
			for (final MIRClassifier classifier : (SortedSet<MIRClassifier>) (SortedSet) destinationOfClassifierMap.getSourceClassifiers()) {
				final MIRQueryTable sourceTable = (MIRQueryTable) classifier; 
				if (sourceTable == table){ 
					continue; 
					}
				MIRTransformationDataSet output = null;
				if (sourceTable.getParent() != table.getParent()){
					final QueryBlock subQueryBlock = fromQuery((MIRSqlQuery) sourceTable.getParent(), logger);
					output = subQueryBlock.getOutput();
				} else {
					final TableBlock subTableBlock = fromTable(sourceTable, logger);
					output = subTableBlock.getOutput();
				}
				final MIRTransformationDataSet input = block.getInput(sourceTable);
				if (input != null && output != null){
					final MIRClassifierMap map = new MIRClassifierMap();
					ETLContext.model.addClassifierMap(map);
					map.addSourceClassifier(output);
					map.addDestinationClassifier(input);
				} else {
					// When output is null, an empty name is logged.
					MBCONV.CAN_NOT_CONNECT_DATASETS.log(output != null ? output.getName() : "");
				}
			}
		}
		return block;
	}

	/**
	 * Returns the output of the query's first output table, logging when it is missing at either
	 * level.
	 */
	public MIRTransformationDataSet getOutput() {
		if (outputTableBlock != null){
			final MIRTransformationDataSet output = outputTableBlock.getOutput();
			if (output == null){
				MBCONV.TABLEBLOCK_NO_OUTPUT.log(outputTableBlock.getName());
			}
			return output;
		}
		MBCONV.NO_OUTPUT_TABLEBLOCK.log(getName());
		return null;
	}

	private String getName() {
		return from.getName();
	}
	
}
