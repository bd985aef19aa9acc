package MITI.bridges.Talend.Import.ComponentConverters;

/** Converter of the fixed flow input component, which makes rows of given values: a generic transformation (see GenericComponent). */
public class tFixedFlowInput extends GenericComponent {
}
