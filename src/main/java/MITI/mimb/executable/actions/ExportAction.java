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
import MITI.converter.MIRBiModelConverter;
import MITI.converter.MIRErModelConverter;
import MITI.converter.MIRErMultiModelConverter;
import MITI.converter.MIRExcelModelConverter;
import MITI.converter.MIRModelConverter;
import MITI.converter.MIRMultiModelConverter;
import MITI.converter.MIRNoModelConverter;
import MITI.converter.etl.MIREtlModelConverter;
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
 * The ExportAction class executes a bridge export.
 */
public class ExportAction extends Action
{
	/**
	 * The bridge ID of the bridge used in the export.
	 */
	private String bridgeId;
	
	/**
	 * The bridge display name of the bridge used in the export.
	 */
	private String bridgeDisplayName;
	
	/**
	 * The validation level passed on when the export runs in another process.
	 */
	private MIRValidationLevel.Enum validationLevel;
	
	/**
	 * The language of the requesting client. 
	 */
	private String language;
	
	/**
	 * The desired message level.
	 */
	private String logLevel;
	
	/**
	 * ExportAction constructor.
	 * 
	 * @param _logger The logger to use to display messages.
	 * @param _bridgeLoader The loader to use to load bridges.
	 * @param _setup A collection of directories and url related to an installation.
	 * @param _modelBridges The bridge library.
	 * @param _request The request that specifies the bridge, its parameters 
	 * and the user options to send to the bridges.  
	 * @param _validationLevel The level of validation of the model being exported.
	 * @param _logLevel The desired debugging message detail.
	 * @param _language The language of the requesting client. 
	 * @param _oemCode The OemCode for this MIMB instance.
	 */
	public ExportAction(MIRLogger _logger, 
			BridgeLoader _bridgeLoader,
			MIRSetup _setup, 
			MIRModelBridges _modelBridges,
			BridgeRunRequest _request,
			MIRValidationLevel.Enum _validationLevel,
			String _logLevel,
			String _language,
			OEMCode _oemCode)
	{
		super(_logger, _bridgeLoader, _setup, _modelBridges, _request.getUserIdentity(), _oemCode);
		
		this.bridgeId = _request.getBridgeId();
		this.bridgeDisplayName = _request.getBridgeDisplayName();
		this.userOptions = _request.getUserOptions();
		this.disableLog = _request.getDisablelog();
		this.validationLevel = _validationLevel;
		this.logLevel = _logLevel;
        this.language = _language;
	}
	
	/**
	 * Returns the bridge Id for the selected bridge.
	 * @return String.
	 */
	public String getBridgeId() {
		return this.bridgeId;
    }

	/**
	 * Returns the bridge display name of the selected bridge.
	 * @return String.
	 */
	public String getBridgeDisplayName() {
		return this.bridgeDisplayName;
    }

	/**
	 * Sets the bridge display name.
	 * @param _bridgeDisplayName Display name.
	 */
	public void setBridgeDisplayName(String _bridgeDisplayName) {
		this.bridgeDisplayName = _bridgeDisplayName;
    }

	/**
	 * Gets the bridge specification from the bridge library.
	 * @return BridgeSpecificationLiteral.
	 */
	public BridgeSpecificationLiteral getBridgeSpec() 
	{
	    return MIRModelBridges.getBridgeSpecificationLiteral(bridgeId, true);
	}
	
	/** 
	 * Executes the export operation. Converts the model, loads the bridge 
	 * and its parameter values, then calls the bridge run method to 
	 * perform the export. 
	 */
	@Override
	public void run()
	{
		// With logging disabled, messages go to bufferedLog, and every failure path below calls
		// printBufferedLogMessages before setting ERROR_EXPORT.
		MIRLogger l = disableLog ? bufferedLog : logger;
		
		try
		{
			BridgeLibrary bridgeLibrary = this.modelBridges.loadBridgeLibrary(this.bridgeId, true);
			if (bridgeLibrary == null)
			{
				MIMB.TOOL_EXPORT_TOOL_NOT_SUPPORTED.log(l, this.bridgeId);
				
				printBufferedLogMessages();
				this.result = MimbExecutable.MIMBReturnCode.ERROR_EXPORT;
				this.response = new ErrorResponse(this.result);
				return;
			}
			
			// A blank display name is filled from the library here, before the out-of-process
			// request copies it and before the history check compares it.
			if (this.bridgeDisplayName.isEmpty())
				this.bridgeDisplayName = bridgeLibrary.getDisplayName();
			
            BridgeSpecificationLiteral bridgeSpecLiteral =
                    MIRModelBridges.getBridgeSpecificationLiteral(this.bridgeId, true);
			
			// Use the ModelConverters to create a MIR Exchange
			MIRModelConverter modelConverter = getConverter(bridgeSpecLiteral);
			if (modelConverter != null) {
				if (!modelConverter.run(this.dir, l)) {
					MIMB.GENERAL_ERROR.log(l, "Failed to convert model");					
					printBufferedLogMessages();
					this.result = MimbExecutable.MIMBReturnCode.ERROR_EXPORT;
					this.response = new ErrorResponse(this.result);
					return;
				}
			}
			else
				MIMB.DBG_NO_CONVERTER.log(l);
						
			// A null bridge cannot run in this process. On Windows the export is handed to another
			// process; on other systems it fails.
			this.bridgeInterface = this.bridgeLoader.loadBridge(this.bridgeId, true);		
			if (this.bridgeInterface == null) 
			{
				// The outer request chains two runs. First the MetaIntegrationMultiModelXml import
				// reads the converted model from this.dir, with its log disabled. Then this export
				// runs with the caller's options. Only the outer request carries the language, and
				// only there is validationLevel used.
				if (MachineInfo.isWindows())
				{
                    // Create an import request
					BridgeRunRequest importRequest = new BridgeRunRequest();
					importRequest.setUserIdentity(this.userIdentity);
					importRequest.setLanguage("");
					importRequest.setBridgeId("MetaIntegrationMultiModelXml");
					// This display name is what isMIMBIntermediateStep and the history check
					// further down look for.
					importRequest.setBridgeDisplayName("MIMB Intermediate Step");
		
					// For the MetaIntegrationMultiModelXml import bridge we use the Directory option
					MimbOptions importUserOptions = new MimbOptions();
					importUserOptions.addOption("Directory", dir.getPath(), "");
					importRequest.setUserOptions(importUserOptions);
					importRequest.setDisableLog(true);

					// Create an export request
					BridgeRunRequest exportRequest = new BridgeRunRequest();
					exportRequest.setUserIdentity(this.userIdentity);
					exportRequest.setLanguage("");				
					exportRequest.setBridgeId(this.bridgeId);
					exportRequest.setBridgeDisplayName(this.bridgeDisplayName);
					exportRequest.setUserOptions(this.userOptions);
					exportRequest.setDisableLog(this.disableLog);
					
					RunMimbExtendedRequest request = new RunMimbExtendedRequest();
					request.setUserIdentity(this.userIdentity);
					request.setLanguage(this.language);
					request.setImportRequest(importRequest);
					request.setExportRequest(exportRequest);
					request.setValidationLevel(validationLevel);
					request.setCommandLineFile("");
					request.setLogLevel(logLevel);
					
					String requestXml = request.toString();
		
					MimbUtf8PrintStream printStream = new MimbUtf8PrintStream(new MimbMessageLogOutputStream(l));
		
					String responseXml = null;
					try {
						responseXml = MIRModelBridgeInterface.execute(requestXml, this.language, printStream, this.setup.getHomeDirectory(), this.getOemToken());
					}
					catch (IOException ie) {
						BLIB.DBG_DEBUG.log(l, ie, ie.toString());
						printBufferedLogMessages();
						this.result = MimbExecutable.MIMBReturnCode.ERROR_EXPORT;
						this.response = new ErrorResponse(this.result);
						return;					
					}
					
					this.response = Response.parse(responseXml, l);
					if (this.response == null) {
						printBufferedLogMessages();
						this.result = MimbExecutable.MIMBReturnCode.ERROR_EXPORT;
						this.response = new ErrorResponse(this.result);
						return;
					}
					else if (this.response instanceof ErrorResponse) {
						printBufferedLogMessages();
						this.result = MimbExecutable.MIMBReturnCode.ERROR_EXPORT;
						return;
					}
					
					this.result = MimbExecutable.MIMBReturnCode.SUCCESS;					
					return;
				}
				else
				{
					MIMB.BRIDGE_NOT_AVAILABLE_FOR_OPERATING_SYSTEM.log(l, bridgeId, MachineInfo.getOperatingSystemName());
					printBufferedLogMessages();
					
					this.result = MimbExecutable.MIMBReturnCode.ERROR_EXPORT;
					this.response = new ErrorResponse(this.result);
					return;
				}
			}
	
			// Check if this is a MIMB Intermediate step.  The MIMB Intermediate Step bridge is essentially an
			// internal bridge to MIMB.  In essence, it "exports" the model to the importing client by moving files from
			// this location to the location pointed to by the "File" or "Directory" options selected by the user.
			if (isMIMBIntermediateStep(this.bridgeId, this.bridgeDisplayName)) {
				// Check if there are multiple files to export.
				File multiModelFile = MIRMixManager.getMultiModelFile(this.dir);
				// A multi-model file means the whole directory is moved, and only the "Directory"
				// option is accepted.
				if (multiModelFile.exists()) {
					MimbOption fileOption = this.userOptions.getOption("Directory");
					if (fileOption == null) {
						MIMB.GENERAL_ERROR.log(l, "Directory parameter is not set");
						printBufferedLogMessages();
						this.result = MimbExecutable.MIMBReturnCode.ERROR_EXPORT;
						this.response = new ErrorResponse(this.result);
						return;					
					}
					
					// Move the entire directory to the requested location.
					File dest = new File(fileOption.getValue());
					// A failed move ends the step with ERROR_EXPORT.
					if (!FileUtil.move(this.dir, dest)) {
						BLIB.DBG_ERROR_COPYING_FILE.log(l, this.dir.getPath(), dest.getPath());
						printBufferedLogMessages();
						this.result = MimbExecutable.MIMBReturnCode.ERROR_EXPORT;
						this.response = new ErrorResponse(this.result);
						return;
					}
					// Later uses of dir see the destination, such as C:\out when "Directory" is
					// C:\out.
					dir = dest;
				}
				else {
					// Here we have a single file to export
					MimbOption fileOption = this.userOptions.getOption("File");
					// For a single model, "File" is preferred and "Directory" is the fallback.
					if (fileOption == null) {
						// If the bridge does not have a "file" option, maybe it has a "Directory" option
						fileOption = this.userOptions.getOption("Directory");
						if (fileOption == null) {
							MIMB.GENERAL_ERROR.log(l, "File parameter is not set");
							printBufferedLogMessages();
							this.result = MimbExecutable.MIMBReturnCode.ERROR_EXPORT;
							this.response = new ErrorResponse(this.result);
							return;
						}
						
						// directory option was set, so set the file for it.
						File fileOptionValue = new File(fileOption.getValue());
						File file = new File(fileOptionValue, "model.xml");
						// The option is rewritten in place so the file below reads the derived
						// path. For example, Directory C:\out becomes C:\out\model.xml.
						fileOption.setValue(file.getPath());						
					}
					
					// Find the model file to export.
					File modelFile = MIRMixManager.getModelFile(this.dir);
					
					// Move file to the destination directory/model.xml file		
					File file = new File(fileOption.getValue());	
					MIMB.DBG_MOVING_FILES.log(logger, modelFile.getPath(), file.getPath());
					if (!FileUtil.move(modelFile, file)) {
						BLIB.DBG_ERROR_COPYING_FILE.log(l, modelFile.getPath(), file.getPath());
						printBufferedLogMessages();
						this.result = MimbExecutable.MIMBReturnCode.ERROR_EXPORT;
						this.response = new ErrorResponse(this.result);
						return;
					}
				}					

				this.result = MimbExecutable.MIMBReturnCode.SUCCESS;
				return;
			}

			
			// The bridge's option list must be filled first, because setBridgeOption copies each
			// user value into it.
			getBridgeOptions(bridgeId, true, l);
			
			// Now set the values for each option from the "userOptions" into the 
		    // MIMB-populated "bridgeOptions" list of Parameter objects.
			for (Object o : this.userOptions)
			{
				MimbOption option = (MimbOption) o;
				setBridgeOption(option);
			}
			
			// Test for missing required MIMB Options
			if (!checkMandatoryOptions(true))
			{
				printBufferedLogMessages();
				
				this.result = MimbExecutable.MIMBReturnCode.ERROR_EXPORT;
				this.response = new ErrorResponse(this.result);
				return;
			}
			
			if (!testRequiredInputFiles(true, l))
			{
				printBufferedLogMessages();
				
				this.result = MimbExecutable.MIMBReturnCode.ERROR_EXPORT;
				this.response = new ErrorResponse(this.result);
				return;
			}
			
			// Write information about the tool and plugin.
			VersionInfo bridgeVersionInfo = VersionInfo.loadMitiJar(bridgeInterface.getClass());
			displayBridgeInfo(bridgeParameters, this.bridgeId, this.bridgeDisplayName, bridgeSpecLiteral, bridgeVersionInfo, l);
			
			// Call the bridge to do the actual export.
			MIMB.CALLING_RUN_METHOD.log(l);

			// Validation is NONE for in-process runs; validationLevel only reaches the
			// out-of-process request.
			BridgeEnvironment be = new BridgeEnvironment(setup, getOemToken(), MIRValidationLevel.NONE);
			if (!bridgeInterface.run(this.bridgeId, this.dir, this.bridgeOptions, be, l)) 
			{
				printBufferedLogMessages();
				
				this.result = MimbExecutable.MIMBReturnCode.ERROR_EXPORT;
				this.response = new ErrorResponse(this.result);
				return;
			}
			MIMB.TOOL_MODEL_EXPORTED.log(l, getCurrentDate());
		}
		catch (Throwable t)
		{
			MIMB.GENERAL_ERROR.log(l, t, t.getMessage());			
			printBufferedLogMessages();
			this.result = MimbExecutable.MIMBReturnCode.ERROR_EXPORT;
			this.response = new ErrorResponse(this.result);
			return;
		}
		finally
		{
			// This runs on every exit, including the early returns, and before the history update.
			// bridgeInterface may still be null here.
			this.bridgeLoader.unloadBridge(this.bridgeInterface);
		}
		
		// Finally, update the history. Don't update history if we are performing a MIMB Intermediate Step operation
		if (!this.userIdentity.isEmpty() && !this.bridgeDisplayName.equals("MIMB Intermediate Step")) {
		
			// Tell the Bridge History Manager to save the history of the current properties.
			for(Object o : this.bridgeOptions){
				MimbOption option = (MimbOption) o;
				Parameter bridgeParameter = option.getParameter();
				if (bridgeParameter == null)
				{
					continue;
				}
	
				String parameterName = option.getName();
	
				// Hidden parameters are never written to history.
				if (this.config.isHidden(parameterName)) {
					continue;
				}
	
				String value = option.getValue();
				// Passwords are stored encoded. File and directory values keep the text the client
				// typed when there is any.
				if (bridgeParameter.getType() == Parameter.Type.PASSWORD) {
					value = MIRBridgeLib.encodeMIRString(option.getValue());
				} else if (bridgeParameter.getType() == Parameter.Type.FILE || bridgeParameter.getType() == Parameter.Type.DIRECTORY) {
					if (!option.getClientSpecifiedText().isEmpty())
						value = option.getClientSpecifiedText();
				}
				this.config.setHistoricalValue(parameterName, value);
			}

			this.config.save();
			
            // Write the MIMBConfiguration file here. First load the existing file so we 
            // can preserve all values not needing update. 
			if (!this.bridgeDisplayName.isEmpty())
			{
				MIMBConfiguration mimbConfig = new MIMBConfiguration(this.userIdentity);
				mimbConfig.loadMIMBConfiguration(l, this.setup.getDataHistoryDirectory());
	            
	            // Update the bridge display names.
				mimbConfig.setExportBridge(this.bridgeDisplayName);
				mimbConfig.save();
			}
		}
		
		this.result = MimbExecutable.MIMBReturnCode.SUCCESS;
	}
	
	/** 
	 * Gets the export converter for the current bridge.
	 * @param _bridgeSpecLiteral The bridge best practice specification.
	 * @return Instance of the converter, or null if there is no specification.
	 */
	private MIRModelConverter getConverter(BridgeSpecificationLiteral _bridgeSpecLiteral)
	{
		MIRModelConverter converter = null;
		
		if (_bridgeSpecLiteral != null)
		{
			// The category decides the converter; each category compares with equals, so a null
			// category would throw.
			if (_bridgeSpecLiteral.getMethodology_ToolCategory().equals("Business Intelligence"))
				converter = new MIRBiModelConverter();
			else if (_bridgeSpecLiteral.getMethodology_ToolCategory().equals("Data Integration"))
			{
				if (_bridgeSpecLiteral.isBridge_IsRepositoryMultiModel())
					converter = new MIREtlModelConverter();
				else
					converter = new MIRErModelConverter();
			}
			else if (_bridgeSpecLiteral.getMethodology_ToolCategory().equals("Metadata Management"))
			{
				// Order matters: the Excel tool name wins over the MITI vendor test, and that wins
				// over the multi-model flag.
				if (_bridgeSpecLiteral.getTool_Name().equals("Metadata Excel Format"))
					converter = new MIRExcelModelConverter();
				else if (_bridgeSpecLiteral.getVendor_Id().equals("MITI"))
					converter = new MIRNoModelConverter();
				else if (_bridgeSpecLiteral.isBridge_IsRepositoryMultiModel())
					converter = new MIRMultiModelConverter();
				else
					converter = new MIRErModelConverter();
			}
			else
			{
				if (_bridgeSpecLiteral.isBridge_IsRepositoryMultiModel())
					converter = new MIRErMultiModelConverter();
				else
					converter = new MIRErModelConverter();
			}
		}
		
		return converter;
	}

	/**
	 * Prints the command line options of the export bridge.
	 * @param _sb The command line under construction.
	 */
	@Override
	public void printCommandLine(StringBuilder _sb)
	{
		printCommandLineComment(_sb, "Defines the export bridge and its parameters");
		_sb.append("\n");
		
		printCommandLineAdd(_sb, "export");
		_sb.append("-e " + this.bridgeId).append("\n");
		
		for(Object obj : this.userOptions)
		{
			MimbOption cachedOption = (MimbOption) obj;
			String optionName = cachedOption.getName();
			String optionValue = cachedOption.getValue();
			
			// "File/Directory" is written as -t "value", and every other option as -p
			// "name=value". For example, Host=db1 gives -p "Host=db1".
			if (optionName.equals("File/Directory"))
			{
				printCommandLineAdd(_sb, "export");
				_sb.append("-t \"").append(optionValue).append("\" ").append("\n");
			}
			else
			{
				printCommandLineAdd(_sb, "export");
				_sb.append("-p \"").append(optionName).append("=").append(optionValue).append("\" ").append("\n");
			}
		}
		_sb.append("\n");
	}
}
