/*
 * Builds a store model from a directory tree of SQL script files. run reads the bridge options and
 * parses the miscellaneous option for a shell-parameter file and a charset. It then creates a
 * model with one store connection and connection package. processDirectory mirrors each directory
 * as a design package and each file as a class holding one operation, whose semantics are the file
 * text with ${name} placeholders substituted. ScriptParser.processScripts then parses every
 * operation, creating classes and attributes it cannot find, after which types are factorized and
 * empty connection packages and connections are removed.
 */
package MITI.bridges.sqlscript.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.bridgelib.parsers.RelationalParser;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.profiles.ProfileIds;
import MITI.expression.analyzer.MIRExpressionAnalyzer;
import MITI.messages.MIRSqlScript.MBI_SQLSCRIPT;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRObject;
import MITI.sdk.MIROperation;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRSystemPackage;
import MITI.util.log.MIRLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The Class MIRSqlScriptImport.
 */
public class MIRSqlScriptImport extends JavaBridge implements ModelImport, ModelTest {

	/** The script parser. */
	public static class ScriptParser extends RelationalParser {
		/**
		 * Instantiates a new script parser.
		 *
		 * @param logger the logger
		 * @param model the model
		 * @param defaultSchema the default schema
		 */
		public ScriptParser(MIRLogger logger, int language, int type, MIRStoreModel model, MIRDataPackage defaultSchema) {
			super(logger, model, null, language, type);
			
			this.defaultSchema = defaultSchema;
			
			// The parent becomes the default catalog only when it is a system package; otherwise
			// defaultCatalog keeps whatever value the parent class gave it.
			MIRObject parent = defaultSchema.getParent();
			
			// 267: system package
			if (parent != null && parent.isInstanceOf((short) 267)) defaultCatalog = (MIRSystemPackage) parent;
			
			// The database type is derived from the type argument through the inherited
			// detectDbType.
			setDatabaseType(detectDbType(type));
		}
		
		/**
		 * Get the source elements for the node.
		 * 
		 * @param node the node
		 * @param startClassifiers the classifiers
		 * @param pathElements the feature path
		 */
		@Override
		public void getSrcElements(MIRElementNode node, Collection<MIRClassifier> startClassifiers, Collection<MIRElement> pathElements) {
			// The last name part is the unqualified element name, so the node must carry at least
			// one name part.
			List<MIRElementNamePart> namePath = node.getElementNamePartByPosition();
			String name = namePath.get(namePath.size() - 1).getName();
			
			// 75: class, 77: attribute
			if (node.getDestinationElementType() == 75) {
				MIRDataPackage srcSchema = getDataPackage(node, true);
				MIRClassifier classifier = getClassifier(name, srcSchema);
				
				// A table referenced in a resolvable schema but not defined there is created as a
				// new class, so the reference still resolves to an element; with no schema and no
				// classifier nothing is added to the path.
				if(srcSchema != null && classifier == null) {
					classifier = new MIRClass();
					classifier.setName(name);
					srcSchema.addNamespaceElement(classifier);
				}
				
				if (classifier != null) pathElements.add(classifier);
			}
			else if (node.getDestinationElementType() == 77) {
				List<MIRFeature> attributes = getFeatures(name, startClassifiers);
				
				// When no start classifier has the column, an attribute of undefined type is added
				// to each start classifier. With two start classifiers, an unknown column name
				// therefore yields two new path elements.
				if (attributes.size() == 0) {
					for (MIRClassifier classifier : startClassifiers) {
						MIRFeature attribute = new MIRAttribute();
						attribute.setName(name);
						attribute.addType(MIRTypeLib.getUndefinedBaseType(model));
						classifier.addFeature(attribute);
						attributes.add(attribute);
					}
				}
				
				pathElements.addAll(attributes);
			}
		}
		
		@Override
		public MIRFeature getDstFeature(MIRClassifier dstClassifier, MIRExpressionAnalyzer.ExpressionOptions options) {
			// A case-insensitive name match is tried first. For example, with position 2, no name
			// match and five columns, the feature at index 2 (the third) is used.
			MIRFeature dstFeature = getFeatureIgnoreCase(options.getName(), dstClassifier);
			// An output without a target column list (INSERT ... VALUES or SELECT) that names no column
			// takes the column at its place.
			if (dstFeature == null && options.isPositionBased() && options.getPosition() < dstClassifier.getFeatureCount())
				dstFeature = dstClassifier.getFeatureByPosition().get(options.getPosition());
			
			// Any output still unmatched gets a new attribute with its name, position and an
			// undefined type, so every output ends with a destination feature.
			if (dstFeature == null) {
				dstFeature = new MIRAttribute();
				dstFeature.setName(options.getName());
				dstFeature.setPosition((short) options.getPosition());
				dstFeature.addType(MIRTypeLib.getUndefinedBaseType(model));
				dstClassifier.addFeature(dstFeature);
			}
			
			return dstFeature;
		}

		@Override
		public boolean isClassifierDefined(MIRClassifier classifier) {
			// Every classifier counts as defined, including those created on the fly in
			// getSrcElements and getDstFeature.
			return true;
		}
		
		/**
		 * Process scripts.
		 *
		 * @param mimodel the mimodel
		 * @param mirdp the mirdp
		 * @throws MIRException the MIR exception
		 */
		public static void processScripts(MIRStoreModel mimodel, MIRDataPackage mirdp, int language, int type) throws MIRException {
			// Only classes placed directly in design packages are visited. A fresh parser per
			// operation gives each script its own classifier map, and a map whose parse found no
			// destination classifier is deleted.
			for (MIRDesignPackage designPackage : mimodel.getDesignPackages()) {
				for (MIRNamespaceElement namespaceElement : designPackage.getNamespaceElements()) {
					// 13: class
					if (namespaceElement.isInstanceOf((short) 13)) {
						for (MIROperation operation : ((MIRClass) namespaceElement).getOperations()) {
							MBI_SQLSCRIPT.DBG_PARSING_OPERATION.log(designPackage.getName() + File.separator + namespaceElement.getName());
							ScriptParser p = new ScriptParser(MIRLogger.getLogger(), language, type, mimodel, mirdp);
							p.parse(operation);
							if (p.getClassifierMap().getDestinationClassifier() == null) p.getClassifierMap().delete();
						}
					}
				}
			}
		}
	}
	
	/**
	 * The Class Options.
	 */
	private static class Options {
		
		/** The directory path. */
		final String directoryPath;
		
		/** The language. */
		final String lang;
		
		/** The misc. */
		final String misc;
		
		/**
		 * Instantiates a new options.
		 *
		 * @param bridgeOptions the bridge options
		 * @throws MIRException the MIR exception
		 */
		Options(BridgeOptions bridgeOptions) throws MIRException {
			// misc may come back null or empty; processMiscellaneous checks for both.
			directoryPath = bridgeOptions.getValue(MBI_SQLSCRIPT.BP_SCRIPT_DIRECTORY_PATH);
			lang = bridgeOptions.getValue(MBI_SQLSCRIPT.BP_LANGUAGE);
			misc = bridgeOptions.getValue(MBI_SQLSCRIPT.BP_MISCELLANEOUS);
		}
	}
	
	/** The options. */
	private Options options;
	
	@Override
	public boolean test(BridgeOptions bridgeOptions) throws MIRException {
		return false;
	}
	
	/** The shell parameters. */
	private Map<String, String> misc_shellParameters = new HashMap<>();
	
	/** The misc charset. */
	private String misc_charset = StandardCharsets.UTF_8.name();
	
	@Override
	public MIRStoreModel run(BridgeOptions bridgeOptions) throws MIRException {
		// Options must be set first because processMiscellaneous reads them, and the charset and
		// parameters it fills are needed by processDirectory.
		options = new Options(bridgeOptions);
		
		processMiscellaneous();
		
		File file = new File(options.directoryPath);
		
		MIRStoreModel mimodel = new MIRStoreModel();
		mimodel.setName(file.getPath());
		mimodel.setStoreType((byte) 3);
		mimodel.setSystemType("Script");
			   		
		MIRMetadataOrigin scriptMetadata = generateMetadataOrigin();
		scriptMetadata.setSource(file.getPath());
		scriptMetadata.setProfileId(ProfileIds.SQLSCRIPT__SQLSCRIPT);
				
		mimodel.addMetadataOrigin(scriptMetadata);
		
		MIRStoreConnection mirStoreConnection = new MIRStoreConnection();
		mirStoreConnection.setName("Database");
		mirStoreConnection.setStoreType((byte) 0);
		mirStoreConnection.setSystemType(getDataStore(options.lang));
		mimodel.addStoreConnection(mirStoreConnection);
		
		MIRConnectionPackage mircp = new MIRConnectionPackage();
		mirStoreConnection.addConnectionPackage(mircp);
		
		MBI_SQLSCRIPT.STS_PROCESSING_DIRECTORY.log(file.getAbsolutePath());
		
		// The count includes files whose content failed to load, since they are counted after the
		// read attempt.
		int numOperationParsed =  processDirectory(file, mimodel, "");
		
		MBI_SQLSCRIPT.STS_PARSING_OPERATIONS.log(String.valueOf(numOperationParsed));
		
		// Parsing starts only after the whole tree is loaded, with the connection package passed
		// as the default schema.
		ScriptParser.processScripts(mimodel, mircp, 18, 4);
		
		MIRTypeLib.factorizeTypes(mimodel, true, true);
		
	    // If parsing put nothing into the connection package, cleanup removes it and then the
	    // connection that held it.
	    cleanup(mimodel);
	    
		return mimodel;
	}

	/**
	 * Process miscellaneous.
	 */
	private void processMiscellaneous() {
		// The format is semicolon-separated key=value entries, for example
		// "s=params.txt;e=UTF-16", where s names a parameter file and e a charset; other keys are
		// ignored.
		if (options.misc == null || options.misc.isEmpty()) return;
		
		String[] options = this.options.misc.split(";");
		for (String option : options) {
			String[] opt = option.split("=");
			// An entry without a value after the equals sign is skipped.
			if (opt.length < 2) continue;
			
			String key = opt[0].trim();
			
			if ("s".equals(key)) {
				// Each line is split at its first colon into name and value. A line with no colon,
				// or one that starts with a colon, is ignored. For example "${DB}: PROD" maps DB
				// to PROD.
				try (BufferedReader in = new BufferedReader(new FileReader(opt[1].trim()));) {
					String line;
					while ((line = in.readLine()) != null) {
						int indexOf = line.indexOf(":");
						if (indexOf > 0) {
							misc_shellParameters.put(getShellParameter(line.substring(0, indexOf).trim()), line.substring(indexOf + 1, line.length()).trim());
						}
					}
				} catch (FileNotFoundException e) {
					// A load failure is only logged, and the remaining options are still
					// processed.
					MBI_SQLSCRIPT.ERR_FAILED_LOAD_FILE.log(opt[1].trim());
				} catch (IOException e) {
					MBI_SQLSCRIPT.ERR_FAILED_LOAD_FILE.log(opt[1].trim());
				}
			} else if ("e".equals(key)) {
				String charset = opt[1].trim();
				// An unsupported name is logged and the previous charset, UTF-8 by default, stays
				// in effect.
				if (Charset.isSupported(charset)) {
					misc_charset = charset;
				}
				else {
					MBI_SQLSCRIPT.WRN_UNSUPPORTED_ENCODING.log(charset);
				}
			}
		}
	}
	
	/**
	 * Gets the shell parameter.
	 *
	 * @param key the key
	 * @return the shell parameter
	 */
	private String getShellParameter(String key) {
		// For example "${DB}" becomes "DB", while "DB" is returned unchanged.
		if (key.startsWith("${") && key.endsWith("}")) return key.substring(2, key.length() - 1);
		return key;
	}

	/**
	 * Process directory.
	 *
	 * @param dir the dir
	 * @param mimodel the mimodel
	 * @param accumulatedName the accumulated name
	 * @return the int
	 */
	private int processDirectory(File dir, MIRStoreModel mimodel, String accumulatedName) {
		int count = 0;
		
		MIRDesignPackage mirdp = new MIRDesignPackage();
		
		// Package names accumulate the path from the root directory; a subdirectory "a" under root
		// "scripts" becomes "scripts" + separator + "a".
		mirdp.setName(accumulatedName.isEmpty() ? dir.getName(): accumulatedName + File.separator + dir.getName());
		
		mimodel.addDesignPackage(mirdp);
		
		List<File> subDirs = new ArrayList<File>();
		
		// listFiles returns null when the path is not a readable directory, which is reported
		// here.
		File[] children = dir.listFiles();
		// The design package was already added, so an unreadable directory leaves an empty package
		// and contributes zero files.
		if (children == null) {
			MBI_SQLSCRIPT.ERR_FAILED_LOAD_FILE.log(dir.getAbsolutePath());
			return count;
		}
		// Files are handled before subdirectories are recursed into, but the order within
		// listFiles is not defined.
		for (File child : children) {
			if (child.isDirectory()) {
				subDirs.add(child);
				
			} else {
				MBI_SQLSCRIPT.DBG_PROCESSING_FILE.log(child.getAbsolutePath());
				
				MIRClass mirc = new MIRClass();
				mirc.setName(child.getName());
				mirdp.addNamespaceElement(mirc);
				
				MIROperation mirop = new MIROperation();
				mirop.setName(child.getName());
				mirc.addOperation(mirop);
				
				try {
					// If reading fails, the operation keeps no semantics yet stays in the model
					// and is still counted.
					byte[] encoded = Files.readAllBytes(Paths.get(child.getAbsolutePath()));
					mirop.setSemantics(processShellParameters (new String(encoded, misc_charset)));
				} catch (IOException e) {
					MBI_SQLSCRIPT.ERR_FAILED_LOAD_FILE.log(child.getAbsolutePath());
				}
				
				count++;
			}
		}
		
		for (File child : subDirs) {
			count += (processDirectory(child, mimodel, mirdp.getName()));
		}
		
		return count;
	}
	
	/**
	 * Cleanup.
	 *
	 * @param mimodel the mimodel
	 */
	private void cleanup(MIRStoreModel mimodel) {
		// Deletions are collected first and applied after the loop so the connection list is not
		// changed while it is being iterated.
		List<MIRObject> deletables = new ArrayList<MIRObject>();
		for (MIRStoreConnection sc : mimodel.getStoreConnections()) {
			cleanup(sc);
			if (sc.getConnectionPackageCount() == 0) deletables.add(sc);
		}
		for (MIRObject deletable : deletables) deletable.delete();
	}
	
	/**
	 * Cleanup.
	 *
	 * @param miStoreConnection the mi store connection
	 */
	private void cleanup(MIRStoreConnection miStoreConnection) {
		List<MIRObject> deletables = new ArrayList<MIRObject>();
		
		// Same collect-then-delete pattern, for connection packages that received no namespace
		// elements.
		for (MIRConnectionPackage p : miStoreConnection.getConnectionPackages())
			if (p.getNamespaceElementCount() == 0) deletables.add(p);
		
		for (MIRObject deletable: deletables) deletable.delete();
	}
	
	/** The Constant pattern. */
	private static final Pattern pattern = Pattern.compile("\\$\\{([^}]+)}"); // ${[^}]+}
	
	/**
	 * Processes the shell parameters
	 *
	 * @param s the s
	 * @return the string
	 */
	private String processShellParameters(String s) {
		// The map is keyed by the full placeholder text, so a placeholder repeated in one script
		// is logged once.
		Map<String, String> found = new HashMap<String, String>();
		
		Matcher m = pattern.matcher(s);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			String text = m.group(1);
			String value = misc_shellParameters.get(text);
			// A name with no mapping is replaced by itself without the braces; "${X}" with no X
			// entry becomes "X".
			if (value == null) value = text;
			
			// quoteReplacement keeps any $ or \ in the value literal instead of treating it as a
			// group reference.
			m.appendReplacement(sb, Matcher.quoteReplacement(value));
			found.put(m.group(0), value);
		}
		m.appendTail(sb);
		
		// The log line has the form "${A}=x;${B}=y;", with entries in the map's iteration order.
		MBI_SQLSCRIPT.DBG_SUBSTITUTIONS.log(print(found, "=", ";"));
		
		return sb.toString();
	}
	
	/**
	 * Prints the map.
	 *
	 * @param map the map
	 * @param keyValueSeparator the key value separator
	 * @param lineSeparator the line separator
	 * @return the string
	 */
	private String print(Map<String, String> map, String keyValueSeparator, String lineSeparator) {
		StringBuilder builder = new StringBuilder();
		for (Map.Entry<String, String> entry : map.entrySet()) builder.append(entry.getKey() +keyValueSeparator+ entry.getValue()+ lineSeparator);
		return builder.toString();
	}
	
	private String getDataStore(String lang) throws MIRException {
		return "TERADATA";
	}
}
