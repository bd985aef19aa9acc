package MITI.bridges.Talend.Import.ComponentConverters;

/** Converter of the mapping component: a generic transformation (see GenericComponent). */
public class tMap extends GenericComponent {
}
