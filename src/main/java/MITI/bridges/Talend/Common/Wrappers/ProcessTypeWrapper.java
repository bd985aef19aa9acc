package MITI.bridges.Talend.Common.Wrappers;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.talend.designer.core.model.utils.emf.talendfile.ConnectionType;
import org.talend.designer.core.model.utils.emf.talendfile.NodeType;
import org.talend.designer.core.model.utils.emf.talendfile.TalendFileLoader;
import org.talend.designer.core.model.utils.emf.talendfile.impl.ContextTypeImpl;
import org.talend.designer.core.model.utils.emf.talendfile.impl.ProcessTypeImpl;

/**
 * One job: its components, each wrapped once (so that connections and lookups give the same
 * wrapper), its connections between them and its contexts.
 */
public class ProcessTypeWrapper {
	private final ProcessTypeImpl process;
	private final String name;
	private final Map<String, NodeTypeWrapper> nodes = new LinkedHashMap<String, NodeTypeWrapper>();
	private final List<ConnectionTypeWrapper> connections = new ArrayList<ConnectionTypeWrapper>();

	public ProcessTypeWrapper(ProcessTypeImpl process, String name) {
		this.process = process;
		this.name = name;
		for (NodeType node : process.getNode()) {
			NodeTypeWrapper wrapper = new NodeTypeWrapper(this, node);
			nodes.put(wrapper.getId(), wrapper);
		}
		for (ConnectionType connection : process.getConnection())
			connections.add(new ConnectionTypeWrapper(connection, nodes.get(connection.getSource()), nodes.get(connection.getTarget())));
	}

	/** Reads the job from its .item file. */
	public static ProcessTypeWrapper load(File itemFile, String name) throws Exception {
		return new ProcessTypeWrapper(TalendFileLoader.load(itemFile), name);
	}

	/** The job's name. */
	public String getName() {
		return name;
	}

	public Object getProcessType() {
		return process;
	}

	public Iterable<NodeTypeWrapper> getNodes() {
		return nodes.values();
	}

	/** The node with this unique name, or null. */
	public NodeTypeWrapper getNode(String uniqueName) {
		return nodes.get(uniqueName);
	}

	/** The node whose unique name or label matches, ignoring case, or null. */
	public NodeTypeWrapper getNodeAlternate(String uniqueName) {
		for (NodeTypeWrapper node : nodes.values())
			if (node.getId().equalsIgnoreCase(uniqueName) || node.getLabel().equalsIgnoreCase(uniqueName))
				return node;
		return null;
	}

	/** The connections with this connector, from this source to this target; a null argument matches any. */
	public List<ConnectionTypeWrapper> getConnections(String connectorName, String sourceId, String targetId) {
		List<ConnectionTypeWrapper> result = new ArrayList<ConnectionTypeWrapper>();
		for (ConnectionTypeWrapper c : connections)
			if ((connectorName == null || connectorName.equals(c.getConnectorName()))
					&& (sourceId == null || c.getSourceNode() != null && sourceId.equals(c.getSourceNode().getId()))
					&& (targetId == null || c.getTargetNode() != null && targetId.equals(c.getTargetNode().getId())))
				result.add(c);
		return result;
	}

	/** The context with this name, ignoring case, or null. */
	public ContextTypeImpl getContext(String contextName) {
		for (ContextTypeImpl context : process.getContext())
			if (contextName != null && contextName.equalsIgnoreCase(context.getName()))
				return context;
		return null;
	}

	/** The job's default context, else its first one, or null when it has none. */
	public ContextTypeImpl getDefaultContext() {
		ContextTypeImpl context = getContext(process.getDefaultContext());
		return context != null || process.getContext().isEmpty() ? context : process.getContext().get(0);
	}
}
