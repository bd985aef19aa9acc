package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * A repository holds a default integration server, a set of integration servers, one LDAP server,
 * and sets of scheduled events, users and user groups. Every link is kept on both sides: adding
 * sets the child's back reference to this repository, and removing clears it. A collection field
 * is null whenever it holds no children.
 */
public class MIRRepository extends MIRFolderContentModel {

    /**
     * Creates a repository
     */
    public MIRRepository() {
        super();
    }

    /**
     * Creates a copy of a repository
     *
     * @param repository
     *            a repository to copy
     */
    public MIRRepository(MIRRepository repository) {
        super();
        // This class's setFrom copies the authentication mode on top of what the superclass
        // copies. The links and collections declared here are not copied, so the new repository
        // starts with none.
        setFrom(repository);
    }

    /**
     * @return a copy of the repository
     */
    @Override
    public Object clone() {
        // The copy is built through the copy constructor rather than super.clone, so the copy
        // shares no links or collections with this repository.
        return new MIRRepository(this);
    }

    /**
     * @see MIR_Object#getElementType
     * @return always 156
     */
    @Override
    public short getElementType() {
        // This value must match the type checked in setFrom and the type registered in
        // staticGetMetaClass.
        return 156;
    }

    /**
     * Sets the values of a repository from another object. The authentication mode is copied only if the object is a repository
     *
     * @see MIRFolderContentModel#setFrom
     * @param object
     *            an object to get values from
     */
    @Override
    public void setFrom(MIR_Object object) {
        super.setFrom(object);
        // The cast below runs only after this type check. For any other object only the superclass
        // values are copied, and the authentication mode keeps its current value.
        if ( object.isInstanceOf((short) 156) ) {
            setAuthenticationMode(((MIRRepository)object).getAuthenticationMode());
        }
    }

    /**
     * Checks if a repository is similar to another repository
     *
     * @see MIRFolderContentModel#isSimilar
     * @param repository
     *            a repository to check for similarity -- may be <b>null</b>
     * @return <b>false</b> if the object is null, has another authentication mode or is otherwise not similar
     */
    public final boolean isSimilar(MIRRepository repository) {
        if ( repository == null ) return false;
        // The authentication mode is compared first, so a mismatch returns false without running
        // the superclass comparison.
        return ( (aAuthenticationMode==repository.aAuthenticationMode) && super.isSimilar(repository) );
    }

    /**
     * The initial value 0 matches the default declared for AuthenticationMode in
     * staticGetMetaClass.
     */
    protected transient byte aAuthenticationMode = 0; // MIRAuthenticationMode

    /**
     * Sets the value of the authentication mode aAuthenticationMode
     *
     * @param aAuthenticationMode
     *            a byte
     */
    public final void setAuthenticationMode(byte aAuthenticationMode) {
        this.aAuthenticationMode = aAuthenticationMode;
    }

    /**
     * Gets the value of the authentication mode aAuthenticationMode
     *
     * @return a byte
     */
    public final byte getAuthenticationMode() {
        return aAuthenticationMode;
    }

    protected transient MIRIntegrationServer hasDefaultIntegrationServer = null;

    /**
     * Adds a defaultIntegrationServer integration server
     *
     * @param hasDefaultIntegrationServer
     *            an integration server -- exception if null, self or if one is already linked
     */
    public final void addDefaultIntegrationServer(MIRIntegrationServer hasDefaultIntegrationServer) {
        // Every check runs before either side is changed, so a rejected call leaves both objects
        // as they were.
        if ( hasDefaultIntegrationServer == null ) throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_NULL.getMessage("Repository", "DefaultIntegrationServer"));
        if ( hasDefaultIntegrationServer._equals(this) ) throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_SELF.getMessage("Repository", "DefaultIntegrationServer"));
        // Only one default is allowed. An existing default must be removed with
        // removeDefaultIntegrationServer before a new one is added, even if the new one is the
        // same object.
        if ( this.hasDefaultIntegrationServer != null ) {
            if ( this.hasDefaultIntegrationServer._equals(hasDefaultIntegrationServer) ) throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_TWICE.getMessage("Repository", "DefaultIntegrationServer"));
            else throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.ALREADY_LINKED.getMessage("Repository", "DefaultIntegrationServer)"));
        }
        // A server can be the default of only one repository. It does not have to be in this
        // repository's integration servers, because no check here ties the two links together.
        if ( hasDefaultIntegrationServer.hasDefaultOfRepository != null ) throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.ALREADY_LINKED.getMessage("IntegrationServer", "DefaultOfRepository"));
        // Both directions are set together so that getDefaultIntegrationServer and the server's
        // back reference always agree.
        this.hasDefaultIntegrationServer = hasDefaultIntegrationServer;
        hasDefaultIntegrationServer.hasDefaultOfRepository = this;
    }

    /**
     * Gets the defaultIntegrationServer integration server
     *
     * @return an integration server or null
     */
    public final MIRIntegrationServer getDefaultIntegrationServer() {
        return hasDefaultIntegrationServer;
    }

    /**
     * Removes the defaultIntegrationServer integration server
     *
     * @return <b>true</b> if the defaultIntegrationServer exists
     */
    public final boolean removeDefaultIntegrationServer() {
        if ( hasDefaultIntegrationServer != null ) {
            // The server's back reference is cleared as well, so the server can later become the
            // default of another repository.
            hasDefaultIntegrationServer.hasDefaultOfRepository = null;
            hasDefaultIntegrationServer = null;
            return true;
        }
        return false;
    }

    protected transient MIRObjectCollection<MIRIntegrationServer> integrationServers = null;

    protected MIRObjectCollection<MIRIntegrationServer> getIntegrationServerCollection() {
        // The collection is created on first use and kept in the field. Only the add methods call
        // this, so the read methods never create an empty collection.
        integrationServers = MIRObjectCollections.get(integrationServers, MIRSdkCollection.Type.NAME);
        return integrationServers;
    }

    /**
     * Gets the integrationServers integration servers of this repository
     *
     * @return a sorted set of integration servers
     */
    public SortedSet<MIRIntegrationServer> getIntegrationServers() {
        // The field may be null here when there are no integration servers. This call does not
        // create the collection.
        return MIRObjectCollections.sortedSet(integrationServers);
    }

    /**
     * Adds an integrationServer integration server (no duplicate name)
     *
     * @param integrationServer
     *            an integration server -- exception if null
     */
    @SuppressWarnings("unchecked")
    public final void addIntegrationServer(MIRIntegrationServer integrationServer) {
        if ( integrationServer == null ) throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_NULL.getMessage("Repository", "IntegrationServer"));
        if ( integrationServer._equals(this) ) throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_SELF.getMessage("Repository", "IntegrationServer"));
        // A server that already belongs to any repository is rejected. It must be removed from
        // that repository first.
        if ( integrationServer.hasRepository != null ) throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.ALREADY_LINKED.getMessage("IntegrationServer", "Repository"));
        // A null collection means there are no children yet, so no duplicate or name clash is
        // possible.
        if ( integrationServers != null ) {
            if ( integrationServers.contains(integrationServer) ) throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_TWICE.getMessage("Repository", "IntegrationServer"));
            // A name clash throws before anything changes. addIntegrationServerUniqueName renames
            // the child instead of throwing.
            if ( !_allowName(integrationServers, integrationServer) ) throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.NAME_COLLISION.getMessage("Repository", getPath(), "IntegrationServer", "Name", integrationServer.getPath()));
        }
        // The collection is created here if needed. The back reference is set only after the add
        // succeeds.
        getIntegrationServerCollection().add(integrationServer);
        integrationServer.hasRepository = this;
    }

    /**
     * Adds an integrationServer integration server (allows duplicate name by changing the name of the new child)
     *
     * @param integrationServer
     *            an integration server -- exception if null
     * @return <b>true</b> if the name of the integration server was changed
     */
    public final boolean addIntegrationServerUniqueName(MIRIntegrationServer integrationServer) {
        // Uses '/' as the separator when a unique name has to be built.
        return addIntegrationServerUniqueName(integrationServer, '/');
    }

    /**
     * Adds an integrationServer integration server (allows duplicate name by changing the name of the new child)
     *
     * @param integrationServer
     *            an integration server -- exception if null
     * @param nameSeparator
     *            a character used as separator
     * @return <b>true</b> if the name of the integration server was changed
     */
    @SuppressWarnings("unchecked")
    public final boolean addIntegrationServerUniqueName(MIRIntegrationServer integrationServer, char nameSeparator) {
        if ( integrationServer == null ) throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_NULL.getMessage("Repository", "IntegrationServer"));
        if ( integrationServer._equals(this) ) throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_SELF.getMessage("Repository", "IntegrationServer"));
        if ( integrationServer.hasRepository != null ) throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.ALREADY_LINKED.getMessage("IntegrationServer", "Repository"));
        boolean nameChanged = false;
        if ( integrationServers != null ) {
            if ( integrationServers.contains(integrationServer) ) throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_TWICE.getMessage("Repository", "IntegrationServer"));
            if ( !_allowName(integrationServers, integrationServer) ) {
                // The child is renamed before it is added, so it enters the name-based collection
                // under its final name. The rename changes the caller's object.
                integrationServer._rename(integrationServer._setUniqueName(integrationServers, nameSeparator));
                nameChanged = true;
            }
        }
        getIntegrationServerCollection().add(integrationServer);
        integrationServer.hasRepository = this;
        // This is false when there was no collection yet, because an empty repository cannot have
        // a name clash.
        return nameChanged;
    }

    /**
     * Gets the number of the integrationServers integration servers of this repository
     *
     * @return an integer
     */
    public final int getIntegrationServerCount() {
        // A null collection counts as zero.
        if ( integrationServers != null ) return integrationServers.size();
        return 0;
    }

    /**
     * Checks if the integrationServers integration servers of this repository contains the integration server
     *
     * @return <b>true</b> if it does
     */
    public final boolean containsIntegrationServer(MIRIntegrationServer integrationServer) {
        if ( (integrationServer == null) || (integrationServers == null) ) return false;
        return integrationServers.contains(integrationServer);
    }

    /**
     * Gets an integrationServers integration server given its name
     *
     * @param path
     *            a name of an integration server
     * @return an integration server or null if not found
     */
    public final MIRIntegrationServer getIntegrationServer(String path) {
        // The lookup is by name within this repository. It returns null when there are no
        // integration servers at all.
        if ( integrationServers != null ) return integrationServers.get(path);
        return null;
    }

    /**
     * Gets an iterator on the integrationServers integration servers of this repository
     *
     * @return an integration server iterator -- empty if none
     */
    @SuppressWarnings("unchecked")
    public final Iterator<MIRIntegrationServer> getIntegrationServerIterator() {
        if ( integrationServers != null ) return integrationServers.iterator();
        // An empty iterator is returned instead of null, so callers can loop without a null check.
        return MIRObjectCollections.<MIRIntegrationServer>emptySet().iterator();
    }

    /**
     * Removes a integrationServers integration server of this repository
     *
     * @return <b>true</b> if the integration server existed
     */
    public final boolean removeIntegrationServer(MIRIntegrationServer integrationServer) {
        // The back reference is cleared only when remove actually took the object out of this
        // collection. An object that belongs to another repository is left untouched.
        if ( (integrationServer == null) || (integrationServers==null) || !integrationServers.remove(integrationServer) ) return false;
        integrationServer.hasRepository = null;
        // The empty collection is dropped to keep the rule that a null field means no children.
        if ( integrationServers.isEmpty() ) integrationServers = null;
        return true;
    }

    /**
     * Removes the integrationServers integration servers of this repository
     *
     */
    public final void removeIntegrationServers() {
        if ( integrationServers != null ) {
            // Back references are cleared before the collection is dropped. The collection itself
            // is not modified during the loop, only discarded afterwards.
            Iterator iterator = integrationServers.iterator();
            while( iterator.hasNext() ) ((MIRIntegrationServer)iterator.next()).hasRepository = null;
            integrationServers = null;
        }
    }

    protected transient MIRLdapServer hasLdapServer = null;

    /**
     * Adds a ldapServer LDAP server
     *
     * @param hasLdapServer
     *            an LDAP server -- exception if null, self or if one is already linked
     */
    public final void addLdapServer(MIRLdapServer hasLdapServer) {
        // Same rules as addDefaultIntegrationServer: all checks run before any change, and both
        // sides are linked together.
        if ( hasLdapServer == null ) throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_NULL.getMessage("Repository", "LdapServer"));
        if ( hasLdapServer._equals(this) ) throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_SELF.getMessage("Repository", "LdapServer"));
        // Only one LDAP server is allowed. The current one must be removed first, even to add the
        // same object again.
        if ( this.hasLdapServer != null ) {
            if ( this.hasLdapServer._equals(hasLdapServer) ) throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_TWICE.getMessage("Repository", "LdapServer"));
            else throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.ALREADY_LINKED.getMessage("Repository", "LdapServer)"));
        }
        // An LDAP server can belong to only one repository.
        if ( hasLdapServer.hasRepository != null ) throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.ALREADY_LINKED.getMessage("LdapServer", "Repository"));
        this.hasLdapServer = hasLdapServer;
        hasLdapServer.hasRepository = this;
    }

    /**
     * Gets the ldapServer LDAP server
     *
     * @return an LDAP server or null
     */
    public final MIRLdapServer getLdapServer() {
        return hasLdapServer;
    }

    /**
     * Removes the ldapServer LDAP server
     *
     * @return <b>true</b> if the ldapServer exists
     */
    public final boolean removeLdapServer() {
        if ( hasLdapServer != null ) {
            // Clears the server's back reference so it can be linked to another repository.
            hasLdapServer.hasRepository = null;
            hasLdapServer = null;
            return true;
        }
        return false;
    }

    protected transient MIRObjectCollection<MIRScheduledEvent> scheduledEvents = null;

    protected MIRObjectCollection<MIRScheduledEvent> getScheduledEventCollection() {
        // Created on first add, like getIntegrationServerCollection.
        scheduledEvents = MIRObjectCollections.get(scheduledEvents, MIRSdkCollection.Type.NAME);
        return scheduledEvents;
    }

    /**
     * Gets the scheduledEvents scheduled events of this repository
     *
     * @return a sorted set of scheduled events
     */
    public SortedSet<MIRScheduledEvent> getScheduledEvents() {
        // The field may be null here when there are no scheduled events.
        return MIRObjectCollections.sortedSet(scheduledEvents);
    }

    /**
     * Adds an scheduledEvent scheduled event (no duplicate name)
     *
     * @param scheduledEvent
     *            an scheduled event -- exception if null
     */
    @SuppressWarnings("unchecked")
    public final void addScheduledEvent(MIRScheduledEvent scheduledEvent) {
        if ( scheduledEvent == null ) throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_NULL.getMessage("Repository", "ScheduledEvent"));
        if ( scheduledEvent._equals(this) ) throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_SELF.getMessage("Repository", "ScheduledEvent"));
        // Same rules as addIntegrationServer: a scheduled event belongs to at most one repository,
        // and names must be unique within this one.
        if ( scheduledEvent.hasRepository != null ) throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.ALREADY_LINKED.getMessage("ScheduledEvent", "Repository"));
        if ( scheduledEvents != null ) {
            if ( scheduledEvents.contains(scheduledEvent) ) throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_TWICE.getMessage("Repository", "ScheduledEvent"));
            if ( !_allowName(scheduledEvents, scheduledEvent) ) throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.NAME_COLLISION.getMessage("Repository", getPath(), "ScheduledEvent", "Name", scheduledEvent.getPath()));
        }
        getScheduledEventCollection().add(scheduledEvent);
        scheduledEvent.hasRepository = this;
    }

    /**
     * Adds an scheduledEvent scheduled event (allows duplicate name by changing the name of the new child)
     *
     * @param scheduledEvent
     *            an scheduled event -- exception if null
     * @return <b>true</b> if the name of the scheduled event was changed
     */
    public final boolean addScheduledEventUniqueName(MIRScheduledEvent scheduledEvent) {
        // Uses '/' as the separator when a unique name has to be built.
        return addScheduledEventUniqueName(scheduledEvent, '/');
    }

    /**
     * Adds an scheduledEvent scheduled event (allows duplicate name by changing the name of the new child)
     *
     * @param scheduledEvent
     *            an scheduled event -- exception if null
     * @param nameSeparator
     *            a character used as separator
     * @return <b>true</b> if the name of the scheduled event was changed
     */
    @SuppressWarnings("unchecked")
    public final boolean addScheduledEventUniqueName(MIRScheduledEvent scheduledEvent, char nameSeparator) {
        if ( scheduledEvent == null ) throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_NULL.getMessage("Repository", "ScheduledEvent"));
        if ( scheduledEvent._equals(this) ) throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_SELF.getMessage("Repository", "ScheduledEvent"));
        if ( scheduledEvent.hasRepository != null ) throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.ALREADY_LINKED.getMessage("ScheduledEvent", "Repository"));
        boolean nameChanged = false;
        if ( scheduledEvents != null ) {
            if ( scheduledEvents.contains(scheduledEvent) ) throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_TWICE.getMessage("Repository", "ScheduledEvent"));
            if ( !_allowName(scheduledEvents, scheduledEvent) ) {
                // The rename happens before the add, so the event is stored under its final name.
                scheduledEvent._rename(scheduledEvent._setUniqueName(scheduledEvents, nameSeparator));
                nameChanged = true;
            }
        }
        getScheduledEventCollection().add(scheduledEvent);
        scheduledEvent.hasRepository = this;
        return nameChanged;
    }

    /**
     * Gets the number of the scheduledEvents scheduled events of this repository
     *
     * @return an integer
     */
    public final int getScheduledEventCount() {
        if ( scheduledEvents != null ) return scheduledEvents.size();
        return 0;
    }

    /**
     * Checks if the scheduledEvents scheduled events of this repository contains the scheduled event
     *
     * @return <b>true</b> if it does
     */
    public final boolean containsScheduledEvent(MIRScheduledEvent scheduledEvent) {
        if ( (scheduledEvent == null) || (scheduledEvents == null) ) return false;
        return scheduledEvents.contains(scheduledEvent);
    }

    /**
     * Gets an scheduledEvents scheduled event given its name
     *
     * @param path
     *            a name of an scheduled event
     * @return an scheduled event or null if not found
     */
    public final MIRScheduledEvent getScheduledEvent(String path) {
        if ( scheduledEvents != null ) return scheduledEvents.get(path);
        return null;
    }

    /**
     * Gets an iterator on the scheduledEvents scheduled events of this repository
     *
     * @return an scheduled event iterator -- empty if none
     */
    @SuppressWarnings("unchecked")
    public final Iterator<MIRScheduledEvent> getScheduledEventIterator() {
        if ( scheduledEvents != null ) return scheduledEvents.iterator();
        return MIRObjectCollections.<MIRScheduledEvent>emptySet().iterator();
    }

    /**
     * Removes a scheduledEvents scheduled event of this repository
     *
     * @return <b>true</b> if the scheduled event existed
     */
    public final boolean removeScheduledEvent(MIRScheduledEvent scheduledEvent) {
        // Only an event actually removed from this collection has its back reference cleared.
        if ( (scheduledEvent == null) || (scheduledEvents==null) || !scheduledEvents.remove(scheduledEvent) ) return false;
        scheduledEvent.hasRepository = null;
        // Keeps the rule that a null field means no scheduled events.
        if ( scheduledEvents.isEmpty() ) scheduledEvents = null;
        return true;
    }

    /**
     * Removes the scheduledEvents scheduled events of this repository
     *
     */
    public final void removeScheduledEvents() {
        if ( scheduledEvents != null ) {
            // Back references are cleared first; then the whole collection is dropped.
            Iterator iterator = scheduledEvents.iterator();
            while( iterator.hasNext() ) ((MIRScheduledEvent)iterator.next()).hasRepository = null;
            scheduledEvents = null;
        }
    }

    protected transient MIRObjectCollection<MIRUser> users = null;

    protected MIRObjectCollection<MIRUser> getUserCollection() {
        // Created on first add, like getIntegrationServerCollection.
        users = MIRObjectCollections.get(users, MIRSdkCollection.Type.NAME);
        return users;
    }

    /**
     * Gets the users users of this repository
     *
     * @return a sorted set of users
     */
    public SortedSet<MIRUser> getUsers() {
        // The field may be null here when there are no users.
        return MIRObjectCollections.sortedSet(users);
    }

    /**
     * Adds an user user (no duplicate name)
     *
     * @param user
     *            an user -- exception if null
     */
    @SuppressWarnings("unchecked")
    public final void addUser(MIRUser user) {
        if ( user == null ) throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_NULL.getMessage("Repository", "User"));
        if ( user._equals(this) ) throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_SELF.getMessage("Repository", "User"));
        // Same rules as addIntegrationServer: a user belongs to at most one repository, and names
        // must be unique within this one.
        if ( user.hasRepository != null ) throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.ALREADY_LINKED.getMessage("User", "Repository"));
        if ( users != null ) {
            if ( users.contains(user) ) throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_TWICE.getMessage("Repository", "User"));
            if ( !_allowName(users, user) ) throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.NAME_COLLISION.getMessage("Repository", getPath(), "User", "Name", user.getPath()));
        }
        getUserCollection().add(user);
        user.hasRepository = this;
    }

    /**
     * Adds an user user (allows duplicate name by changing the name of the new child)
     *
     * @param user
     *            an user -- exception if null
     * @return <b>true</b> if the name of the user was changed
     */
    public final boolean addUserUniqueName(MIRUser user) {
        // Uses '/' as the separator when a unique name has to be built.
        return addUserUniqueName(user, '/');
    }

    /**
     * Adds an user user (allows duplicate name by changing the name of the new child)
     *
     * @param user
     *            an user -- exception if null
     * @param nameSeparator
     *            a character used as separator
     * @return <b>true</b> if the name of the user was changed
     */
    @SuppressWarnings("unchecked")
    public final boolean addUserUniqueName(MIRUser user, char nameSeparator) {
        if ( user == null ) throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_NULL.getMessage("Repository", "User"));
        if ( user._equals(this) ) throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_SELF.getMessage("Repository", "User"));
        if ( user.hasRepository != null ) throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.ALREADY_LINKED.getMessage("User", "Repository"));
        boolean nameChanged = false;
        if ( users != null ) {
            if ( users.contains(user) ) throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_TWICE.getMessage("Repository", "User"));
            if ( !_allowName(users, user) ) {
                // The rename happens before the add, so the user is stored under its final name.
                user._rename(user._setUniqueName(users, nameSeparator));
                nameChanged = true;
            }
        }
        getUserCollection().add(user);
        user.hasRepository = this;
        return nameChanged;
    }

    /**
     * Gets the number of the users users of this repository
     *
     * @return an integer
     */
    public final int getUserCount() {
        if ( users != null ) return users.size();
        return 0;
    }

    /**
     * Checks if the users users of this repository contains the user
     *
     * @return <b>true</b> if it does
     */
    public final boolean containsUser(MIRUser user) {
        if ( (user == null) || (users == null) ) return false;
        return users.contains(user);
    }

    /**
     * Gets an users user given its name
     *
     * @param path
     *            a name of an user
     * @return an user or null if not found
     */
    public final MIRUser getUser(String path) {
        if ( users != null ) return users.get(path);
        return null;
    }

    /**
     * Gets an iterator on the users users of this repository
     *
     * @return an user iterator -- empty if none
     */
    @SuppressWarnings("unchecked")
    public final Iterator<MIRUser> getUserIterator() {
        if ( users != null ) return users.iterator();
        return MIRObjectCollections.<MIRUser>emptySet().iterator();
    }

    /**
     * Removes a users user of this repository
     *
     * @return <b>true</b> if the user existed
     */
    public final boolean removeUser(MIRUser user) {
        // Only a user actually removed from this collection has its back reference cleared.
        if ( (user == null) || (users==null) || !users.remove(user) ) return false;
        user.hasRepository = null;
        // Keeps the rule that a null field means no users.
        if ( users.isEmpty() ) users = null;
        return true;
    }

    /**
     * Removes the users users of this repository
     *
     */
    public final void removeUsers() {
        if ( users != null ) {
            // Back references are cleared first; then the whole collection is dropped.
            Iterator iterator = users.iterator();
            while( iterator.hasNext() ) ((MIRUser)iterator.next()).hasRepository = null;
            users = null;
        }
    }

    protected transient MIRObjectCollection<MIRUserGroup> userGroups = null;

    protected MIRObjectCollection<MIRUserGroup> getUserGroupCollection() {
        // Created on first add, like getIntegrationServerCollection.
        userGroups = MIRObjectCollections.get(userGroups, MIRSdkCollection.Type.NAME);
        return userGroups;
    }

    /**
     * Gets the userGroups userGroups of this repository
     *
     * @return a sorted set of user groups
     */
    public SortedSet<MIRUserGroup> getUserGroups() {
        // The field may be null here when there are no user groups.
        return MIRObjectCollections.sortedSet(userGroups);
    }

    /**
     * Adds an userGroup user group (no duplicate name)
     *
     * @param userGroup
     *            an user group -- exception if null
     */
    @SuppressWarnings("unchecked")
    public final void addUserGroup(MIRUserGroup userGroup) {
        if ( userGroup == null ) throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_NULL.getMessage("Repository", "UserGroup"));
        if ( userGroup._equals(this) ) throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_SELF.getMessage("Repository", "UserGroup"));
        // Same rules as addIntegrationServer: a user group belongs to at most one repository, and
        // names must be unique within this one.
        if ( userGroup.hasRepository != null ) throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.ALREADY_LINKED.getMessage("UserGroup", "Repository"));
        if ( userGroups != null ) {
            if ( userGroups.contains(userGroup) ) throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_TWICE.getMessage("Repository", "UserGroup"));
            if ( !_allowName(userGroups, userGroup) ) throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.NAME_COLLISION.getMessage("Repository", getPath(), "UserGroup", "Name", userGroup.getPath()));
        }
        getUserGroupCollection().add(userGroup);
        userGroup.hasRepository = this;
    }

    /**
     * Adds an userGroup user group (allows duplicate name by changing the name of the new child)
     *
     * @param userGroup
     *            an user group -- exception if null
     * @return <b>true</b> if the name of the user group was changed
     */
    public final boolean addUserGroupUniqueName(MIRUserGroup userGroup) {
        // Uses '/' as the separator when a unique name has to be built.
        return addUserGroupUniqueName(userGroup, '/');
    }

    /**
     * Adds an userGroup user group (allows duplicate name by changing the name of the new child)
     *
     * @param userGroup
     *            an user group -- exception if null
     * @param nameSeparator
     *            a character used as separator
     * @return <b>true</b> if the name of the user group was changed
     */
    @SuppressWarnings("unchecked")
    public final boolean addUserGroupUniqueName(MIRUserGroup userGroup, char nameSeparator) {
        if ( userGroup == null ) throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_NULL.getMessage("Repository", "UserGroup"));
        if ( userGroup._equals(this) ) throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_SELF.getMessage("Repository", "UserGroup"));
        if ( userGroup.hasRepository != null ) throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.ALREADY_LINKED.getMessage("UserGroup", "Repository"));
        boolean nameChanged = false;
        if ( userGroups != null ) {
            if ( userGroups.contains(userGroup) ) throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_TWICE.getMessage("Repository", "UserGroup"));
            if ( !_allowName(userGroups, userGroup) ) {
                // The rename happens before the add, so the group is stored under its final name.
                userGroup._rename(userGroup._setUniqueName(userGroups, nameSeparator));
                nameChanged = true;
            }
        }
        getUserGroupCollection().add(userGroup);
        userGroup.hasRepository = this;
        return nameChanged;
    }

    /**
     * Gets the number of the userGroups user groups of this repository
     *
     * @return an integer
     */
    public final int getUserGroupCount() {
        if ( userGroups != null ) return userGroups.size();
        return 0;
    }

    /**
     * Checks if the userGroups user groups of this repository contains the user group
     *
     * @return <b>true</b> if it does
     */
    public final boolean containsUserGroup(MIRUserGroup userGroup) {
        if ( (userGroup == null) || (userGroups == null) ) return false;
        return userGroups.contains(userGroup);
    }

    /**
     * Gets an userGroups user group given its name
     *
     * @param path
     *            a name of an user group
     * @return an user group or null if not found
     */
    public final MIRUserGroup getUserGroup(String path) {
        if ( userGroups != null ) return userGroups.get(path);
        return null;
    }

    /**
     * Gets an iterator on the userGroups user groups of this repository
     *
     * @return an user group iterator -- empty if none
     */
    @SuppressWarnings("unchecked")
    public final Iterator<MIRUserGroup> getUserGroupIterator() {
        if ( userGroups != null ) return userGroups.iterator();
        return MIRObjectCollections.<MIRUserGroup>emptySet().iterator();
    }

    /**
     * Removes a userGroups user group of this repository
     *
     * @return <b>true</b> if the user group existed
     */
    public final boolean removeUserGroup(MIRUserGroup userGroup) {
        // Only a group actually removed from this collection has its back reference cleared.
        if ( (userGroup == null) || (userGroups==null) || !userGroups.remove(userGroup) ) return false;
        userGroup.hasRepository = null;
        // Keeps the rule that a null field means no user groups.
        if ( userGroups.isEmpty() ) userGroups = null;
        return true;
    }

    /**
     * Removes the userGroups user groups of this repository
     *
     */
    public final void removeUserGroups() {
        if ( userGroups != null ) {
            // Back references are cleared first; then the whole collection is dropped.
            Iterator iterator = userGroups.iterator();
            while( iterator.hasNext() ) ((MIRUserGroup)iterator.next()).hasRepository = null;
            userGroups = null;
        }
    }

    /**
     * Built once when the class is initialized, so later calls to staticGetMetaClass return the
     * same instance.
     */
    private static MIRMetaClass metaClass = staticGetMetaClass();

    /**
     * Lazily builds the shared description of this class: its attribute and its links. The null
     * check means the attributes and links are registered only once.
     */
    public static MIRMetaClass staticGetMetaClass() {
        if ( metaClass == null ) {
            // The superclass description is obtained first and passed in, so this description
            // extends it. The type 156 must match getElementType.
            metaClass = new MIRMetaClass(MIRFolderContentModel.staticGetMetaClass(), (short) 156, "Repository", false);
            // The default of 0 here matches the initial value of aAuthenticationMode.
            new MIRMetaAttribute(metaClass, (short) 415, "AuthenticationMode", "java.lang.Byte", MIRAuthenticationMode.class, new Byte((byte)0));
            new MIRMetaLink(metaClass, (short) 485, "DefaultIntegrationServer", true, (byte) 0, (short) 179, (short) 486);
            new MIRMetaLink(metaClass, (short) 483, "IntegrationServer", false, (byte) 3, (short) 179, (short) 484);
            new MIRMetaLink(metaClass, (short) 995, "LdapServer", true, (byte) 3, (short) 324, (short) 994);
            new MIRMetaLink(metaClass, (short) 431, "ScheduledEvent", false, (byte) 3, (short) 177, (short) 432);
            new MIRMetaLink(metaClass, (short) 451, "User", false, (byte) 3, (short) 176, (short) 452);
            new MIRMetaLink(metaClass, (short) 429, "UserGroup", false, (byte) 3, (short) 170, (short) 430);
        }
        return metaClass;
    }

    @Override
    public MIRMetaClass getMetaClass() {
        // Every instance returns the same shared description.
        return staticGetMetaClass();
    }
}
