package MITI.bridges.Talend.Common.Wrappers;

import java.util.ArrayList;
import java.util.List;

import MITI.bridges.Talend.Common.Wrappers.Db.DbMapDataWrapper;
import MITI.messages.MIRTalend.MBI_TALEND;

import org.talend.designer.core.model.utils.emf.talendfile.ElementParameterType;
import org.talend.designer.core.model.utils.emf.talendfile.ElementValueType;
import org.talend.designer.core.model.utils.emf.talendfile.MetadataType;
import org.talend.designer.core.model.utils.emf.talendfile.NodeType;
import org.talend.designer.dbmap.model.emf.dbmap.DBMapperData;

/**
 * A component of a job: its parameters (values as written in the job, e.g. quoted strings and
 * context expressions), its schemas and its connections.
 */
public class NodeTypeWrapper {
	private final ProcessTypeWrapper process;
	private final NodeType node;
	private final List<MetadataTypeWrapper> metadata = new ArrayList<MetadataTypeWrapper>();
	private final DbMapDataWrapper dbMapperData;

	NodeTypeWrapper(ProcessTypeWrapper process, NodeType node) {
		this.process = process;
		this.node = node;
		for (MetadataType m : node.getMetadata())
			metadata.add(new MetadataTypeWrapper(m));
		dbMapperData = node.getNodeData() instanceof DBMapperData ? new DbMapDataWrapper((DBMapperData) node.getNodeData()) : null;
	}

	public ProcessTypeWrapper getProcess() {
		return process;
	}

	public String getComponentName() {
		return node.getComponentName();
	}

	/** The unique name of the component in its job, e.g. tMysqlInput_1. */
	public String getId() {
		String id = getParameterValue("UNIQUE_NAME");
		return id == null ? "" : id;
	}

	/** The label shown in the job, its unique name unless the job gives another one. */
	public String getLabel() {
		String label = getParameterValue("LABEL");
		return label == null || label.isEmpty() ? getId() : label.replace("__UNIQUE_NAME__", getId());
	}

	/** The component and its unique name, for messages. */
	public String getDebugId() {
		return getComponentName() + " (" + getId() + ")";
	}

	/** False when the component is deactivated in its job. */
	public boolean isEnabledInTalend() {
		return !"false".equalsIgnoreCase(getParameterValue("ACTIVATE"));
	}

	public boolean isEnabled() {
		return isEnabledInTalend();
	}

	private ElementParameterType getParameter(String name) {
		for (ElementParameterType p : node.getElementParameter())
			if (name.equals(p.getName()))
				return p;
		return null;
	}

	public boolean isParameterExists(String name) {
		return getParameter(name) != null;
	}

	/** The parameter's value, or null when the component has no such parameter. */
	public String getParameterValue(String name) {
		ElementParameterType p = getParameter(name);
		return p == null ? null : p.getValue();
	}

	public boolean getParameterAsBool(String name) {
		return Boolean.parseBoolean(getParameterValue(name));
	}

	/** The cells of a table parameter, row by row; empty when the component has no such parameter. */
	public List<ElementValueType> getParameterValues(String name) {
		ElementParameterType p = getParameter(name);
		return p == null ? new ArrayList<ElementValueType>() : p.getElementValue();
	}

	/** The schema of this connector, or null. */
	public MetadataTypeWrapper getOutputMetadataType(String connector) {
		for (MetadataTypeWrapper m : metadata)
			if (connector.equals(m.getConnector()))
				return m;
		return null;
	}

	/** The schema of this name (the metaname of a connection), else the one of the connector, or null. */
	public MetadataTypeWrapper getOutputMetadataType(String connectorName, String metaname) {
		for (MetadataTypeWrapper m : metadata)
			if (m.getName() != null && m.getName().equals(metaname))
				return m;
		return getOutputMetadataType(connectorName);
	}

	public List<MetadataTypeWrapper> getOutputMetadataList() {
		return metadata;
	}

	/** The schema of the rows that come in through the first incoming data connection, or null. */
	public MetadataTypeWrapper getInputMetadata() {
		List<ConnectionTypeWrapper> inputs = getInputDataConnections();
		if (inputs.isEmpty() || inputs.get(0).getSourceNode() == null)
			return null;
		ConnectionTypeWrapper c = inputs.get(0);
		MetadataTypeWrapper m = c.getSourceNode().getOutputMetadataType(c.getConnectorName(), c.getMetaname());
		if (m == null)
			MBI_TALEND.WARN_COULD_NOT_FIND_INPUT_METADATA.log(getDebugId());
		return m;
	}

	/** The target of the index-th outgoing connection of this connector (any index when negative), or null. */
	public NodeTypeWrapper getTargetNode(String connector, int index) {
		List<ConnectionTypeWrapper> out = process.getConnections(connector, getId(), null);
		int i = index < 0 ? 0 : index;
		return i < out.size() ? out.get(i).getTargetNode() : null;
	}

	private List<ConnectionTypeWrapper> getConnections(boolean data, boolean input) {
		List<ConnectionTypeWrapper> result = new ArrayList<ConnectionTypeWrapper>();
		for (ConnectionTypeWrapper c : process.getConnections(null, input ? null : getId(), input ? getId() : null))
			if (c.isDataConnection() == data)
				result.add(c);
		return result;
	}

	public List<ConnectionTypeWrapper> getInputDataConnections() {
		return getConnections(true, true);
	}

	public List<ConnectionTypeWrapper> getOutputDataConnections() {
		return getConnections(true, false);
	}

	public List<ConnectionTypeWrapper> getOutputActivityConnections() {
		return getConnections(false, false);
	}

	/** The tables of an ELT map component, or null for any other component. */
	public DbMapDataWrapper getDbMapperData() {
		return dbMapperData;
	}
}
