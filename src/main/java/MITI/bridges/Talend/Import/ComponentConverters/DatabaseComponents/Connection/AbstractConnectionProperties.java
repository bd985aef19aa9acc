/*
 * Finds the Talend node that holds a component's connection settings, reads its parameters through
 * key names each subclass supplies, and turns them into a store content and store connection in
 * the DI model that components can share. The constructor follows a USE_EXISTING_CONNECTION
 * reference to the node it points at. getStoreContent then takes the connection name from a
 * repository item, or builds it as a quoted expression from the subclass mask. It substitutes
 * context variables and reuses any store content or connection already registered under that name.
 * Subclasses provide the property map, the mask, the system type and the default schema.
 */
package MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection;

import MITI.bridges.Talend.Common.Wrappers.NodeTypeWrapper;
import MITI.bridges.Talend.Import.ComponentConverters.AbstractComponentConverter;
import MITI.bridges.Talend.Import.DirectoryProcessor.TalendFolderType;
import MITI.bridges.Talend.Import.MIRTalendImport;
import MITI.bridges.Talend.Import.ProjectStructure;
import MITI.bridges.Talend.Import.ProjectStructure.ProjectItem;
import MITI.messages.MIRTalend.MBI_TALEND;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;

import org.talend.designer.core.model.utils.emf.talendfile.impl.ContextTypeImpl;

public abstract class AbstractConnectionProperties implements IConnectionProperties {
	protected NodeTypeWrapper _connectionNode;
	/**
	 * Static, so the missing-metadata warning in GetConnectionName is logged at most once across
	 * all instances and subclasses.
	 */
	private static boolean warningPrinted = false;

	protected abstract PropertyMap getPropertyMap();

	/**
	 * Maps each connection attribute to a node parameter key. A null field means the attribute has
	 * no key, and getConnectionProperty then returns null for it.
	 */
	protected class PropertyMap {
		public PropertyMap() {
		}

		public String Server = null;
		public String Database = null;
		public String Port = null;
		public String User = null;
		public String Schema = null;
		public String Table = null;
	}

	/**
	 * When the node reuses another connection, its CONNECTION parameter holds the other node's id.
	 * Lookup tries getNode first, then getNodeAlternate after a warning. If both fail, an error is
	 * logged and the component's own node stays in use, so later property reads come from it.
	 */
	public AbstractConnectionProperties(NodeTypeWrapper node, ProjectStructure projectStructure, String context) {
		_connectionNode = node;

		this.projectStructure = projectStructure;
		this.context = context;

		if (_connectionNode.isParameterExists("USE_EXISTING_CONNECTION")
				&& _connectionNode.getParameterAsBool("USE_EXISTING_CONNECTION")) {
			String connectionId = _connectionNode.getParameterValue("CONNECTION");
			NodeTypeWrapper nd = _connectionNode.getProcess().getNode(connectionId);
			if (nd != null) {
				_connectionNode = nd;
			} else {
				MBI_TALEND.WARN_UNABLE_TO_FIND_CONNECTION_NODE.log(connectionId, _connectionNode.getId());
				
				nd = _connectionNode.getProcess().getNodeAlternate(connectionId);
				if (nd != null) {
					_connectionNode = nd;
				} else {
					MBI_TALEND.ERROR_UNABLE_TO_FIND_CONNECTION_NODE.log(connectionId, _connectionNode.getId());
				}
			}
		}
	}

	public AbstractConnectionProperties(AbstractComponentConverter converter) {
		this(converter.GetNode(), converter.GetProjectStructure(), converter.getContext());
	}

	/**
	 * Bit flags that getConnectionNameMask combines, each selecting one attribute to append to a
	 * built connection name; for example SERVER | DATABASE | USER is 35.
	 */
	protected final static int SERVER = 1;
	protected final static int DATABASE = 2;
	protected final static int PORT = 4;
	protected final static int SCHEMA = 8;
	protected final static int TABLE = 16;
	protected final static int USER = 32;

	protected abstract int getConnectionNameMask();

	protected abstract String getDefaultSchemaName();

	private enum ConnectionType {
		BuiltIn, Repository
	};

	private class Connection {
		private String _name;
		private ConnectionType _type;
		private TalendFolderType _folderType;

		public Connection(String name, ConnectionType type, TalendFolderType folder) {
			_name = name;
			_type = type;
			_folderType = folder;
		}

		public String getName() {
			return _name;
		}

		public ConnectionType getType() {
			return _type;
		}

		public TalendFolderType getFolderType() {
			return _folderType;
		}
	}

	protected ProjectStructure projectStructure = null;
	protected String context = null;
	public String fullConnectionName;
	
	@Override
	public MIRStoreContent getStoreContent(MIRDiModel diModel) {
		Connection connection = GetConnectionName();

		
		String actualConnectionName = connection.getName();
		// The context is looked up by the name held in the context field; when it is absent, the
		// process default context resolves variables.
		ContextTypeImpl ctx = _connectionNode.getProcess().getContext(context);
		if (ctx == null)
			ctx = _connectionNode.getProcess().getDefaultContext();
		// replace named parameters if the connection is built in, if the
		// connection is a custom connection then the parameter is already a
		// named parameter

		if (connection.getType() != ConnectionType.Repository)
			actualConnectionName = AbstractComponentConverter.replaceVars(actualConnectionName, ctx);
		// fullConnectionName keeps the name with slashes turned into backslashes, while the store
		// content is looked up under the unconverted name.
		fullConnectionName = actualConnectionName.replace("/", "\\");
		MIRStoreContent sc = getOrCreateStoreContent(diModel, actualConnectionName, connection.getFolderType());
		// A store connection is created only once per store content name, so components that share
		// a connection add a single entry. The default schema, with context variables resolved,
		// becomes its connection package.
		if (diModel.getStoreConnection(sc.getName()) == null) {
			MIRStoreConnection con = new MIRStoreConnection();
			con.setName(sc.getName());
			con.setSystemType(GetSystemType());
			con.setStoreType(GetStoreType());

			if (getDefaultSchemaName() != null) {
				MIRConnectionPackage mircp = new MIRConnectionPackage();
				mircp.setName(AbstractComponentConverter.replaceVars(getDefaultSchemaName(), ctx));
				mircp.setPhysicalName(AbstractComponentConverter.replaceVars(getDefaultSchemaName(), ctx));
				con.addConnectionPackageUniqueName(mircp);
				mircp.setDescription(AbstractComponentConverter.replaceVars(getDefaultSchemaName(), ctx));
			}
				
			diModel.addStoreConnection(con);
		}
		return sc;
	}

	protected String getStoreContentName(String name) {
		return name;
	}
	
	/**
	 * Looks up the store content by the name from getStoreContentName in the root directory
	 * structure model. On a miss it creates a store content holding one store model with the same
	 * name, system type, store type and native type, records the model's metadata origin, and
	 * registers the content so later calls find it.
	 */
	protected MIRStoreContent getOrCreateStoreContent(MIRDiModel diModel, String connectionName, String nativeType) {
		MIRStoreContent sc = null;

		connectionName = getStoreContentName(connectionName);
		
		MIRDirectoryStructureModel dsm = (MIRDirectoryStructureModel)diModel.getContent().getRootModel();
		sc = dsm.getConnectionStoreContent(connectionName);

		if (sc == null) {
			sc = new MIRStoreContent();
			sc.setName(connectionName);
			sc.setNativeType(nativeType);

			MIRStoreModel sm = new MIRStoreModel();
			sm.setName(connectionName);
			String systemType = GetSystemType();

			sm.setSystemType(systemType);
			sm.setStoreType(GetStoreType());
			sm.setNativeType(nativeType);
			sc.addModel(sm);
		
			MIRTalendImport.createMetadataOrigin(sm);
			dsm.addConnectionStoreContent(sc);
		} else {
			MIRStoreModel sm = (MIRStoreModel)sc.getModel();
		}

		return sc;
	}

	private MIRStoreContent getOrCreateStoreContent(MIRDiModel diModel, String connectionName, TalendFolderType type) {
		return getOrCreateStoreContent(diModel, connectionName, type.toString());
	}

	@Override
	public abstract String GetSystemType();

	@Override
	public byte GetStoreType() {
		// Store type 0 unless a subclass overrides it; the value goes to both the store model and
		// the store connection.
		return 0;
	}

	/**
	 * Folder type used for built-in connections, which becomes the native type of newly created
	 * store content; subclasses may change it.
	 */
	protected TalendFolderType defaultFolderType = TalendFolderType.DbConnection;

	/**
	 * The repository branch applies only when PROPERTY_TYPE is REPOSITORY, the repository id is
	 * non-empty and it matches a project item. The item's name is then used, prefixed with FILE.
	 * when its folder group is not DbConnection; in every other case the name is built.
	 */
	private Connection GetConnectionName() {
		String connectionName = "";
		String propertyType = getConnectionProperty("PROPERTY:PROPERTY_TYPE");
		String repositoryType = getConnectionProperty("PROPERTY:REPOSITORY_PROPERTY_TYPE");
		ConnectionType conType = ConnectionType.BuiltIn;
		TalendFolderType folderType = defaultFolderType;
		if (propertyType != null && repositoryType != null && propertyType.equals("REPOSITORY")
				&& !repositoryType.isEmpty()) {
			ProjectItem item = projectStructure.getProjectItemById(repositoryType);
			if (item != null) {
				conType = ConnectionType.Repository;
				connectionName = item.getName();
				folderType = item.getFolder().getGroupType();
				if (folderType != TalendFolderType.DbConnection)
					connectionName = "FILE." + connectionName;
			} else {
				if (!warningPrinted) {
					MBI_TALEND.WARN_NO_METADATA_FOR_CONNECTION.log();
					warningPrinted = true;
				}
			}
		}

		// The built name is an expression text, not a literal. With mask SERVER|DATABASE|USER,
		// system type AS/400 and HOST holding "srv", it starts "AS/400" +" "+"srv" and continues
		// the same way. A missing value becomes "Unknown", and attributes are always appended in
		// the order server, port, database, schema, table, user.
		if (connectionName.isEmpty()) { // build name
			connectionName = "";

			String systemType = GetSystemType();

			connectionName = "\"" + systemType + "\"";
			int mask = getConnectionNameMask();

			if ((mask & SERVER) == SERVER) {
				String server = getServerName();

				if (server == null || server.isEmpty()) {
					server = "\"Unknown\"";
				}

				connectionName += " +\" \"+" + server;
			}

			if ((mask & PORT) == PORT) {
				String port = getPort();
				if (port == null || port.isEmpty()) {
					port = "\"Unknown\"";
				}

				connectionName += " +\" \"+" + port;
			}

			if ((mask & DATABASE) == DATABASE) {
				String database = getDatabaseName();
				if (database == null || database.isEmpty()) {
					database = "\"Unknown\"";
				}

				connectionName += " +\" \"+" + database;
			}

			if ((mask & SCHEMA) == SCHEMA) {
				String schema = getSchema();
				if (schema == null || schema.isEmpty()) {
					schema = "\"Unknown\"";
				}

				connectionName += " +\" \"+" + schema;
			}

			if ((mask & TABLE) == TABLE) {
				String table = getTableName();
				if (table == null || table.isEmpty()) {
					table = "\"Unknown\"";
				}

				connectionName += " +\" \"+" + table;
			}

			if ((mask & USER) == USER) {
				String user = getUserName();
				if (user == null || user.isEmpty()) {
					user = "\"Unknown\"";
				}

				connectionName += " +\" \"+" + user;
			}

			// Each slash becomes two backslash characters in the built expression; repository
			// names are left unchanged.
			connectionName = connectionName.replace("/", "\\\\");
		}

		return new Connection(connectionName, conType, folderType);
	}

	@Override
	public String getServerName() {
		return getConnectionProperty(getPropertyMap().Server);
	}

	@Override
	public String getDatabaseName() {
		return getConnectionProperty(getPropertyMap().Database);
	}

	@Override
	public String getTableName() {
		return getConnectionProperty(getPropertyMap().Table);
	}

	@Override
	public String getPort() {
		return getConnectionProperty(getPropertyMap().Port);
	}

	@Override
	public String getUserName() {
		return getConnectionProperty(getPropertyMap().User);
	}

	@Override
	public String getSchema() {
		return getConnectionProperty(getPropertyMap().Schema);
	}

	@Override
	public String getEscapeSymbol() {
		return "\""; // by default escape identifiers with double quote
	}

	/**
	 * Returns null when the key is unmapped, no node is set, or the node lacks the parameter, so
	 * any getter above can yield null.
	 */
	private String getConnectionProperty(String propertyName) {
		if (propertyName == null)
			return null;

		if (_connectionNode == null)
			return null;

		if (_connectionNode.isParameterExists(propertyName)) {
			return _connectionNode.getParameterValue(propertyName);
		}

		return null;
	}
}
