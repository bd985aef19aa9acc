package MITI.mimb.executable.actions;

import MITI.bridges.mimb.BridgeLibrary;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.mimb.executable.MimbExecutable;
import MITI.mimb.executable.requests.GetBridgeSpecsRequest;
import MITI.mimb.executable.responses.BridgeSpecsResponse;
import MITI.util.log.MIRLogger;
import MITI.util.text.BridgeSpecificationLiteral;
import MITI.util.text.TextLiteralsCollection;

import java.util.LinkedHashMap;
import java.util.Map;

/**
* Encapsulates the action of retrieving the specifications of all supported model bridges
 */
public class GetBridgeSpecsAction extends Action {

   /**
    * Constructor.
    * 
    * @param log Log writer to redirect diagnostic log messages.
    * @param setup Synchronizer's interim setup.
 * @param modelBridges Collection of access methods to the model bridge libraries
    * @param request Object containing the user-specified parameters.
    */
   public GetBridgeSpecsAction(MIRLogger log, MIRSetup setup, MIRModelBridges modelBridges, GetBridgeSpecsRequest request) {
      super(log, null, setup, modelBridges, request.getUserIdentity(), null);
   }

   /**
    * Collects the specifications of all supported bridges together with their bridge libraries.
    */
   @Override
   public void run() {
      // LinkedHashMap keeps the specifications in the order the literal collection returns them.
      Map<BridgeSpecificationLiteral, BridgeLibrary> bridgeSpecs = new LinkedHashMap<BridgeSpecificationLiteral, BridgeLibrary>();

      TextLiteralsCollection literals = TextLiteralsCollection.getByPrefix(MBLST.prefix());
      // With no literals for the prefix, an empty map is returned and the action still reports
      // success.
      if (literals != null) {
         for (Object literal : literals.getAllLiterals()) {
            // Every literal under this prefix must be a BridgeSpecificationLiteral; otherwise a
            // ClassCastException leaves run(), since nothing here catches it.
            BridgeSpecificationLiteral bsl = (BridgeSpecificationLiteral)literal;
            
            BridgeLibrary bi = null;
            // Direction is compared ignoring case. Any other direction keeps a null library, but
            // the specification is still added.
            if (bsl.getBridge_Direction().equalsIgnoreCase("Export"))
               bi = modelBridges.loadBridgeLibrary(bsl.getBridge_Id(), true);
            else if (bsl.getBridge_Direction().equalsIgnoreCase("Import"))
               bi = modelBridges.loadBridgeLibrary(bsl.getBridge_Id(), false);
            bridgeSpecs.put(bsl, bi);
         }
      }
      
      BridgeSpecsResponse response =  new BridgeSpecsResponse();
      response.setSpecs(bridgeSpecs);
      this.response = response;
      
      result = MimbExecutable.MIMBReturnCode.SUCCESS_BRIDGE_SPECS;
   }
   
   @Override
   public void printCommandLine(StringBuilder sb) {
   }
}
