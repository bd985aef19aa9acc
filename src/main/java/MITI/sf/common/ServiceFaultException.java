package MITI.sf.common;

import MITI.util.xml.SoapUtil;

import org.w3c.dom.Document;

/**
 * This exception is used for any failure encountered within the EH service
 * provider and it gets translated to the soap fault on the client side of the
 * service call.
 * 
 */
public class ServiceFaultException extends Exception
{
   private static final long serialVersionUID = 1L;

   /**
    * Constructs the exception with the message.
    * 
    * @param message Exception message.
    */
   public ServiceFaultException(String message)
   {
      super(message);
   }

   /**
    * Constructs the exception with cause and the message.
    * 
    * @param message Exception message.
    * @param cause Call cause.
    */
   public ServiceFaultException(String message, Throwable cause)
   {
      super(message, cause);
   }

   /**
    * Generates soap fault message that gets translated to the soap fault sent
    * back to the client.
    * 
    * @return Generated soap fault message.
    */
   public Document generateFaultMessage()
   {
      // MimbErrorResponseException overrides this method, so this path covers wrapper exceptions.
      // Their error code is used only when the direct cause is a MimbErrorResponseException.
      String errorCode = null;
      Throwable cause = getCause();
      if (cause != null && cause instanceof MimbErrorResponseException) {
         errorCode = ((MimbErrorResponseException)cause).getErrorCode();
      }
      // Both a null code and an empty code fall back to MimbAgentException.
      if (errorCode == null || errorCode.length() == 0) {
         errorCode = "MimbAgentException";
      }
      return SoapUtil.prepareFaultMessage(this, errorCode, "MimbAgentException");
   }
}
