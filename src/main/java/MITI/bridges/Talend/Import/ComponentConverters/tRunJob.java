package MITI.bridges.Talend.Import.ComponentConverters;

/** Converter of the component that runs another job: a generic transformation (see GenericComponent). */
public class tRunJob extends GenericComponent {
}
