package MITI.mimb.executable.actions;

import MITI.bridges.mimb.MIRModelBridges;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.Mimb.MIMB;
import MITI.mimb.executable.MimbExecutable;
import MITI.mimb.executable.reports.SimpleReport;
import MITI.mimb.executable.requests.BridgeRunRequest;
import MITI.mimb.executable.responses.ErrorResponse;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.mix.MIRMIXImport;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;
import MITI.util.text.BridgeSpecificationLiteral;

import java.io.File;

/**
* Simple action of generating a report describing the interim model file
 */
public class ReportAction extends Action {
   protected String bridgeId;

   /**
    * Constructor.
    * 
    * @param log Log writer to redirect diagnostic log messages.
    * @param setup Synchronizer's interim setup.
    * @param userIdentity Identity of the user
 * @param request Object containing the parameters for running the bridge
    */
   public ReportAction(MIRLogger log, MIRSetup setup, String userIdentity, BridgeRunRequest request) {
      super(log, null, setup, null, userIdentity, null);
      this.bridgeId = request.getBridgeId();
      // When set, messages go to the buffered log and are printed only on failure.
      this.disableLog = request.getDisablelog();
   }

   
   /**
    *  Creates a simple report describing the model
    */
   @Override
   public void run() {
      // Every case that skips the report ends with SUCCESS; only a failure while loading or
      // reporting yields ERROR_REPORT.
      MIRLogger bridgeLog = disableLog ? bufferedLog : this.logger;

      // Only generate the report for certain tool categories.
      BridgeSpecificationLiteral bridgeSpec = MIRModelBridges.getBridgeSpecificationLiteral(bridgeId, false);
      // When no specification is found, the category filter is skipped and the report is
      // attempted.
      if (bridgeSpec != null) {
         String toolCategory = bridgeSpec.getMethodology_ToolCategory();
         // Only these categories get a report; any other category returns SUCCESS without one.
         if (toolCategory.equals("Business Intelligence") ||
             toolCategory.equals("Database") ||
             toolCategory.equals("Data Integration") ||
             toolCategory.equals("Data Modeling") ||
             toolCategory.equals("Object Modeling") ||
             toolCategory.equals("XML Modeling")        ) {
         }
         else {
            result = MimbExecutable.MIMBReturnCode.SUCCESS;
            return;
         }
      }
      
      // If this is not a single model bridge, don't generate the report
      File multiModelFile = MIRMixManager.getMultiModelFile(dir);
      // A multi-model file in dir means a multi-model result, which this report does not cover.
      if (multiModelFile.exists()) {
         result = MimbExecutable.MIMBReturnCode.SUCCESS;
         return;
      }

      File modelFile = MIRMixManager.getModelFile(dir);

      // Don't generate report if model is greater than 400 Mbytes
      if (modelFile.length() > 400L * 1024 * 1024) {
         result = MimbExecutable.MIMBReturnCode.SUCCESS;
         return;
      }

      MIRModel model = null;
      try {
         // Load the model from the .mix file.
         MIRObject object = MIRMIXImport.load(modelFile, bridgeLog);

         // A loaded object that is not a MIRModel produces no report and still counts as success.
         if (object instanceof MIRModel) {
            model = (MIRModel)object;
            
            // Generate the report
            SimpleReport simpleReport = new SimpleReport();
            simpleReport.run(model, bridgeLog);
         }
      }
      catch (Throwable e) {
         MIMB.GENERAL_ERROR.log(bridgeLog, e, e.getMessage());

         printBufferedLogMessages();

         result = MimbExecutable.MIMBReturnCode.ERROR_REPORT;
         response = new ErrorResponse(MimbExecutable.MIMBReturnCode.ERROR_REPORT);
         return;
      }

      result = MimbExecutable.MIMBReturnCode.SUCCESS;
   }


   @Override
   public void printCommandLine(StringBuilder sb) {
   }
}
