package MITI.bridges.javabridgeinterface;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelImport;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;
import MITI.util.log.MIRLogger;

/**
 * Runs a bridge written in Java (a JavaBridge) in this process, with its jars, and writes the model
 * it imports to the job's model file (validated as MIRMixManager validates what it writes).
 */
public class JavaBridgeExec {
	private final MIRLogger log;
	private final String bridgeClassName;
	private final ClassPath classPath;

	public JavaBridgeExec(MIRLogger log, String bridgeClassName, ClassPath classPath, BridgeEnvironment environment) {
		this.log = log;
		this.bridgeClassName = bridgeClassName;
		this.classPath = classPath;
	}

	public void javaImport(File modelFile, MimbOptions options, BridgeSpecification specification) throws MIRException {
		JavaBridge bridge;
		URLClassLoader loader = null;
		try {
			List<URL> urls = new ArrayList<URL>();
			for (File file : classPath.getFiles())
				if (file.isFile())
					urls.add(file.toURI().toURL());
			loader = new URLClassLoader(urls.toArray(new URL[0]), getClass().getClassLoader());
			bridge = (JavaBridge) Class.forName(bridgeClassName, true, loader).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException | MalformedURLException | LinkageError e) {
			closeLoader(loader);
			throw new MIRException(e.toString(), e);
		}
		try {
			bridge.initialize(specification, log);
			MIRModel model = ((ModelImport) bridge).run(new BridgeOptions(options));
			if (!(model instanceof MIRDirectoryStructureModel)) {
				new MIRMixManager(log).writeFile(modelFile, model);
				return;
			}
			// a multi-model: main.xml and a file for each content's model, beside the model file
			MIRMixManager manager = new MIRMixManager(log, MIRMixManager.getMultiModelFile(modelFile.getParentFile()));
			manager.saveDirectoryStructure((MIRDirectoryStructureModel) model);
			for (MIRObject content : new ObjectCollector(new short[] { 159 }).<MIRObject>collect(model))
				if (((MIRContent) content).getModel() != null)
					manager.saveModel((MIRContent) content);
		} finally {
			closeLoader(loader);
		}
	}

	private static void closeLoader(URLClassLoader loader) {
		if (loader == null)
			return;
		try {
			loader.close();
		} catch (IOException e) {
			// nothing more can be released
		}
	}
}
