package MITI.server.services.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>Encapsulates a MIMB bridge ID and a list of MIMB bridge parameters
 */
public class MimbTransformationParameter {
    
    private String bridgeId;
    private BridgeParameter[] parameters;
    
    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        
        StringBuffer buffer = new StringBuffer();
        
        buffer.append("Bridge ID: ").append(bridgeId).append('\n');
        
        // Null parameters print nothing, and a null bridgeId prints as "null".
        if( parameters != null ) {
            for(int i=0;i<parameters.length;i++) {
                buffer.append("    ").append(parameters[i].toString()).append('\n');
            }
        }
        
        return buffer.toString();
    }

    /**
     * @return a bridge/translator ID defined in MIMB
     */
    public String getBridgeId() {
        return bridgeId;
    }

    
    /**
     * Sets a bridge/translator ID defined in MIMB
     * 
     * @param bridgeId a bridge/translator ID defined in MIMB
     */
    public void setBridgeId( String bridgeId ) {
        this.bridgeId = bridgeId;
    }

    
    /**
     * @return an array of the given bridge parameters
     */
    public BridgeParameter[] getParameters() {
        return parameters;
    }

    
    /**
     * Sets an array of MIMB bridge parameters
     * @param parameters an array of MIMB bridge parameters
     */
    public void setParameters(BridgeParameter[] parameters) {
        this.parameters = parameters;
    }
    
    
    /**
     * Sets the parameters using a map 
     * 
     * @param map the map containing the bridge parameters
     */
    public void setParameters ( Map<String, String> map)
    {
        // Order follows the map's iteration order, so a HashMap gives no fixed order. A null map
        // throws NullPointerException.
        parameters = new BridgeParameter[map.size()];
        int i = 0;
        for(String key : map.keySet())
        {
            // Null values are copied as they are.
            String value = map.get( key );
            parameters[i] = new BridgeParameter();
            parameters[i].setId( key );
            parameters[i].setValue( value );
            i++;
        }
    }
    
    /**
     * Adds a bridge parameter to the set of current bridge parameters.
     * If a parameter with the same id exists, it replaces its value.
     * @param parameterId the bridge parameter id
     * @param parameterValue the value of the bridge parameter
     */
    public void addParameter ( String parameterId, String parameterValue)
    {
        // The array is rebuilt only for a new id. A replaced value is written into the existing
        // object, which is shared with anyone holding the old array.
        ArrayList<BridgeParameter> array = new ArrayList<BridgeParameter>();
        boolean found = false;
        
        if (parameters != null )
        {
            for ( BridgeParameter b : parameters ) 
            {
                array.add(b);
                // The loop does not stop at the first match, so duplicate ids all get the new
                // value. A parameter with a null id throws here.
                if ( b.getId().equals( parameterId ) ) 
                {
                    b.setValue(parameterValue);
                    found = true;
                }
            }
        }
        
        if ( found )
        {
            return;
        }
        
        // New ids go at the end: [a, b] plus c gives [a, b, c].
        array.add( new BridgeParameter( parameterId, parameterValue ) );
        
        parameters = new BridgeParameter[array.size()];
        array.toArray( parameters );
    }
    
    /**
     * Returns a Map with all the defined bridge parameters
     * @return a Map with all the defined bridge parameters
     */
    public Map<String, String> generateParametersMap() {
        HashMap<String, String> map = new HashMap<String,String>();
        
        // Requires parameters to be set, otherwise this throws NullPointerException. With
        // duplicate ids, the later entry wins.
        for ( BridgeParameter b : parameters ) 
        {
            map.put(b.getId(), b.getValue());
        }
        
        return map;
    }
}
