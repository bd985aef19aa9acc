/*
 * Carries an agent fault as a RemoteException. The constructor passes the error message to the
 * superclass, so getMessage returns it too, and keeps the stack trace lines and a nested cause
 * fault. The fault string and fault code are filled in afterwards through their setters and stay
 * null until then.
 */
package MITI.sf.client.axis.gen;

import java.rmi.RemoteException;

/** A fault of the agent (a MimbAgentException): its message, stack trace lines and cause. */
public class MimbAgentFault extends RemoteException {
	private static final long serialVersionUID = 1L;

	private String errorMessage;
	private MimbAgentFaultStackTraceLines stackTraceLines;
	/**
	 * The cause is a fault of this same type, so faults can nest; a null value means there is no
	 * cause.
	 */
	private MimbAgentFault causeException;
	private String faultString;
	private String faultCode;

	public MimbAgentFault(String errorMessage, MimbAgentFaultStackTraceLines stackTraceLines, MimbAgentFault causeException) {
		super(errorMessage);
		this.errorMessage = errorMessage;
		this.stackTraceLines = stackTraceLines;
		this.causeException = causeException;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public MimbAgentFaultStackTraceLines getStackTraceLines() {
		return stackTraceLines;
	}

	public MimbAgentFault getCauseException() {
		return causeException;
	}

	public String getFaultString() {
		return faultString;
	}

	public void setFaultString(String faultString) {
		this.faultString = faultString;
	}

	public String getFaultCode() {
		return faultCode;
	}

	/**
	 * The setter is named setFaultCodeAsString and the getter getFaultCode, and both work on the
	 * same field.
	 */
	public void setFaultCodeAsString(String faultCode) {
		this.faultCode = faultCode;
	}
}
