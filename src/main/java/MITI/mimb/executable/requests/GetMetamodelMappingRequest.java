package MITI.mimb.executable.requests;

/**
 * Asks for the metamodel mapping.
 */
public class GetMetamodelMappingRequest extends Request {
	@Override
	protected String getElementName() {
		return "GetMetamodelMappingRequest";
	}
}
