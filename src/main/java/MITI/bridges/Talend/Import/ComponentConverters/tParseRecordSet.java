package MITI.bridges.Talend.Import.ComponentConverters;

/** Converter of the component that parses a record set into rows: a generic transformation (see GenericComponent). */
public class tParseRecordSet extends GenericComponent {
}
