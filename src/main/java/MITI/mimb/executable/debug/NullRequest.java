package MITI.mimb.executable.debug;

import MITI.mimb.executable.requests.Request;

/**
 * Stands for a missing request in the conversation records.
 */
public class NullRequest extends Request {
	@Override
	protected String getElementName() {
		return "NullRequest";
	}
}
