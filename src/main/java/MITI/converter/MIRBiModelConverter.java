package MITI.converter;

/**
 * Hands a business intelligence bridge the one model file it reads, as MIRErModelConverter does.
 */
public class MIRBiModelConverter extends MIRErModelConverter {
}
