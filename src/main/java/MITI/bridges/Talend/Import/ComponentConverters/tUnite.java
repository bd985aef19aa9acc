package MITI.bridges.Talend.Import.ComponentConverters;

/** Converter of the component that unites its input flows into one: a generic transformation (see GenericComponent). */
public class tUnite extends GenericComponent {
}
