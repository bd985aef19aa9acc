package MITI.util.log;

import MITI.server.services.common.SessionHandle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Contextual information needed to log messages from a thread. This includes
 * the thread's logger and login session, as well as any other information that
 * must be inherited by all threads spawned from the current thread.
 */
public class LogContext 
{
  // contains all the contexts. Entries are not removed
  // in order to prevent threads from creating multiple
  // contexts by removing their own. Entries are removed
  // only when no longer needed (i.e. when their parent
  // thread has terminated and gauarenteed to be unused)
  private static HashMap<Long,LogContext> contextMap = 
    new HashMap<Long,LogContext>();

  // thread from which context was created.
  private Thread parentThread = Thread.currentThread();
 
  private MIRLogger logger = null;
  private SessionHandle sessionId = null;
 
  public static LogContext getLogContext()
  {
    return getLogContext(Thread.currentThread());
  }

  /**
   * Returns the context of thread t, creating it on first use. All map access is under the
   * contextMap lock. Throws IllegalStateException if t has terminated and has no context yet.
   */
  public static LogContext getLogContext(Thread t)
  {
    // Contexts are keyed by thread id, not by Thread object.
    Long id = new Long(t.getId());

    synchronized (contextMap)
    {
      LogContext lc = contextMap.get(id);
      if (lc == null)
      {
        // If thread has terminated and no associated context
        // exists, then don't allow a new context to be created
        // since it might leak memory or if the thread is restarted,
        // it will still not be able to create its own contextMap.
        // However, this should never happen!!
        if (t.getState().equals(Thread.State.TERMINATED))
          throw new IllegalStateException("Cannot create log context on a terminated thread.");

        // release map entries that are no longer used.
        // Note: creation of contexts is a fairly rare event,
        // so it's worth the penalty once in a while.
        // Note: we keep the entries until the parent thread
        // has terminated and is available for GC.
        purgeTerminatedThreads(); 

        // The new context's parentThread is the calling thread, which may differ from t.
        lc = new LogContext();

        contextMap.put(id, lc);
      }

      return lc;
    }
  }

  /**
   * Caller must hold the contextMap lock. Ids are collected first and removed afterwards, because
   * removing while iterating the key set would throw ConcurrentModificationException.
   */
  private static void purgeTerminatedThreads()
  {
    ArrayList<Long> terminatedThreads = new ArrayList<Long>();

    Iterator<Long> it = contextMap.keySet().iterator();
    while (it.hasNext())
    {
      Long id = it.next();
      LogContext lc = contextMap.get(id);
      // An entry goes away when the thread that created it has terminated, not when the thread it
      // belongs to has.
      if (lc.parentThread.getState().equals(Thread.State.TERMINATED))
        terminatedThreads.add(id);
    }

    for (int i=0; i<terminatedThreads.size(); i++)
      contextMap.remove(terminatedThreads.get(i));
  }

  /**
   * Call from the parent thread before t starts logging. t gets a new logger with the default
   * handlers but shares the caller's session handle. Its entry lives as long as the caller does.
   */
  public static void createInheritedContext(Thread t)
  {
    LogContext parentCtx = getLogContext(); 
    LogContext childCtx = getLogContext(t);

    // The child does not share the parent's logger object, so handlers added to one don't reach
    // the other.
    childCtx.logger = new MIRLogger(true);
    childCtx.sessionId = parentCtx.sessionId;
  }

  public MIRLogger getLogger()
  {
    return logger;
  }
  
  public void setLogger(MIRLogger logger)
  {
    this.logger = logger;
  }

  public SessionHandle getSessionId()
  {
    return sessionId;
  }

  public void setSessionId(SessionHandle sessionId)
  {
    this.sessionId = sessionId; 
  }

  public Thread getParentThread()
  {
    return parentThread;
  }
}
