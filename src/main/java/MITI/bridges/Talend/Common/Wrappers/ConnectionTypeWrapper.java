package MITI.bridges.Talend.Common.Wrappers;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.talend.designer.core.model.utils.emf.talendfile.ConnectionType;

/** A connection of a job between two of its components. */
public class ConnectionTypeWrapper {
	/** The connectors that order the components' runs; all others carry rows. */
	private static final Set<String> ACTIVITY_CONNECTORS = new HashSet<String>(Arrays.asList("ITERATE", "SUBJOB_OK",
			"SUBJOB_ERROR", "COMPONENT_OK", "COMPONENT_ERROR", "RUN_IF", "ON_SUBJOB_OK", "ON_SUBJOB_ERROR",
			"ON_COMPONENT_OK", "ON_COMPONENT_ERROR", "SYNCHRONIZE", "PARALLELIZE"));

	private final ConnectionType connection;
	private final NodeTypeWrapper source;
	private final NodeTypeWrapper target;

	ConnectionTypeWrapper(ConnectionType connection, NodeTypeWrapper source, NodeTypeWrapper target) {
		this.connection = connection;
		this.source = source;
		this.target = target;
	}

	public NodeTypeWrapper getSourceNode() {
		return source;
	}

	public NodeTypeWrapper getTargetNode() {
		return target;
	}

	public String getLabel() {
		return connection.getLabel();
	}

	/** The name of the source's metadata whose rows the connection carries. */
	public String getMetaname() {
		return connection.getMetaname();
	}

	public String getConnectorName() {
		return connection.getConnectorName();
	}

	/** True when the connection carries rows (FLOW, REJECT, TABLE, ...), false when it orders runs. */
	public boolean isDataConnection() {
		return !ACTIVITY_CONNECTORS.contains(getConnectorName());
	}
}
