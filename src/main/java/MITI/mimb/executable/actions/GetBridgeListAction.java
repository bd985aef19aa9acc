package MITI.mimb.executable.actions;

import MITI.bridges.mimb.BridgeLibrary;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.Mimb.MIMB;
import MITI.mimb.executable.MimbExecutable;
import MITI.mimb.executable.configuration.MIMBConfiguration;
import MITI.mimb.executable.oem.OEMCode;
import MITI.mimb.executable.requests.GetBridgeListRequest;
import MITI.mimb.executable.responses.BridgeListResponse;
import MITI.mimb.executable.responses.ErrorResponse;
import MITI.util.log.MIRLogger;
import MITI.util.text.BridgeSpecificationLiteral;

import java.util.Collection;

/**
* Encapsulates the action that obtains the list of supported import or export bridges and their parameters
*/
public class GetBridgeListAction extends Action {
   protected boolean isExport = false;
   protected boolean withSpecification = false;


   /**
    * Constructor.
    * 
    * @param log Log writer to redirect diagnostic log messages.
    * @param setup Synchronizer's interim setup.
 * @param modelBridges Collection of access methods to the model bridge libraries
    * @param request Object containing the user-specified parameters.
    * @param oemCode Object containing the OEM code
    */
   public GetBridgeListAction(MIRLogger log, MIRSetup setup, MIRModelBridges modelBridges, GetBridgeListRequest request, OEMCode oemCode) {
      super(log, null, setup, modelBridges, request.getUserIdentity(), oemCode);
      this.isExport = request.isExport();
      this.withSpecification = request.withSpecification();
   }

   
   /**
    * Builds the list of enabled and valid bridges for the requested direction.
    */
   @Override
   public void run() {
      try {
         // Stays empty when there is no user identity, so the response never carries a null last
         // bridge.
         String lastBridge = "";
         if (!userIdentity.isEmpty()) {
            // Get the client-specified configuration.
            MIMBConfiguration config = new MIMBConfiguration(userIdentity);
            // The stored per-user history supplies the bridge last used for the requested
            // direction.
            config.loadMIMBConfiguration(logger, setup.getDataHistoryDirectory());

            if (isExport) {
               lastBridge = config.getExportBridge();
            }
            else {
               lastBridge = config.getImportBridge();
            }
         }
         
         @SuppressWarnings("unchecked")
         Collection<BridgeLibrary> bridges = modelBridges.getBridges(isExport);

         BridgeListResponse result = new BridgeListResponse();
         result.setLastBridge(lastBridge);

         // Only enabled bridges that the OEM code accepts are listed.
         for (BridgeLibrary b : bridges) {
            if (b.isEnabled()) {
               // The specification is looked up even when it is not returned, because the OEM
               // check needs it.
               BridgeSpecificationLiteral bridgeSpec = MIRModelBridges.getBridgeSpecificationLiteral(b.getBridgeId(), isExport);
               if (oemCode.isValidBridge(bridgeSpec, isExport)) {
                  // The specification is attached only when the request asked for it; otherwise
                  // null is passed.
                  result.addBridge(b, withSpecification ? bridgeSpec : null);
               }
            }
         }
         result.setIsExport(isExport);
         result.setWithSpecification(withSpecification);
         response = result;
      }
      catch (Throwable e) {
         // Throwable is caught so that any failure, Errors included, becomes an ERROR_EXE response
         // instead of escaping run().
         MIMB.GENERAL_ERROR.log(logger, e, e.getMessage());

         printBufferedLogMessages();

         result = MimbExecutable.MIMBReturnCode.ERROR_EXE;
         response = new ErrorResponse(MimbExecutable.MIMBReturnCode.ERROR_EXE);
         return;
      }

      // Reached only when the try block completed, so the success code never overwrites an error.
      result = MimbExecutable.MIMBReturnCode.SUCCESS_BRIDGE_LIST;
   }


   @Override
   public void printCommandLine(StringBuilder sb) {
   }
}
