package MITI.bridges.Talend.Import.ComponentConverters;

/** Converter of the in-memory hash input component, which reads the rows a tHashOutput of the job keeps: a generic transformation (see GenericComponent). */
public class tHashInput extends GenericComponent {
}
