package MITI.mimb.executable.responses;

import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import MITI.server.services.common.LogEvent;

/**
 * The user's bridge parameters were saved: the run's log.
 */
public class SaveBridgeParametersResponse extends Response {
	@Override
	public Element printTo(Node parent, List<LogEvent> logEvents) {
		Element root = appendRoot(parent, "SaveBridgeParametersResponse");
		printLog(root, logEvents);
		return root;
	}
}
