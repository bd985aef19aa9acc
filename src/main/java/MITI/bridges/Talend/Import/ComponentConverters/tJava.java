package MITI.bridges.Talend.Import.ComponentConverters;

/** Converter of the Java code components (tJava, tJavaRow): a generic transformation (see GenericComponent). */
public class tJava extends GenericComponent {
}
