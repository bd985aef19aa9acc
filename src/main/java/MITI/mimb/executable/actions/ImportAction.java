package MITI.mimb.executable.actions;

import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeLoader;
import MITI.bridges.javabridgeinterface.MimbOption;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.mimb.BridgeLibrary;
import MITI.bridges.mimb.MIRModelBridgeInterface;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.bridges.mimb.MIRSetup;
import MITI.bridges.mimb.MimbMessageLogOutputStream;
import MITI.bridges.mimb.MimbUtf8PrintStream;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.Mimb.MIMB;
import MITI.mimb.executable.MimbExecutable;
import MITI.mimb.executable.configuration.MIMBConfiguration;
import MITI.mimb.executable.oem.OEMCode;
import MITI.mimb.executable.requests.BridgeRunRequest;
import MITI.mimb.executable.requests.RunMimbExtendedRequest;
import MITI.mimb.executable.responses.ErrorResponse;
import MITI.mimb.executable.responses.Response;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.util.MachineInfo;
import MITI.util.VersionInfo;
import MITI.util.file.FileUtil;
import MITI.util.log.MIRLogger;
import MITI.util.text.BridgeSpecificationLiteral;

import java.io.File;
import java.io.IOException;

/**
* Encapsulates the action of running model import using a quarantined model bridge library 
 */
public class ImportAction extends Action {
   private String bridgeId;
   private String bridgeDisplayName;
   private MIRValidationLevel.Enum validationLevel;
   private String language;
   private String logLevel;
   
   /**
    * Constructor.
    * 
    * @param log Log writer to redirect diagnostic log messages.
    * @param bridgeLoader Registry of model bridge libraries.
    * @param setup Synchronizer's interim setup.
    * @param modelBridges Collection of access methods to the model import bridge libraries
    * @param request Object containing the user-specified parameters.
    * @param validationLevel Level of the model validation to be performed
    * @param logLevel Level of details in the log
    * @param language Language of the log.
    * @param oemCode Object containing the OEM code
    */
   public ImportAction(MIRLogger log, BridgeLoader bridgeLoader, MIRSetup setup, MIRModelBridges modelBridges, 
                       BridgeRunRequest request,  MIRValidationLevel.Enum validationLevel, String logLevel, String language, OEMCode oemCode) {
      super(log, bridgeLoader, setup, modelBridges, request.getUserIdentity(), oemCode);
      this.bridgeId = request.getBridgeId();
      this.bridgeDisplayName = request.getBridgeDisplayName();
      this.userOptions = request.getUserOptions();
      this.disableLog = request.getDisablelog();
      this.validationLevel = validationLevel;
      this.logLevel = logLevel;
      this.language = language;
   }

   /**
    *  Retrieves the Import Bridge ID.
    * 
    * @return the Import Bridge ID.
    */
   public String getBridgeId() {
      return bridgeId;
   }

   /**
    *  Retrieves the Import Bridge display name to be shown to the user.
    * 
    * @return the Import Bridge display name.
    */
   public String getBridgeDisplayName() {
      return bridgeDisplayName;
   }


   /**
    * Retrieves the Bridge Specification information for the bridge loaded by this action
    * 
    * @return The Bridge Specification information and capabilities 
    */
   public BridgeSpecificationLiteral getBridgeSpec() {
      return MIRModelBridges.getBridgeSpecificationLiteral(bridgeId, false);
   }
   
   
   /**
    * Invokes the Import Bridge to translate the source model into a MIR Object Model.
    */
   @Override
   public void run() {
      // With logging disabled, messages collect in the buffered log. Every failure path calls
      // printBufferedLogMessages before returning so they are still shown.
      MIRLogger bridgeLog = disableLog ? bufferedLog : this.logger;

      try {
         // Get the quarantined model bridge library.
         BridgeLibrary modelBridge = modelBridges.loadBridgeLibrary(bridgeId, false);
         // Null when no library exists for this bridge id.
         if (modelBridge == null) {
            MIMB.TOOL_IMPORT_TOOL_NOT_SUPPORTED.log(bridgeLog, bridgeId);

            printBufferedLogMessages();

            result = MimbExecutable.MIMBReturnCode.ERROR_IMPORT;
            response = new ErrorResponse(MimbExecutable.MIMBReturnCode.ERROR_IMPORT);
            return;
         }

         // If the caller did not pass in an import bridge name, use the bridge's name.
         if (bridgeDisplayName.isEmpty()) {
            // The display name is later saved as the default import bridge, so it must not stay
            // empty when the bridge supplies one.
            bridgeDisplayName = modelBridge.getDisplayName();
         }

         // Determine the output temporary directory.
         dir = MIRBridgeLib.makeTempDir(setup.getTempDirectory(), bridgeId);
         MIMB.DBG_CREATED_TMP_DIR.log(logger, dir.getPath());
         
         // Load the bridge; null means it has to be run as a separate process
         bridgeInterface = bridgeLoader.loadBridge(bridgeId, false);

         // If the bridge could not be loaded, then run the bridge as a separate process
         if (bridgeInterface == null) {
            // The separate process is only available on Windows.
            if (MachineInfo.isWindows()) {
               // Execute Import Bridge as a stand-alone process
               BridgeRunRequest importRequest = new BridgeRunRequest();
               // The child MIMB run imports with the requested bridge and then exports with the
               // multi-model XML bridge into dir. The result lands where an in-process run would
               // have put it.
               importRequest.setUserIdentity(userIdentity);
               // Sub-requests get an empty language; only the outer request carries the caller's
               // language.
               importRequest.setLanguage("");
               importRequest.setBridgeId(bridgeId);
               importRequest.setBridgeDisplayName(bridgeDisplayName);
               importRequest.setUserOptions(userOptions);
               importRequest.setDisableLog(disableLog);
   
               // Ensure that the output produced by this bridge is to the temporary output directory
               BridgeRunRequest bridgeExportRequest = new BridgeRunRequest();
               bridgeExportRequest.setUserIdentity(userIdentity);
               bridgeExportRequest.setLanguage("");
               bridgeExportRequest.setBridgeId("MetaIntegrationMultiModelXml");
               bridgeExportRequest.setBridgeDisplayName("MIMB Intermediate Step");
               MimbOptions exportOptions = new MimbOptions();
               exportOptions.addOption("Directory", dir.getPath(), "");
               exportOptions.addOption("Verboseness Level", "Low", "");
               exportOptions.addOption("Remove textual information", "False", "");
               bridgeExportRequest.setUserOptions(exportOptions);
               bridgeExportRequest.setDisableLog(true); // Suppress the intermediate step's log.
   
               // Construct the RunMimbExtendedRequest to run MIMB using this intermediate form file as input. 
               RunMimbExtendedRequest importMimbRequest = new RunMimbExtendedRequest();
               importMimbRequest.setUserIdentity(userIdentity);
               importMimbRequest.setLanguage(language);
               importMimbRequest.setImportRequest(importRequest);
               importMimbRequest.setExportRequest(bridgeExportRequest);
               importMimbRequest.setValidationLevel(validationLevel);
               importMimbRequest.setCommandLineFile("");
               importMimbRequest.setLogLevel(logLevel);
   
               // Execute MIMB and process its response.
               String arg = importMimbRequest.toString();
               MimbUtf8PrintStream bridgeMessages = new MimbUtf8PrintStream(new MimbMessageLogOutputStream(bridgeLog));
               String output;
               try {
                  // Runs synchronously; the child's messages are forwarded to bridgeLog as they
                  // arrive.
                  output = MIRModelBridgeInterface.execute(arg, language, bridgeMessages, setup.getHomeDirectory(), getOemToken());
               }
               catch (IOException e) {
                  BLIB.DBG_DEBUG.log(bridgeLog, e, e.toString());
   
                  printBufferedLogMessages();
   
                  result = MimbExecutable.MIMBReturnCode.ERROR_IMPORT;
                  response = new ErrorResponse(MimbExecutable.MIMBReturnCode.ERROR_IMPORT);
                  return;
               }
   
               response = Response.parse(output, bridgeLog);
               // Null means the child output could not be parsed as a response.
               if (response == null) {
                  printBufferedLogMessages();

                  result = MimbExecutable.MIMBReturnCode.ERROR_IMPORT;
                  response = new ErrorResponse(MimbExecutable.MIMBReturnCode.ERROR_IMPORT);
                  return;
               }

               // The child's own ErrorResponse is kept as this action's response, so the caller
               // sees its error details.
               if (response instanceof ErrorResponse) {
                  printBufferedLogMessages();

                  result = MimbExecutable.MIMBReturnCode.ERROR_IMPORT;
                  return;
               }

               // This return skips the "model imported" message and the option history save below;
               // the finally block still unloads the bridge.
               result = MimbExecutable.MIMBReturnCode.SUCCESS;
               return;
            }
            else {
               MIMB.BRIDGE_NOT_AVAILABLE_FOR_OPERATING_SYSTEM.log(bridgeLog, bridgeId, MachineInfo.getOperatingSystemName());

               printBufferedLogMessages();

               result = MimbExecutable.MIMBReturnCode.ERROR_IMPORT;
               response = new ErrorResponse(MimbExecutable.MIMBReturnCode.ERROR_IMPORT);
               return;
            }
         }
         
         // The bridge JAR file was able to be loaded
         else {
            // In the intermediate step the input is already in intermediate form and no bridge
            // runs. "File" takes precedence over "Directory". If neither is given the import
            // fails. Option history is never saved for this path.
            if (isMIMBIntermediateStep(bridgeId, bridgeDisplayName)) {
               // If the caller passed a file on the command line, that file is already in intermediate form, and is copied and processed. 
               MimbOption fileOption = userOptions.getOption("File");
               if (fileOption != null) {
                  File srcFile = new File(fileOption.getValue());
                  // The single model file is copied to its expected name inside dir.
                  File dstFile = MIRMixManager.getModelFile(dir);
                  MIMB.DBG_MOVING_FILES.log(logger, srcFile.getPath(), dstFile.getPath());
                  FileUtil.copy(srcFile, dstFile);
                  result = MimbExecutable.MIMBReturnCode.SUCCESS;
                  return;
               }

               // If the caller instead specified a directory, then that directory contains all of the Multi-Model files to be processed. 
               MimbOption dirOption = userOptions.getOption("Directory");
               if (dirOption != null) {
                  File srcDir = new File(dirOption.getValue());
                  MIMB.DBG_MOVING_FILES.log(logger, srcDir.getPath(), dir.getPath());
                  FileUtil.copy(srcDir, dir);
                  result = MimbExecutable.MIMBReturnCode.SUCCESS;
                  return;
               }

               printBufferedLogMessages();

               result = MimbExecutable.MIMBReturnCode.ERROR_IMPORT;
               response = new ErrorResponse(MimbExecutable.MIMBReturnCode.ERROR_IMPORT);
               return;
            }

            // Get the bridge's available and required options.
            getBridgeOptions(bridgeId, false, bridgeLog);
   
            // Validate the user-specified bridge options.
            for (MimbOption userOption : userOptions) {
               setBridgeOption(userOption);
            }
            // Missing mandatory options stop the import before the bridge is invoked.
            if (!checkMandatoryOptions(true)) {
               printBufferedLogMessages();

               result = MimbExecutable.MIMBReturnCode.ERROR_IMPORT;
               response = new ErrorResponse(MimbExecutable.MIMBReturnCode.ERROR_IMPORT);
               return;
            }
            if (!testRequiredInputFiles(false, bridgeLog)) {
               printBufferedLogMessages();

               result = MimbExecutable.MIMBReturnCode.ERROR_IMPORT;
               response = new ErrorResponse(MimbExecutable.MIMBReturnCode.ERROR_IMPORT);
               return;
            }
   
            // Get the bridge version and create the bridge specification.
            VersionInfo versionInfo = VersionInfo.loadMitiJar(bridgeInterface.getClass());
            BridgeSpecificationLiteral bridgeSpec = MIRModelBridges.getBridgeSpecificationLiteral(bridgeId, false);
   
            // Display the bridge information.
            displayBridgeInfo(bridgeParameters, bridgeId, bridgeDisplayName, bridgeSpec, versionInfo, bridgeLog);
   
            // Invoke the bridge.
            MIMB.CALLING_RUN_METHOD.log(bridgeLog);
   
            BridgeEnvironment environment = new BridgeEnvironment(setup, getOemToken(), validationLevel);
            // A false return from the bridge is treated as an import failure.
            if (!bridgeInterface.run(bridgeId, dir, bridgeOptions, environment, bridgeLog)) {
               printBufferedLogMessages();

               result = MimbExecutable.MIMBReturnCode.ERROR_IMPORT;
               response = new ErrorResponse(MimbExecutable.MIMBReturnCode.ERROR_IMPORT);
               return;
            }
         }
         
         MIMB.TOOL_MODEL_IMPORTED.log(bridgeLog, getCurrentDate());
      }
      catch (Throwable e) {
         // Any Throwable, including Errors raised by the bridge, ends in ERROR_IMPORT.
         MIMB.GENERAL_ERROR.log(bridgeLog, e, e.getMessage());

         printBufferedLogMessages();

         result = MimbExecutable.MIMBReturnCode.ERROR_IMPORT;
         response = new ErrorResponse(MimbExecutable.MIMBReturnCode.ERROR_IMPORT);
         return;
      }
      finally {
         // Runs on every exit from the try block, including early failure returns and the
         // separate-process success.
         bridgeLoader.unloadBridge(bridgeInterface);
      }

      // Save the bridge options for the next invocation.
      if (!userIdentity.isEmpty() && !bridgeDisplayName.equals("MIMB Intermediate Step")) {
            for (MimbOption option : bridgeOptions) {
               Parameter parameter = option.getParameter();
               // Options without a bridge parameter are not stored.
               if (parameter == null)
                  continue;
   
               String parameterName = option.getName();
               // Hidden parameters are never written to the history.
               if (config.isHidden(parameterName))
                  continue;
   
               String parameterValue = option.getValue();
               if (parameter.getType() == Parameter.Type.PASSWORD) {
                  // Passwords are stored only in encoded form, never as entered.
                  parameterValue = MIRBridgeLib.encodeMIRString(option.getValue());
               }
               else if ((parameter.getType() == Parameter.Type.FILE || parameter.getType() == Parameter.Type.DIRECTORY) && !option.getClientSpecifiedText().isEmpty()) {
                  // Use the parameter's display value instead of the file name it corresponds to.
                  parameterValue = option.getClientSpecifiedText();
               }
               
               config.setHistoricalValue(parameterName, parameterValue);
            }
         config.save();

         // Save the import bridge name as the default bridge for the next invocation.
         if (!bridgeDisplayName.isEmpty()) {
            // A separately loaded configuration is updated, so only the default import bridge name
            // is changed in this save.
            MIMBConfiguration configuration = new MIMBConfiguration(userIdentity);
            configuration.loadMIMBConfiguration(bridgeLog, setup.getDataHistoryDirectory());
            configuration.setImportBridge(bridgeDisplayName);
            configuration.save();
         }
      }

      result = MimbExecutable.MIMBReturnCode.SUCCESS;
   }


   @Override
   public void printCommandLine(StringBuilder sb) {
      printCommandLineComment(sb, "Defines the import bridge and its parameters");

      sb.append("\n");
      // The output has the form "-i <bridgeId>", then "-f" for the "File/Directory" option and "-o
      // "name=value"" for every other user option, e.g. -o "Model=Sales".
      printCommandLineAdd(sb, "import");
      sb.append("-i ").append(bridgeId).append("\n");

      for (MimbOption option : userOptions) {
         String optionName = option.getName();
         String optionValue = option.getValue();
         if (optionName.equals("File/Directory")) {
            printCommandLineAdd(sb, "import");
            sb.append("-f \"").append(optionValue).append("\"\n");
         }
         else {
            printCommandLineAdd(sb, "import");
            sb.append("-o \"").append(optionName).append("=").append(optionValue).append("\"\n");
         }
      }
      sb.append("\n");

      printCommandLineComment(sb, "Defines the validation level");
      sb.append("\n");
      printCommandLineAdd(sb, "validate");
      // The validation level is written with its name, e.g. "-v" followed by that name.
      sb.append("-v ").append(validationLevel.getName()).append("\n");
      sb.append("\n");
   }
}
