package MITI.server.services.common;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * <p>This class represents the tree structure of a MIR repository
 * 
 */
@XmlRootElement
public class RepositoryDirectoryStructure {
    
    
    private String objectName;
    /**
     * Defaults to 0, so isInstanceOf((short) 0) is true for an unset object.
     */
    private short objectType;
    /**
     * Starts as an empty list, so addLink works without setLinks. After setLinks(null), addLink
     * throws.
     */
    private List<RepositoryDirectoryStructure> links = new ArrayList<RepositoryDirectoryStructure>();
    
    /**
     * Constructs an instance
     */
    public RepositoryDirectoryStructure() {}
    
    /**
     * Adds an object link
     */
    public void addLink(RepositoryDirectoryStructure link){
        this.links.add(link);
    }

    public String getObjectName() {
        return objectName;
    }
    
    public void setObjectName( String objectName ) {
        this.objectName = objectName;
    }

    public short getObjectType() {
        return objectType;
    }

    public void setObjectType( short objectType ) {
        this.objectType = objectType;
    }

    public List<RepositoryDirectoryStructure> getLinks() {
        return links;
    }

    /**
     * Keeps the caller's list itself, so later changes on either side are shared.
     */
    public void setLinks( List<RepositoryDirectoryStructure> links ) {
        this.links = links;
    }

    /**
     * @return true if the object type matches the argument type,
     *         otherwise false is returned
     */
    public boolean isInstanceOf(short type){
        // Exact match only; no relation between types is considered.
        if(this.objectType == type){
            return true;
        }else{
            return false;
        }
    }
    
}
