package MITI.sf.client.axis.gen;

/** Saved bridge parameters (not sent by the REST client). */
public class SaveBridgeParametersResponse {
}
