/*
 * Reports a failed request as an ErrorResponse element holding its return code and the run's log.
 */
package MITI.mimb.executable.responses;

import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import MITI.mimb.executable.MimbExecutable;
import MITI.server.services.common.LogEvent;

/**
 * A failed request: its return code and the run's log.
 */
public class ErrorResponse extends Response {
	/**
	 * Fixed at construction and reported through getReturnCode.
	 */
	private final MimbExecutable.MIMBReturnCode returnCode;

	public ErrorResponse(MimbExecutable.MIMBReturnCode returnCode) {
		this.returnCode = returnCode;
	}

	/**
	 * Overrides the SUCCESS that Response returns by default, so callers see the failure code.
	 */
	@Override
	public MimbExecutable.MIMBReturnCode getReturnCode() {
		return returnCode;
	}

	@Override
	public Element printTo(Node parent, List<LogEvent> logEvents) {
		Element root = appendRoot(parent, "ErrorResponse");
		// Written as the enum constant name, which Response.parse turns back into the code with
		// valueOf.
		root.setAttribute("returnCode", returnCode.name());
		printLog(root, logEvents);
		return root;
	}
}
