/*
 * Writes a successful run as a RunMimbResponse element appended under the given node, prints the
 * run's log events inside it and returns that element.
 */
package MITI.mimb.executable.responses;

import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import MITI.server.services.common.LogEvent;

/**
 * A successful conversion or test: the run's log.
 */
public class RunMimbResponse extends Response {
	@Override
	public Element printTo(Node parent, List<LogEvent> logEvents) {
		Element root = appendRoot(parent, "RunMimbResponse");
		printLog(root, logEvents);
		return root;
	}
}
