/*
 * Runs a bridge's test method with the user's options and maps the outcome to a return code. run
 * resolves the bridge library and then loads the bridge. If it cannot be loaded here, it forwards
 * the request as XML through MIRModelBridgeInterface.execute on Windows only, and on any other
 * system it reports the bridge as unavailable. In process, it gathers the bridge's options,
 * overlays the user's options, checks the mandatory ones, logs bridge details and calls test with
 * a BridgeEnvironment at validation level NONE. Each failure flushes buffered log messages and
 * sets ERROR_TEST with an ErrorResponse; success sets SUCCESS.
 */
package MITI.mimb.executable.actions;

import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeLoader;
import MITI.bridges.javabridgeinterface.MimbOption;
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
import MITI.mimb.executable.requests.TestRequest;
import MITI.mimb.executable.responses.ErrorResponse;
import MITI.mimb.executable.responses.Response;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.util.MachineInfo;
import MITI.util.VersionInfo;
import MITI.util.log.MIRLogger;
import MITI.util.text.BridgeSpecificationLiteral;

import java.io.IOException;

public class TestAction extends Action {

    protected String bridgeId;
    protected String bridgeDisplayName;
    protected boolean isExport;
    protected String language;
    protected String logLevel;

    public TestAction(MIRLogger logger, BridgeLoader bridgeLoader, MIRSetup setup, MIRModelBridges modelBridges, TestRequest request, OEMCode oemCode) {
        super(logger, bridgeLoader, setup, modelBridges, request.getUserIdentity(), oemCode);
        this.bridgeId = request.getBridgeId();
        // May be empty; run then replaces it with the library's display name.
        this.bridgeDisplayName = request.getBridgeDisplayName();
        this.isExport = request.isExport();

        this.userOptions = request.getUserOptions();
        // Chooses, in run, between the buffered logger and the real one.
        this.disableLog = request.getDisablelog();
        this.logLevel = request.getLogLevel();
        this.language = request.getLanguage();
    }

    @Override
    public void run() {
        MIRLogger log = this.disableLog ? this.bufferedLog : this.logger;
        try {
            final BridgeLibrary bridgeLibrary = modelBridges.loadBridgeLibrary(bridgeId, isExport);
            // An unknown id is reported with the browse-not-supported message whichever direction
            // was asked.
            if (bridgeLibrary == null) {
                MIMB.TOOL_BROWSE_TOOL_NOT_SUPPORTED.log(log, bridgeId);
                printBufferedLogMessages();
                result = MimbExecutable.MIMBReturnCode.ERROR_TEST;
                response = new ErrorResponse(result);
                return;
            } else if (this.bridgeDisplayName.isEmpty()) {
                this.bridgeDisplayName = bridgeLibrary.getDisplayName();
            }
            bridgeInterface = bridgeLoader.loadBridge(bridgeId, isExport);
            if (bridgeInterface == null) { // bridge cannot be loaded in this process: delegate the request on Windows
                // Delegation happens only on Windows; other systems log the operating system name
                // and fail with ERROR_TEST.
                if (MachineInfo.isWindows()) {
                    // Besides the user options, display name, disableLog and log level are
                    // forwarded so the delegated run logs the same way.
                    TestRequest saveRequest = new TestRequest();
                    saveRequest.setUserIdentity(this.userIdentity);
                    saveRequest.setLanguage(this.language);
                    saveRequest.setBridgeId(bridgeId);
                    saveRequest.setBridgeDisplayName(bridgeDisplayName);
                    saveRequest.setDisableLog(disableLog);
                    saveRequest.setUserOptions(this.userOptions);
                    saveRequest.setIsExport(isExport);
                    saveRequest.setLogLevel(this.logLevel);
                    String xmlRequest = saveRequest.toString();
                    MimbUtf8PrintStream mimbPrintStream = new MimbUtf8PrintStream(new MimbMessageLogOutputStream(log));
                    String xmlResponse;
                    try {
                        xmlResponse = MIRModelBridgeInterface.execute(xmlRequest, this.language, mimbPrintStream, this.setup.getHomeDirectory(), getOemToken());
                    } catch (IOException e) {
                        BLIB.DBG_DEBUG.log(log, e, e.toString());
                        printBufferedLogMessages();
                        result = MimbExecutable.MIMBReturnCode.ERROR_TEST;
                        response = new ErrorResponse(result);
                        return;
                    }
                    // A parsed ErrorResponse is passed through as is, while an unparsable reply
                    // (null) gets a new ErrorResponse.
                    response = Response.parse(xmlResponse, log);
                    if (response == null) {
                        // really an error in parsing
                        printBufferedLogMessages();
                        result = MimbExecutable.MIMBReturnCode.ERROR_TEST;
                        response = new ErrorResponse(result);
                    } else if (response instanceof ErrorResponse) {
                        printBufferedLogMessages();
                        result = MimbExecutable.MIMBReturnCode.ERROR_TEST;
                    } else {
                        result = MimbExecutable.MIMBReturnCode.SUCCESS;
                    }
                    return;
                } else {
                    MIMB.BRIDGE_NOT_AVAILABLE_FOR_OPERATING_SYSTEM.log(log, bridgeId, MachineInfo.getOperatingSystemName());
                    printBufferedLogMessages();
                    result = MimbExecutable.MIMBReturnCode.ERROR_TEST;
                    response = new ErrorResponse(result);
                    return;
                }
            }
            // Defaults are loaded first so user options only override matching entries.
            getBridgeOptions(bridgeId, isExport, log);
            for (MimbOption option : this.userOptions) {
                setBridgeOption(option);
            }
            // A missing mandatory option stops the run before bridge details are shown or test is
            // called.
            if (!checkMandatoryOptions(true)) {
                printBufferedLogMessages();
                result = MimbExecutable.MIMBReturnCode.ERROR_TEST;
                response = new ErrorResponse(result);
                return;
            }
            // Version data comes from the jar holding the loaded bridge's class and is shown by
            // displayBridgeInfo.
            VersionInfo versionInfo = VersionInfo.loadMitiJar(bridgeInterface.getClass());

            BridgeSpecificationLiteral bridgeSpecificationLiteral = MIRModelBridges.getBridgeSpecificationLiteral(bridgeId, isExport);

            displayBridgeInfo(bridgeParameters, bridgeId, bridgeDisplayName, bridgeSpecificationLiteral, versionInfo, log);

            MIMB.CALLING_TEST_METHOD.log(log);

            BridgeEnvironment bridgeEnvironment = new BridgeEnvironment(setup, getOemToken(), MIRValidationLevel.NONE);
            // A false return is treated like an exception: ERROR_TEST with an ErrorResponse.
            if (!bridgeInterface.test(bridgeId, bridgeOptions, bridgeEnvironment, log)) {
                printBufferedLogMessages();
                result = MimbExecutable.MIMBReturnCode.ERROR_TEST;
                response = new ErrorResponse(result);
                return;
            }
        } catch (Throwable e) {
            MIMB.GENERAL_ERROR.log(log, e, e.getMessage());
            printBufferedLogMessages();
            result = MimbExecutable.MIMBReturnCode.ERROR_TEST;
            response = new ErrorResponse(result);
            return;
        } finally {
            // Runs on every exit, including the early returns.
            bridgeLoader.unloadBridge(bridgeInterface);
        }
        // Reached only after test returned true without throwing.
        result = MimbExecutable.MIMBReturnCode.SUCCESS;
    }

    @Override
    public void printCommandLine(StringBuilder sb) {

    }
}
