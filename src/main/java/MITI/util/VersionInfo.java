package MITI.util;

import java.io.File;
import java.io.IOException;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

/**
 * The component name, version and build date that the manifest of a class's jar declares
 * (Implementation-Title, Implementation-Version, Build-Date).
 */
public class VersionInfo
{
	private final String component;
	private final String versionString;
	private final String date;

	private VersionInfo(String component, String versionString, String date)
	{
		this.component = component;
		this.versionString = versionString;
		this.date = date;
	}

	/** The version of the jar that holds the class, or null when the class is not in a jar with a manifest. */
	public static VersionInfo loadMitiJar(Class<?> cls)
	{
		try
		{
			File file = new File(cls.getProtectionDomain().getCodeSource().getLocation().toURI());
			if (!file.isFile())
				return null;
			try (JarFile jar = new JarFile(file))
			{
				Manifest manifest = jar.getManifest();
				if (manifest == null)
					return null;
				Attributes attributes = manifest.getMainAttributes();
				return new VersionInfo(attributes.getValue(Attributes.Name.IMPLEMENTATION_TITLE),
						attributes.getValue(Attributes.Name.IMPLEMENTATION_VERSION), attributes.getValue("Build-Date"));
			}
		}
		catch (IOException | RuntimeException | java.net.URISyntaxException e)
		{
			return null;
		}
	}

	public String getComponent()
	{
		return component;
	}

	public String getVersionString()
	{
		return versionString;
	}

	/** The build date, as "yyyy-MM-dd HH:mm:ss". */
	public String getDate()
	{
		return date;
	}

	@Override
	public String toString()
	{
		return component + " " + versionString + (date == null ? "" : " (" + date + ")");
	}
}
