package MITI.util.log;

import MITI.server.services.common.LogEvent;

/**
 * Receives events accepted by MIRLogger.log.
 */
public abstract class LogEventHandler
{
  /**
   * Handles a log event in the desired way, ie. writes it to a stream.
   */
  public abstract void log(LogEvent event);
  
  /**
   * Called only when the logger's level is DEBUG or higher and the event has a non-empty trace.
   */
  public abstract void logStackTrace(String trace);
}
