/*
 * Builds an in-memory ProfilerImpl after loading profile definitions from disk, backed either by a
 * directory or by a model with a mix cache. Both create methods first run loadProfiles, which
 * loads the profiles through MIRProfiler and returns the profile name handed to the new profiler.
 */
package MITI.sdk.profiles;

import MITI.MIRException;
import MITI.messages.MIRProfiler.PRFLR;
import MITI.sdk.MIRModel;
import MITI.sdk.mix.MIRMixCache;
import MITI.sdk.profiles.impl.MIRProfiler;
import MITI.sdk.profiles.impl.memory.ProfilerImpl;

import java.io.File;

public class ProfilerFactory {

	public static Profiler create(File profileFile, File directory) throws MIRException { 
		String profileName = loadProfiles(profileFile);
		return new ProfilerImpl(directory, profileName);
	}

	public static Profiler create(File profileFile, MIRModel model, MIRMixCache mirMixCache) throws MIRException { 
		String profileName = loadProfiles(profileFile);
		return new ProfilerImpl(model, mirMixCache, profileName);
	}

	private static String loadProfiles(File fProfile) throws MIRException {
		String profileName = null;
		if (!fProfile.exists()) {
			throw new MIRException(PRFLR.PROFILE_DIRECTORY_NOT_FOUND.getMessage(fProfile.getAbsolutePath()));
		}
		// For a directory, every profile in it is loaded in one call and the returned name stays
		// null.
		if (fProfile.isDirectory()) {
			MIRProfiler.loadProfiles(fProfile);
		}
		else {

			// For a file, every .xml file in the same folder is loaded, with the extension matched
			// case-insensitively. Only the file whose name equals the given one supplies the
			// returned name: given a/b.xml next to a/c.XML, both load and the name comes from
			// b.xml.
			File[] profileFiles = fProfile.getAbsoluteFile().getParentFile().listFiles();
			// listFiles gives null when the folder cannot be listed; then nothing loads and the
			// name stays null.
			if (profileFiles != null) {
				for (File profileFile :  profileFiles ){
					if (profileFile.isFile() && profileFile.getName().toLowerCase().endsWith(".xml")) {
						MIRProfile profile = MIRProfiler.loadProfile(profileFile);
						if (profileFile.getName().equals(fProfile.getName())) {
							profileName = profile.getName();
						}
					}
				}
			}
		}
		return profileName;
	}
}
