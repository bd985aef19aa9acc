package MITI.sf.client.axis.gen;

import java.rmi.RemoteException;

/** A fault holding the executable's error response (faultcode MimbErrorResponse). */
public class MimbErrorResponse extends RemoteException {
	private static final long serialVersionUID = 1L;
}
