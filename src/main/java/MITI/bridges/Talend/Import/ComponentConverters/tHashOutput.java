package MITI.bridges.Talend.Import.ComponentConverters;

/** Converter of the in-memory hash output component, which keeps rows for a tHashInput of the job: a generic transformation (see GenericComponent). */
public class tHashOutput extends GenericComponent {
}
