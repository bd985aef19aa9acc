package MITI.bridges.mimb;

import MITI.server.services.common.LogEvent;
import MITI.util.log.MIRLogger;
import MITI.util.log.MimbLogOutputStream;

/**
 * Hands the log events that a child run writes (framed XML events or plain lines) to a logger.
 */
public class MimbMessageLogOutputStream extends MimbLogOutputStream {
	private final MIRLogger logger;

	public MimbMessageLogOutputStream(MIRLogger logger) {
		this.logger = logger;
	}

	@Override
	protected void processEvent(LogEvent event) {
		logger.log(event);
	}
}
