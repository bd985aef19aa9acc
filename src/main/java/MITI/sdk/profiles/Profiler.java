/*
 * Declares what a profiler offers over profiled objects. It can walk links from a root and read an
 * object's identity, attributes and links. It navigates to parents, root models, classifiers, data
 * packages, report item parents and object paths. It also maps between profiled objects, MIR
 * objects, object definitions and profile entity or group definitions. Every lookup except
 * getRootObject, getRootProfile and getObjectDefinition declares MIRException.
 */
package MITI.sdk.profiles;

import MITI.MIRException;
import MITI.sdk.MIRObject;
import MITI.server.services.common.mir.ObjectDefinition;
import MITI.server.services.common.mir.ObjectIdentifier;

import java.util.Iterator;

public interface Profiler {

	/**
	 * Produces the ProfileLink objects reached by walking from the given root.
	 */
	Iterator<ProfileLink> createIterator(ProfiledObject root) throws MIRException;

	String getObjectIdentity(ProfiledObject object) throws MIRException;

	boolean isRepeatableIdentity(ProfiledObject object) throws MIRException;

	ProfiledAttribute[] getAttributes(ProfiledObject object) throws MIRException;

	ProfiledObject[] getLinks(ProfiledObject object) throws MIRException;

	ProfiledObject getRootObject();

	ProfiledObject getRootModel(ProfiledObject profiledObject) throws MIRException;

	ProfiledObject[] getObjectPath(ProfiledObject source, ProfiledObject objectDestination) throws MIRException;

	ProfiledObject getParent(ProfiledObject entry) throws MIRException;

	MIRProfileEntity getProfileEntity(ProfiledObject object) throws MIRException;

	MIRProfileGroup getProfileGroup(ProfiledObject object) throws MIRException;

	MIRProfile getRootProfile();

	/**
	 * Kinds of store a profiled object can belong to, as reported by getStoreType.
	 */
	enum StoreType {
		RELATIONAL, OLAP, FILE, LOGICAL, REPORT
	}

	MIRObject getMIRObject(ObjectIdentifier mirObj) throws MIRException;

	ObjectDefinition getObjectDefinition(MIRObject mirObj);

	ProfiledObject getClassifier(ProfiledObject profiledObject) throws MIRException;

	ProfiledObject getDataPackage(ProfiledObject profiledObject) throws MIRException;

	boolean isConnection(ProfiledObject profiledObject) throws MIRException;

	StoreType getStoreType(ProfiledObject profiledObject) throws MIRException;

	ProfiledObject getReportItemParent(ProfiledObject profiledObject) throws MIRException;



}
