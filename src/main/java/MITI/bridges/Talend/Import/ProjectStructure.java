package MITI.bridges.Talend.Import;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import MITI.MIRException;
import MITI.bridges.Talend.Import.DirectoryProcessor.TalendFolder;
import MITI.bridges.Talend.Import.DirectoryProcessor.TalendFolderType;
import MITI.messages.MIRTalend.MBI_TALEND;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The items of a project (jobs, repository connections, file schemas) by their repository id, read
 * from the .properties file beside each .item file. Of several versions of an item the latest is
 * kept; deleted items are left out.
 */
public class ProjectStructure {

	/** An item of the project: its id, name, version, folder and .item file. */
	public static class ProjectItem {
		private final String id;
		private final String name;
		private final String version;
		private final TalendFolder folder;
		private final File itemFile;

		ProjectItem(String id, String name, String version, TalendFolder folder, File itemFile) {
			this.id = id;
			this.name = name;
			this.version = version;
			this.folder = folder;
			this.itemFile = itemFile;
		}

		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public String getVersion() {
			return version;
		}

		public TalendFolder getFolder() {
			return folder;
		}

		public File getItemFile() {
			return itemFile;
		}
	}

	private final Map<String, ProjectItem> items = new LinkedHashMap<String, ProjectItem>();

	public ProjectStructure(File directory) throws MIRException {
		for (TalendFolder folder : new DirectoryProcessor(directory).getFolders()) {
			File[] files = folder.getDirectory().listFiles((d, n) -> n.endsWith(".properties"));
			Arrays.sort(files);
			for (File file : files)
				read(file, folder);
		}
	}

	private void read(File properties, TalendFolder folder) throws MIRException {
		Element property;
		boolean deleted = false;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Element root = factory.newDocumentBuilder().parse(properties).getDocumentElement();
			property = find(root, "Property");
			Element state = find(root, "ItemState");
			deleted = state != null && "true".equals(state.getAttribute("deleted"));
		} catch (Exception e) {
			throw new MIRException(MBI_TALEND.ERROR_CANNOT_READ_FILE.getMessage(properties, e.getMessage()), e);
		}
		String base = properties.getName().substring(0, properties.getName().length() - ".properties".length());
		File itemFile = new File(properties.getParentFile(), base + ".item");
		if (property == null || deleted || !itemFile.isFile())
			return;
		ProjectItem item = new ProjectItem(property.getAttribute("id"), property.getAttribute("label"), property.getAttribute("version"), folder, itemFile);
		ProjectItem other = items.get(item.getId());
		if (other == null || compareVersions(item.getVersion(), other.getVersion()) > 0)
			items.put(item.getId(), item);
	}

	/** The element itself or the first element under it with this local name, or null. */
	private static Element find(Element element, String name) {
		if (name.equals(element.getLocalName()))
			return element;
		for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element && name.equals(n.getLocalName()))
				return (Element) n;
		return null;
	}

	/** Compares versions such as 0.1 and 0.10 number by number. */
	static int compareVersions(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int c = Integer.compare(i < x.length ? toInt(x[i]) : 0, i < y.length ? toInt(y[i]) : 0);
			if (c != 0)
				return c;
		}
		return 0;
	}

	private static int toInt(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** The item with this repository id, or null. */
	public ProjectItem getProjectItemById(String id) {
		return items.get(id);
	}

	/** The items in the folders of this kind, e.g. the jobs (Process), by folder and name. */
	public List<ProjectItem> getItems(TalendFolderType type) {
		List<ProjectItem> result = new ArrayList<ProjectItem>();
		for (ProjectItem item : items.values())
			if (item.getFolder().getGroupType() == type)
				result.add(item);
		return result;
	}
}
