package MITI.bridges.Talend.Import.ComponentConverters;

/** Converter of the joblets, and the components of the Joblets family: a generic transformation (see GenericComponent). */
public class tJoblet extends GenericComponent {
}
