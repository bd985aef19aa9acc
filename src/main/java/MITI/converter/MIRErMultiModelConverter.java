package MITI.converter;

/**
 * Hands a multi-model data store bridge a directory, as MIRMultiModelConverter does.
 */
public class MIRErMultiModelConverter extends MIRMultiModelConverter {
}
