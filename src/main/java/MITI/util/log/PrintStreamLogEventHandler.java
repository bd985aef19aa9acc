/*
 * Prints each formatted event and each stack trace as a line on the given print stream, flushing
 * after every write.
 */
package MITI.util.log;

import java.io.PrintStream;

public class PrintStreamLogEventHandler extends PrintTextLogEventHandler
{
  private PrintStream out;
 
  public PrintStreamLogEventHandler(PrintStream out)
  {
    this.out = out;
  }
 
  protected void print(String line)
  {
    out.println(line);
    out.flush();
  }

  public void logStackTrace(String trace)
  {
    out.println(trace);
    out.flush();
  }
}
