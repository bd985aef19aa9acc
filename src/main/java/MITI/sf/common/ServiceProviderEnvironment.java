package MITI.sf.common;

import MITI.sdk.MIRObject;
import MITI.util.VersionInfo;

import java.util.Collections;
import java.util.Hashtable;
import java.util.Map;
import java.util.TreeMap;

/**
 * EH service provider environment. All service provider functionality can
 * depend on the environment entries present in this class. The class is to be
 * extended if different service providers need other entries.
 * 
 */
public class ServiceProviderEnvironment
{
   /**
    * Global parameters as name and value pairs.
    */
   private static final Hashtable<String, String> globalParameters = new Hashtable<String, String>();

   /**
    * Time of the last request in milliseconds.
    */
   private static long lastRequestTime = System.currentTimeMillis();

   /**
    * A map of version infos of MIMB JAR libraries.
    */
   private final TreeMap<String, String> versionInfos = new TreeMap<String, String>();

   /**
    * Constructs the environment and pre-calculates the map of version
    * information of MIMB JAR files.
    */
   public ServiceProviderEnvironment()
   {
      // This runs before subclass field initializers, so an override of initEnvironmentInfo cannot
      // rely on subclass fields.
      initEnvironmentInfo();
   }

   /**
    * Returns the value of the named parameter from the global list of common
    * EH provider parameters.
    * 
    * @param name Parameter name.
    * @return The parameter value or null if the entry doesn't exist.
    */
   public String getParameter(String name)
   {
      // The parameters are static and shared by every environment instance and by getGlobalValue.
      return globalParameters.get(name);
   }

   /**
    * Returns the value of the named parameter from the global list of common EH
    * provider parameters.
    * 
    * @param name Parameter name.
    * @return The parameter value or null if the entry doesn't exist.
    */
   public static String getGlobalValue(String name)
   {
      return globalParameters.get(name);
   }

   /**
    * Sets the value of the named parameter in the global list of common EH
    * provider parameters.
    * 
    * @param name Parameter name.
    * @param value The value to set.
    */
   public static void setGlobalValue(String name, String value)
   {
      // Hashtable rejects null, so a null name or value throws NullPointerException.
      globalParameters.put(name, value);
   }

   /**
    * Updates the time of the last request with the current time.
    */
   public static void updateLastRequestTime()
   {
      // lastRequestTime is a long, which is not written atomically. Reads and writes both lock
      // globalParameters to share one monitor.
      synchronized (globalParameters) {
         lastRequestTime = System.currentTimeMillis();
      }
   }

   /**
    * Returns the last request time in milliseconds.
    * 
    * @return Last request time in milliseconds.
    */
   public static long getLastRequestTime()
   {
      synchronized (globalParameters) {
         return lastRequestTime;
      }
   }

   /**
    * Returns a map of version information about MIMB JAR files. Key is the
    * version information string and the value is a comma separated list of JAR
    * file names.
    * 
    * @return The map of version informations.
    */
   public Map<String, String> getVersionInfos()
   {
      // The returned map is read-only but is a view, so later addVersionInfo calls show through
      // it.
      return Collections.unmodifiableMap(versionInfos);
   }

   /**
    * Initializes the environment information map.
    */
   protected void initEnvironmentInfo()
   {
      // Version info of various mimb jar files.
      addVersionInfo(VersionInfo.class);
      addVersionInfo(MIRObject.class);
   }

   /**
    * Adds an entry with the version information based on the given class
    * descriptor.
    * 
    * @param versionInfoClass The class descriptor.
    */
   protected void addVersionInfo(Class<?> versionInfoClass)
   {
      VersionInfo verInfo = VersionInfo.loadMitiJar(versionInfoClass);
      if (verInfo != null && verInfo.getComponent() != null) {
         String jarFileName = verInfo.getComponent() + ".jar";

         // Add the version.
         String newVersion = "";
         // Without a version string the key is the empty string, and the date is ignored.
         if (verInfo.getVersionString() != null) {
            newVersion += verInfo.getVersionString();
            if (verInfo.getDate() != null) {
               // Drops the last nine characters of the date string.
               newVersion += " - " + verInfo.getDate().substring(0, verInfo.getDate().length() - 9);
            }
         }

         // Jars with the same version string share one entry. For example, a.jar and b.jar at
         // version 5.0 become "5.0" → "a.jar, b.jar". The TreeMap keeps the keys in sorted order.
         String curVal = versionInfos.get(newVersion);
         String newVal;
         if (curVal == null) {
            newVal = jarFileName;
         }
         else {
            newVal = curVal + ", " + jarFileName;
         }
         versionInfos.put(newVersion, newVal);
      }
   }
}
