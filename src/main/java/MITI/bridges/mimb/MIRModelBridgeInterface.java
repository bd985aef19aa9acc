package MITI.bridges.mimb;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import MITI.util.Exec;
import MITI.util.MachineInfo;

/**
 * Runs a request in a child run of this same program (for a bridge that can't be loaded in this
 * process) and returns the response XML that the child prints; the child's messages go to the given
 * stream. A child run delegates no further.
 */
public class MIRModelBridgeInterface {
	private static final String CHILD_PROPERTY = "mimb.child";

	public static String execute(String requestXml, String language, PrintStream messages, File homeDirectory, String oemToken) throws IOException {
		if (Boolean.getBoolean(CHILD_PROPERTY))
			throw new IOException("The bridge can't be loaded in this process, which is already a child run.");
		List<String> command = new ArrayList<String>();
		command.add(MachineInfo.getJavaHome() + File.separator + "bin" + File.separator + "java");
		command.add("-cp");
		command.add(System.getProperty("java.class.path"));
		command.add("-D" + CHILD_PROPERTY + "=true");
		command.add("-Dmimb.home=" + homeDirectory.getAbsolutePath());
		command.add("MITI.mimb.executable.MimbExecutable");
		command.add("-r");
		command.add(requestXml);
		if (oemToken != null) {
			command.add("-c");
			command.add(oemToken);
		}
		Map<String, String> environment = new HashMap<String, String>();
		if (language != null && !language.isEmpty())
			environment.put("MIR_I18N_LANG", language);
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		PrintStream out = new PrintStream(output, true, StandardCharsets.UTF_8);
		Exec.exec(command.toArray(new String[0]), environment, homeDirectory, out, messages, StandardCharsets.UTF_8);
		return new String(output.toByteArray(), StandardCharsets.UTF_8);
	}
}
