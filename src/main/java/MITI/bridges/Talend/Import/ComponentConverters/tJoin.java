package MITI.bridges.Talend.Import.ComponentConverters;

/** Converter of the join component: a generic transformation (see GenericComponent). */
public class tJoin extends GenericComponent {
}
