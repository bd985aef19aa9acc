package MITI.sf.client.axis.gen;

/** Saves bridge parameters (not sent by the REST client). */
public class SaveBridgeParametersRequestType {
}
