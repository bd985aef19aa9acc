package MITI.converter;

/**
 * Hands the spreadsheet format bridge, which writes every model of a directory, a directory, as
 * MIRMultiModelConverter does.
 */
public class MIRExcelModelConverter extends MIRMultiModelConverter {
}
