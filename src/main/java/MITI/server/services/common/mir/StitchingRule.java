/*
 * Holds one stitching rule: an ignore flag, a script name, client-to-supplier schema pairs and
 * named parameters, with both kinds of pairs kept flat in String arrays (name at even slot i,
 * value at i+1). The underscored helpers read and upsert those pairs. serialize and deserialize
 * turn a rule into java.util.Properties text and back. buildDefaultStitchingRules derives schema
 * pairs by matching object names between two definition arrays.
 */
package MITI.server.services.common.mir;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

public class StitchingRule
{

	/**
	 * Placeholder written in place of a null supplier schema name
	 * when the rule is serialized
	 */
	private static final String MITI_NULL_SUPPLIER_NAME = 
	  "__MITI_NULL_SUPPLIER_NAME__@@";
	
	/**
	 * Indicates that this rule is to be ignored
	 */
	private boolean isIgnored = false;
	
	/**
	 * Mapping from client schema name (1st) to the supplier schema name (2nd).
	 */
	private String[] mappedSchemas = null;

	/**
	 * A name of the java script to be executed for stitching
	 */
	private String scriptName = null;
	
	/**
	 * Any parameters associated with the rule
	 */
	private String[] parameters = null;
	
	/**
	 * The default mapping is the pair whose client name is null or empty; pairs are scanned in
	 * array order and the first such pair's supplier is returned, which may itself be null.
	 */
	public String _getDefaultSchema()
	{
		if(mappedSchemas == null)
			return null;
		for(int i=0; i < mappedSchemas.length; i += 2)
		{
			if(mappedSchemas[i] == null || 
					mappedSchemas[i].length() == 0)
			{
				return mappedSchemas[i + 1];
			}
		}
		return null;
	}
	
	/**
	 * Storing the default under the empty client name means a second call replaces the earlier
	 * default through the upsert instead of adding another pair.
	 */
	public void _setDefaultSchema(String supplierSchema)
	{
		_addMappedSchema("", supplierSchema);
	}
	
	/**
	 * Both names must match within the same pair, and equalsIgnoreCase is tried only when
	 * isCaseSensitive is false; a stored null supplier never matches because equals(null) is
	 * false, and both arguments are dereferenced, so they must not be null.
	 */
	public boolean _isMappedSchema(
			String clientSchema, 
			String supplierSchema,
			boolean isCaseSensitive)
	{
		if(mappedSchemas == null)
			return false;
		for(int i=0; i < mappedSchemas.length; i += 2)
		{
			if((clientSchema.equals(mappedSchemas[i]) ||
					(!isCaseSensitive && clientSchema.equalsIgnoreCase(mappedSchemas[i])))
				&& (supplierSchema.equals(mappedSchemas[i + 1]) ||
							(!isCaseSensitive && supplierSchema.equalsIgnoreCase(mappedSchemas[i + 1])))
			)
			{
				return true;
			}
		}
		return false;
	}
	
	public int _getMappedSchemasCount()
	{
		if(mappedSchemas == null)
			return 0;
		return mappedSchemas.length / 2;		
	}
	
	/**
	 * Index counts pairs, so pair k sits at slots 2k and 2k+1; an out-of-range index returns null,
	 * which looks the same as a stored null.
	 */
	public String _getMappedClientSchema(int index)
	{
		if(mappedSchemas == null 
				|| index < 0 
				|| index >= mappedSchemas.length / 2)
			return null;
		
		return mappedSchemas[index * 2];
	}
	
	public String _getMappedSupplierSchema(int index)
	{
		if(mappedSchemas == null 
				|| index < 0 
				|| index >= mappedSchemas.length / 2)
			return null;
		
		return mappedSchemas[index * 2 + 1];
	}
	
	/**
	 * Upsert keyed on exact-case client name: on an empty rule the pair is seeded and then found
	 * at slot 0 by the loop, so it is not added twice; an existing client gets its supplier
	 * replaced; otherwise the pair is prepended. Adding (A,X) then (B,Y) gives {B,Y,A,X}.
	 */
	public void _addMappedSchema(
			String clientSchema, 
			String supplierSchema)
	{
		if(mappedSchemas == null || mappedSchemas.length == 0)
		{
			mappedSchemas = new String[] { clientSchema, supplierSchema };
		}
		for(int i=0; i < mappedSchemas.length; i += 2)
		{
			if(clientSchema.equals(mappedSchemas[i]))
			{
				mappedSchemas[i + 1] = supplierSchema;
				return;
			}
		}
		// expand mappedSchemas
		String[] newMappedSchemas = new String[mappedSchemas.length + 2];
		// The new pair takes slots 0 and 1 and older pairs shift up by two, so index 0 holds the
		// most recently added new client.
		newMappedSchemas[0] = clientSchema;
		newMappedSchemas[1] = supplierSchema;
		System.arraycopy(mappedSchemas, 0, newMappedSchemas, 2, mappedSchemas.length);
		mappedSchemas = newMappedSchemas;		
	}

	public int _getParameterCount()
	{
		if(parameters == null)
			return 0;
		return parameters.length / 2;		
	}
	
	public String _getParameterName(int index)
	{
		if(parameters == null 
				|| index < 0 
				|| index >= parameters.length / 2)
			return null;
		
		return parameters[index * 2];
	}
	
	public String _getParameterValue(int index)
	{
		if(parameters == null 
				|| index < 0 
				|| index >= parameters.length / 2)
			return null;
		
		return parameters[index * 2 + 1];
	}
	
	/**
	 * Lookup is exact-case and returns the first matching pair's value, so null means either no
	 * such name or a stored null value.
	 */
	public String _getParameterValue(String name)
	{
		if(parameters == null)
			return null;

		for(int i=0; i < parameters.length; i += 2)
		{
			if(name.equals(parameters[i]))
			{
				return parameters[i + 1];
			}
		}

		return null;
	}
	
	/**
	 * Same upsert as _addMappedSchema: an existing name gets its value replaced and a new name is
	 * prepended.
	 */
	public void _addParameter(
			String parameterName,
			String parameterValue)
	{
		if(parameters == null || parameters.length == 0)
		{
			parameters = new String[] { parameterName, parameterValue };
		}
		for(int i=0; i < parameters.length; i += 2)
		{
			if(parameterName.equals(parameters[i]))
			{
				parameters[i + 1] = parameterValue;
				return;
			}
		}
		// expand parameters
		String[] newParameters = new String[parameters.length + 2];
		newParameters[0] = parameterName;
		newParameters[1] = parameterValue;
		System.arraycopy(parameters, 0, newParameters, 2, parameters.length);
		parameters = newParameters;		
	}
	
	public boolean isIgnored()
	{
		return isIgnored;
	}

	public void setIgnored(boolean ignored)
	{
		isIgnored = ignored;
	}

	/**
	 * Returns the field itself, so changes to the returned array change this rule.
	 */
	public String[] getMappedSchemas()
	{
		return mappedSchemas;
	}

	/**
	 * The pair methods read slot i+1 for every even i, so the array must hold whole pairs.
	 */
	public void setMappedSchemas(String[] mappedSchemas)
	{
		this.mappedSchemas = mappedSchemas;
	}

	public String getScriptName()
	{
		return scriptName;
	}

	public void setScriptName(String scriptName)
	{
		this.scriptName = scriptName;
	}
	
	public String[] getParameters()
	{
		return parameters;
	}

	public void setParameters(String[] parameters)
	{
		this.parameters = parameters;
	}
	
	/**
	 * Keys ending in a dot get a suffix: a one-based pair number for schemas, or the parameter
	 * name for parameters.
	 */
	private static final String RULE_IGNORED_CLIENT = "IGNORED_CLIENT";
	private static final String RULE_CLIENT_SCHEMA = "CLIENT_SCHEMA.";
	private static final String RULE_SUPPLIER_SCHEMA = "SUPPLIER_SCHEMA.";
	private static final String RULE_JAVA_SCRIPT = "JAVA_SCRIPT_NAME";
	private static final String RULE_STITCHING_PARAMETER = "PARAMETER.";
	
	/**
	 * Only one of the three kinds is written, in priority order ignored, script, schema pairs;
	 * parameters are written in every case.
	 */
	public final String serialize()
	{
		StringWriter sw = new StringWriter();
		Properties props = new Properties();
		if(this.isIgnored)
		{
			props.put(RULE_IGNORED_CLIENT, "true");
		}
		else if(scriptName != null)
		{
			props.put(RULE_JAVA_SCRIPT, scriptName);
		}
		else if(mappedSchemas != null)
		{
			for(int i=0; i < mappedSchemas.length; i += 2)
			{
				String clientSchema = mappedSchemas[i];
				// Pair k is written under suffix k+1, so {A,X,"",Y} becomes CLIENT_SCHEMA.1=A,
				// SUPPLIER_SCHEMA.1=X, CLIENT_SCHEMA.2= and SUPPLIER_SCHEMA.2=Y.
				props.put(RULE_CLIENT_SCHEMA + (i/2 + 1), clientSchema);
				String supplierSchema = mappedSchemas[i+1];
				// Properties is a Hashtable and rejects null values, so a null supplier is written
				// as the placeholder and turned back into null by deserialize.
				if(supplierSchema == null)
				{
					supplierSchema = MITI_NULL_SUPPLIER_NAME;
				}
				props.put(RULE_SUPPLIER_SCHEMA + (i/2 + 1), supplierSchema);
			}
		}
		if(parameters != null)
		{
			for(int i=0; i < parameters.length; i += 2)
			{
				String parameterName = parameters[i];
				String parameterValue = parameters[i + 1];
				props.put(RULE_STITCHING_PARAMETER + parameterName, parameterValue);
			}
		}
		
		
		try
		{
			// Writing to a StringWriter is in memory, so an IOException is unexpected; it is
			// rethrown as an unchecked IllegalArgumentException.
			props.store(sw, null);
		}
		catch(IOException ioexc)
		{
			throw new IllegalArgumentException(ioexc.getMessage(), ioexc);
		}
		
		return sw.toString();
	}
	
	/**
	 * A null input yields an empty rule. Unlike serialize, a script name does not stop schema
	 * pairs from being read.
	 */
	public static StitchingRule deserialize(String rawRule)
	{
		StitchingRule stitchingRule = new StitchingRule();
		if(rawRule == null)
		{
			return stitchingRule;
		}
		Properties props = new Properties();
		try
		{
			props.load(new StringReader(rawRule));
		}
		catch(IOException ioexc)
		{
			throw new IllegalArgumentException(ioexc.getMessage(), ioexc);
		}
		
		// An ignored rule returns at once, so any parameters, script or schemas in the text are
		// dropped.
		if(props.getProperty(RULE_IGNORED_CLIENT) != null)
		{
			stitchingRule.setIgnored(true);
			return stitchingRule;
		}
		String scriptName = props.getProperty(RULE_JAVA_SCRIPT);
		if(scriptName != null)
		{
			stitchingRule.setScriptName(scriptName);
			// allow parameters as well
		}
		
		// Order follows the key set's hash order, not the order the keys were written, so
		// parameter indexes can differ after a round trip.
		ArrayList paramList = new ArrayList();
		for(Iterator it = props.keySet().iterator(); it.hasNext();)
		{
			String name = (String)it.next();
			if(name.startsWith(RULE_STITCHING_PARAMETER))
			{
				String parameterName = 
				  name.substring(RULE_STITCHING_PARAMETER.length());
				String parameterValue = props.getProperty(name);
				paramList.add(parameterName);
				paramList.add(parameterValue);
			}
		}
		if(paramList.size() > 0)
		{
			stitchingRule.setParameters((String[])paramList.toArray(new String[paramList.size()]));
		}

		// Each client key is paired with the supplier key of the same suffix. A missing supplier
		// key gives null, and a supplier key with no client key is skipped. Pair order again
		// follows hash order, not the numbering.
		ArrayList schemaList = new ArrayList();
		for(Iterator it = props.keySet().iterator(); it.hasNext();)
		{
			String name = (String)it.next();
			if(name.startsWith(RULE_CLIENT_SCHEMA))
			{
				String clientSchemaName = name.substring(RULE_CLIENT_SCHEMA.length());
				String clientSchema = props.getProperty(name);
				String supplierSchemaName = RULE_SUPPLIER_SCHEMA + clientSchemaName;
				String supplierSchema = props.getProperty(supplierSchemaName);
				if(MITI_NULL_SUPPLIER_NAME.equals(supplierSchema) )
				{
					supplierSchema = null;
				}
				schemaList.add(clientSchema);
				schemaList.add(supplierSchema);
			}
		}
		if(schemaList.size() > 0)
		{
			stitchingRule.setMappedSchemas((String[])schemaList.
					toArray(new String[schemaList.size()]));			
		}
		
		return stitchingRule;
	}
	
	/**
	 * Null input arrays give an empty rule. Every client definition gets a pair, with a null
	 * supplier when no supplier has the same name.
	 */
	public static StitchingRule buildDefaultStitchingRules(
			ObjectDefinition[] clientObjectDefs,
			ObjectDefinition[] supplierObjectDefs,
			boolean isCaseSensitive)
	{
		StitchingRule fp = new StitchingRule();
		if(clientObjectDefs == null || supplierObjectDefs == null)
			return fp;
		
		Map clientMap = new TreeMap();
		for(int i=0; i < clientObjectDefs.length; i++)
		{
			String clientName = 
			  clientObjectDefs[i].getPhysicalNameOrName();
			// Uppercasing makes names that differ only in case share a key; a later definition
			// with the same key replaces the earlier one in its map.
			if(!isCaseSensitive)
				clientName = clientName.toUpperCase();
			clientMap.put(clientName, clientObjectDefs[i]);
		}

		Map supplierMap = new TreeMap();
		for(int i=0; i < supplierObjectDefs.length; i++)
		{
			String supplierName = 
				supplierObjectDefs[i].getPhysicalNameOrName();
			if(!isCaseSensitive)
				supplierName = supplierName.toUpperCase();
			supplierMap.put(supplierName, supplierObjectDefs[i]);
		}
		
		// TreeMap visits keys in sorted order, and the upsert prepends each new pair, so the
		// result is in reverse order: clients a and B with supplier A (case-insensitive) give
		// {B,null,a,A}.
		for(Iterator it = clientMap.keySet().iterator(); it.hasNext();)
		{
			String name = (String)it.next();
			ObjectDefinition clientDef = 
			  (ObjectDefinition)clientMap.get(name);
			ObjectDefinition supplierDef = 
				(ObjectDefinition)supplierMap.get(name);
			String mappedName = null;
			if(supplierDef != null)
			{
				mappedName = supplierDef.getPhysicalNameOrName();
			}
			// The client's original name is stored, not the uppercased key, and the supplier keeps
			// its own spelling.
			fp._addMappedSchema(clientDef.getPhysicalNameOrName(), mappedName);
		}
		return fp;
	}
	
}
