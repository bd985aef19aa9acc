package MITI.bridges.Talend.Import;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Walks the folders of a project directory: the jobs under process/, the repository connections
 * and file schemas under metadata/, each folder with the kind of items it groups.
 */
public class DirectoryProcessor {

	/** The kind of items a project folder holds; a store content's native type names it. */
	public enum TalendFolderType {
		Process, DbConnection, FileDelimited, FilePositional, FileRegex, FileXml, FileExcel, FileJson
	}

	/** The top folders of a project, by path, with the kind of items each holds. */
	private static final Map<String, TalendFolderType> TOP_FOLDERS = new LinkedHashMap<String, TalendFolderType>();
	static {
		TOP_FOLDERS.put("process", TalendFolderType.Process);
		TOP_FOLDERS.put("metadata/connections", TalendFolderType.DbConnection);
		TOP_FOLDERS.put("metadata/fileDelimited", TalendFolderType.FileDelimited);
		TOP_FOLDERS.put("metadata/filePositional", TalendFolderType.FilePositional);
		TOP_FOLDERS.put("metadata/fileRegex", TalendFolderType.FileRegex);
		TOP_FOLDERS.put("metadata/fileXml", TalendFolderType.FileXml);
		TOP_FOLDERS.put("metadata/fileExcel", TalendFolderType.FileExcel);
		TOP_FOLDERS.put("metadata/fileJson", TalendFolderType.FileJson);
	}

	/** A folder of the project. */
	public static class TalendFolder {
		private final File directory;
		private final TalendFolderType groupType;
		private final TalendFolder parent;

		TalendFolder(File directory, TalendFolderType groupType, TalendFolder parent) {
			this.directory = directory;
			this.groupType = groupType;
			this.parent = parent;
		}

		public String getName() {
			return directory.getName();
		}

		public File getDirectory() {
			return directory;
		}

		/** The kind of items the folder holds, that of its top folder. */
		public TalendFolderType getGroupType() {
			return groupType;
		}

		/** The folder it is in, or null for a top folder. */
		public TalendFolder getParent() {
			return parent;
		}
	}

	private final File projectDirectory;

	public DirectoryProcessor(File projectDirectory) {
		this.projectDirectory = projectDirectory;
	}

	/** True when the directory is a project: it holds the project file talend.project. */
	public boolean isProject() {
		return new File(projectDirectory, "talend.project").isFile();
	}

	/** Every folder of the project that holds items, the top folders first and each before its sub-folders. */
	public List<TalendFolder> getFolders() {
		List<TalendFolder> folders = new ArrayList<TalendFolder>();
		for (Map.Entry<String, TalendFolderType> top : TOP_FOLDERS.entrySet()) {
			File directory = new File(projectDirectory, top.getKey());
			if (directory.isDirectory())
				walk(new TalendFolder(directory, top.getValue(), null), folders);
		}
		return folders;
	}

	private static void walk(TalendFolder folder, List<TalendFolder> folders) {
		folders.add(folder);
		File[] children = folder.getDirectory().listFiles(File::isDirectory);
		if (children == null)
			return;
		Arrays.sort(children);
		for (File child : children)
			walk(new TalendFolder(child, folder.getGroupType(), folder), folders);
	}
}
