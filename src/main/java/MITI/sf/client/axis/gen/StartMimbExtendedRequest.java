package MITI.sf.client.axis.gen;

/** An extended start (not sent by the REST client). */
public class StartMimbExtendedRequest {
}
