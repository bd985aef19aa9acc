/*
 * Holds one public shared array of two link ids for glossary searching.
 */
package MITI.sdk.filter;

public class MIRLinkFilter {

	public static final short[] GLOSSARY_SEARCH_LINKS = {595, 597};
}
