/*
 * Maps each OEM caller to a caller id, an optional expiration date and two OemBridgeFilter
 * objects, one for import and one for export. A caller key is checked with matches, and then
 * isOemBridge and isValidBridge pick the import or export filter from the forExport flag and
 * delegate to it. Constants with a null caller id can never be matched by a key. Every constant
 * shown passes a null expiration date.
 */
package MITI.mimb.executable.oem;

import MITI.util.DateUtil;
import MITI.util.text.BridgeSpecificationLiteral;

import java.util.Calendar;

/**
 * OEM caller ids and the bridges each of them may use for import and export.
 */
public enum OEMCode {
	
	OEM_ADAPTIVE("<OEM_ADAPTIVE_CALLER_ID>", null, OemBridgeFilter.ALL_BRIDGES, new OemBridgeFilter("MITI")),

	OEM_BO_MM("BusinessObjectsMetadataManager", null, OemBridgeFilter.ALL_BRIDGES, new OemBridgeFilter("MITI")),

	OEM_CA_ERWIN("<OEM_CA_ERWIN_CALLER_ID>", null, new OemBridgeFilter("CaErwin*"), new OemBridgeFilter("CaErwin*", "MITI")),

	OEM_COMPOSITE(null, null, new OemBridgeFilter("MITI"), new OemBridgeFilter("MITI")),

	OEM_NORBEVIA_RNFRAMEWORKMANAGER("<OEM_NORBEVIA_RNFRAMEWORKMANAGER_CALLER_ID>", null, new OemBridgeFilter("NorbeviaRnFrameworkManager*"), new OemBridgeFilter("NorbeviaRnFrameworkManager*", "MITI")),

	OEM_EMBARCADERO_ERSTUDIO("<OEM_EMBARCADERO_ERSTUDIO_CALLER_ID>", null, new OemBridgeFilter("EmbarcaderoErStudio"), new OemBridgeFilter("CaErwin35Erx","EmbarcaderoErStudioDM1", "MITI")),

	OEM_IBM_RATIONALDATAARCHITECT("<OEM_IBM_RATIONALDATAARCHITECT_CALLER_ID>", null, new OemBridgeFilter("IbmRationalDataArchitect"), new OemBridgeFilter("IbmRationalDataArchitect", "MITI")),

	OEM_IBM_WISCMXML("IBM InfoSphere Information Server", null, new OemBridgeFilter("IbmWisCm*"), new OemBridgeFilter("IbmWisCm*", "IbmImwMaps*", "MITI")),

	OEM_INFORMATICA_DEVELOPER("INFA2010Developer", null, new OemBridgeFilter("InformaticaDeveloper"), new OemBridgeFilter("InformaticaDeveloper", "MITI")),

	OEM_INFORMATICA_METADATAMANAGER("InformaticaMetadataManager", null, OemBridgeFilter.ALL_BRIDGES, new OemBridgeFilter("InformaticaSuperGlue", "MITI")),

	OEM_INFORMATICA_POWERCENTER("<OEM_INFORMATICA_POWERCENTER_CALLER_ID>", null, new OemBridgeFilter("InformaticaPowerCenter"), new OemBridgeFilter("InformaticaPowerCenter", "MITI")),

	OEM_INFORMATICA_SUPERGLUE(null, null, OemBridgeFilter.ALL_BRIDGES, new OemBridgeFilter("InformaticaSuperGlue", "MITI")),

	OEM_KALIDO_DIW(null, null, new OemBridgeFilter("KalidoDiw"), OemBridgeFilter.ALL_BRIDGES),

	OEM_METAMATRIX_MODELER(null, null, OemBridgeFilter.ALL_BRIDGES, OemBridgeFilter.ALL_BRIDGES),

	OEM_POPKIN_SA(null, null, new OemBridgeFilter("PopkinSa*"), new OemBridgeFilter("PopkinSa*", "MITI")),
	
	OEM_SAS("SAS Web Services (temporary)", null, new OemBridgeFilter("OmgCwmXmi", "MITI"), new OemBridgeFilter("OmgCwmXmi", "MITI")),

	OEM_SYNCSORT_DMEXPRESS(null, null, new OemBridgeFilter("SyncsortDMExpress*", "MITI"), new OemBridgeFilter("SyncsortDMExpress*", "MITI")),

	OEM_SYPHERLINK("<OEM_SYPHERLINK_CALLER_ID>", null, new OemBridgeFilter("Sypherlink*"), OemBridgeFilter.ALL_BRIDGES),

	/**
	 * Both filters are anonymous subclasses that override isValidBridge with a rule on the
	 * bridge's tool category and id. The id pattern passed to the constructor still governs
	 * isOemBridge, which is not overridden.
	 */
	OEM_TALEND("<OEM_TALEND_CALLER_ID>", null,
		// The bridges are filtered based on the Methodology Tool Category instead of Bridge Id.
		new OemBridgeFilter("Talend") {
			// Data Integration bridges are not valid, except AscentialDataStage and InformaticaPowerCenter.
			@Override
            public boolean isValidBridge(BridgeSpecificationLiteral bridge) {
				// A bridge is rejected only when its category is "Data Integration" and its id is
				// neither listed exception; for example, category "Data Integration" with id
				// "InformaticaPowerCenter" gives true.
				return ! bridge.getMethodology_ToolCategory().equals("Data Integration")
						|| bridge.getBridge_Id().equals("AscentialDataStage")
						|| bridge.getBridge_Id().equals("InformaticaPowerCenter");
			}
		}, 
		new OemBridgeFilter("Talend", "MITI") {
			@Override
            public boolean isValidBridge(BridgeSpecificationLiteral bridge) {
				return ! bridge.getMethodology_ToolCategory().equals("Data Integration");
			}
		}),

	/**
	 * Import and export use the same rule here. A bridge is valid when its category is "Data
	 * Modeling" or its id is "MicrosoftExcel", so a "Data Integration" bridge with any other id is
	 * rejected.
	 */
	OEM_TALEND_MDM("<OEM_TALEND_MDM_CALLER_ID>", null, 
		// The bridges are filtered based on the Methodology Tool Category instead of Bridge Id.
		new OemBridgeFilter("TalendMdm") {
			// Only Data Modeling bridges and Microsoft Excel are valid.
			@Override
            public boolean isValidBridge(BridgeSpecificationLiteral bridge) {
				return bridge.getMethodology_ToolCategory().equals("Data Modeling") 
						|| bridge.getBridge_Id().equals("MicrosoftExcel");
			}
		}, 
		new OemBridgeFilter("TalendMdm", "MITI") {
			@Override
            public boolean isValidBridge(BridgeSpecificationLiteral bridge) {
				return bridge.getMethodology_ToolCategory().equals("Data Modeling") 
						|| bridge.getBridge_Id().equals("MicrosoftExcel");
			}
		}),
	
	MIR_WEB("Meta Integration Repository Management Web", null, OemBridgeFilter.ALL_BRIDGES, OemBridgeFilter.ALL_BRIDGES),
	
	/**
	 * UNKNOWN allows no bridge in either direction, while NOT_OEM allows all bridges; both have a
	 * null caller id, so neither can be returned by matching a key.
	 */
	UNKNOWN(null, null, OemBridgeFilter.NO_BRIDGES, OemBridgeFilter.NO_BRIDGES),
	NOT_OEM(null, null, OemBridgeFilter.ALL_BRIDGES, OemBridgeFilter.ALL_BRIDGES),

	MIMB_WEB("Meta Integration Model Bridge Web", null, OemBridgeFilter.ALL_BRIDGES, OemBridgeFilter.ALL_BRIDGES);


	/**
	 * The caller id is compared with equals, so matching is exact and case-sensitive, and a null
	 * key never matches.
	 */
	private final String callerId;
	private final Calendar expirationDate;
	/**
	 * These filters are not final but are only assigned in the constructor shown.
	 */
	private OemBridgeFilter importBridges;
	private OemBridgeFilter exportBridges;

	OEMCode(String callerId, Calendar expirationDate, OemBridgeFilter importBridges, OemBridgeFilter exportBridges) {
		this.callerId = callerId;
		this.expirationDate = expirationDate;
		this.importBridges = importBridges;
		this.exportBridges = exportBridges;
	}

	public String getCallerId() {
		return this.callerId;
	}

	public boolean matches(String apikey) {
		// Codes without a caller id never match.
		if (this.callerId != null)
			return this.callerId.equals(apikey);
		return false;
	}

	/**
	 * A code is expired only once its expiration date is strictly earlier than the current UTC
	 * time. A null date means it never expires, so every constant shown returns false.
	 */
	public boolean isExpired() {
		if (expirationDate != null) {
			return (expirationDate.compareTo(DateUtil.getUtcCalendar()) < 0);
		}
		return false;
	}
	
	/**
	 * forExport true consults the export filter and false the import filter; the same selection is
	 * used by isValidBridge below.
	 */
	public boolean isOemBridge(String bridgeId, boolean forExport){
		return forExport ? this.exportBridges.isOemBridge(bridgeId) : this.importBridges.isOemBridge(bridgeId);
	}
	
    public boolean isValidBridge(BridgeSpecificationLiteral bridge, boolean forExport){
    	return forExport ? this.exportBridges.isValidBridge(bridge) : this.importBridges.isValidBridge(bridge);
    }
}
