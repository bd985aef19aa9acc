package MITI.mimb.executable.actions;

import MITI.bridges.mimb.MIRModelBridges;
import MITI.bridges.mimb.MIRSetup;
import MITI.mimb.executable.requests.GetMetamodelMappingRequest;
import MITI.util.log.MIRLogger;

/**
* Encapsulates action of retrieving the classes and the mix:ModelObjectType mappings for the bridge from one metamodel to the interim xml file
 */
public class GetMetamodelMappingAction extends Action {

   /**
    * Constructor.
    * 
    * @param log Log writer to redirect diagnostic log messages.
    * @param setup Synchronizer's interim setup.
 * @param modelBridges Collection of access methods to the model bridge libraries
    * @param request Object containing the user-specified parameters.
    */
   public GetMetamodelMappingAction(MIRLogger log, MIRSetup setup, MIRModelBridges modelBridges, GetMetamodelMappingRequest request) {
      // No bridge loader, model bridges or OEM code reach the base class.
      super(log, null, setup, null, request.getUserIdentity(), null);
   }

   /**
    * Does nothing.
    */
   @Override
   public void run() {
   }
   
   
   @Override
   public void printCommandLine(StringBuilder sb) {
   }
}
