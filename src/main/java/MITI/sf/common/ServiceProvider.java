package MITI.sf.common;

import MITI.messages.SfCommon.SFCM;
import MITI.util.file.FileUtil;

import java.io.File;

import javax.servlet.http.HttpServletRequest;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The base class that must be extended by all service providers. It fulfills
 * all service calls.
 * 
 */
public abstract class ServiceProvider
{
   /**
    * Environment.
    */
   private ServiceProviderEnvironment environment = null;

   /**
    * When true the service provider has already been initialized.
    */
   private boolean isInitialized = false;

   /**
    * When true the service provider has already been initialized.
    * 
    * @return True if the service provider is initialized, false otherwise.
    */
   public boolean isInitialized()
   {
      return isInitialized;
   }

   /**
    * Returns the service provider name.
    * 
    * @return Service provider name.
    */
   public abstract String getName();

   /**
    * Initializes the service provider. The default implementation is to do
    * nothing. The subclasses can override it if they need some kind of global
    * initialization. If this call throws ServiceFaultException then the service
    * provider did not get initialized.
    * 
    * @param env Environment for the service provider. Provides access to some
    *           global values.
    */
   protected void initProvider(ServiceProviderEnvironment env) throws ServiceFaultException
   {
   }

   /**
    * Initializes the service provider.
    * 
    * @param env Environment for the service provider. Provides access to some
    *           global values.
    * @throws ServiceFaultException If the initialization fails.
    */
   public void init(ServiceProviderEnvironment env) throws ServiceFaultException
   {
      // A second init call is ignored, even with a different environment.
      if (!isInitialized) {
         // The environment is stored before initProvider runs so that getEnvironment already works
         // inside initProvider.
         this.environment = env;
         initProvider(env);
         // The flag is set only if initProvider returns normally, so after a ServiceFaultException
         // a later init retries. The environment from the failed attempt stays set.
         isInitialized = true;
      }
   }

   /**
    * Called when the service provider is deinitialized. The default
    * implementation does nothing. Subclasses can override to do some special
    * clean up.
    */
   public void deinit()
   {
   }

   /**
    * Executes the generic EH services call. All the work for the service call
    * is done in this method of the service provider. The implementation should
    * construct the soap response document.
    * 
    * @param reqCall Request call root element.
    * @param req HTTP servlet request.
    * @param responseDoc Response soap document.
    * @param serviceName Service name as specified by the web client request.
    * @throws ServiceFaultException If the service call does not succeed.
    */
   public abstract void executeServiceCall(
      Element reqCall, 
      HttpServletRequest req, 
      Document responseDoc, 
      String serviceName) 
      throws ServiceFaultException;

   /**
    * Returns the service provider environment.
    * 
    * @return Service provider environment.
    */
   public ServiceProviderEnvironment getEnvironment()
   {
      return environment;
   }

   /**
    * Validates that a file handle (absolute path) is within - the specified
    * root. If not, the service fault exception is thrown.
    * 
    * @param file Handle to validate.
    * @param root Root within which the file must be located.
    * @throws ServiceFaultException If the file is not within the given root.
    */
   protected void validateFileHandle(File file, String root) throws ServiceFaultException
   {
      // The root is included in the fault message, so callers see which root the file had to be
      // under.
      if (!FileUtil.isSubPath(new File(root), file.getPath())) {
         throw new ServiceFaultException(SFCM.INVALID_FILE_HANDLE.getMessage(root));
      }
   }
}
