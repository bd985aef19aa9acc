/*
 * Saves a bridge's option values into the bridge's stored configuration for the requesting user.
 * run checks the caller identity and resolves the bridge library. It then either loads the bridge
 * in this process or, when it cannot be loaded here, rebuilds the same request as XML and hands it
 * to MIRModelBridgeInterface.execute, mapping the parsed reply to a return code. In process, it
 * fetches the bridge's option list, overlays the user's options, writes each value into the
 * inherited config and saves it once. Each failure path flushes buffered log messages and sets
 * both result and an ErrorResponse.
 */
package MITI.mimb.executable.actions;

import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.javabridgeinterface.BridgeLoader;
import MITI.bridges.javabridgeinterface.MimbOption;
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
import MITI.mimb.executable.oem.OEMCode;
import MITI.mimb.executable.requests.SaveBridgeParametersRequest;
import MITI.mimb.executable.responses.ErrorResponse;
import MITI.mimb.executable.responses.Response;
import MITI.util.log.MIRLogger;

import java.io.IOException;

public class SaveBridgeParametersAction extends Action {

    protected String bridgeId;
    protected String bridgeDisplayName;
    protected boolean isExport;
    protected String language;

    public SaveBridgeParametersAction(MIRLogger logger, BridgeLoader bridgeLoader, MIRSetup setup, MIRModelBridges modelBridges, SaveBridgeParametersRequest request, OEMCode oemCode) {
        super(logger, bridgeLoader, setup, modelBridges, request.getUserIdentity(), oemCode);
        this.bridgeId = request.getBridgeId();
        // Starts empty so that run fills it from the loaded bridge library's display name.
        this.bridgeDisplayName = "";
        this.isExport = request.isExport();
        this.userOptions = request.getUserOptions();
        this.language = request.getLanguage();
    }

    @Override
    public void run() {
        // With logging disabled, messages collect in the buffered logger; each failure path below
        // calls printBufferedLogMessages so they still surface.
        MIRLogger log = this.disableLog ? this.bufferedLog : this.logger;

        // A null or empty identity fails with ERROR_EXE before any bridge library is loaded.
        if (this.userIdentity == null || userIdentity.isEmpty()) {
            MIMB.TOOL_MISSING_USER_NAME.log(log);
            printBufferedLogMessages();
            result = MimbExecutable.MIMBReturnCode.ERROR_EXE;
            response = new ErrorResponse(result);
            return;
        }
        try {
            // A null library means the id is not known for the requested direction, so the message
            // picked depends on isExport.
            final BridgeLibrary bridgeLibrary = modelBridges.loadBridgeLibrary(bridgeId, isExport);
            if (bridgeLibrary == null) {
                if (isExport) {
                    MIMB.TOOL_EXPORT_TOOL_NOT_SUPPORTED.log(log, bridgeId);
                } else {
                    MIMB.TOOL_IMPORT_TOOL_NOT_SUPPORTED.log(log, bridgeId);
                }
                printBufferedLogMessages();
                result = MimbExecutable.MIMBReturnCode.ERROR_EXE;
                response = new ErrorResponse(result);
                return;
            } else if (this.bridgeDisplayName.isEmpty()) {
                this.bridgeDisplayName = bridgeLibrary.getDisplayName();
            }
            // Finding the library only proves the bridge exists; loadBridge returns null when it
            // cannot run inside this process.
            bridgeInterface = bridgeLoader.loadBridge(bridgeId, isExport);
            if (bridgeInterface == null ) { // bridge cannot be loaded in this process: delegate the request
                    // The forwarded request copies identity, language, id, direction and user
                    // options, so the other side performs the same save.
                    SaveBridgeParametersRequest saveRequest = new SaveBridgeParametersRequest();
                    saveRequest.setUserIdentity(this.userIdentity);
                    saveRequest.setLanguage(this.language);
                    saveRequest.setBridgeId(bridgeId);
                    saveRequest.setIsExport(isExport);
                    saveRequest.setUserOptions(this.userOptions);
                    String xmlRequest = saveRequest.toString();
                    MimbUtf8PrintStream mimbPrintStream = new MimbUtf8PrintStream(new MimbMessageLogOutputStream(log));
                    String xmlResponse;
                    try {
                        // An IOException here is logged only at debug level and reported as
                        // ERROR_EXE.
                        xmlResponse = MIRModelBridgeInterface.execute(xmlRequest, this.language, mimbPrintStream, this.setup.getHomeDirectory(), getOemToken());
                    } catch (IOException e) {
                        BLIB.DBG_DEBUG.log(log, e, e.toString());
                        printBufferedLogMessages();
                        result = MimbExecutable.MIMBReturnCode.ERROR_EXE;
                        response = new ErrorResponse(result);
                        return;
                    }
                    // A parsed ErrorResponse is kept as the response so its content reaches the
                    // caller, while a null parse result is replaced by a fresh ErrorResponse.
                    response = Response.parse(xmlResponse, log);
                    if (response == null) {
                        // really an error in parsing
                        printBufferedLogMessages();
                        result = MimbExecutable.MIMBReturnCode.ERROR_EXE;
                        response = new ErrorResponse(result);
                    } else if (response instanceof ErrorResponse) {
                        printBufferedLogMessages();
                        result = MimbExecutable.MIMBReturnCode.ERROR_EXE;
                    } else {
                        result = MimbExecutable.MIMBReturnCode.SUCCESS_SAVE_OPTIONS;
                    }
                    return;
            }
            // The full option list is loaded first, so user options only override matching entries
            // and every other option keeps its value.
            getBridgeOptions(bridgeId, isExport, log);
            for (MimbOption option : this.userOptions) {
                setBridgeOption(option);
            }
            // Every bridge option is written, not only the ones the user supplied.
            for (MimbOption option : bridgeOptions) {
                Parameter param = option.getParameter();
                String key = option.getName();
                String value = option.getValue();
                if (param.getType() == Parameter.Type.PASSWORD) {
                    value = MIRBridgeLib.encodeMIRString(option.getValue()); // encode user-entered password for option file
                }
                else if ((param.getType() == Parameter.Type.FILE || param.getType() == Parameter.Type.DIRECTORY) && ! option.getClientSpecifiedText().isEmpty()) {
                    value = option.getClientSpecifiedText(); // save the path as the client specified it
                }
                // Each key is written to config here; nothing reaches storage until config.save
                // runs once after the loop.
                config.setSavedValue(key, value);
            }
            config.save();
        } catch (Throwable e) {
            MIMB.GENERAL_ERROR.log(log, e, e.getMessage());
            printBufferedLogMessages();
            result = MimbExecutable.MIMBReturnCode.ERROR_EXE;
            response = new ErrorResponse(result);
            return;
        } finally {
            // Runs on every exit, including the early returns above.
            bridgeLoader.unloadBridge(bridgeInterface);
        }
        // Reached only when the in-process save finished without throwing.
        result = MimbExecutable.MIMBReturnCode.SUCCESS_SAVE_OPTIONS;
    }

    @Override
    public void printCommandLine(StringBuilder sb) {

    }
}
