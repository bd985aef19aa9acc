package MITI.util.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

/**
 * A Java properties file read as a map; a file that is missing or unreadable gives an empty map.
 */
public class PropertyFile
{
	private final File file;

	public PropertyFile(File file)
	{
		this.file = file;
	}

	public Map<String, String> getProperties()
	{
		Map<String, String> map = new LinkedHashMap<String, String>();
		if (!file.isFile())
			return map;
		Properties properties = new Properties();
		try (InputStream in = new FileInputStream(file))
		{
			properties.load(in);
		}
		catch (IOException e)
		{
			return map;
		}
		for (String name : properties.stringPropertyNames())
			map.put(name, properties.getProperty(name));
		return map;
	}
}
