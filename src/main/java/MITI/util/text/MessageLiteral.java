package MITI.util.text;

import MITI.server.services.common.LogEvent;
import MITI.util.log.MIRLogger;

/**
 * One message of a message catalog (MITI.messages.*): a code, a level and an English text whose
 * {0}, {1}, ... places are filled with the arguments given when it is logged or formatted.
 * Levels are ordered so that a higher number means more detail: a logger at level L passes the
 * events whose level is at most L.
 */
public class MessageLiteral
{
	public static final int NONE = 0;
	public static final int FATAL = 1;
	public static final int ERROR = 2;
	public static final int WARNING = 3;
	public static final int STATUS = 4;
	public static final int INFO = 5;
	public static final int DEBUG = 6;

	private static final String[] LEVEL_NAMES = { "NONE", "FATAL", "ERROR", "WARNING", "STATUS", "INFO", "DEBUG" };

	private final String code;
	private final int level;
	private final String text;

	public MessageLiteral(String code, int level, String text)
	{
		this.code = code;
		this.level = level;
		this.text = text;
	}

	/** The text with its argument places unfilled. */
	public String getText()
	{
		return text;
	}

	/** The text with {i} replaced by the i-th argument. */
	public String getMessage(Object... args)
	{
		StringBuilder sb = new StringBuilder(text);
		for (int i = 0; args != null && i < args.length; i++)
		{
			String place = "{" + i + "}";
			String value = String.valueOf(args[i]);
			for (int at = sb.indexOf(place); at >= 0; at = sb.indexOf(place, at + value.length()))
				sb.replace(at, at + place.length(), value);
		}
		return sb.toString();
	}

	/** Logs the message to the current context's logger. */
	public void log(Object... args)
	{
		log(MIRLogger.getLogger(), null, args);
	}

	public void log(Throwable t, Object... args)
	{
		log(MIRLogger.getLogger(), t, args);
	}

	public void log(MIRLogger logger, Object... args)
	{
		log(logger, null, args);
	}

	public void log(MIRLogger logger, Throwable t, Object... args)
	{
		LogEvent event = new LogEvent(getMessage(args), level, code, null);
		if (t != null)
			event.setStackTrace(t);
		if (args != null)
		{
			String[] parameters = new String[args.length];
			for (int i = 0; i < args.length; i++)
				parameters[i] = String.valueOf(args[i]);
			event.setParameters(parameters);
		}
		logger.log(event);
	}

	/** The level's name, as convertLevelToText writes it, or its number; anything else is INFO. */
	public static int parseLevel(String text)
	{
		if (text != null)
		{
			String name = text.trim();
			for (int i = 0; i < LEVEL_NAMES.length; i++)
				if (LEVEL_NAMES[i].equalsIgnoreCase(name))
					return i;
			try
			{
				int level = Integer.parseInt(name);
				if (level >= NONE && level <= DEBUG)
					return level;
			}
			catch (NumberFormatException e)
			{
				// not a number: the default below
			}
		}
		return INFO;
	}

	public static String convertLevelToText(int level)
	{
		return level >= NONE && level <= DEBUG ? LEVEL_NAMES[level] : LEVEL_NAMES[INFO];
	}

	@Override
	public String toString()
	{
		return code + ": " + text;
	}
}
