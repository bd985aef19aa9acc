/*
 * Evaluates Talend expressions as JavaScript to obtain their value under a chosen context. Each
 * public entry first rewrites globalMap.get lookups into quoted placeholder strings. It then
 * builds JavaScript that defines a jobName variable, a context object holding every parameter of
 * the selected context and, in one variant, extra variables. Finally it runs that code and then
 * the expression in a fresh Evaluator. The current job name is peeked from the shared
 * ETLProcessor2.currentJobName stack, both for the script and for warnings. When evaluation yields
 * null, callers return the rewritten expression instead.
 */
package MITI.bridges.Talend.Import.Processor;

import MITI.bridges.Talend.Common.Wrappers.NodeTypeWrapper;
import MITI.bridges.Talend.Import.js.Evaluator;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRTalend.MBI_TALEND;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.mozilla.javascript.WrappedException;
import org.talend.designer.core.model.utils.emf.talendfile.impl.ContextParameterTypeImpl;
import org.talend.designer.core.model.utils.emf.talendfile.impl.ContextTypeImpl;
import org.talend.designer.core.model.utils.emf.talendfile.impl.ProcessTypeImpl;

/**
 * Provides methods, for dealing with context/globalMap variables.
 */
public class ContextProcessor {

    /**
     * Finds context with given name - process type should not be empty
     * 
     * @param processType - cannot be null
     * @param name - context name
     * @return Found context or null
     */
    private static ContextTypeImpl findContextTypeImpl(ProcessTypeImpl processType, String name) {
    	// Matches names case-insensitively and returns the first match. Entries of other types are
    	// skipped.
    	for (Object object : processType.getContext()) {
            if (!(object instanceof ContextTypeImpl)) {
                continue;
            }
            ContextTypeImpl context = (ContextTypeImpl) object;
            if (context.getName().equalsIgnoreCase(name)) {
                return context;
            }
        }
        return null;
    }

    /**
     * Replaces every occurrence of context in argument expression.
     * 
     * @param node - main node
     * @param value - expression to evaluate
     * @param contextName - name of the context to use
     * @param extraVars - additional variables defined with their own name as value
     * @return evaluated expression, <br>
     *         the argument itself in case of null or empty argument
     */
    public static String parseContextEntriesEx(NodeTypeWrapper node, String value, String contextName, List<String> extraVars) {
    	
    	// In case empty value don't even try to parse it.
        String retVal = "";
        
        // The process is read before the empty check, so node must have a process even when value
        // is empty.
        final ProcessTypeImpl process = (ProcessTypeImpl)node.getProcess().getProcessType();
        if ((null != value) && !value.isEmpty()) {
            
            // Falls back to the process's default context when contextName is not found.
            final ContextTypeImpl context = ContextProcessor.getSelectedContext(process, contextName);
            final List<ContextParameterTypeImpl> used = ContextProcessor.buildContextVarList(context);
        
            retVal = ContextProcessor.replaceGlobalMapVariable(value);
        
            final StringBuilder jsCode = new StringBuilder();
            ContextProcessor.buildClassForContext(used, jsCode);
            
            // Each extra name becomes a variable holding its own name; for example, row1 gives var
            // row1 = "row1";, so a reference to it yields text instead of a JavaScript reference
            // error. Empty names are skipped.
            for (String v :extraVars)
            {
            	if (!v.isEmpty())
            		jsCode.append(String.format("var %s = \"%s\";\n", v, v));
            }
            
            BLIB.DBG_DEBUG.log("Input Expression:" + retVal);
            final String evalResult = ContextProcessor.evaluateExpression(node.getLabel(), retVal, jsCode);
            // A null result leaves the globalMap-rewritten expression as the return value.
            if (evalResult != null) {
                retVal = evalResult;
            }
        } else {
            retVal = value;
        }
        
        return retVal;        
    }

	private static ContextTypeImpl getSelectedContext(ProcessTypeImpl process,
			String contextName) {
    	ContextTypeImpl context = ContextProcessor.findContextTypeImpl(process, contextName);
        if (context == null) { 
            // May still return null when no context matches the default name either.
            // buildContextVarList accepts a null context.
            context = ContextProcessor.findContextTypeImpl(process, process.getDefaultContext());
        }
		return context;
	}

    /**
     * Collects the parameters of the given context.
     * 
     * @param context - may be null
     * @return list of context parameters
     */

	private static List<ContextParameterTypeImpl> buildContextVarList(ContextTypeImpl context) {
		final List<ContextParameterTypeImpl> used = new ArrayList<ContextParameterTypeImpl>();
        final Set<String> usedRepos = new HashSet<String>();
        
        // A null context gives an empty list, so the context object has no properties and every
        // get call falls to the default case.
        if (context != null) {
            for (final Object objCp : context.getContextParameter()) {
                if (objCp instanceof ContextParameterTypeImpl) {
                    final ContextParameterTypeImpl param = (ContextParameterTypeImpl) objCp;
                    used.add(param);
                    usedRepos.add(param.getRepositoryContextId());
                }
            }
        }
		return used;
	}
    
    /**
     * Works like parseContextEntriesEx but adds no extra variables and writes no debug log.
     */
    public static String parseContextEntries(NodeTypeWrapper node, String value, String contextName ) {
    	
    	// In case empty value don't even try to parse it.
        String retVal = "";
        
        final ProcessTypeImpl process = (ProcessTypeImpl) node.getProcess().getProcessType();
        if ((null != value) && !value.isEmpty()) {
        	
        	final ContextTypeImpl context = ContextProcessor.getSelectedContext(process, contextName);
        	final List<ContextParameterTypeImpl> used = ContextProcessor.buildContextVarList(context);
            retVal = ContextProcessor.replaceGlobalMapVariable(value);
            
            final StringBuilder jsCode = new StringBuilder();
            ContextProcessor.buildClassForContext(used, jsCode);
            
            final String evalResult = ContextProcessor.evaluateExpression(node.getLabel(), retVal, jsCode);
            if (evalResult != null) {
                retVal = evalResult;
            }
        } else {
            retVal = value;
        }
        
        return retVal;
    }

    /**
     * Creates valid JavaScript object based on current context and extracted values
     * 
     * @param used - context parameters
     * @param jsCode - builder the JavaScript code is appended to
     */
    @SuppressWarnings("unchecked")
	private static void buildClassForContext(final List<ContextParameterTypeImpl> used, final StringBuilder jsCode) {
        
    	// jobName is defined only when a job is on the stack.
    	if (!ETLProcessor2.currentJobName.empty())
    	{
    		final String currentJobName = ETLProcessor2.currentJobName.peek();
    		jsCode.append("var jobName=\"" + currentJobName + "\";");
    	}
    	
        final StringBuilder gettersJs = new StringBuilder();
        jsCode.append("function ContextClass() {\n");

        for (final ContextParameterTypeImpl param : used) {
            String singleQuote = "";
            // String-like types and empty raw values are quoted. Other values are emitted as bare
            // JavaScript, so a numeric 5 stays a number.
            if (param.getType().equals("id_Character") || param.getType().equals("id_String") 
            		|| param.getType().equals("id_Password") || param.getType().equals("id_Directory") || param.getType().equals("id_File") || param.getRawValue().isEmpty()) {
                singleQuote = "\"";
            }
            
            // Backslashes are doubled before quotes are escaped, so the backslashes added for
            // quotes are not doubled again. For example, a"b\c becomes a\"b\\c.
            final String rawValue = TalendHelper.setDefaultValueForNumericParam(param, param.getRawValue().replace("\\","\\\\").replace("\"", "\\\""));
            
            // For a String parameter host with value localhost, this appends this.host =
            // "localhost"; along with a matching case in get.
            jsCode.append(String.format("this.%s = %s%s%s;\n", param.getName(), singleQuote, rawValue,singleQuote));
            
            gettersJs.append("case \"" + param.getName() + "\":\n");
            gettersJs.append("return " + singleQuote + rawValue + singleQuote + ";\n");
            gettersJs.append("break;\n");
        }
        jsCode.append("this.get = function(val){\n");
        jsCode.append("switch(val){\n");
        jsCode.append(gettersJs);
        jsCode.append("default:\n");
        // Unknown names passed to get return the name with _fake appended; for example, get("x")
        // gives x_fake, matching the placeholder suffix used for globalMap.
        jsCode.append("return val+'_fake';\n");
        jsCode.append("}\n");
        jsCode.append("}\n");
        jsCode.append("}\n");
        jsCode.append("var context = new ContextClass();\n");
    }
    
    
    private static String evaluateExpression(final String label, final String expression,
    		final StringBuilder context) {
        String currentJob = "";
        if (!ETLProcessor2.currentJobName.empty())
       	{
       		currentJob = ETLProcessor2.currentJobName.peek();
       	}
        // A new Evaluator is built for each call. The context code must run in it before the
        // expression, so that context and jobName are defined.
        final Evaluator evaluator = new Evaluator();
        try {
            String datapreContext = context.toString();
            // A failure here is only logged. The expression is still evaluated and may then fail
            // for lack of those definitions.
            evaluator.execute(datapreContext);
        }
        catch (final WrappedException e) {
        	// Reports the wrapped exception's cause message, or the wrapper's own message when it
        	// has no cause.
        	Throwable cause = e.getCause();
        	if (null == cause)
        			cause = e;
            MBI_TALEND.WARN_JS_EVALUATION_ERROR.log(context.toString(), cause.getMessage(), label, currentJob);
        } catch (final Exception e) {
            MBI_TALEND.WARN_JS_EVALUATION_ERROR.log(context.toString(), e.getMessage(), label, currentJob);
        }
        String tmp = expression;
        try {
        	tmp = tmp.trim();
			// Only one trailing semicolon is removed, because the expression is placed as an
			// argument inside setResult(...). For example, context.a + 1; becomes
			// setResult(context.a + 1);.
			if (tmp.endsWith(";")) {
				tmp = tmp.substring(0, tmp.length() - 1);
			}
            evaluator.execute(String.format("setResult(%s);", tmp));
        }
        catch (final WrappedException e) {
        	Throwable cause = e.getCause();
        	if (null == cause)
		    	cause = e;
            MBI_TALEND.WARN_JS_EVALUATION_ERROR.log(tmp, cause.getMessage(), label, currentJob);
        } catch (final Exception e) {
            MBI_TALEND.WARN_JS_EVALUATION_ERROR.log(tmp, e.getMessage(), label, currentJob);
        }
        // Returns whatever the evaluator holds. Callers treat this value as possibly null.
        return evaluator.getResult();
    }

    /**
     * Uses the given context directly, with no lookup or default fallback, and logs warnings under
     * the label context.
     */
    public static String parseContextEntries(String value, ContextTypeImpl ctx ) {
    	String retVal = "";
    	if ((null != value) && !value.isEmpty()) {
            final List<ContextParameterTypeImpl> used = ContextProcessor.buildContextVarList(ctx);
            retVal = ContextProcessor.replaceGlobalMapVariable(value);
            final StringBuilder jsCode = new StringBuilder();
            ContextProcessor.buildClassForContext(used, jsCode);
            final String evalResult = ContextProcessor.evaluateExpression("context", retVal, jsCode);
            if (evalResult != null) {
                retVal = evalResult;
            }
        } else {
            retVal = value;
        }
        return retVal;
    }    
    
    public static String replaceGlobalMapVariable(final String value) {
        // Group 1 is the whole lookup, including an optional cast and leading spaces, and group 2
        // is its key. For example, (String)globalMap.get("row1.id") becomes "row1_id_fake".
        String retVal = ContextProcessor.replaceVar(value, "((?:\\([^,;()+\\-=*/|\\\\\"\\'!`~%^&$#?<>\\s]+\\))?"
        		+ "\\s*globalMap\\.get\\(\"([^,;()\\[\\]+\\-=*/|\\\\\"\\'!`~%^&$#?<>\\s]+)\"\\))", "_fake");
        // An empty or blank value is turned into the JavaScript empty string literal.
        if (value.trim().isEmpty()) {
            retVal = "\"\"";
        }
        return retVal;
    }
    
	private static String replaceVar(final String value, final String patternString, final String suffix) {
    	List<String> chunks = new ArrayList<String>();
        String remainingValue = value;
        final Pattern pattern = Pattern.compile(patternString);
        final Matcher matcher = pattern.matcher(value);
        // Matches come in order, so indexOf on the remaining text finds the same occurrence. Each
        // match is replaced by its key quoted, with dots turned into underscores and the suffix
        // appended.
        while (matcher.find()) {
            final String match = matcher.group(1);
            final String variable = matcher.group(2);
            final int index = remainingValue.indexOf(match);
            String head = remainingValue.substring(0, index);
            chunks.add(head);
            String m = "\"" + variable.replace(".", "_") + suffix + "\"";
            chunks.add(m);
            remainingValue = remainingValue.substring(index + match.length());
        }
        chunks.add(remainingValue);
        // Whitespace-only chunks are dropped when joining. For example, "a" + globalMap.get("k")
        // gives "a" +"k_fake", since the space before globalMap is part of the match.
        if (chunks.size() > 1) {
            String retval = "";
            for (String chunk : chunks) {
                if (chunk.trim().length() != 0) {
                    retval += chunk;
                }
            }
            return retval;
        }
        // With no match, the original value is returned unchanged.
        return value;
    }    
}
