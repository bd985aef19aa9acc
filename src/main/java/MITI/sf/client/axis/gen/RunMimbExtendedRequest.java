package MITI.sf.client.axis.gen;

/** An extended run (not sent by the REST client). */
public class RunMimbExtendedRequest {
}
