/*
 * Lists the directory server kinds stored in MIRLdapServer's server type byte as three parallel
 * arrays: codes, display labels and constant-name strings. The static helpers hand these arrays to
 * MIREnumeration routines to convert between a byte and either text form.
 */
package MITI.sdk;

public class MIRLdapServerType extends MITI.sdk.MIREnumeration {

  public static final byte MICROSOFT_ACTIVE_DIRECTORY = 0;

  public static final byte OPEN_LDAP = 1;

  public static final byte IBM_TIVOLI = 2;

  public static final byte NOVELL_EDIRECTORY = 3;

  public static final byte SUN_SYSTEM_DIRECTORY = 4;

  /**
   * All three arrays must keep the same order and length; index 2 pairs code 2 with "Ibm Tivoli"
   * and "IBM_TIVOLI".
   */
  private static final int items[] = { 0, 1, 2, 3, 4, };

  private static final String labels[] = { "Microsoft Active Directory", "Open Ldap", "Ibm Tivoli", "Novell Edirectory", "Sun System Directory", };

  private static final String cppStrings[] = { "MICROSOFT_ACTIVE_DIRECTORY", "OPEN_LDAP", "IBM_TIVOLI", "NOVELL_EDIRECTORY", "SUN_SYSTEM_DIRECTORY", };

  public MIRLdapServerType() {
    super(items, labels, cppStrings);
  }

  public MIRLdapServerType(MITI.sdk.MIRMetaAttribute attribute, Object value) {
    super(items, labels, cppStrings, value);
  }

  public final static String toString(byte value) {
    return toString(items, labels, value);
  }

  public final static byte parseString(String s) {
    // The superclass parser returns an int, which is narrowed to byte here.
    return (byte) parseString(items, labels, s);
  }

  public final static String toCppString(byte value) {
    return toCppString(items, cppStrings, value);
  }

  public final static byte parseCppString(String s) {
    return (byte) parseCppString(items, cppStrings, s);
  }

}
