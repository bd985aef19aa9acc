package MITI.bridges.Talend.Import.ComponentConverters;

/** Converter of the row sorting component: a generic transformation (see GenericComponent). */
public class tSortRow extends GenericComponent {
}
