/*
 * Takes one request from the command line, answers it and exits with the result's position in
 * MIMBReturnCode. run parses the options and builds the request: with -r it parses the XML and
 * buffers the log for the response, and otherwise it builds a conversion from -i/-f/-o and
 * -e/-t/-p. executeRequest sets the OEM code from -c and records the request in a conversation. It
 * then runs either convert, which imports, reports and exports over one shared job directory, or a
 * single action chosen by the request's type. The response's type picks the XmlPrinter method that
 * prints it and returns the code.
 */
package MITI.mimb.executable;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import MITI.MIRException;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.Mimb.MIMB;
import MITI.bridges.javabridgeinterface.BridgeLoader;
import MITI.mimb.executable.actions.Action;
import MITI.mimb.executable.actions.ExportAction;
import MITI.mimb.executable.actions.GetBridgeInformationAction;
import MITI.mimb.executable.actions.GetBridgeListAction;
import MITI.mimb.executable.actions.GetBridgeSpecsAction;
import MITI.mimb.executable.actions.GetMetamodelMappingAction;
import MITI.mimb.executable.actions.ImportAction;
import MITI.mimb.executable.actions.InvalidAction;
import MITI.mimb.executable.actions.ReportAction;
import MITI.mimb.executable.actions.SaveBridgeParametersAction;
import MITI.mimb.executable.actions.TestAction;
import MITI.mimb.executable.debug.Conversation;
import MITI.mimb.executable.oem.OEMCode;
import MITI.mimb.executable.printers.Printer;
import MITI.mimb.executable.printers.XmlPrinter;
import MITI.mimb.executable.requests.BridgeRunRequest;
import MITI.mimb.executable.requests.GetBridgeInformationRequest;
import MITI.mimb.executable.requests.GetBridgeListRequest;
import MITI.mimb.executable.requests.GetBridgeSpecsRequest;
import MITI.mimb.executable.requests.GetMetamodelMappingRequest;
import MITI.mimb.executable.requests.Request;
import MITI.mimb.executable.requests.RunMimbExtendedRequest;
import MITI.mimb.executable.requests.SaveBridgeParametersRequest;
import MITI.mimb.executable.requests.TestRequest;
import MITI.mimb.executable.responses.BridgeInformationResponse;
import MITI.mimb.executable.responses.BridgeListResponse;
import MITI.mimb.executable.responses.BridgeSpecsResponse;
import MITI.mimb.executable.responses.ErrorResponse;
import MITI.mimb.executable.responses.Response;
import MITI.mimb.executable.responses.RunMimbResponse;
import MITI.mimb.executable.responses.SaveBridgeParametersResponse;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.util.cmd.CommandLineOption;
import MITI.util.cmd.CommandLineParser;
import MITI.util.cmd.FlagOption;
import MITI.util.cmd.Option;
import MITI.util.file.FileUtil;
import MITI.util.log.BufferedLogEventHandler;
import MITI.util.log.LogEventHandler;
import MITI.util.log.MIRLogger;

/**
 * The program's start. It takes one request, either as XML (-r, answered with the response XML on
 * the standard output and the run's log inside it) or as a conversion command line (-i/-f/-o
 * -e/-t/-p -v), runs the action that answers it, and exits with the result's number (0 is success).
 */
public class MimbExecutable {

	/**
	 * The order of these constants is the exit status, because main exits with ordinal(): SUCCESS
	 * is 0, SUCCESS_SAVE_OPTIONS is 4, ERROR_EXE is 5 and ERROR_REPORT is 9. Reordering or
	 * inserting a constant changes every exit code after it.
	 */
	public enum MIMBReturnCode {
		SUCCESS, SUCCESS_BRIDGE_LIST, SUCCESS_BRIDGE_SPECS, SUCCESS_BRIDGE_INFORMATION, SUCCESS_SAVE_OPTIONS,
		ERROR_EXE, ERROR_IMPORT, ERROR_EXPORT, ERROR_TEST, ERROR_REPORT
	}

	/** An option that may be given more than once, keeping every value. */
	private static class RepeatedOption extends Option {
		/**
		 * Collects each value in the order setValue receives them; bridgeRun reads this list, not
		 * the single value of the base option.
		 */
		final List<String> values = new ArrayList<String>();

		RepeatedOption(String key, String description) {
			super(new String[] { key }, description);
		}

		@Override
		protected void setValue(String value) {
			super.setValue(value);
			values.add(value);
		}

		/**
		 * Lets -o and -p be given several times on one command line.
		 */
		@Override
		protected boolean canRepeat() {
			return true;
		}
	}

	public static void main(String[] args) {
		// The installation comes from the mimb.home system property and defaults to the working
		// directory.
		File home = new File(System.getProperty("mimb.home", "."));
		System.exit(run(args, home, System.out).ordinal());
	}

	/** Runs the command line against the installation at home, printing to out. */
	static MIMBReturnCode run(String[] args, File home, PrintStream out) {
		Option importBridge = new Option(new String[] { "-i" }, "import bridge id");
		Option importFile = new Option(new String[] { "-f" }, "file or directory the import bridge reads");
		RepeatedOption importOptions = new RepeatedOption("-o", "import bridge parameter, as \"Name=Value\"");
		Option exportBridge = new Option(new String[] { "-e" }, "export bridge id");
		Option exportFile = new Option(new String[] { "-t" }, "file or directory the export bridge writes");
		RepeatedOption exportOptions = new RepeatedOption("-p", "export bridge parameter, as \"Name=Value\"");
		Option validation = new Option(new String[] { "-v" }, "validation level (NONE, TREE, FULL)");
		Option requestXml = new Option(new String[] { "-r" }, "request in XML, or - to read it from the standard input");
		Option callerId = new Option(new String[] { "-c" }, "caller id of an OEM caller");
		// The anonymous subclass marks -h and --help as the parser's help option.
		FlagOption help = new FlagOption(new String[] { "-h", "--help" }, "this help") {
			@Override
			protected boolean isHelpOption() {
				return true;
			}
		};
		// The order of this array is the order of the usage lines printed for -h.
		CommandLineOption[] options = { importBridge, importFile, importOptions, exportBridge, exportFile, exportOptions,
				validation, requestXml, callerId, help };
		MIRLogger log = MIRLogger.getLogger(MIRLogger.GLOBAL_LOGGER);
		// With a request in XML, the run's log goes into the response; on a command line, to the console.
		BufferedLogEventHandler events = new BufferedLogEventHandler();
		// This is a plain scan of the arguments made before parsing, so even the parse errors of
		// an XML request are buffered into its response.
		if (Arrays.asList(args).contains("-r"))
			log.addHandler(events);
		Request request;
		try {
			CommandLineParser.process(args, 0, options);
			// Running with no arguments also prints the usage and returns 0. The buffer handler is
			// removed first, so it stops collecting.
			if (help.isSet() || args.length == 0) {
				log.removeHandler(events);
				out.println("Usage: mimb {-r <request XML> | -i <bridge> [-f <file>] [-o Name=Value]... -e <bridge> [-t <file>] [-p Name=Value]... [-v <level>]} [-c <caller id>]");
				for (CommandLineOption option : options)
					out.println("  " + option.getDisplayKeys() + "  " + option.getDescription());
				return MIMBReturnCode.SUCCESS;
			}
			if (requestXml.isSet()) {
				// The response goes to the standard output alone: the log goes into it, not to the console.
				for (LogEventHandler handler : new ArrayList<LogEventHandler>(MIRLogger.getGlobalEventHandlers()))
					MIRLogger.removeHandlerEverywhere(handler);
				// A value of - reads the whole standard input as UTF-8, which lets the XML be
				// piped in.
				String xml = requestXml.getStringValue();
				if (xml.equals("-"))
					xml = new String(System.in.readAllBytes(), StandardCharsets.UTF_8);
				// Request.parse decides the request's type, and executeRequest dispatches on that
				// type.
				request = Request.parse(xml, log);
			} else {
				// bridgeRun always returns a request, so this request always has both an import
				// side and an export side, and executeRequest sends it to convert.
				RunMimbExtendedRequest run = new RunMimbExtendedRequest();
				run.setImportRequest(bridgeRun(importBridge.getStringValue(), importFile, importOptions));
				run.setExportRequest(bridgeRun(exportBridge.getStringValue(), exportFile, exportOptions));
				// Without -v, the request keeps its own validation level.
				if (validation.isSet())
					run.setValidationLevel(MIRValidationLevel.getByName(validation.getStringValue()));
				request = run;
			}
		} catch (IllegalArgumentException | IOException e) {
			// Bad options, a bridge parameter with no = or unreadable standard input end up here.
			// The resulting null request still goes to executeRequest, which answers it through
			// InvalidAction with an ERROR_EXE error response.
			MIMB.GENERAL_ERROR.log(log, e, e.getMessage());
			request = null;
		}
		try {
			// The printer gets the buffered events so it can put the run's log in the XML; without
			// -r the handler is never added, so the buffer stays empty.
			Printer printer = new XmlPrinter(out, log, events);
			Response response = executeRequest(request, log, home, callerId.getStringValue());
			// The checks run from ErrorResponse to RunMimbResponse; a response of any other type,
			// or a null one, matches none of them and falls through to printMetamodelMapping.
			if (response instanceof ErrorResponse)
				return printer.printError((ErrorResponse) response);
			if (response instanceof BridgeListResponse)
				return printer.printBridgeList((BridgeListResponse) response);
			if (response instanceof BridgeSpecsResponse)
				return printer.printExtendedBridgeSpecs((BridgeSpecsResponse) response);
			if (response instanceof BridgeInformationResponse)
				return printer.printBridgeInformation((BridgeInformationResponse) response);
			if (response instanceof SaveBridgeParametersResponse)
				return printer.printSuccessSaveOptions((SaveBridgeParametersResponse) response);
			if (response instanceof RunMimbResponse)
				return printer.printSuccess((RunMimbResponse) response);
			return printer.printMetamodelMapping();
		} catch (IOException | MIRException e) {
			MIMB.GENERAL_ERROR.log(log, e, e.getMessage());
			return MIMBReturnCode.ERROR_EXE;
		} finally {
			// Removes the buffer from the global logger on every path, including the help path and
			// exceptions.
			log.removeHandler(events);
		}
	}

	/**
	 * Builds one side of a conversion. -f or -t becomes the option File/Directory, which
	 * Action.setBridgeOption maps to the bridge's first file or directory parameter.
	 */
	private static BridgeRunRequest bridgeRun(String bridgeId, Option file, RepeatedOption options) {
		BridgeRunRequest run = new BridgeRunRequest();
		run.setBridgeId(bridgeId);
		if (file.isSet())
			run.getUserOptions().addOption("File/Directory", file.getStringValue(), file.getStringValue());
		for (String option : options.values) {
			// The value splits at its first =, so a=b=c gives the name a and the value b=c; text
			// with no = throws IllegalArgumentException, which run catches.
			int at = option.indexOf('=');
			if (at < 0)
				throw new IllegalArgumentException("Invalid bridge parameter, expected Name=Value: " + option);
			run.getUserOptions().addOption(option.substring(0, at), option.substring(at + 1), option.substring(at + 1));
		}
		return run;
	}

	/** Answers the request in this process, for a caller that is no OEM. */
	public static Response executeRequest(Request request, MIRLogger log, File home) throws MIRException {
		return executeRequest(request, log, home, null);
	}

	/**
	 * Answers the request: the OEM code is NOT_OEM for no caller id, else the code of that caller id
	 * when it has not expired, else UNKNOWN. The conversation directory of the setup, when there is
	 * one, records the request and its response.
	 */
	static Response executeRequest(Request request, MIRLogger log, File home, String callerId) throws MIRException {
		// A null caller id gives NOT_OEM. Otherwise UNKNOWN is replaced by each code that matches
		// the id and has not expired, so when several match, the last one in declaration order
		// wins.
		OEMCode oemCode = callerId == null ? OEMCode.NOT_OEM : OEMCode.UNKNOWN;
		for (OEMCode code : OEMCode.values())
			if (callerId != null && code.matches(callerId) && !code.isExpired())
				oemCode = code;
		// The setup, the bridge list and the loader are built anew for each request and shared by
		// every action of that request, so convert's import and export use one loader.
		MIRSetup setup = new MIRSetup(home);
		MIRModelBridges bridges = new MIRModelBridges(setup);
		BridgeLoader loader = new BridgeLoader();
		Conversation conversation = new Conversation(setup);
		// The request is recorded before anything runs, so it stays on record even when the run
		// throws.
		conversation.logRequest(request);
		// This buffer is separate from the one in run and gathers this request's events only for
		// the conversation record.
		BufferedLogEventHandler events = new BufferedLogEventHandler();
		log.addHandler(events);
		Action action;
		// Only a conversion request with both an import side and an export side goes through
		// convert.
		if (request instanceof RunMimbExtendedRequest && ((RunMimbExtendedRequest) request).getImportRequest() != null
				&& ((RunMimbExtendedRequest) request).getExportRequest() != null) {
			Response response;
			try {
				response = convert((RunMimbExtendedRequest) request, log, setup, bridges, loader, oemCode);
			} finally {
				// The buffer leaves the logger even when convert throws; a MIRException then
				// propagates, and no response is recorded.
				log.removeHandler(events);
			}
			conversation.logResponse(response, events.getEvents());
			return response;
		}
		// Each request type gets its own action. A null request or an unmatched type gets
		// InvalidAction, with an empty user identity when the request is null.
		if (request instanceof GetBridgeListRequest)
			action = new GetBridgeListAction(log, setup, bridges, (GetBridgeListRequest) request, oemCode);
		else if (request instanceof GetBridgeSpecsRequest)
			action = new GetBridgeSpecsAction(log, setup, bridges, (GetBridgeSpecsRequest) request);
		else if (request instanceof GetBridgeInformationRequest)
			action = new GetBridgeInformationAction(log, loader, setup, bridges, (GetBridgeInformationRequest) request, oemCode);
		else if (request instanceof TestRequest)
			action = new TestAction(log, loader, setup, bridges, (TestRequest) request, oemCode);
		else if (request instanceof SaveBridgeParametersRequest)
			action = new SaveBridgeParametersAction(log, loader, setup, bridges, (SaveBridgeParametersRequest) request, oemCode);
		else if (request instanceof GetMetamodelMappingRequest)
			action = new GetMetamodelMappingAction(log, setup, bridges, (GetMetamodelMappingRequest) request);
		else
			action = new InvalidAction(log, setup, request == null ? "" : request.getUserIdentity());
		Response response;
		try {
			action.run();
			response = action.getResponse();
			// InvalidAction always ends in ERROR_EXE, whatever it set itself. A save with no
			// response gets an empty SaveBridgeParametersResponse. Any other action without a
			// response gets RunMimbResponse only when its result is SUCCESS; otherwise the
			// action's own response stands.
			if (action instanceof InvalidAction)
				response = new ErrorResponse(MIMBReturnCode.ERROR_EXE);
			else if (response == null && action instanceof SaveBridgeParametersAction)
				response = new SaveBridgeParametersResponse();
			else if (response == null && action.getResult() == MIMBReturnCode.SUCCESS)
				response = new RunMimbResponse();
		} catch (RuntimeException e) {
			// An unchecked exception from an action becomes an ERROR_EXE response instead of
			// ending the program.
			MIMB.GENERAL_ERROR.log(log, e, e.getMessage());
			response = new ErrorResponse(MIMBReturnCode.ERROR_EXE);
		} finally {
			log.removeHandler(events);
		}
		conversation.logResponse(response, events.getEvents());
		return response;
	}

	/**
	 * Imports with the import bridge into a job directory, reports on the imported model, exports
	 * with the export bridge, writes the command-line file the request names, and removes the job
	 * directory.
	 */
	private static Response convert(RunMimbExtendedRequest request, MIRLogger log, MIRSetup setup, MIRModelBridges bridges,
			BridgeLoader loader, OEMCode oemCode) throws MIRException {
		// Both actions are built before anything runs, so each can print its command line later
		// even if it never ran.
		ImportAction importAction = new ImportAction(log, loader, setup, bridges, request.getImportRequest(), request.getValidationLevel(),
				request.getLogLevel(), request.getLanguage(), oemCode);
		ExportAction exportAction = new ExportAction(log, loader, setup, bridges, request.getExportRequest(), request.getValidationLevel(),
				request.getLogLevel(), request.getLanguage(), oemCode);
		// last holds the final step that ran, and its result and response decide the answer. That
		// step is the import when the import failed or answered itself, the report when the report
		// failed, and the export otherwise.
		Action last = importAction;
		try {
			importAction.run();
			// A result other than SUCCESS, or a response set by the import, stops the chain before
			// the report.
			if (importAction.getResult() == MIMBReturnCode.SUCCESS && importAction.getResponse() == null) {
				ReportAction report = new ReportAction(log, setup, request.getImportRequest().getUserIdentity(), request.getImportRequest());
				report.setDir(importAction.getDir());
				report.run();
				last = report;
				if (report.getResult() == MIMBReturnCode.SUCCESS) {
					// The export reads the model from the import's job directory, so it has to run
					// before the finally block deletes that directory.
					exportAction.setDir(importAction.getDir());
					exportAction.run();
					last = exportAction;
				}
			}
		} finally {
			// The job directory is deleted whatever happened, including a thrown exception; a null
			// dir means the import never made one.
			if (importAction.getDir() != null)
				FileUtil.delete(importAction.getDir());
		}
		// The command-line file is written after cleanup from both actions, even when a step
		// failed. If the write fails, the answer becomes ERROR_EXE, even after a successful
		// conversion.
		if (request.getCommandLineFile() != null && !request.getCommandLineFile().isEmpty()) {
			StringBuilder sb = new StringBuilder();
			importAction.printCommandLine(sb);
			exportAction.printCommandLine(sb);
			if (!FileUtil.writeContent(new File(request.getCommandLineFile()), sb.toString(), StandardCharsets.UTF_8)) {
				MIMB.GENERAL_ERROR.log(log, "cannot write " + request.getCommandLineFile());
				return new ErrorResponse(MIMBReturnCode.ERROR_EXE);
			}
		}
		// For example, a report whose result is not SUCCESS and which has no response gives
		// ERROR_EXE, while an export that set its own response returns that response.
		if (last.getResult() != MIMBReturnCode.SUCCESS || last.getResponse() != null)
			return last.getResponse() != null ? last.getResponse() : new ErrorResponse(MIMBReturnCode.ERROR_EXE);
		return new RunMimbResponse();
	}
}
