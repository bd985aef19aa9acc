package MITI.util.log;

import MITI.server.services.common.LogEvent;
import MITI.util.text.MessageLiteral;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class MIRLogger 
{  
  public static final String ENV_MIR_LOG_LEVEL = "MIR_LOG_LEVEL";
  public static final String GLOBAL_LOGGER = "Global";

  // ------------------------------------------------------------------
  // Instance Logging methods 

  // this is the infrastructure and is never retrieved from a separate
  // thread context, so it is handled differently than the loggers created
  // for each thread.
  private static final List<LogEventHandler> eventHandlers = new ArrayList<LogEventHandler>();
  /**
   * Each logger copies these handlers when it is constructed. A handler added here later reaches
   * only loggers created afterwards.
   */
  static
  {
    eventHandlers.add(new PrintStreamLogEventHandler(System.out));
  }

  /**
   * Read once at class load. Levels are ordered so that a higher number means more detail, up to
   * DEBUG.
   */
  private static int globalLevel = getEnvGlobalLogLevel();

  private static HashMap<String, MIRLogger> loggers;

  private ArrayList<LogEventHandler> handlers = new ArrayList<LogEventHandler>();

  // this logger's log level (-1 means not set).
  // When set, it is used instead of the globalLevel
  // for this logger. This lets you change the
  // log level for a specific logger, rather than only
  // globally.  
  private int localLevel = -1;

  // substitue message levels that we automatically intercept and change to another level.
  // By default, disabled.  Format is always a pair of levels: first is the level that
  // contains the message, second is the level we're going to pretend the event is
  // logged at.  When no substitution is desired, must set to null.
  private int[] substituteMessageLevels = null;

  private static final MIRLogger nullLogger;

  static
  {

    loggers = new HashMap<String, MIRLogger>();
    // Built without handlers, so every event logged to it is dropped.
    nullLogger = new MIRLogger(false);
  }

  /**
   * Reads the global log level from the 'MIR_LOG_LEVEL' environment variable.
   * The default is MessageLiteral.INFO
   * @return the int value.
   */
  private static int getEnvGlobalLogLevel()
  {
    int level = MessageLiteral.INFO;
    
    String defLevel = System.getenv(ENV_MIR_LOG_LEVEL);
    // A non-numeric value such as "abc", or one outside NONE..DEBUG, falls back to INFO.
    if (defLevel != null && defLevel.length() > 0)
    {
      try
      {
        level = Integer.parseInt(defLevel);
      }
      catch (NumberFormatException e)
      {
        // do nothing, just keep default.
      }
    }
    if (level < MessageLiteral.NONE || level > MessageLiteral.DEBUG)
      level = MessageLiteral.INFO;
    
    return level;
  }

  /**
   * Protected constructor since a Logger can be retrieved by name.
   * @param addDefaultHandler whether to add the default log handler to
   * 	   this logger so it immediately reports messages to the system console.
   */
  protected MIRLogger(boolean addDefaultHandler)
  {
    // Handlers are copied one by one, so later changes to the shared list don't affect this
    // logger.
    if (addDefaultHandler)
    {
      for (int i = 0; i < eventHandlers.size(); i++)
        addHandler(eventHandlers.get(i));
    }
  }

  /**
   * return an instance of the null logger, which is 
   * often used when no logger can be found.
   */
  public static MIRLogger getNullLogger()
  {
    return nullLogger;
  }

  /**
   * Accesses the contextual default logger. In cases where no logger was set, 
   * will return the logger of the 'Global' context. 
   */
  public static MIRLogger getLogger()
  {
    // Falls back to the Global logger without storing it in the context.
    MIRLogger lgr = LogContext.getLogContext().getLogger();
    if (lgr == null)
      lgr = MIRLogger.getLogger(GLOBAL_LOGGER);
    return lgr;
  }

  /*
   * Accesses the thread's default logger. When called from a thread,
   * only that thread will see the returned logger unless all its threads
   * must be output to that logger. In most cases, the contextual logger
   * must be used unless the creation of a new one is needed.
   */
  public static MIRLogger getThreadLogger()
  {
    // Unlike getLogger(), this creates a private logger and stores it in the current thread's
    // context.
    MIRLogger lgr = LogContext.getLogContext().getLogger();
    
    if (lgr == null)
    {
      lgr = new MIRLogger(true);
      LogContext.getLogContext().setLogger(lgr);
    }

    return lgr;
  }
  
  /**
   * Returns the live list. removeHandlerEverywhere synchronizes on it.
   */
  public static final List<LogEventHandler> getGlobalEventHandlers() 
  {
    return eventHandlers;
  }

  /**
   * creates a logger with a given name.  If the logger already exists, a reference
   * is returned.
   */
  public static MIRLogger getLogger(String name)
  {
    MIRLogger lgr;
    synchronized (loggers)
    {
      lgr = loggers.get(name);
    }
    if (lgr == null)
    {
      // The second lookup under the lock makes two threads asking for the same name get one
      // instance.
      synchronized (loggers)
      {
        //  ensure the logger wasn't created and registered while waiting for the synchronized block
        lgr = loggers.get(name);
        if (lgr == null)
        {
          lgr = new MIRLogger(true);
          // register takes the same lock again, which is allowed since Java locks are reentrant.
          lgr.register(name);
        }
      }
    }
    return lgr;
  }
   
  /**
   * Activates the logical substitution of message levels as an event passes through
   * the logger. By default, this is disabled. Two levels are to be specified to specify 
   * that all messages with the first level must be treated as coming from the second 
   * level.  For example, define "ParamLogger.substituteMessageLevels({MessageLiteral.INFO, MessageLiteral.DEBUG})
   * means that all info messages from this logger will be treated as debug. The other
   * levels are left alone.  To specify more substitutions, provide more message
   * levels pairs in the arguments.
   * @param msgLevels an array of integers s.t. even indeces contain message levels
   * 	   for which a logical substitution must take place (only one per level). The
   * 	   next following index must contain the level at which we're pretending the
   * 	   message came from.  The array length must remain even to ensure a pair of
   * 	   messages levels is set.
   * @return the arraywith the previous message levels to substitute, or <i>null</i>
   * 		if none had been setup previously.
   */
  public int[] substituteMessageLevels(int[] msgLevels)
  {
    // The array is stored, not copied, so later changes by the caller take effect. With an odd
    // length, an event matching the last unpaired level throws ArrayIndexOutOfBoundsException.
    int[] oldLevels = this.substituteMessageLevels;
    this.substituteMessageLevels = msgLevels;
    return oldLevels;
  }
  
  public void useInfoForStatus(boolean replaceInfo)
  {
    if (replaceInfo)
    {
      // STATUS is shown as INFO, and FATAL as ERROR.
      int[] levels = new int[] {MessageLiteral.STATUS, MessageLiteral.INFO, 
    		  MessageLiteral.FATAL, MessageLiteral.ERROR};
      substituteMessageLevels(levels);
    }
    else
    {
      substituteMessageLevels(null);
    }
  }

  /**
   * Side-effect: the event's level is changed when a
   * message level substitution applies.
   */
  public synchronized void log(LogEvent event)
  {
    // forward the event to its handlers
    // and only logs it if its smaller than the log level accepted   
    // by this logger.
    
    if (substituteMessageLevels != null)
    {
      // Pairs are checked in order against the level as already changed, so substitutions chain:
      // {A,B,B,C} turns A into C. The event object itself is changed, so any other logger given
      // the same event sees the new level.
      for (int i = 0; i < substituteMessageLevels.length; i +=2)
      {
        if (event.getLevel() == substituteMessageLevels[i])
        {
          event.setLevel(substituteMessageLevels[i+1]);
        }
      }
    }
    
    // A non-negative local level overrides the global one.
    int currentLevel = localLevel >= 0 ? localLevel : globalLevel;
    // Events pass when their level is at or below the current one, e.g. an INFO event passes when
    // the level is DEBUG.
    if (event.getLevel() <= currentLevel)
    {
      for (int i = 0; i < handlers.size(); i++)
      {
        LogEventHandler eventHandler = handlers.get(i);

        eventHandler.log(event);
        // The stack trace goes to each handler right after its event, and only at DEBUG or higher.
        if (getLevel() >= MessageLiteral.DEBUG)
        {
          if (event.getStackTrace() != null && event.getStackTrace().length() > 0)
          {
            eventHandler.logStackTrace(event.getStackTrace()); 
          }
        }
      }
    }
  }
   
  /**
   * Adds a new handler to receive the logged messages 
   */
  public synchronized void addHandler(LogEventHandler handler)
  {
    handlers.add(handler);
  }
   
  /**
   * Removed a log event handler. A true boolean is returned if it
   * was found, otherwise false.
   */
  public synchronized boolean removeHandler(LogEventHandler handler)
  {
    return handlers.remove(handler);
  }

  /**
   * Removes the log handler from all existing loggers,
   * so that it effectively doesn't receive log events
   * anymore. The global log event handlers (static) are
   * also cleaned up.
   */
  public static void removeHandlerEverywhere(LogEventHandler handler)
  {
    // remove from global static event handler
    synchronized(eventHandlers)
    {
      eventHandlers.remove(handler);
    }
    
    // remove the log event handler from every registered
    // logger. Some handlers may miss it if a logger is 
    // currently being created, but we can't block all the
    // loggers at the same time from receiving events just
    // to ensure this never happens. Besides, our final
    // goal is to ensure handlers don't receive events anymore.
    List<MIRLogger> registered;
    synchronized(loggers)
    {
      registered = new ArrayList<MIRLogger>(loggers.values());
    }
    Iterator<MIRLogger> loggerIt = registered.iterator();
    while(loggerIt.hasNext())
    {
      MIRLogger logger = loggerIt.next();
      // Only loggers registered by name are reached here. A logger held only in a LogContext
      // keeps the handler.
      logger.removeHandler(handler);
    }
  }
  
  /**
   * Removes all the event handlers from this instance.
   * This is useful when a variable number of handlers are
   * added/removed dynamically from the logger. For example,
   * a SessionController could register its own event handler
   * if it wants to intercept the logged messages on a 
   * shared logger.
   */
  public synchronized void removeAllHandlers()
  {
    handlers.clear();
  }
  
  /**
   * A logger registered under an existing name replaces the earlier one.
   */
  protected void register(String name)
  {
    synchronized (loggers)
    {
      loggers.put(name, this);
    }
  }
  
  public static int getGlobalLevel() 
  {
    return globalLevel;
  }

  /**
   * Defines the global log level for all loggers. Use setLocalLevel on each logger
   * to override this global setting.
   */
  public static void setGlobalLevel(int lvl) 
  {
    // Out-of-range values are ignored without error.
    if (lvl >= MessageLiteral.NONE && lvl <= MessageLiteral.DEBUG)
      globalLevel = lvl;
  }

  /**
   * gets this logger's local log level, or -1 if none is assigned.
   * Use getLevel() instead if you actually want to know whether
   * global or local filtering is performed. 
   */
  public int getLocalLevel()
  {
    return localLevel;
  }
  
  /**
   * No range check: any negative value reverts this logger to the global level.
   */
  public void setLocalLevel(int lvl)
  {
    localLevel = lvl;
  }
  
  /**
   * gets this logger's log level, which is either
   * the local log level if non-negative, or the
   * global level if the local is negative.
   */
  public int getLevel()
  {
    // if local level is defined, use it.
    if (localLevel >= 0)
      return localLevel;
    
    // otherwise just default to global log level
    return globalLevel;
  }
}
