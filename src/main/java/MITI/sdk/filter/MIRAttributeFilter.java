/*
 * Declares an empty filter class with no fields or methods.
 */
package MITI.sdk.filter;

public class MIRAttributeFilter {
}
