package MITI.bridges.Talend.Import.ComponentConverters;

/** Converter of the buffer output component, which keeps rows for the calling job or a tBufferInput: a generic transformation (see GenericComponent). */
public class tBufferOutput extends GenericComponent {
}
