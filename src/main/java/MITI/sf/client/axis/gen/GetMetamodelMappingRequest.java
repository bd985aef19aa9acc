package MITI.sf.client.axis.gen;

/** A metamodel mapping request (not sent by the REST client). */
public class GetMetamodelMappingRequest {
}
