package MITI.mimb.executable.actions;

import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.javabridgeinterface.BridgeLoader;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.mimb.BridgeLibrary;
import MITI.bridges.mimb.MIRModelBridgeInterface;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.bridges.mimb.MIRSetup;
import MITI.bridges.mimb.MimbMessageLogOutputStream;
import MITI.bridges.mimb.MimbUtf8PrintStream;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.Mimb.MIMB;
import MITI.mimb.executable.MimbExecutable;
import MITI.mimb.executable.configuration.BridgeConfiguration;
import MITI.mimb.executable.oem.OEMCode;
import MITI.mimb.executable.requests.GetBridgeInformationRequest;
import MITI.mimb.executable.responses.BridgeInformationResponse;
import MITI.mimb.executable.responses.ErrorResponse;
import MITI.mimb.executable.responses.Response;
import MITI.util.MachineInfo;
import MITI.util.log.MIRLogger;

import java.io.IOException;
import java.util.List;

/**
 * The GetBridgeInformationAction retrieves bridge specification and 
 * connection parameter information from a bridge.
 */
public class GetBridgeInformationAction extends Action
{	
	/**
	 * The bridge ID of the bridge used in the import or export.
	 */
	protected String bridgeId;
	
	/**
	 * The bridge display name of the bridge used in the import or export.
	 */
	protected String bridgeDisplayName;
	
	/**
	 * Whether the bridge is import or export.
	 */
	protected boolean isExport;

	/**
	 * The language of the requesting client. 
	 */
	protected String language;
	
	/**
	 * GetBridgeInformationAction constructor.
	 * 
	 * @param _logger The logger to use to display messages.
	 * @param _bridgeLoader The loader use to load bridges.
	 * @param _setup A collection of directories and url related to an installation.
	 * @param _modelBridges The bridge library.
	 * @param _request The request that specifies the bridge, its parameters 
	 * and the user options to send to the bridges.  @see GetBridgeInformationRequest
	 * @param _oemCode The OemCode for this MIMB instance.
	 */
	public GetBridgeInformationAction(MIRLogger _logger, 
			BridgeLoader _bridgeLoader,
			MIRSetup _setup, 
			MIRModelBridges _modelBridges,
			GetBridgeInformationRequest _request,
			OEMCode _oemCode)
	{
		super(_logger, _bridgeLoader, _setup, _modelBridges, _request.getUserIdentity(), _oemCode);
		
		this.bridgeId = _request.getBridgeId();
		this.bridgeDisplayName = _request.getBridgeDisplayName();
		this.isExport = _request.isExport();
        this.language = _request.getLanguage();
	}

	/** 
	 * Gets the bridge information for the selected bridge. This information
	 * will contain the bridge specification and parameters.
	 */
	@Override
	public void run()
	{
		try
		{
			// isExport selects the import or export side of the same bridge ID, both for the
			// library and for the bridge loaded below.
			BridgeLibrary bridgeLibrary = this.modelBridges.loadBridgeLibrary(this.bridgeId, this.isExport);
			if (bridgeLibrary == null) 
			{
				MIMB.TOOL_CANNOT_GET_SPECS.log(this.logger, this.bridgeId, "");
				printBufferedLogMessages();

				this.result = MimbExecutable.MIMBReturnCode.ERROR_EXE;
				this.response = new ErrorResponse(this.result);
				return;
			}
			// A blank display name is filled from the library before it is forwarded or returned.
			if (this.bridgeDisplayName.isEmpty())
				this.bridgeDisplayName = bridgeLibrary.getDisplayName();

			// Load the requested bridge.
			this.bridgeInterface = this.bridgeLoader.loadBridge(this.bridgeId, this.isExport);
			// On Windows a bridge that cannot be loaded here is asked in another process with the
			// same request. Its parsed response is returned as is.
			if (this.bridgeInterface == null) 
			{
				// If bridge not loadable, run it in another process.
				if (MachineInfo.isWindows())
				{
					GetBridgeInformationRequest request = new GetBridgeInformationRequest();
					request.setUserIdentity(this.userIdentity);
					request.setLanguage(this.language);				
					request.setBridgeId(this.bridgeId);
					request.setBridgeDisplayName(this.bridgeDisplayName);
					request.setIsExport(this.isExport);

					String requestXml = request.toString();
					MimbUtf8PrintStream printStream = new MimbUtf8PrintStream(new MimbMessageLogOutputStream(this.logger));
					String responseXml = null;
					try
					{
						responseXml = MIRModelBridgeInterface.execute(requestXml, this.language, printStream, this.setup.getHomeDirectory(), this.getOemToken());
					}
					catch (IOException ie)
					{
						BLIB.DBG_DEBUG.log(this.logger, ie, ie.toString());
						printBufferedLogMessages();

						this.result = MimbExecutable.MIMBReturnCode.ERROR_EXE;
						this.response = new ErrorResponse(this.result);
						return;					
					}
					
					this.response = Response.parse(responseXml, this.logger);
					
					if (this.response == null) {
						printBufferedLogMessages();
						this.result = MimbExecutable.MIMBReturnCode.ERROR_EXE;
						this.response = new ErrorResponse(this.result);
						return;
					}
					else if (this.response instanceof ErrorResponse) {
						printBufferedLogMessages();
						this.result = MimbExecutable.MIMBReturnCode.ERROR_EXE;
						return;
					}					
					
					if (this.response instanceof BridgeInformationResponse) {
					}
					
					this.result = MimbExecutable.MIMBReturnCode.SUCCESS_BRIDGE_INFORMATION;
					return;
				}
				else
				{
					MIMB.BRIDGE_NOT_AVAILABLE_FOR_OPERATING_SYSTEM.log(this.logger, this.bridgeId, MachineInfo.getOperatingSystemName());
					printBufferedLogMessages();
					
					this.result = MimbExecutable.MIMBReturnCode.ERROR_EXE;
					this.response = new ErrorResponse(this.result);
					return;
				}
			}

			// Get bridge specification.
			BridgeSpecification bridgeSpec;
			// Failures reading the specification or the parameters end the action with ERROR_EXE,
			// and the finally block still unloads the bridge.
			try
			{
				bridgeSpec = this.bridgeInterface.getSpecification(bridgeId);
			}
			catch (Throwable t)
			{
				MIMB.TOOL_CANNOT_GET_SPECS.log(this.logger, t, this.bridgeId, t.getMessage());
                
                this.result = MimbExecutable.MIMBReturnCode.ERROR_EXE; 
                this.response = new ErrorResponse(this.result);
                return;
			}

			// Get bridge parameters.
			Parameters bridgeParameters;
			try
			{
				bridgeParameters = this.bridgeInterface.getParameters();
			}
			catch (Throwable t)
			{
				MIMB.TOOL_CANNOT_GET_OPTS.log(this.logger, t, this.bridgeId, t.getMessage());
                
                this.result = MimbExecutable.MIMBReturnCode.ERROR_EXE; 
                this.response = new ErrorResponse(this.result);
                return;
			}

			// For each parameter in the list, set the saved or historical value if available.
			if (this.userIdentity != null && !this.userIdentity.isEmpty()) {
				BridgeConfiguration bridgeConfiguration = new BridgeConfiguration(this.userIdentity);
				bridgeConfiguration.loadBridgeConfiguration(this.logger, this.setup.getDataHistoryDirectory(), this.bridgeId, this.isExport);
			
				for(Object p : bridgeParameters)
				{
					Parameter parameter = (Parameter)p;
					if (bridgeConfiguration.hasSavedValue(parameter.getName()))
					{
						String savedValue = bridgeConfiguration.getSavedValue(parameter.getName());
						// Passwords are decoded before isPossibleValue, so the check sees the
						// plain value. A value that fails the check is dropped.
						if (parameter.getType() == Parameter.Type.PASSWORD)
							savedValue = MIRBridgeLib.decodeMIRString(savedValue);
						if (parameter.isPossibleValue(savedValue)) 
							parameter.setSavedValue(savedValue);
					}
					// A null list means no history for this parameter. Each entry passes the same
					// decode-and-check steps as the saved value.
					List<String> historicalValues = bridgeConfiguration.getHistoricalValues(parameter.getName());
					if (historicalValues != null)
					{
						for (String h : historicalValues)
						{
							if (parameter.getType() == Parameter.Type.PASSWORD)
								h = MIRBridgeLib.decodeMIRString(h);
							if (parameter.isPossibleValue(h)) 
								parameter.addHistoricalValue(h);
						}
					}
				}
			}

			// The response carries the parameters with the saved and historical values applied
			// above.
			BridgeInformationResponse response = new BridgeInformationResponse();
			response.setBridgeId(this.bridgeId);
			response.setBridgeDisplayName(this.bridgeDisplayName);
			response.setIsExport(this.isExport);
			response.setSpecification(bridgeSpec);
			response.setParameters(bridgeParameters);
            response.setLanguage(this.language);
            response.setUserIdentity(this.userIdentity);
			this.response = response;
		}
		catch (Throwable t)
		{
			MIMB.GENERAL_ERROR.log(this.logger, t, t.getMessage());			
			printBufferedLogMessages();
			this.result = MimbExecutable.MIMBReturnCode.ERROR_EXE;
			this.response = new ErrorResponse(this.result);
			return;
		}
		finally
		{
			// This runs on every exit; bridgeInterface may be null when the out-of-process path
			// was taken.
			this.bridgeLoader.unloadBridge(this.bridgeInterface);
		}

		// This is reached only when the try block completes, since every failure returns early.
		this.result = MimbExecutable.MIMBReturnCode.SUCCESS_BRIDGE_INFORMATION;
	}
	
	/**
	 * Prints nothing for this action.
	 */
	@Override
	public void printCommandLine(StringBuilder _sb)
	{
	}
}
