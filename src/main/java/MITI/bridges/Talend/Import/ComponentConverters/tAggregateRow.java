package MITI.bridges.Talend.Import.ComponentConverters;

/** Converter of the row aggregation component: a generic transformation (see GenericComponent). */
public class tAggregateRow extends GenericComponent {
}
