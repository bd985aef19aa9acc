package MITI.server.services.log.internal;

import MITI.server.services.log.Log;

/**
 * This class encapsulates the internal API to the Log server capabilities.
 */
public abstract class LogInternal extends Log
{
}
