package MITI.sdk;

/**
 * This class is a tool for objects that represent the item/name association
 * of an enumeration.
 */
public class MIRAuthenticationMode extends MIREnumeration
{
    /**
     * This attribute is the enumeration of Native.
     */
    public static final byte NATIVE = 0;

    /**
     * This attribute is the enumeration of Ldap.
     */
    public static final byte LDAP = 1;

    /**
     * This attribute is the enumeration of Third Party.
     */
    public static final byte THIRD_PARTY = 2;


    /**
     * items, labels and cppStrings are parallel arrays, and the same index describes one mode in
     * all three. For example, index 2 holds 2 (THIRD_PARTY), "Third Party" and "THIRD_PARTY". A
     * new mode needs an entry at the same index in all three arrays and a matching byte constant.
     */
    private final static int[] items = {
                                            0,
                                            1,
                                            2
                                       };

    /**
     * This attribute is the label array containing the name associated
     * to the corresponding item of the items array.
     */
    private final static String[] labels = {
                                            "Native",
                                            "Ldap",
                                            "Third Party"
                                          };

    /**
     * This attribute is the cppString array containing the cppString
     * associated to the corresponding item of the items array.
     */
    private final static String[] cppStrings = {
                                                "NATIVE",
                                                "LDAP",
                                                "THIRD_PARTY"
                                               };

    /**
     * This constructor creates an empty default enumeration.
     */
    public MIRAuthenticationMode()
    {
        // All three arrays are handed to MIREnumeration, which performs the lookups.
        super(items, labels, cppStrings);
    }

    /**
     * This constructor creates a pre-defined enumeration.
     *
     * @param  aMetaAttribute A {@link MIRMetaAttribute} object to be used as prototype.
     * @param  aLabel The label to be used for defining the attribute to be
     *                extracted.
     */
    public MIRAuthenticationMode(MIRMetaAttribute aMetaAttribute, Object aLabel)
    {
        super(items, labels, cppStrings, aLabel);
    }

    /**
     * The toString(byte) method is used to convert the byte formated
     * attribute into a string containing the label of the byte.
     *
     * @param aItem A byte.
     * @return The String that corresponds to the given byte.
     */
    public final static String toString(byte aItem)
    {
        // This looks up the display label, such as "Third Party", not the constant-style name.
        return toString(items, labels, aItem);
    }

    /**
     * The parseString(String) method is used to convert the label (in string
     * format) into the byte that corresponds.
     *
     * @param aString The string to parse.
     * @return The byte that corresponds to the given string for this attribute.
     */
    public static final byte parseString(final String aString)
    {
        // The cast to byte keeps every current item, since all of them lie between 0 and 2.
        return (byte) parseString(items, labels, aString);
    }

    /**
     * The toCppString(byte) method is used to convert the byte formated
     * attribute into a cppString containing the cppString of the byte.
     *
     * @param aItem A byte.
     * @return The String that corresponds to the given byte.
     */
    public final static String toCppString(byte aItem)
    {
        // This uses cppStrings rather than labels, so LDAP yields "LDAP" and not "Ldap".
        return toCppString(items, cppStrings, aItem);
    }

    /**
     * The parseCppString(String) method is used to convert the cppString (in string
     * format) into the byte that corresponds.
     *
     * @param aCppString The cppString to parse.
     * @return The code that corresponds to the given cppString for this attribute.
     */
    public static final byte parseCppString(final String aCppString)
    {
        // The cast to byte mirrors parseString, and each item fits in a byte.
        return (byte) parseCppString(items, cppStrings, aCppString);
    }
}
