/*
 * Turns each log event into one line through format, which subclasses may override, and passes it
 * to print.
 */
package MITI.util.log;

import MITI.server.services.common.LogEvent;

public abstract class PrintTextLogEventHandler extends LogEventHandler
{
  public void log(LogEvent event)
  {
    print(format(event));
  }

  protected String format(LogEvent event)
  {
    return event.toString();
  }

  protected abstract void print(String line);
}
