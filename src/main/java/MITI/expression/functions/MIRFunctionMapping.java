/*
 * Loads the neutral function mapping once per class from MIR_Neutral_Function.xml, read from the
 * configured mapping folder if the file is there and otherwise from the class path. The data goes
 * into static tables of implementations, formats, aggregate functions and cast functions.
 * Instances then answer lookups for one tool type and one database type, and report each missing
 * neutral name only once. Only loadFunctions, called from the static initializer, fills the
 * tables, so every instance sees the same data and the instance methods only read it.
 */
package MITI.expression.functions;

import MITI.expression.MIRExpressionLangType;
import MITI.expression.MIRExpressionToolType;
import MITI.messages.MIRExpressionLib.EXPLIB;
import MITI.util.XmlUtil;
import MITI.util.config.MimbConfiguration;

import java.io.File;
import java.io.InputStream;
import java.util.HashSet;
import java.util.TreeSet;

import javax.xml.parsers.DocumentBuilder;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MIRFunctionMapping 
{
	/**
	 * The two Functions tables are keyed by target code. The two sets ignore target codes and hold
	 * only a name and an argument pattern, filled from the aggregate and cast attributes.
	 */
	private static Functions<FunctionFormat> formats;
    private static Functions<FunctionImplementation> implementations;
    private static TreeSet<Function> aggregations;
    private static TreeSet<Function> castFunctions;
    
    static
    {
        formats = new Functions<FunctionFormat>();
        implementations = new Functions<FunctionImplementation>();
        aggregations = new TreeSet<Function>();
        castFunctions = new TreeSet<Function>();

        // Any exception while reading or parsing stops loading with nothing reported. The tables
        // keep whatever was added before it, possibly nothing.
        try
        {
        	DocumentBuilder builder = XmlUtil.getDocumentBuilder();
            Document document = null;

            File file = new File(MimbConfiguration.getFunctionMappingPath(), "MIR_Neutral_Function.xml");
            if (file.exists())
            {
                document = builder.parse(file);
            }
            else
            {
                // A missing class path resource makes getResourceAsStream return null, and
                // DocumentBuilder.parse then throws, which the catch below absorbs.
                InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream("MIR_Neutral_Function.xml");
                try
                {
                	document = builder.parse(in);
                }
                finally
                {
                    if (in != null)
                    {
                        in.close();
                    }
                }
            }

            if (document != null)
            {
            	loadFunctions(document.getDocumentElement());
            }
        }
        catch (Exception ex)
        {
        }
    }
    
	/**
	 * These are the target codes for this instance; 0 for both makes every lookup return null.
	 */
	private int toolType;
	private int dbType;
	/**
	 * Holds the neutral names already reported as missing. It is shared by implementation and
	 * format lookups, so a name missed by one lookup is not reported again by the other.
	 */
	private HashSet<String> unknownFunctions;
	
	public MIRFunctionMapping(int toolType, int dbType) 
	{
		this.toolType = toolType;
		this.dbType = dbType;
		
		unknownFunctions = new HashSet<String>();
	}
	
	public void setToolType(int toolType)
	{
		this.toolType = toolType;
	}
	
	public void setDbType(int dbType)
	{
		this.dbType = dbType;
	}
	
	/**
	 * Builds a probe with an exact count from argc and searches database tables before tool
	 * tables. A miss returns null and is logged once per name per instance.
	 */
	protected FunctionImplementation getFunctionImplementation(String mirName, int argc) 
	{
		if ((toolType != 0) || (dbType != 0))
		{
			FunctionImplementation function = implementations.get(mirName, String.valueOf(argc), dbType, toolType);
			
			if ((function == null) && !unknownFunctions.contains(mirName)) 
			{
				unknownFunctions.add(mirName);
				EXPLIB.IMPL_NOT_FOUND.log(mirName, String.valueOf(argc), MIRExpressionToolType.getName(toolType), MIRExpressionLangType.getName(dbType));
			}
			return function;
		}
		return null;
	}

	/**
	 * Works like getFunctionImplementation against the format table, whose entries are keyed on
	 * the neutral name.
	 */
	protected FunctionFormat getFunctionFormat(String mirName, int argc) 
	{
		if ((toolType != 0) || (dbType != 0))
		{
			FunctionFormat function = formats.get(mirName, String.valueOf(argc), dbType, toolType);
			
			if ((function == null) && !unknownFunctions.contains(mirName)) 
			{
				unknownFunctions.add(mirName);
				EXPLIB.FUNC_NOT_FOUND.log(mirName, String.valueOf(argc), MIRExpressionToolType.getName(toolType), MIRExpressionLangType.getName(dbType));
			}
			return function;
		}
		return null;
	}

	/**
	 * Only name and argument count decide membership. For example, with a registered pattern 1+n,
	 * any count of 1 or more matches, because Argc compares them as equal.
	 */
	protected boolean isAggregationFunction(String mirName, int argc) 
	{
	    Function function = new Function(mirName, String.valueOf(argc), 0, 0);
		return aggregations.contains(function);
	}

	protected boolean isCastFunction(String mirName, int argc) 
	{
	    Function function = new Function(mirName, String.valueOf(argc), 0, 0);
		return castFunctions.contains(function);
	}

    /**
     * Walks Section, fn, impls and impl elements; getElementsByTagName matches all descendants,
     * not only direct children. Each impl target is resolved as both a language code and a tool
     * code, and is skipped only when both return -1.
     */
    private static void loadFunctions(Element rootElement)
    {
        NodeList nodes = rootElement.getElementsByTagName("Section");
        for (int i = 0; i < nodes.getLength(); i++)
        {
            Element section = (Element)nodes.item(i);
            NodeList fNodes = section.getElementsByTagName("fn");
            for (int j = 0; j < fNodes.getLength(); j++) 
            {
                Element fElement = (Element)fNodes.item(j);
                String mirName = fElement.getAttribute("name");
                // Only the exact lowercase value true sets these flags. getAttribute returns an
                // empty string for a missing attribute, so none of the attribute values read here
                // is null.
                boolean aggregation = fElement.getAttribute("aggregate").equals("true");
                boolean castFn = fElement.getAttribute("cast").equals("true");
                
                NodeList tNodes = fElement.getElementsByTagName("impls");
                for (int k = 0; k < tNodes.getLength(); k++) 
                {
                    Element tElement = (Element)tNodes.item(k);
                    String argc = tElement.getAttribute("argc");
                    // A missing argc is logged, but processing continues with the empty value.
                    if (argc.isEmpty()) 
                    {
                        EXPLIB.MISSING_ARGC.log(mirName);
                    }
                    
                    NodeList implNodes = tElement.getElementsByTagName("impl");
                    for (int l = 0; l < implNodes.getLength(); l++) 
                    {
                        Element implElement = (Element)implNodes.item(l);
                        String target = implElement.getAttribute("target");
                        String implFn = implElement.getAttribute("name");
                        String format = implElement.getAttribute("format");
                        String returnType = implElement.getAttribute("returnType");
                        String returnLength = implElement.getAttribute("returnLength");
                        int dbType = MIRExpressionLangType.getByName(target);
                        int toolType = MIRExpressionToolType.getByName(target);
                        
                        if ((dbType == -1) && (toolType == -1)) 
                        {
                            EXPLIB.INVALID_TARGET.log(mirName, target);
                        }
                        else 
                        {
                            // Only an impl with a name is stored as a FunctionImplementation,
                            // keyed on that implementation name, the argument pattern and the
                            // target code.
                            if (!implFn.isEmpty())
                            {
                                FunctionImplementation function = new FunctionImplementation(mirName, implFn, argc, dbType, toolType,
                                                                                             returnType, returnLength);
                                // A duplicate is logged together with the entry it collides with.
                                // Its res and arg children are not read, so the first registration
                                // keeps its rules.
                                if (!implementations.add(function)) 
                                {
                                    EXPLIB.CANNOT_BUILD_IMPLEMENTATION.log(mirName, target, implFn, argc);
                                    // Looked up by mirName because implementations are keyed on the
                                    // neutral name.
                                    FunctionImplementation cF = implementations.get(mirName, argc, dbType, toolType);
                                    
                                    if (cF != null)
                                    {
                                        EXPLIB.PREVIOUS_IMPLEMENTATION.log(cF.getMirName());
                                    }
                                }
                                else 
                                {
                                    Element resElement = XmlUtil.getFirstElement(implElement, "res");
                                    if (resElement != null)
                                    {
                                        // A res type equal to feature, in any case, marks a lookup
                                        // function.
                                        function.setLookupFunction(resElement.getAttribute("type").compareToIgnoreCase("feature") == 0);
                                    }
                                    
                                    NodeList argNodes = implElement.getElementsByTagName("arg");
                                    for (int m = 0; m < argNodes.getLength(); m++) 
                                    {
                                        Element argElement = (Element)argNodes.item(m);
                                        String pos = argElement.getAttribute("pos");
                                        String data = argElement.getAttribute("data");
                                        String condition = argElement.getAttribute("condition");
                                        // An argument is data unless data is false, and a
                                        // condition only if condition is true, both ignoring case.
                                        // A missing attribute therefore gives data yes and
                                        // condition no.
                                        function.addArgument(pos, !"false".equalsIgnoreCase(data), "true".equalsIgnoreCase(condition));
                                    }
                                }
                                
                                // Aggregate and cast registration happens even for rejected
                                // duplicates; the sets ignore repeats.
                                if (aggregation) 
                                {
                                	Function af = new Function(mirName, argc, 0, 0);
                                    aggregations.add(af);
                                }
                                
                                if (castFn) 
                                {
                                	Function cf = new Function(mirName, argc, 0, 0);
                                    castFunctions.add(cf);
                                }
                            }
                            
                            // A format entry is made when there is an implementation name or a
                            // format. It is keyed on the neutral name, so a second impl of the
                            // same function, argument pattern and target code is rejected, and the
                            // rejection is logged only when that impl carries a format.
                            if (!implFn.isEmpty() || !format.isEmpty()) 
                            {
                                FunctionFormat function = new FunctionFormat(mirName, implFn, format, argc, dbType, toolType);
                                if (!formats.add(function) && !format.isEmpty()) 
                                {
                                    EXPLIB.CANNOT_BUILD_FORMAT.log(mirName, target, format);
                                    FunctionFormat cF = formats.get(mirName, argc, dbType, toolType);
                                    if (cF != null)
                                    {
                                        EXPLIB.PREVIOUS_FORMAT.log(cF.getMirName());
                                    }
                                }
                            }
                            
                            // Without an implementation name, res and arg children have nothing to
                            // attach to and are reported. With no format either, the target adds
                            // nothing at all.
                            if (implFn.isEmpty()) 
                            {
                                if (XmlUtil.getFirstElement(implElement, "res") != null)
                                {
                                    EXPLIB.RES_IGNORED.log(mirName, target, format);
                                }
                                
                                if (implElement.getElementsByTagName("arg").getLength() != 0)
                                {
                                    EXPLIB.ARG_IGNORED.log(mirName, target, format);
                                }
                                
                                if (format.isEmpty())
                                {
                                    EXPLIB.TARGET_IGNORED.log(mirName, target);
                                }
                            }
                        }
                    }
                    
                    // This check is reported per impls group; an fn with no impls group at all is
                    // reported below.
                    if (implNodes.getLength() == 0) 
                    {
                        EXPLIB.NO_IMPLEMENTATION.log(mirName);
                    }
                }
                
                if (tNodes.getLength() == 0)
                {
                    EXPLIB.NO_IMPLEMENTATION.log(mirName);
                }
            }
        }
    }
}
