/*
 * Keeps one registry of profiles for the whole process, keyed by profile name and filled from XML
 * files. loadProfile parses a single file, checks that its root is a named profile element, and
 * turns each entity element into an entity for the metamodel class of that name, sharing one group
 * object per distinct group name in the file. It then registers the profile, replacing any earlier
 * one with the same name. Lookups and registration lock on the class, while parsing runs outside
 * the lock.
 */
package MITI.sdk.profiles.impl;

import MITI.MIRException;
import MITI.sdk.MIRMetaClass;
import MITI.sdk.profiles.MIRProfile;
import MITI.sdk.profiles.MIRProfileEntity;
import MITI.sdk.profiles.MIRProfileGroup;
import MITI.util.XmlUtil;

import java.io.File;
import java.util.HashMap;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The loaded profiles, by name. A profile file is
 * {@code <profile name="..."><entity type="Class" group="..."/>...</profile>}, where type is a class name of
 * the metamodel; a profile without entities shows every object.
 */
public class MIRProfiler {

	/**
	 * Static and shared by every caller, and guarded by the class monitor: getProfile is static
	 * synchronized, which takes the same lock as the block in loadProfile.
	 */
	private static final HashMap<String, MIRProfile> profiles = new HashMap<String, MIRProfile>();

	public static synchronized MIRProfile getProfile(String name) {
		return profiles.get(name);
	}

	/** Loads every .xml file of the directory. */
	public static void loadProfiles(File directory) throws MIRException {
		File[] files = directory.listFiles();
		// listFiles gives null when the path is not a readable directory; nothing is loaded then.
		if (files == null) return;
		for (File f : files) {
			// Files load in listFiles order, and the first one that fails throws and stops the
			// rest; a later file with the same profile name replaces the earlier one.
			if (f.isFile() && f.getName().toLowerCase().endsWith(".xml")) loadProfile(f);
		}
	}

	public static MIRProfile loadProfile(File file) throws MIRException {
		Element root;
		try {
			root = XmlUtil.getDocumentBuilder().parse(file).getDocumentElement();
		} catch (Exception e) {
			throw new MIRException(e);
		}
		// The local name is null when the parser is not namespace-aware, so the tag name is used
		// instead; a missing name attribute reads as an empty string and is rejected.
		if (!"profile".equals(root.getLocalName() == null ? root.getTagName() : root.getLocalName()) || root.getAttribute("name").isEmpty()) {
			throw new MIRException("No profile in " + file.getPath());
		}
		MIRProfile profile = new MIRProfile(root.getAttribute("name"));
		HashMap<String, MIRProfileGroup> groups = new HashMap<String, MIRProfileGroup>();
		// Matches entity elements at any depth in document order, and that order is the one
		// getEntity tries when several entities fit a type.
		NodeList entities = root.getElementsByTagName("entity");
		for (int i = 0; i < entities.getLength(); i++) {
			Element e = (Element) entities.item(i);
			MIRMetaClass mc = MIRMetaClass.getByName(e.getAttribute("type"));
			if (mc == null) throw new MIRException("Unknown class " + e.getAttribute("type") + " in the profile " + file.getPath());
			String g = e.getAttribute("group");
			// Groups are shared only within this file, so the same group name in two files gives
			// two distinct group objects.
			MIRProfileGroup group = g.isEmpty() ? null : groups.computeIfAbsent(g, MIRProfileGroup::new);
			profile.addEntity(new MIRProfileEntity(mc.getID(), group));
		}
		// The profile is registered only after every entity resolved, so a file that throws leaves
		// no partial profile behind.
		synchronized (MIRProfiler.class) {
			profiles.put(profile.getName(), profile);
		}
		return profile;
	}
}
