package MITI.mimb.executable.debug;

import MITI.bridges.mimb.MIRSetup;
import MITI.mimb.executable.requests.Request;
import MITI.mimb.executable.responses.Response;
import MITI.server.services.common.LogEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.List;

/**
 * <p>
 * Log the MIMB request and response messages.
 * If the conversation directory is not configured in MIRSetup no files will be generated.
 * 
 * A request file and its response file share the same sequence number in their names.
 * 
 */
public class Conversation {

	// Sequence shared by all conversations
	private static int globalRequestSeq = 0;
	private int requestSeq = 0;

	/** The directory where the messages are recorded */
	private File conversationDir = null;

	public Conversation(MIRSetup setup) {
		// Every conversation takes the next value of the shared counter. The first instance gets
		// 1, the second 2, and so on.
		this.requestSeq = ++ Conversation.globalRequestSeq;
		String configuredDirectory =  setup.getModelBridgeXmlConversationDirectory();
		if (configuredDirectory != null && !configuredDirectory.isEmpty()){
			// A null or empty setting leaves conversationDir null, which turns off both log
			// methods.
			this.conversationDir =  new File(configuredDirectory);
		}
	}



	/**
	 * Log a request.
	 */
	public void logRequest(Request request) {
		if (conversationDir != null) {

			// A null request is still logged, and the file name shows it was null.
			if (request == null){
				request = new NullRequest();
			}

			try (OutputStreamWriter outputStream = getOutputStream(request)){
				writeScrubbedContent(outputStream, request.toString());
				outputStream.flush();
			} catch (IOException e2) {
				// Ignore since it is not a functional error.
			}
		}
	}

	/**
	 * Log a response.
	 * @param response The response to log.
	 * @param logEvents The log events to include in the response.
	 */
	public void logResponse(Response response, List<LogEvent> logEvents) {
		if (conversationDir != null) {

			if (response == null){
				response = new NullResponse();
			}

			try (OutputStreamWriter outputStream = getOutputStream(response)){
				// Some parameters are sensitive (e.g. password).
				writeScrubbedContent(outputStream, response.toXmlString(logEvents));
				outputStream.flush();
			} catch (IOException e2) {
				// Ignore since it is not a functional error.
			}
		}
	}

	private OutputStreamWriter getOutputStream(Object object) throws IOException {
		// createTempFile inserts a unique part between prefix and suffix, so repeated logs never
		// overwrite each other. The request and response of one conversation share only the
		// "<TypeName>_<seq>_" part.
		File requestFile =  File.createTempFile(object.getClass().getSimpleName() +  "_" +requestSeq + "_", ".xml", conversationDir);
		return new OutputStreamWriter(new FileOutputStream(requestFile), "utf-8");
	}

	/**
	 * Scrub then write the content to allow the request and responses to be stored without confidential information (i.e. passwords).
	 *
	 * @param writer The target output stream writer
	 * @param xmlContent The content of the request or response.
	 * @throws IOException If there is an error writing.
	 */
	private static void writeScrubbedContent(OutputStreamWriter writer, String xmlContent) throws IOException{
		// Write the whole document with <BridgeParameter> tags that exclude password.

		int bridgeParamIndex = -1;
		int searchStartIndex = 0;
		do {
			// Find the first or next "BridgeParameter" to start search
			bridgeParamIndex = xmlContent.indexOf("<BridgeParameter", searchStartIndex);

			// Write the content before the start of each BridgeParameter
			int bridgeParamEndIndex;
			// indexOf returns -1 when no parameter remains. The else branch then writes the tail,
			// and the loop ends.
			if (bridgeParamIndex >= searchStartIndex){
				writer.write(xmlContent.substring(searchStartIndex, bridgeParamIndex));
				// Find the end of the BridgeParameter. Both structures are valid:
				// <BridgeParameter name="MJMergeBridgeModels" value="0"/>
				// <BridgeParameter name="Password" value="password">
				// </BridgeParameter>
				bridgeParamEndIndex = xmlContent.indexOf(">", bridgeParamIndex);
				// Exclude the password bridge parameters.
				int indexOnPassword = xmlContent.indexOf("Password", bridgeParamIndex);
				// Only a "Password" that falls inside the opening tag counts. For example,
				// <BridgeParameter name="Password" value="x"/> is dropped whole, while a
				// "Password" appearing after the first '>' leaves the parameter written.
				boolean requiresScrubbing = indexOnPassword > bridgeParamIndex && indexOnPassword < bridgeParamEndIndex;

				// Find end of bridge parameter.
				if (xmlContent.charAt(bridgeParamEndIndex - 1) == '/'){
					bridgeParamEndIndex ++;
				} else {
					// Move to the end of the next closing tag.
					int endTagStart = xmlContent.indexOf("</BridgeParameter", bridgeParamEndIndex + 1);
					// The +1 moves past the closing tag's '>', so the next search starts after the
					// whole parameter.
					bridgeParamEndIndex = xmlContent.indexOf(">", endTagStart + 1) + 1;
				}
				
				if (!requiresScrubbing){
					writer.write(xmlContent.substring(bridgeParamIndex, bridgeParamEndIndex));
				}

				// Continue the search from the end of the current bridge parameters
				searchStartIndex = bridgeParamEndIndex;
			} else {
				// No bridgeParameter found.
				writer.write(xmlContent.substring(searchStartIndex));
			}
		} while (bridgeParamIndex != -1);

	}

}
