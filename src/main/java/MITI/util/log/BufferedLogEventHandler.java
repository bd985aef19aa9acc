package MITI.util.log;

import MITI.server.services.common.LogEvent;

import java.util.ArrayList;
import java.util.List;

public class BufferedLogEventHandler extends LogEventHandler
{
  private List<LogEvent> buffer = new ArrayList<LogEvent>();

  public void log(LogEvent event)
  {
    buffer.add(event);
  }

  public void logStackTrace(String trace)
  {
    // ignore stack trace by default
  }

  public List<LogEvent> getEvents()
  {
    // Returns the backing list itself, so a later clear() also empties any list a caller still
    // holds.
    return buffer;
  }

  /**
   * Clear any previously buffered log events
   */
  public void clear()
  {
    buffer.clear();
  }
}
