/*
 * Represents a query object that can belong to at most one LdapServer, on top of the behavior it
 * inherits as a repository object. The owner link is stored on both ends: hasLdapServer points up,
 * and the server's ldapQueries collection lists this query. addLdapServer, removeLdapServer,
 * _rename and _isValidName keep the two sides in step and keep the query's name unique among its
 * siblings. staticGetMetaClass builds and registers the meta class for element type 323 once,
 * together with the owner link used for reflective navigation.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

/** Generated model class LdapQuery (element type 323). */
@SuppressWarnings("unused")
public class MIRLdapQuery extends MIRRepositoryObject
{
	public MIRLdapQuery() { }
	/**
	 * setFrom adds no fields of its own, so a copy carries only what the superclass copies.
	 */
	public MIRLdapQuery(MIRLdapQuery source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRLdapQuery(this); }
	@Override
	public short getElementType() { return 323; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
	}
	public boolean isSimilar(MIRLdapQuery source) {
		if (source == null) return false;
		return super.isSimilar(source);
	}
	@Override
	public MIRObject getParent() {
		// When a server is linked, it is the parent, ahead of whatever the superclass reports.
		if (hasLdapServer != null) return hasLdapServer;
		return super.getParent();
	}
	@Override
	public int getParentCount() {
		return (hasLdapServer != null ? 1 : 0) + super.getParentCount();
	}
	@Override
	protected void _rename(String oldName) {
		// The server's collection is told the old name before the superclass renames, so its
		// name-keyed entry follows the new name. Nothing is done when the server has no queries,
		// because the collection is then null.
		if (hasLdapServer != null && hasLdapServer.ldapQueries != null) hasLdapServer.ldapQueries.rename(this, oldName);
		super._rename(oldName);
	}
	@Override
	protected boolean _isValidName() {
		// A name is invalid if the server's collection already holds a sibling that it clashes
		// with.
		if (hasLdapServer != null && hasLdapServer.ldapQueries != null && !hasLdapServer._allowName(hasLdapServer.ldapQueries, this)) return false;
		return super._isValidName();
	}

	// Link LdapServer (991) with LdapServer, reverse LdapQuery (993)
	protected transient MIRLdapServer hasLdapServer = null;
	public void addLdapServer(MIRLdapServer child) {
		// All checks run before any field changes: null, self, already linked to this server
		// (twice) or another one, then a name clash. A failed call therefore leaves both ends
		// unchanged.
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("LdapQuery", "LdapServer"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("LdapQuery", "LdapServer"));
		if (hasLdapServer != null) {
			if (hasLdapServer._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("LdapQuery", "LdapServer"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("LdapQuery", "LdapServer"));
		}
		if (child.ldapQueries != null && !_allowName(child.ldapQueries, this)) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("LdapServer", child.getPath(), "LdapQuery", "Name", getPath()));
		hasLdapServer = child;
		// The query is added to the server's collection only after its own pointer is set;
		// getLdapQueryCollection provides the collection on demand.
		child.getLdapQueryCollection().add(this);
	}
	public MIRLdapServer getLdapServer() { return hasLdapServer; }
	public boolean removeLdapServer() {
		if (hasLdapServer == null) return false;
		// An emptied collection is reset to null, so null keeps meaning "no queries", as the null
		// checks above assume.
		if (hasLdapServer.ldapQueries != null) { hasLdapServer.ldapQueries.remove(this); if (hasLdapServer.ldapQueries.isEmpty()) hasLdapServer.ldapQueries = null; }
		hasLdapServer = null;
		return true;
	}

	/**
	 * Calling staticGetMetaClass from the static initializer registers the meta class as soon as
	 * the class loads; the null check keeps a single instance if it was already built.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRRepositoryObject.staticGetMetaClass(), (short) 323, "LdapQuery", false);
			// A unary link of type 2 (owner end) to element type 324, with reverse link 993.
			new MIRMetaLink(metaClass, (short) 991, "LdapServer", true, (byte) 2, (short) 324, (short) 993);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
