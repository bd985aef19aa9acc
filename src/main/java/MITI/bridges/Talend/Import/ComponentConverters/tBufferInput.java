package MITI.bridges.Talend.Import.ComponentConverters;

/** Converter of the buffer input component, which reads the rows a tBufferOutput keeps: a generic transformation (see GenericComponent). */
public class tBufferInput extends GenericComponent {
}
