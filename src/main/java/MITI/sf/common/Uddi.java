package MITI.sf.common;

import java.util.HashMap;

/**
 * Uniform Description, Discovery, and Integration (UDDI) directory.
 * 
 * UDDI is a XML-based open standard to organize web services and web services
 * providers. It comprises a scheme for registering web services and a means for
 * querying the service descriptor base.
 * 
 * This provides some simple functionality around simple registration and
 * discovery of service providers.
 * 
 */
public class Uddi
{
   /**
    * Map of service providers keyed by the simple class name of the service
    * provider.
    */
   private static HashMap<String, ServiceProvider> providers = new HashMap<String, ServiceProvider>();

   /**
    * This method registers a service provider.
    * 
    * @param provider The provider to register.
    */
   public static void registerProvider(ServiceProvider provider)
   {
      // The key is the simple class name, not getName(). A lookup must use that name, and a second
      // provider class with the same simple name replaces the first.
      providers.put(provider.getClass().getSimpleName(), provider);
   }

   /**
    * This method returns a service provider by the name.
    * 
    * @param name The service provider name to get.
    * @return The service provider.
    */
   public static ServiceProvider getServiceProvider(String name)
   {
      return providers.get(name);
   }
} // Uddi
