package MITI.bridges.Talend.Import.ComponentConverters;

/** Converter of the row filter component: a generic transformation (see GenericComponent). */
public class tFilterRow extends GenericComponent {
}
