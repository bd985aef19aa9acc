/*
 * Models a directory server connection in the repository model: URL, username, password and a
 * server type byte, plus the directory attribute names used for login, name, email and
 * description. The nested enums hold default attribute strings and group search filters for each
 * directory product. Scalar setters turn null into the empty string, matching the field
 * initializers. Two links are kept from both ends: a set of LdapQuery children that point back
 * through hasLdapServer, and an optional single Repository whose hasLdapServer points back here. A
 * lazily built static metaclass describes these attributes and links.
 */
package MITI.sdk;

import java.util.Iterator;
import java.util.SortedSet;

public class MIRLdapServer extends MITI.sdk.MIRRepositoryObject {
  /**
   * Default attribute names and group filter for this product; toString returns the stored string
   * rather than the constant name, so LoginAttribute.toString() gives sAMAccountName.
   */
  public enum MicrosoftActiveDirectoryDefaults {
    LoginAttribute("sAMAccountName"),
    FullName("cn"),
    EmailAttribute("MAIL"),
    DescriptionAttribute("DESCRIPTION"),
    GroupSearchAttribute("(objectClass=group)"),
    GroupMemberAttribute("member");

    private String value;

    private MicrosoftActiveDirectoryDefaults(String v) {
      value = v;
    }

    public String toString() {
      return value;
    }
  }

  /**
   * Differs from the Active Directory defaults in using uid for login and a groupOfNames filter.
   */
  public enum OpenLdapDefaults {
    LoginAttribute("uid"),
    FullName("cn"),
    EmailAttribute("MAIL"),
    DescriptionAttribute("DESCRIPTION"),
    GroupSearchAttribute("(objectClass=groupOfNames)"),
    GroupMemberAttribute("member");

    private String value;

    private OpenLdapDefaults(String v) {
      value = v;
    }

    public String toString() {
      return value;
    }
  }

  /**
   * Uses uniquemember instead of member for group membership, with a plain group filter.
   */
  public enum IbmTivoliDefaults {
    LoginAttribute("uid"),
    FullName("cn"),
    EmailAttribute("MAIL"),
    DescriptionAttribute("DESCRIPTION"),
    GroupSearchAttribute("(objectClass=group)"),
    GroupMemberAttribute("uniquemember");

    private String value;

    private IbmTivoliDefaults(String v) {
      value = v;
    }

    public String toString() {
      return value;
    }
  }

  /**
   * Same as the OpenLdap defaults except for the group filter, which matches objectClass group.
   */
  public enum NovellEdirectoryDefaults {
    LoginAttribute("uid"),
    FullName("cn"),
    EmailAttribute("MAIL"),
    DescriptionAttribute("DESCRIPTION"),
    GroupSearchAttribute("(objectClass=group)"),
    GroupMemberAttribute("member");

    private String value;

    private NovellEdirectoryDefaults(String v) {
      value = v;
    }

    public String toString() {
      return value;
    }
  }

  /**
   * Holds the same strings as OpenLdapDefaults.
   */
  public enum SunSystemDirectoryDefaults {
    LoginAttribute("uid"),
    FullName("cn"),
    EmailAttribute("MAIL"),
    DescriptionAttribute("DESCRIPTION"),
    GroupSearchAttribute("(objectClass=groupOfNames)"),
    GroupMemberAttribute("member");

    private String value;

    private SunSystemDirectoryDefaults(String v) {
      value = v;
    }

    public String toString() {
      return value;
    }
  }

  /**
   * Holds the same strings as IbmTivoliDefaults; no matching code exists in MIRLdapServerType.
   */
  public enum CustomDefaults {
    LoginAttribute("uid"),
    FullName("cn"),
    EmailAttribute("MAIL"),
    DescriptionAttribute("DESCRIPTION"),
    GroupSearchAttribute("(objectClass=group)"),
    GroupMemberAttribute("uniquemember");

    private String value;

    private CustomDefaults(String v) {
      value = v;
    }

    public String toString() {
      return value;
    }
  }
  
  public MIRLdapServer() {
  }
  
  /**
   * Copies through setFrom, so clone and this constructor share one copy path; that method copies
   * the eight scalar attributes but not ldapQueries or hasRepository.
   */
  public MIRLdapServer(MIRLdapServer o) {
    setFrom(o);
  }
  
  public Object clone() {
    return new MIRLdapServer(this);
  }
  
  public short getElementType() {
    return 324;
  }
  
  public void setFrom(MIR_Object o) {
    super.setFrom(o);
    // 324 is the value getElementType returns, so the scalar fields are copied only when the
    // source is an LdapServer; for any other type, only the superclass part is copied.
    if (o.isInstanceOf((short) 324)) {
      setDescriptionAttribute(((MIRLdapServer) o).getDescriptionAttribute());
      setEmailAttribute(((MIRLdapServer) o).getEmailAttribute());
      setLoginAttribute(((MIRLdapServer) o).getLoginAttribute());
      setNameAttribute(((MIRLdapServer) o).getNameAttribute());
      setPassword(((MIRLdapServer) o).getPassword());
      setServerType(((MIRLdapServer) o).getServerType());
      setUrl(((MIRLdapServer) o).getUrl());
      setUsername(((MIRLdapServer) o).getUsername());
    }
  }

  /**
   * Short-circuit && means a null o yields false before any field is dereferenced. Strings are
   * compared with equals and the server type with ==, the password included; the query and
   * repository links are not compared.
   */
  public final boolean isSimilar(MIRLdapServer o) {
    boolean result = true;
    result = result && (o != null);
    result = result && aDescriptionAttribute.equals(o.aDescriptionAttribute);
    result = result && aEmailAttribute.equals(o.aEmailAttribute);
    result = result && aLoginAttribute.equals(o.aLoginAttribute);
    result = result && aNameAttribute.equals(o.aNameAttribute);
    result = result && aPassword.equals(o.aPassword);
    result = result && (aServerType == o.aServerType);
    result = result && aUrl.equals(o.aUrl);
    result = result && aUsername.equals(o.aUsername);
    result = result && super.isSimilar(o);
    return result;
  }
  
  /**
   * A linked Repository takes precedence over whatever parent the superclass reports.
   */
  public MITI.sdk.MIRObject getParent() {
    if (hasRepository != null) {
      return hasRepository;
    }
    return super.getParent();
  }
  
  public int getParentCount() {
    // Adds one for a linked Repository, e.g. 1 plus the superclass count when hasRepository is
    // set.
    return ((hasRepository != null) ? 1 : 0) + super.getParentCount();
  }
  
  /**
   * Transient like the other attribute fields; the empty-string initializer matches the default
   * recorded in the metaclass.
   */
  protected transient java.lang.String aDescriptionAttribute = "";

  public final void setDescriptionAttribute(java.lang.String attributeValue) {
    if (attributeValue == null) {
      aDescriptionAttribute = "";
    } else {
      aDescriptionAttribute = attributeValue;
    }
  }

  public final java.lang.String getDescriptionAttribute() {
    return aDescriptionAttribute;
  }

  protected transient java.lang.String aEmailAttribute = "";

  public final void setEmailAttribute(java.lang.String attributeValue) {
    if (attributeValue == null) {
      aEmailAttribute = "";
    } else {
      aEmailAttribute = attributeValue;
    }
  }

  public final java.lang.String getEmailAttribute() {
    return aEmailAttribute;
  }

  protected transient java.lang.String aLoginAttribute = "";

  public final void setLoginAttribute(java.lang.String attributeValue) {
    if (attributeValue == null) {
      aLoginAttribute = "";
    } else {
      aLoginAttribute = attributeValue;
    }
  }

  public final java.lang.String getLoginAttribute() {
    return aLoginAttribute;
  }

  protected transient java.lang.String aNameAttribute = "";

  public final void setNameAttribute(java.lang.String attributeValue) {
    if (attributeValue == null) {
      aNameAttribute = "";
    } else {
      aNameAttribute = attributeValue;
    }
  }

  public final java.lang.String getNameAttribute() {
    return aNameAttribute;
  }

  protected transient java.lang.String aPassword = "";

  public final void setPassword(java.lang.String attributeValue) {
    if (attributeValue == null) {
      aPassword = "";
    } else {
      aPassword = attributeValue;
    }
  }

  public final java.lang.String getPassword() {
    return aPassword;
  }

  /**
   * Holds one of the MIRLdapServerType codes; the default 0 is MICROSOFT_ACTIVE_DIRECTORY. The
   * setter accepts any byte without a range check.
   */
  protected transient byte aServerType = 0;

  public final void setServerType(byte attributeValue) {
    aServerType = attributeValue;
  }

  public final byte getServerType() {
    return aServerType;
  }

  protected transient java.lang.String aUrl = "";

  public final void setUrl(java.lang.String attributeValue) {
    if (attributeValue == null) {
      aUrl = "";
    } else {
      aUrl = attributeValue;
    }
  }

  public final java.lang.String getUrl() {
    return aUrl;
  }

  protected transient java.lang.String aUsername = "";

  public final void setUsername(java.lang.String attributeValue) {
    if (attributeValue == null) {
      aUsername = "";
    } else {
      aUsername = attributeValue;
    }
  }

  public final java.lang.String getUsername() {
    return aUsername;
  }

  /**
   * Stays null until the first addLdapQuery and is set back to null when the last query is
   * removed, so every reader below checks for null first.
   */
  protected transient MITI.sdk.collections.MIRObjectCollection<MITI.sdk.MIRLdapQuery> ldapQueries = null;

  protected MITI.sdk.collections.MIRObjectCollection<MITI.sdk.MIRLdapQuery> getLdapQueryCollection() {
    // Passes the current field and stores the result, so later adds reuse the same collection.
    ldapQueries = (MITI.sdk.MIRObjectCollections.get(ldapQueries, MITI.sdk.collections.MIRSdkCollection.Type.OBJECT));
    return ldapQueries;
  }

  public SortedSet<MITI.sdk.MIRLdapQuery> getLdapQueries() {
    return MITI.sdk.MIRObjectCollections.sortedSet(ldapQueries);
  }

  /**
   * Checks run in order: null, self, query already owned by a server, then duplicate; each failure
   * throws IllegalArgumentException before anything changes. The back pointer is set only after
   * the add succeeds.
   */
  public final void addLdapQuery(MIRLdapQuery o) {
    if (o == null) {
      throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_NULL.getMessage("LdapServer", "LdapQuery"));
    }
    if (o._equals(this)) {
      throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_SELF.getMessage("LdapServer", "LdapQuery"));
    }
    // A query may belong to at most one server at a time, so it must be removed from its old
    // server first.
    if (o.hasLdapServer != null) {
      throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.ALREADY_LINKED.getMessage("LdapQuery", "LdapServer"));
    }
    // No duplicate is possible while the collection is still null, so the check is skipped then.
    if (ldapQueries != null && ldapQueries.contains(o)) {
      throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_TWICE.getMessage("LdapServer", "LdapQuery"));
    }
    getLdapQueryCollection().add(o);
    o.hasLdapServer = this;
  }

  public final int getLdapQueryCount() {
    if (ldapQueries != null) {
      return ldapQueries.size();
    }
    return 0;
  }

  public final boolean containsLdapQuery(MIRLdapQuery o) {
    if (o != null && ldapQueries != null) {
      return ldapQueries.contains(o);
    }
    return false;
  }

  /**
   * Looks a query up by its key; returns null when no query has ever been added.
   */
  public final MIRLdapQuery getLdapQuery(String valueKey) {
    if (ldapQueries != null) {
      return ldapQueries.get(valueKey);
    }
    return null;
  }

  public final Iterator<MITI.sdk.MIRLdapQuery> getLdapQueryIterator() {
    if (ldapQueries != null) {
      return ldapQueries.iterator();
    }
    // Returns an empty iterator instead of null, so callers can loop without a null check.
    return MITI.sdk.MIRObjectCollections.<MITI.sdk.MIRLdapQuery>emptySet().iterator();
  }

  public final boolean removeLdapQuery(MIRLdapQuery o) {
    // The back pointer is cleared only when remove reports that the query was present; emptying
    // the set drops the collection so the count falls back to 0.
    if (o != null && ldapQueries != null && ldapQueries.remove(o)) {
      o.hasLdapServer = null;
      if (ldapQueries.isEmpty()) {
        ldapQueries = null;
      }
      return true;
    }
    return false;
  }

  /**
   * Unlinks every query by clearing its back pointer, then drops the whole collection; the query
   * objects themselves are left intact.
   */
  public final void removeLdapQuerys() {
    if (ldapQueries != null) {
      Iterator<MITI.sdk.MIRLdapQuery> iter = ldapQueries.iterator();
      while (iter.hasNext()) {
        MITI.sdk.MIRLdapQuery o = iter.next();
        o.hasLdapServer = null;
      }
      ldapQueries = null;
    }
  }

  protected transient MITI.sdk.MIRRepository hasRepository = null;

  /**
   * One-to-one link, so both ends must be free. Relinking the same repository throws
   * CANNOT_ADD_TWICE, while linking a different one while a repository is already set throws
   * ALREADY_LINKED.
   */
  public final void addRepository(MITI.sdk.MIRRepository o) {
    if (o == null) {
      throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_NULL.getMessage("LdapServer", "Repository"));
    }
    if (o._equals(this)) {
      throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_SELF.getMessage("LdapServer", "Repository"));
    }
    if (hasRepository != null) {
      if (hasRepository._equals(o)) {
        throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_TWICE.getMessage("LdapServer", "Repository"));
      }
      throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.ALREADY_LINKED.getMessage("LdapServer", "Repository"));
    }
    // The repository may not already hold another LdapServer, which keeps both back pointers
    // consistent.
    if (o.hasLdapServer != null) {
      throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.ALREADY_LINKED.getMessage("Repository", "LdapServer"));
    }
    hasRepository = o;
    o.hasLdapServer = this;
  }

  public final MITI.sdk.MIRRepository getRepository() {
    return hasRepository;
  }

  /**
   * Clears both ends of the link; returns false when no repository was linked.
   */
  public final boolean removeRepository() {
    if (hasRepository != null) {
      hasRepository.hasLdapServer = null;
      hasRepository = null;
      return true;
    }
    return false;
  }

  /**
   * Built during class initialization; the null check in staticGetMetaClass keeps later calls from
   * building it again.
   */
  private static MIRMetaClass metaClass = staticGetMetaClass();

  public static MIRMetaClass staticGetMetaClass() {
    if (metaClass == null) {
      // The parent metaclass comes from MIRRepositoryObject. Each attribute and link below is
      // created with metaClass as its first argument and is not stored here.
      metaClass = new MIRMetaClass(MITI.sdk.MIRRepositoryObject.staticGetMetaClass(), (short) 324, "LdapServer", false);
      // ServerType names MIRLdapServerType.class as its enumeration, with default byte 0.
      new MIRMetaAttribute(metaClass, (short) 413, "ServerType", "java.lang.Byte", MITI.sdk.MIRLdapServerType.class, new Byte((byte)0));
      new MIRMetaAttribute(metaClass, (short) 421, "Url", "java.lang.String", null, "");
      new MIRMetaAttribute(metaClass, (short) 414, "Username", "java.lang.String", null, "");
      new MIRMetaAttribute(metaClass, (short) 411, "Password", "java.lang.String", null, "");
      new MIRMetaAttribute(metaClass, (short) 409, "LoginAttribute", "java.lang.String", null, "");
      new MIRMetaAttribute(metaClass, (short) 407, "EmailAttribute", "java.lang.String", null, "");
      new MIRMetaAttribute(metaClass, (short) 410, "NameAttribute", "java.lang.String", null, "");
      new MIRMetaAttribute(metaClass, (short) 406, "DescriptionAttribute", "java.lang.String", null, "");
      new MIRMetaLink(metaClass, (short) 993, "LdapQuery", false, (byte)3, (short) 323, (short) 991);
      new MIRMetaLink(metaClass, (short) 994, "Repository", true, (byte)2, (short) 156, (short) 995);
    }
    return metaClass;
  }

  public MIRMetaClass getMetaClass() {
    return staticGetMetaClass();
  }

}
