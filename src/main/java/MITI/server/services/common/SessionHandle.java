package MITI.server.services.common;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class SessionHandle
{
    /**
     * Same -1 as the anonymous handle, so fresh handles equal each other and equal the anonymous
     * one.
     */
    private int sessionId =
    	-1;
    
    private String verificationKey;
    
    private int userId =
    	-1;
    
    private boolean isThirdPartyUser = 
    	false;
    
    private String userName =
    	null;
    
    private String userFullName =
    	null;

    private boolean isNamedLicense;
    
    /**
     * Defaults to 0, unlike sessionId's -1.
     */
    private int parentSessionId = 
    	0;
   
    /**
     * Returns true if the sessionId matches the sessionId of the object this
     * SessionHandle is compared with.
     */
    @Override
    public boolean equals( Object o )
    {
        // Identity is the session id alone: handles with different users or keys but the same id
        // are equal. Null or another type gives false.
        if( o instanceof SessionHandle )
        {
            if( ((SessionHandle)o).getSessionId() == sessionId )
            {
                return
                	true;
            }
			else
			{
				return
					false;
			}
		}
		else
		{
			return
				false;
		}
    }
    
    /**
     * Returns the hashCode. The hashCode of a SessionHandle instance is always
     * the session Id.
     */
    @Override
    public int hashCode()
    {
        // Must stay in step with equals. Changing sessionId while the handle sits in a HashMap or
        // HashSet makes the entry unreachable.
        return
        	sessionId;
    }

    /**
     * @return Returns the session id
     */
    public int getSessionId()
    {
    	return sessionId;
    }


	public void setSessionId( int sessionId )
    {
    	this.sessionId = sessionId;
    }


    public String getVerificationKey()
    {
		return 
			verificationKey;
	}


	public void setVerificationKey( String verificationKey )
	{
		this.verificationKey = verificationKey;
	}

	
	
	public void setUserId( int userId )
	{
		this.userId = userId;
	}

	
	
	public int getUserId()
	{
		return userId;
	}

	
	
	public boolean isThirdPartyUser()
	{
		return isThirdPartyUser;
	}


	public void setThirdPartyUser( boolean isThirdPartyUser )
	{
		this.isThirdPartyUser = isThirdPartyUser;
	}
	
	
	public String getUserFullName()
	{
		return userFullName;
	}

	
	
	public void setUserFullName( String userFullName )
	{
		this.userFullName = userFullName;
	}

	public void setUserName( String userName )
	{
		this.userName = userName;
	}

	public String getUserName()
	{
		return userName;
	}
	
	/**
     * @param isNamedLicense specifies if the current session uses
     *         a named or a concurrent license.
     */
    public void setNamedLicense( boolean isNamedLicense )
    {
        this.isNamedLicense =
        	isNamedLicense;
    }

    
    /**
     * @return Returns a boolean specifying if the current session uses
     *         a named or a concurrent license.
     */
    public boolean isNamedLicense()
    {
        return
        	this.isNamedLicense;
    }


	public int getParentSessionId() 
	{
		return parentSessionId;
	}


	public void setParentSessionId( int parentSessionId ) 
	{
		this.parentSessionId = parentSessionId;
	}
}
