package MITI.mimb.executable.actions;

import MITI.bridges.mimb.MIRSetup;
import MITI.util.log.MIRLogger;

/**
* Encapsulates the action that cannot be performed due to an invalid request
*/
public class InvalidAction extends Action {

   public InvalidAction(MIRLogger log, MIRSetup setup, String userIdentity) {
      // An invalid request needs no bridge loader, model bridges or OEM code.
      super(log, null, setup, null, userIdentity, null);
   }

   /**
    * Invalid action does nothing
    */
   @Override
   public void run() {
   }


   @Override
   public void printCommandLine(StringBuilder sb) {
   }
}
