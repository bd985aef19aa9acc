package MITI.sf.client.axis.gen;

/** A metamodel mapping (not sent by the REST client). */
public class GetMetamodelMappingResponse {
}
