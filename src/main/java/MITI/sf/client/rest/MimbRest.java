/*
 * Implements the MIMB interface over an XML-over-HTTP API. Each request is built as a string, sent
 * with MimbRestUtil.callRestXmlApi to the URL given at construction, and the root element of the
 * returned document is mapped into response objects. The public static append methods each write
 * one request element into a StringBuffer, and the wrappers for StartMimb, StartTest and
 * StartBrowse nest the inner request by calling its append method. Each private create method
 * starts a fresh buffer for one call. Each implemented operation checks the root element's
 * namespace and local name, parses it on a match, and returns null otherwise.
 */
package MITI.sf.client.rest;

import MITI.sf.client.axis.gen.BridgeListType;
import MITI.sf.client.axis.gen.BridgeParameterType;
import MITI.sf.client.axis.gen.BridgeParameterValue;
import MITI.sf.client.axis.gen.BridgeRunConfigurationType;
import MITI.sf.client.axis.gen.BridgeSpecificationType;
import MITI.sf.client.axis.gen.BridgeType;
import MITI.sf.client.axis.gen.BridgeTypeDisplayName;
import MITI.sf.client.axis.gen.BrowseType;
import MITI.sf.client.axis.gen.CreateProcessRequest;
import MITI.sf.client.axis.gen.DirectionType;
import MITI.sf.client.axis.gen.GetBridgeInformationRequest;
import MITI.sf.client.axis.gen.GetBridgeInformationResponse;
import MITI.sf.client.axis.gen.GetBridgeInformationResponseBridgeParameter;
import MITI.sf.client.axis.gen.GetBridgeInformationResponseBridgeParameterPossibleValue;
import MITI.sf.client.axis.gen.GetBridgeListResponse;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponse;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponseModelBridge;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponseModelBridgeBridge;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponseModelBridgeMethodology;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverage;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcess;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessDesign;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessReport;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataIntegrationProcess;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataStore;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponseModelBridgeTool;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponseModelBridgeToolInterface;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponseModelBridgeVendor;
import MITI.sf.client.axis.gen.GetMetamodelMappingRequest;
import MITI.sf.client.axis.gen.GetMetamodelMappingResponse;
import MITI.sf.client.axis.gen.GetMimbExecutionStatusRequest;
import MITI.sf.client.axis.gen.GetMimbExecutionStatusResponse;
import MITI.sf.client.axis.gen.MIMB;
import MITI.sf.client.axis.gen.MimbAgentFault;
import MITI.sf.client.axis.gen.MimbErrorResponse;
import MITI.sf.client.axis.gen.MimbExecutionState;
import MITI.sf.client.axis.gen.OEMLicenseToken;
import MITI.sf.client.axis.gen.OpenModeType;
import MITI.sf.client.axis.gen.RunMimbExtendedRequest;
import MITI.sf.client.axis.gen.RunMimbResponse;
import MITI.sf.client.axis.gen.RunMimbType;
import MITI.sf.client.axis.gen.SaveBridgeParametersRequestType;
import MITI.sf.client.axis.gen.SaveBridgeParametersResponse;
import MITI.sf.client.axis.gen.StartBrowseRequest;
import MITI.sf.client.axis.gen.StartMimbExtendedRequest;
import MITI.sf.client.axis.gen.StartMimbRequest;
import MITI.sf.client.axis.gen.StartMimbResponse;
import MITI.sf.client.axis.gen.StartTestRequest;
import MITI.sf.client.axis.gen.StopMimbExecutionRequest;
import MITI.sf.client.axis.gen.StopMimbExecutionResponse;
import MITI.sf.client.axis.gen.TestType;
import MITI.sf.client.axis.gen.TypeType;
import MITI.util.XmlUtil;
import MITI.util.xml.SoapUtil;

import java.net.URL;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MimbRest implements MIMB {
	/**
	 * Endpoint passed to every callRestXmlApi call in this class; it is assigned only in the
	 * constructor, so one instance always talks to one endpoint.
	 */
	private URL url;
	
	/**
	 * Only stores the endpoint: nothing is sent at construction, and a null URL is not rejected
	 * here but reaches callRestXmlApi on the first operation.
	 */
	public MimbRest(URL url) {
		this.url = url;
	}
	
    /**
     * Writes one self-closing GetBridgeListRequest element. direction and specification are always
     * written; language and userIdentity appear only when non-null, so for example a null language
     * leaves the attribute out entirely instead of writing language="". A null direction throws
     * NullPointerException from the toString call before anything else is added.
     */
    public static void appendBridgeListRequest(StringBuffer sb, BridgeListType type) {
        sb.append("<GetBridgeListRequest");
        // The direction text comes straight from toString and is not passed through escapeXml,
        // unlike the free-text attributes below.
        sb.append(" direction=\"" + type.getDirection().toString() + "\"");
        if(type.getLanguage() != null) {
            sb.append(" language=\"" + XmlUtil.escapeXml(type.getLanguage()) + "\"");
        }
        if(type.getUserIdentity() != null) {
            sb.append(" userIdentity=\"" + XmlUtil.escapeXml(type.getUserIdentity()) + "\"");
        }
        // The specification value is concatenated as-is, giving its text form without escaping.
        sb.append(" specification=\"" + type.getSpecification() + "\"");
        sb.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
        sb.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
        // The default namespace is declared on the same tag, so the unprefixed element name is in
        // that namespace; the trailing "/>" makes the element empty.
        sb.append(" xmlns=\"http://vendor.example/MIMB/Integration/5\"/>");
    }
    
    /**
     * A new buffer per call keeps each request string to exactly one root element.
     */
    private String createBridgeListRequestXml(BridgeListType bridgeListType) {
        StringBuffer sb = new StringBuffer();
        appendBridgeListRequest(sb, bridgeListType);
        return sb.toString();
    }
    
    /**
     * Returns a non-null object even when el is null, so callers can set the result without a null
     * check. Missing attributes read as empty strings under the DOM getAttribute contract, and
     * lastUsed becomes true only for the text "true" in any letter case.
     */
    private static BridgeTypeDisplayName parseBridgeTypeDisplayName(Element el) {
        BridgeTypeDisplayName bridgeTypeDisplayName = new BridgeTypeDisplayName();
        if(el != null) {
            bridgeTypeDisplayName.setBridgeDisplayName(el.getAttribute("bridgeDisplayName"));
            bridgeTypeDisplayName.setLastUsed(Boolean.parseBoolean(el.getAttribute("lastUsed")));
        }
        return bridgeTypeDisplayName;
    }
    
    /**
     * Shared by bridge-list and bridge-information parsing. As with the display name, a null
     * element yields an object with no setters called, and absent attributes become empty strings
     * rather than null; isMultiModel is false unless the attribute reads "true".
     */
    private static BridgeSpecificationType parseBridgeSpecificationType(Element el) {
        BridgeSpecificationType bridgeSpecificationType = new BridgeSpecificationType();
        if(el != null) {
            bridgeSpecificationType.setIsMultiModel(Boolean.parseBoolean(el.getAttribute("isMultiModel")));
            bridgeSpecificationType.setMethodology(el.getAttribute("methodology"));
            bridgeSpecificationType.setProductCompany(el.getAttribute("productCompany"));
            bridgeSpecificationType.setProductName(el.getAttribute("productName"));
            bridgeSpecificationType.setProductVersion(el.getAttribute("productVersion"));
            bridgeSpecificationType.setProductWeb(el.getAttribute("productWeb"));
            bridgeSpecificationType.setVersion(el.getAttribute("version"));
        }
        return bridgeSpecificationType;
    }
    
    /**
     * The response type is passed where a BridgeListType is expected, so the request attributes
     * echoed on the response root land on the same fields the request used. Because absent
     * userIdentity or language become "" here, sending such an object back through
     * appendBridgeListRequest would write language="" instead of omitting it. el must not be null.
     */
    private static void parseBridgeListType(BridgeListType b, Element el) {
        b.setDirection(DirectionType.fromString(el.getAttribute("direction")));
        b.setSpecification(Boolean.parseBoolean(el.getAttribute("specification")));
        b.setUserIdentity(el.getAttribute("userIdentity"));
        b.setLanguage(el.getAttribute("language"));
    }

    /**
     * Copies the root's echoed attributes, then builds one BridgeType per Bridge element found in
     * the NS_MIMB_EXE namespace, keeping document order. With no Bridge elements the result holds
     * an empty array, not null.
     */
    public static GetBridgeListResponse parseBridgeListResponse(Element el) {
        GetBridgeListResponse bridgeListResponse = new GetBridgeListResponse();
        parseBridgeListType(bridgeListResponse, el);
        List<Element> bridges = XmlUtil.getChildElements(el, MITI.util.xml.SoapUtil.NS_MIMB_EXE, "Bridge");
        List<BridgeType> bridgeList = new ArrayList<BridgeType>();
        for (Element childEl : bridges) {
            BridgeType b = new BridgeType();
            b.setBridgeIdentifier(childEl.getAttribute("bridgeIdentifier"));
            b.setDirection(DirectionType.fromString(childEl.getAttribute("direction")));
            // The object is added before its display name and specification are set; since the
            // list keeps the reference, the later setters still show up in the final array.
            bridgeList.add(b);
            // If no DisplayName or Specification element is found and the lookup gives null, the
            // helpers' null checks turn that into empty objects rather than failing.
            b.setDisplayName(parseBridgeTypeDisplayName(XmlUtil.getFirstElement(childEl, MITI.util.xml.SoapUtil.NS_MIMB_EXE, "DisplayName")));
            b.setSpecification(parseBridgeSpecificationType(XmlUtil.getFirstElement(childEl, MITI.util.xml.SoapUtil.NS_MIMB_EXE, "Specification")));
        }
        // The array is sized to the list, so toArray fills it in place with no trailing null
        // slots.
        bridgeListResponse.setBridge(bridgeList.toArray(new BridgeType[bridgeList.size()]));
        return bridgeListResponse;
    }
	
	/**
	 * Sends the request and parses the reply only when its root is GetBridgeListResponse in
	 * NS_MIMB_EXE; any other root yields null. Nothing is caught here, so exceptions from
	 * callRestXmlApi reach the caller unchanged.
	 */
	@Override
	public GetBridgeListResponse getBridgeList(BridgeListType bridgeListType, OEMLicenseToken oemToken) throws RemoteException, MimbAgentFault, MimbErrorResponse {
        String xml = createBridgeListRequestXml(bridgeListType);
        Document doc = MimbRestUtil.callRestXmlApi(url, oemToken, xml);
        Element el = doc.getDocumentElement();
        if(XmlUtil.isElementNode(el, SoapUtil.NS_MIMB_EXE, "GetBridgeListResponse")) {
        	return parseBridgeListResponse(el);
        }
        return null;
	}

    /**
     * The request has no attributes of its own: the element is written empty and marked
     * xsi:nil="true", which is valid only because the xsi prefix is bound in the same start tag.
     */
    public static void appendBridgeSpecsRequest(StringBuffer sb) {
        sb.append("<GetBridgeSpecsRequest");
        sb.append(" xmlns=\"http://vendor.example/MIMB/Integration/5\"");
        sb.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
        sb.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
        sb.append(" xsi:nil=\"true\"/>");
    }

    private String createBridgeSpecsRequestXml(Object getBridgeSpecsRequest) {
        StringBuffer sb = new StringBuffer();
        appendBridgeSpecsRequest(sb);
        return sb.toString();
    }

    /**
     * Builds one entry per ModelBridge element, indexed by mb. Each sub-part (Bridge, Vendor,
     * Tool, Methodology, ToolInterface) is set only when its element is found; when one is missing
     * its setter is simply not called. Methodology nests further: MetadataCoverage, then
     * DataStore, DataIntegrationProcess and BusinessIntelligenceProcess, the last holding Design
     * and Report, and a missing level stops the descent there.
     */
    public static GetBridgeSpecsResponse parseGetBridgeSpecsResponse(Element getBridgeSpecsResponse) {
        GetBridgeSpecsResponse response = new GetBridgeSpecsResponse();
        List<Element> list = XmlUtil.getChildElements(getBridgeSpecsResponse, SoapUtil.NS_MIMB_EXE, "ModelBridge");
        GetBridgeSpecsResponseModelBridge[] modelBridges = new GetBridgeSpecsResponseModelBridge[list.size()];
        int mb = 0;
        for(Element el: list) {
            GetBridgeSpecsResponseModelBridge modelBridge = new GetBridgeSpecsResponseModelBridge();
            Element b = XmlUtil.getFirstElement(el, SoapUtil.NS_MIMB_EXE, "Bridge");
            // Every flag below is false unless its attribute reads "true" in any case; an absent
            // attribute therefore reads as false, not as unknown.
            if(b != null) {
                GetBridgeSpecsResponseModelBridgeBridge bridge = new GetBridgeSpecsResponseModelBridgeBridge();
                bridge.setDirection(DirectionType.fromString(b.getAttribute("direction")));
                bridge.setDisplayName(b.getAttribute("displayName"));
                bridge.setId(b.getAttribute("id"));
                bridge.setIsAlias(Boolean.parseBoolean(b.getAttribute("isAlias")));
                bridge.setIsEnabled(Boolean.parseBoolean(b.getAttribute("isEnabled")));
                bridge.setIsIncrementallyHarvestable(Boolean.parseBoolean(b.getAttribute("isIncrementallyHarvestable")));
                bridge.setIsMimbOemEnabled(Boolean.parseBoolean(b.getAttribute("isMimbOemEnabled")));
                bridge.setIsRepositoryBrowsable(Boolean.parseBoolean(b.getAttribute("isRepositoryBrowsable")));
                bridge.setIsRepositoryMultiModel(Boolean.parseBoolean(b.getAttribute("isRepositoryMultiModel")));
                bridge.setIsToolRequired(Boolean.parseBoolean(b.getAttribute("isToolRequired")));
                bridge.setIsWindowsOnly(Boolean.parseBoolean(b.getAttribute("isWindowsOnly")));
                // partnershipLevel is kept as raw text, with "" when the attribute is absent.
                bridge.setPartnershipLevel(b.getAttribute("partnershipLevel"));
                modelBridge.setBridge(bridge);
            }
            Element v = XmlUtil.getFirstElement(el, SoapUtil.NS_MIMB_EXE, "Vendor");
            if(v != null) {
                GetBridgeSpecsResponseModelBridgeVendor vendor = new GetBridgeSpecsResponseModelBridgeVendor();
                vendor.setId(v.getAttribute("id"));
                vendor.setName(v.getAttribute("name"));
                vendor.setWeb(v.getAttribute("web"));
                modelBridge.setVendor(vendor);
            }
            Element t = XmlUtil.getFirstElement(el, SoapUtil.NS_MIMB_EXE, "Tool");
            if(t != null) {
                GetBridgeSpecsResponseModelBridgeTool tool = new GetBridgeSpecsResponseModelBridgeTool();
                tool.setName(t.getAttribute("name"));
                tool.setPreviousName(t.getAttribute("previousName"));
                tool.setVersions(t.getAttribute("versions"));
                tool.setWeb(t.getAttribute("web"));
                modelBridge.setTool(tool);
            }
            Element m = XmlUtil.getFirstElement(el, SoapUtil.NS_MIMB_EXE, "Methodology");
            if(m != null) {
                GetBridgeSpecsResponseModelBridgeMethodology methodology = new GetBridgeSpecsResponseModelBridgeMethodology();
                methodology.setSummary(m.getAttribute("summary"));
                methodology.setToolCategory(m.getAttribute("toolCategory"));
                // Coverage details are looked up under the Methodology element, not under the
                // ModelBridge element.
                Element mc = XmlUtil.getFirstElement(m, SoapUtil.NS_MIMB_EXE, "MetadataCoverage");
                if(mc != null) {
                    GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverage metadataCoverage = new GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverage();
                    metadataCoverage.setRepository(mc.getAttribute("repository"));
                    metadataCoverage.setSummary(mc.getAttribute("summary"));
                    Element dst = XmlUtil.getFirstElement(mc, SoapUtil.NS_MIMB_EXE, "DataStore");
                    if(dst != null) {
                        GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataStore dataStore = new GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataStore();
                        dataStore.setDimensionalModel(dst.getAttribute("dimensionalModel"));
                        // The expressionParsing field is filled from the attribute named
                        // expressionParser; the same mapping is used for DataIntegrationProcess
                        // below.
                        dataStore.setExpressionParsing(dst.getAttribute("expressionParser"));
                        dataStore.setLogicalDataModel(dst.getAttribute("logicalDataModel"));
                        dataStore.setObjectModel(dst.getAttribute("objectModel"));
                        dataStore.setPhysicalDataModel(dst.getAttribute("physicalDataModel"));
                        dataStore.setRecordModel(dst.getAttribute("recordModel"));
                        dataStore.setXmlSchemas(dst.getAttribute("xmlSchemas"));
                        metadataCoverage.setDataStore(dataStore);
                    }
                    Element dip = XmlUtil.getFirstElement(mc, SoapUtil.NS_MIMB_EXE, "DataIntegrationProcess");
                    if(dip != null) {
                        GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataIntegrationProcess dataIntegrationProcess = new GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataIntegrationProcess();
                        dataIntegrationProcess.setExpressionConversion(dip.getAttribute("expressionConversion"));
                        dataIntegrationProcess.setExpressionParsing(dip.getAttribute("expressionParser"));
                        dataIntegrationProcess.setSourceTargetDataStore(dip.getAttribute("sourceTargetDataStore"));
                        dataIntegrationProcess.setTransformationLineage(dip.getAttribute("transformationLineage"));
                        dataIntegrationProcess.setType(dip.getAttribute("type"));
                        metadataCoverage.setDataIntegrationProcess(dataIntegrationProcess);
                    }
                    Element bip = XmlUtil.getFirstElement(mc, SoapUtil.NS_MIMB_EXE, "BusinessIntelligenceProcess");
                    if(bip != null) {
                        GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcess businessIntelligenceProcess = new GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcess();
                        businessIntelligenceProcess.setModelGraphicalLayout(bip.getAttribute("modelGraphicalLayout"));
                        businessIntelligenceProcess.setType(bip.getAttribute("type"));
                        // The process is attached to the coverage before its Design and Report are
                        // filled; because the coverage holds the reference, the children set
                        // afterwards are still visible.
                        metadataCoverage.setBusinessIntelligenceProcess(businessIntelligenceProcess);
                        Element design = XmlUtil.getFirstElement(bip, SoapUtil.NS_MIMB_EXE, "Design");
                        if(design != null) {
                            GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessDesign designProc = new GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessDesign();
                            designProc.setDimensionalTarget(design.getAttribute("dimensionalTarget"));
                            designProc.setExpressionConversion(design.getAttribute("expressionConversion"));
                            // Here the attribute read is expressionParsing, and the transformation
                            // lineage field below comes from the attribute named
                            // lineageTransformation.
                            designProc.setExpressionParsing(design.getAttribute("expressionParsing"));
                            designProc.setOlapSource(design.getAttribute("olapSource"));
                            designProc.setRdbmsSource(design.getAttribute("rdbmsSource"));
                            designProc.setTransformationLineage(design.getAttribute("lineageTransformation"));
                            businessIntelligenceProcess.setDesign(designProc);
                        }
                        Element report = XmlUtil.getFirstElement(bip, SoapUtil.NS_MIMB_EXE, "Report");
                        if(report != null) {
                            GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessReport reportProc = new GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessReport();
                            reportProc.setDimensionalSource(report.getAttribute("dimensionalSource"));
                            reportProc.setExpressionParsing(report.getAttribute("expressionParsing"));
                            reportProc.setRelationalSource(report.getAttribute("relationalSource"));
                            reportProc.setReportStructure(report.getAttribute("reportStructure"));
                            businessIntelligenceProcess.setReport(reportProc);
                        }
                    }
                    // Attached only after all three coverage parts were tried, so it carries
                    // whichever of them were present.
                    methodology.setMetadataCoverage(metadataCoverage);
                }
                modelBridge.setMethodology(methodology);
            }
            Element ti = XmlUtil.getFirstElement(el, SoapUtil.NS_MIMB_EXE, "ToolInterface");
            if(ti != null) {
                GetBridgeSpecsResponseModelBridgeToolInterface toolInterface = new GetBridgeSpecsResponseModelBridgeToolInterface();
                toolInterface.setApi(ti.getAttribute("api"));
                toolInterface.setFile(ti.getAttribute("file"));
                toolInterface.setSummary(ti.getAttribute("summary"));
                modelBridge.setToolInterface(toolInterface);
            }
            // Exactly one slot is written per loop pass, so after the loop mb equals list.size()
            // and no slot is left null.
            modelBridges[mb++] = modelBridge;
        }
        response.setModelBridge(modelBridges);
        return response;
    }
	
	/**
	 * Same flow as getBridgeList, but the request carries no data and the reply must be a
	 * GetBridgeSpecsResponse root in NS_MIMB_EXE, otherwise null is returned.
	 */
	@Override
	public GetBridgeSpecsResponse getBridgeSpecs(Object getBridgeSpecsRequest, OEMLicenseToken oemToken) throws RemoteException, MimbAgentFault, MimbErrorResponse {
        String xml = createBridgeSpecsRequestXml(getBridgeSpecsRequest);
        Document doc = MimbRestUtil.callRestXmlApi(url, oemToken, xml);
        Element el = doc.getDocumentElement();
        if(XmlUtil.isElementNode(el, SoapUtil.NS_MIMB_EXE, "GetBridgeSpecsResponse")) {
        	return parseGetBridgeSpecsResponse(el);
        }
        return null;
	}

    /**
     * bridgeIdentifier and direction are always written, so a null identifier or direction fails
     * here; bridgeDisplayName, language and userIdentity appear only when non-null. Free-text
     * values go through escapeXml, while direction is written from toString.
     */
    public static void appendBridgeInformationRequest(StringBuffer sb, GetBridgeInformationRequest bridgeInformationRequest) {
        sb.append("<GetBridgeInformationRequest");
        sb.append(" bridgeIdentifier=\"" + XmlUtil.escapeXml(bridgeInformationRequest.getBridgeIdentifier()) + "\"");
        if (bridgeInformationRequest.getBridgeDisplayName() != null) {
            sb.append(" bridgeDisplayName=\"" + XmlUtil.escapeXml(bridgeInformationRequest.getBridgeDisplayName()) + "\"");
        }
        sb.append(" direction=\"" + bridgeInformationRequest.getDirection().toString() + "\"");
        if (bridgeInformationRequest.getLanguage() != null) {
            sb.append(" language=\"" + XmlUtil.escapeXml(bridgeInformationRequest.getLanguage()) + "\"");
        }
        if (bridgeInformationRequest.getUserIdentity() != null) {
            sb.append(" userIdentity=\"" + XmlUtil.escapeXml(bridgeInformationRequest.getUserIdentity()) + "\"");
        }
        sb.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
        sb.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
        sb.append(" xmlns=\"http://vendor.example/MIMB/Integration/5\"/>");
    }

    /**
     * Fresh buffer per call, holding only the one GetBridgeInformationRequest element.
     */
    private String createBridgeInformationRequestXml(GetBridgeInformationRequest bridgeInformationRequest) {
        StringBuffer sb = new StringBuffer();
        appendBridgeInformationRequest(sb, bridgeInformationRequest);
        return sb.toString();
    }

    /**
     * Copies the root's own attributes, each "" when absent, then the specification through the
     * null-tolerant helper and one parsed parameter per BridgeParameter element, in document
     * order. No BridgeParameter elements give an empty array.
     */
    public static GetBridgeInformationResponse parseBridgeInformationResponse(Element getBridgeInformationResponse) {
        GetBridgeInformationResponse bridgeInformationResponse = new GetBridgeInformationResponse();
        Element specificationType = XmlUtil.getFirstElement(getBridgeInformationResponse, SoapUtil.NS_MIMB_EXE, "Specification");
        bridgeInformationResponse.setBridgeIdentifier(getBridgeInformationResponse.getAttribute("bridgeIdentifier"));
        bridgeInformationResponse.setDirection(DirectionType.fromString(getBridgeInformationResponse.getAttribute("direction")));
        bridgeInformationResponse.setUserIdentity(getBridgeInformationResponse.getAttribute("userIdentity"));
        bridgeInformationResponse.setLanguage(getBridgeInformationResponse.getAttribute("language"));
        bridgeInformationResponse.setBridgeDisplayName(getBridgeInformationResponse.getAttribute("bridgeDisplayName"));
        bridgeInformationResponse.setDescription(getBridgeInformationResponse.getAttribute("description"));
        bridgeInformationResponse.setSpecification(parseBridgeSpecificationType(specificationType));
        List<GetBridgeInformationResponseBridgeParameter> bridgeParameterList = new ArrayList<GetBridgeInformationResponseBridgeParameter>();
        List<Element> list = XmlUtil.getChildElements(getBridgeInformationResponse, SoapUtil.NS_MIMB_EXE, "BridgeParameter");
        for (Element e : list) {
            bridgeParameterList.add(parseBridgeParameter(e));
        }
        GetBridgeInformationResponseBridgeParameter[] ret = bridgeParameterList.toArray(new GetBridgeInformationResponseBridgeParameter[bridgeParameterList.size()]);
        bridgeInformationResponse.setBridgeParameter(ret);
        return bridgeInformationResponse;
    }

    /**
     * Reads the basic attributes first; transferable and openMode are read only when the type is
     * FILE or DIRECTORY, so other types leave those fields unset. A default value object is always
     * created, even when no DefaultValue element is found, while a saved value is set only when
     * SavedValue exists. File extensions, possible values and historical values each become an
     * array sized to the element count, empty when there are none.
     */
    private static GetBridgeInformationResponseBridgeParameter parseBridgeParameter(Element el) {

        GetBridgeInformationResponseBridgeParameter bridgeParameter = new GetBridgeInformationResponseBridgeParameter();
        bridgeParameter.setBridgeParameterIdentifier(el.getAttribute("bridgeParameterIdentifier"));
        bridgeParameter.setDisplayName(el.getAttribute("displayName"));
        bridgeParameter.setType(TypeType.fromString(el.getAttribute("type")));
        bridgeParameter.setMandatory(Boolean.parseBoolean(el.getAttribute("mandatory")));
        bridgeParameter.setDescription(el.getAttribute("description"));
        // The type is compared by identity, which matches only when TypeType.fromString returns
        // the shared FILE or DIRECTORY instances.
        if (bridgeParameter.getType() == TypeType.FILE || bridgeParameter.getType() == TypeType.DIRECTORY) {
            bridgeParameter.setTransferable(Boolean.parseBoolean(el.getAttribute("transferable")));
            bridgeParameter.setOpenMode(OpenModeType.fromString(el.getAttribute("openMode")));
        }
        Element defaultValue = XmlUtil.getFirstElement(el, MITI.util.xml.SoapUtil.NS_MIMB_EXE, "DefaultValue");
        // Unlike SavedValue below, there is no presence check: the value wraps whatever
        // getNonNullElementValue gives for the lookup result.
        bridgeParameter.setDefaultValue(new BridgeParameterValue(XmlUtil.getNonNullElementValue(defaultValue)));
        List<Element> fileExtensions = XmlUtil.getChildElements(el, MITI.util.xml.SoapUtil.NS_MIMB_EXE, "FileExtension");
        String[] fileExtensionArray = new String[fileExtensions.size()];
        int i = 0;
        for (Element e : fileExtensions) {
            fileExtensionArray[i++] = XmlUtil.getNonNullElementValue(e);
        }
        bridgeParameter.setFileExtension(fileExtensionArray);
        List<Element> possibleValues = XmlUtil.getChildElements(el, MITI.util.xml.SoapUtil.NS_MIMB_EXE, "PossibleValue");
        GetBridgeInformationResponseBridgeParameterPossibleValue[] possibleValueArray = new GetBridgeInformationResponseBridgeParameterPossibleValue[possibleValues.size()];
        // The counter is reused, so it must be reset before each array is filled or writes would
        // start past the previous count.
        i = 0;
        for (Element possibleValue : possibleValues) {
            GetBridgeInformationResponseBridgeParameterPossibleValue pv = new GetBridgeInformationResponseBridgeParameterPossibleValue();
            // The element's text becomes the value and its identifier attribute the key; an absent
            // identifier reads as "".
            pv.set_value(XmlUtil.getNonNullElementValue(possibleValue));
            pv.setIdentifier(possibleValue.getAttribute("identifier"));
            possibleValueArray[i++] = pv;
        }
        bridgeParameter.setPossibleValue(possibleValueArray);
        Element savedValue = XmlUtil.getFirstElement(el, MITI.util.xml.SoapUtil.NS_MIMB_EXE, "SavedValue");
        // Absent SavedValue leaves the field unset, so callers can tell "no saved value" apart
        // from an empty one.
        if (savedValue != null) {
            bridgeParameter.setSavedValue(new MITI.sf.client.axis.gen.BridgeParameterValue(XmlUtil.getNonNullElementValue(savedValue)));
        }

        // Historical values keep document order, one BridgeParameterValue per element.
        List<Element> historicalValues = XmlUtil.getChildElements(el, MITI.util.xml.SoapUtil.NS_MIMB_EXE, "HistoricalValue");
        MITI.sf.client.axis.gen.BridgeParameterValue[] historicalValueArray = new MITI.sf.client.axis.gen.BridgeParameterValue[historicalValues.size()];
        i = 0;
        for (Element historicalValue : historicalValues) {
            historicalValueArray[i++] = new MITI.sf.client.axis.gen.BridgeParameterValue(XmlUtil.getNonNullElementValue(historicalValue));
        }
        bridgeParameter.setHistoricalValue(historicalValueArray);
        return bridgeParameter;
    }
	
	/**
	 * Returns the parsed information only for a GetBridgeInformationResponse root in NS_MIMB_EXE,
	 * otherwise null.
	 */
	@Override
	public GetBridgeInformationResponse getBridgeInformation(GetBridgeInformationRequest bridgeInformationRequest, OEMLicenseToken oemToken) throws RemoteException, MimbAgentFault, MimbErrorResponse {
        String xml = createBridgeInformationRequestXml(bridgeInformationRequest);
        Document doc = MimbRestUtil.callRestXmlApi(url, oemToken, xml);
        Element el = doc.getDocumentElement();
        if(XmlUtil.isElementNode(el, SoapUtil.NS_MIMB_EXE, "GetBridgeInformationResponse")) {
        	return parseBridgeInformationResponse(el);
        }
        return null;
	}

	@Override
    public GetMetamodelMappingResponse getMetamodelMapping(GetMetamodelMappingRequest getMetamodelMappingRequest, OEMLicenseToken oemToken) throws RemoteException, MimbAgentFault, MimbErrorResponse {
        return null;
    }

	@Override
    public SaveBridgeParametersResponse saveBridgeParameters(SaveBridgeParametersRequestType saveBridgeParametersRequest, OEMLicenseToken oemToken) throws RemoteException, MimbAgentFault, MimbErrorResponse {
        return null;
    }
	
	/**
	 * Fresh buffer holding just the BrowseRequest element and its parameters.
	 */
	private String createBrowseRequestXml(BrowseType browseRequest) {
        StringBuffer sb = new StringBuffer();
        appendBrowseRequest(sb, browseRequest);
        return sb.toString();
    }

	/**
	 * A browse reply is read with the same parser as runMimb and test, so only its Log part is
	 * kept; a root other than RunMimbResponse in NS_MIMB_EXE gives null.
	 */
	@Override
    public RunMimbResponse browse(BrowseType browseRequest, OEMLicenseToken oemToken) throws RemoteException, MimbAgentFault, MimbErrorResponse {
        String xml = createBrowseRequestXml(browseRequest);
        Document doc = MimbRestUtil.callRestXmlApi(url, oemToken, xml);
        Element el = doc.getDocumentElement();
        if(XmlUtil.isElementNode(el, SoapUtil.NS_MIMB_EXE, "RunMimbResponse")) {
        	return parseRunMimbResponse(el);
        }
        return null;
    }

    /**
     * Opens TestMimbRequest, adds the run-configuration attributes, then direction and an optional
     * logLevel, closes the start tag with xsi:type="TestType", and writes the parameters as
     * children. The attribute helper writes no angle brackets, so it must run while the start tag
     * is still open. A null parameter array throws NullPointerException in the for-each loop.
     */
    public static void appendTestRequest(StringBuffer sb, TestType testRequest) {
        sb.append("<TestMimbRequest");
        appendBridgeRunConfigType(sb, testRequest);
        sb.append(" direction=\"" + testRequest.getDirection().toString() + "\"");
        if (testRequest.getLogLevel() != null) {
            // logLevel is written from its text form without escaping.
            sb.append(" logLevel=\"" + testRequest.getLogLevel() + "\"");
        }
        sb.append(" xmlns=\"http://vendor.example/MIMB/Integration/5\"");
        sb.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
        sb.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
        // The start tag ends with ">" rather than "/>" because BridgeParameter children follow.
        sb.append(" xsi:type=\"TestType\">");
        appendBridgeParameters(sb, testRequest.getBridgeParameter());
        sb.append("</TestMimbRequest>");
    }

    private String createTestRequestXml(TestType testRequest) {
        StringBuffer sb = new StringBuffer();
        appendTestRequest(sb, testRequest);
        return sb.toString();
    }

	@Override
    public RunMimbResponse test(TestType testRequest, OEMLicenseToken oemToken) throws RemoteException, MimbAgentFault, MimbErrorResponse {
        String xml = createTestRequestXml(testRequest);
        Document doc = MimbRestUtil.callRestXmlApi(url, oemToken, xml);
        Element el = doc.getDocumentElement();
        if(XmlUtil.isElementNode(el, SoapUtil.NS_MIMB_EXE, "RunMimbResponse")) {
        	return parseRunMimbResponse(el);
        }
        return null;
    }

    /**
     * Fresh buffer per call, holding the RunMimbRequest with its Import and Export children.
     */
    private String createRunMimbRequestXml(RunMimbType runMimbRequest) {
        StringBuffer sb = new StringBuffer();
        appendRunMimbRequest(sb, runMimbRequest);
        return sb.toString();
    }

    /**
     * Reads only the Log element; other content of the reply is ignored, and without a Log the
     * response's log is left unset. Shared by browse, test and runMimb.
     */
    public static RunMimbResponse parseRunMimbResponse(Element runMimbResponse) {
        RunMimbResponse response = new RunMimbResponse();
        Element log = XmlUtil.getFirstElement(runMimbResponse, SoapUtil.NS_MIMB_EXE, "Log");
        if(log != null) {
            response.setLog(LogRest.parseLog(log));
        }
        return response;
    }
    
	/**
	 * Runs one import/export pass and returns the parsed log when the root is RunMimbResponse in
	 * NS_MIMB_EXE, otherwise null.
	 */
	@Override
    public RunMimbResponse runMimb(RunMimbType runMimbRequest, OEMLicenseToken oemToken) throws RemoteException, MimbAgentFault, MimbErrorResponse {
        String xml = createRunMimbRequestXml(runMimbRequest);
        Document doc = MimbRestUtil.callRestXmlApi(url, oemToken, xml);
        Element el = doc.getDocumentElement();
        if(XmlUtil.isElementNode(el, SoapUtil.NS_MIMB_EXE, "RunMimbResponse")) {
        	return parseRunMimbResponse(el);
        }
        return null;
    }

	@Override
    public RunMimbResponse runMimbExtended(RunMimbExtendedRequest runMimbExtendedRequest, OEMLicenseToken oemToken) throws RemoteException, MimbAgentFault, MimbErrorResponse {
        return null;
    }
	
    /**
     * Writes an empty CreateProcessRequest element carrying only namespace declarations.
     */
    public static void appendCreateProcessRequest(StringBuffer sb, CreateProcessRequest createProcessRequest) {
        sb.append("<CreateProcessRequest");
        sb.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
        sb.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
        sb.append(" xmlns=\"http://vendor.example/MIMB/Integration/5\"/>");
    }
    
    private String createCreateProcessRequestXml(CreateProcessRequest createProcessRequest) {
        StringBuffer sb = new StringBuffer();
        appendCreateProcessRequest(sb, createProcessRequest);
        return sb.toString();
    }

	/**
	 * The reply is matched against StartMimbResponse in NS_MIMB, the namespace the start methods
	 * also check, rather than NS_MIMB_EXE used by the list, specs and information calls.
	 */
	@Override
    public StartMimbResponse createProcess(CreateProcessRequest createProcessRequest, OEMLicenseToken oemToken) throws RemoteException, MimbAgentFault {
        String xml = createCreateProcessRequestXml(createProcessRequest);
        Document doc = MimbRestUtil.callRestXmlApi(url, oemToken, xml);
        Element el = doc.getDocumentElement();
        if(XmlUtil.isElementNode(el, SoapUtil.NS_MIMB, "StartMimbResponse")) {
        	return parseStartMimbResponse(el);
        }
        return null;
    }

	/**
	 * Writes only attributes, each with a leading space, so the caller must have opened a start
	 * tag and must close it afterwards. bridgeIdentifier is always written and escaped; display
	 * name, user identity and disableLog only when non-null, with disableLog written from its text
	 * form.
	 */
	private static void appendBridgeRunConfigType(StringBuffer sb, BridgeRunConfigurationType bridgeRunConfigType) {
        sb.append(" bridgeIdentifier=\"" + XmlUtil.escapeXml(bridgeRunConfigType.getBridgeIdentifier()) + "\"");
        if (bridgeRunConfigType.getBridgeDisplayName() != null) {
            sb.append(" bridgeDisplayName=\"" + XmlUtil.escapeXml(bridgeRunConfigType.getBridgeDisplayName()) + "\"");
        }
        if (bridgeRunConfigType.getUserIdentity() != null) {
            sb.append(" userIdentity=\"" + XmlUtil.escapeXml(bridgeRunConfigType.getUserIdentity()) + "\"");
        }
        if (bridgeRunConfigType.getDisableLog() != null) {
            sb.append(" disableLog=\"" + bridgeRunConfigType.getDisableLog() + "\"");
        }
    }
    /**
     * Writes RunMimbRequest with optional language, logLevel, resetCache and userIdentity, an
     * always-present validationLevel, then an Import child followed by an Export child. Both
     * import and export configurations must be non-null, as must validationLevel, or a
     * NullPointerException is thrown partway through filling the buffer. For example, an import
     * with two parameters produces an Import start tag with its attributes, then two
     * BridgeParameter elements, then the Import end tag.
     */
    public static void appendRunMimbRequest(StringBuffer sb, RunMimbType runMimbRequest) {
        sb.append("<RunMimbRequest");
        if(runMimbRequest.getLanguage() != null) {
            sb.append(" language=\"" + XmlUtil.escapeXml(runMimbRequest.getLanguage()) + "\"");
        }
        if(runMimbRequest.getLogLevel() != null) {
            sb.append(" logLevel=\"" + runMimbRequest.getLogLevel() + "\"");
        }
        if(runMimbRequest.getResetCache() != null) {
            sb.append(" resetCache=\"" + runMimbRequest.getResetCache() + "\"");
        }
        sb.append(" validationLevel=\"" + runMimbRequest.getValidationLevel().toString() + "\"");
        if(runMimbRequest.getUserIdentity() != null) {
            sb.append(" userIdentity=\"" + XmlUtil.escapeXml(runMimbRequest.getUserIdentity()) + "\"");
        }
        sb.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
        sb.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
        // The root start tag is closed with ">" since Import and Export are nested inside it.
        sb.append(" xmlns=\"http://vendor.example/MIMB/Integration/5\">");
        sb.append("<Import");
        BridgeRunConfigurationType importRequest = runMimbRequest.get_import();
        appendBridgeRunConfigType(sb, importRequest);
        // Closes the Import start tag after its attributes; without it the BridgeParameter
        // elements would be written inside the tag.
        sb.append(">");
        appendBridgeParameters(sb, importRequest.getBridgeParameter());
        sb.append("</Import>");
        sb.append("<Export");
        BridgeRunConfigurationType exportRequest = runMimbRequest.getExport();
        appendBridgeRunConfigType(sb, exportRequest);
        // Same pattern for Export: attributes, then ">", then its parameter children.
        sb.append(">");
        appendBridgeParameters(sb, exportRequest.getBridgeParameter());
        sb.append("</Export>");
        sb.append("</RunMimbRequest>");
    }

    /**
     * Wraps a full TestMimbRequest inside StartTestRequest; reuseMimbProcessId appears only when
     * non-null. The inner element re-declares the same default namespace, which keeps it valid if
     * it is read on its own.
     */
    public static void appendStartTestRequest(StringBuffer sb, StartTestRequest startTestRequest) {
        sb.append("<StartTestRequest");
        if (startTestRequest.getReuseMimbProcessId() != null) {
            sb.append(" reuseMimbProcessId=\"" + XmlUtil.escapeXml(startTestRequest.getReuseMimbProcessId()) + "\"");
        }
        sb.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
        sb.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
        sb.append(" xmlns=\"http://vendor.example/MIMB/Integration/5\">");
        appendTestRequest(sb, startTestRequest.getTestMimbRequest());
        sb.append("</StartTestRequest>");
    }
    
    /**
     * Fresh buffer with the StartTestRequest wrapper and the nested test request.
     */
    private String createStartTestRequestXml(StartTestRequest startTestRequest) {
        StringBuffer sb = new StringBuffer();
        appendStartTestRequest(sb, startTestRequest);
        return sb.toString();
    }

    /**
     * Reads the two handles a caller needs later; each is "" when absent. Despite being an
     * instance method it uses no state.
     */
    private StartMimbResponse parseStartMimbResponse(Element el) {
        StartMimbResponse response = new StartMimbResponse();
        response.setLogFileHandle(el.getAttribute("logFileHandle"));
        response.setMimbProcessId(el.getAttribute("mimbProcessId"));
        return response;
    }

	/**
	 * Asynchronous counterpart of test: the reply carries a process id and log handle instead of a
	 * log, and is parsed only for a StartMimbResponse root in NS_MIMB.
	 */
	@Override
	public StartMimbResponse startTest(StartTestRequest startTestRequest,
	                                   OEMLicenseToken oemToken) throws RemoteException, MimbAgentFault, MimbErrorResponse {
        String xml = createStartTestRequestXml(startTestRequest);
        Document doc = MimbRestUtil.callRestXmlApi(url, oemToken, xml);
        Element el = doc.getDocumentElement();
        if(XmlUtil.isElementNode(el, SoapUtil.NS_MIMB, "StartMimbResponse")) {
        	return parseStartMimbResponse(el);
        }
        return null;
	}

    /**
     * Writes one BridgeParameter element per entry, in array order: the identifier as an escaped
     * attribute, clientSpecifiedText only when non-null, and the escaped value as text content.
     * For identifier P1, no client text and value v, the output has the form <BridgeParameter
     * bridgeParameterIdentifier="P1">v</BridgeParameter>. An empty array writes nothing; a null
     * array throws NullPointerException.
     */
    private static void appendBridgeParameters(StringBuffer sb, BridgeParameterType[] bridgeParameters) {
        for (BridgeParameterType bridgeParameter : bridgeParameters) {
            sb.append("<BridgeParameter");
            sb.append(" bridgeParameterIdentifier=\"" + XmlUtil.escapeXml(bridgeParameter.getBridgeParameterIdentifier()) + "\"");
            if(bridgeParameter.getClientSpecifiedText() != null) {
                sb.append(" clientSpecifiedText=\"" + XmlUtil.escapeXml(bridgeParameter.getClientSpecifiedText()) + "\"");
            }
            sb.append(">");
            sb.append(XmlUtil.escapeXml(bridgeParameter.get_value()));
            sb.append("</BridgeParameter>");
        }
    }
	
    /**
     * Like appendTestRequest but for browsing: browseParameterIdentifier, direction and file are
     * always written, so none may be null; logLevel is optional. The start tag carries
     * xsi:type="BrowseType" and the parameters follow as children.
     */
    public static void appendBrowseRequest(StringBuffer sb, BrowseType browseRequest) {
        sb.append("<BrowseRequest");
        appendBridgeRunConfigType(sb, browseRequest);
        sb.append(" browseParameterIdentifier=\"" + XmlUtil.escapeXml(browseRequest.getBrowseParameterIdentifier()) + "\"");
        sb.append(" direction=\"" + browseRequest.getDirection().toString() + "\"");
        sb.append(" file=\"" + XmlUtil.escapeXml(browseRequest.getFile()) + "\"");
        if (browseRequest.getLogLevel() != null) {
            sb.append(" logLevel=\"" + browseRequest.getLogLevel() + "\"");
        }
        sb.append(" xmlns=\"http://vendor.example/MIMB/Integration/5\"");
        sb.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
        sb.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
        sb.append(" xsi:type=\"BrowseType\">");
        appendBridgeParameters(sb, browseRequest.getBridgeParameter());
        sb.append("</BrowseRequest>");
    }
	
    /**
     * Wraps a full BrowseRequest inside StartBrowseRequest; reuseMimbProcessId is written only
     * when non-null.
     */
    public static void appendStartBrowseRequest(StringBuffer sb, StartBrowseRequest startBrowseRequest) {
        sb.append("<StartBrowseRequest");
        if (startBrowseRequest.getReuseMimbProcessId() != null) {
            sb.append(" reuseMimbProcessId=\"" + XmlUtil.escapeXml(startBrowseRequest.getReuseMimbProcessId()) + "\"");
        }
        sb.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
        sb.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
        sb.append(" xmlns=\"http://vendor.example/MIMB/Integration/5\">");
        appendBrowseRequest(sb, startBrowseRequest.getBrowseRequest());
        sb.append("</StartBrowseRequest>");
    }
    
    /**
     * Fresh buffer with the StartBrowseRequest wrapper and nested browse request.
     */
    private String createStartBrowseRequestXml(StartBrowseRequest startBrowseRequest) {
        StringBuffer sb = new StringBuffer();
        appendStartBrowseRequest(sb, startBrowseRequest);
        return sb.toString();
    }

	/**
	 * Asynchronous browse: returns the process id and log handle for a StartMimbResponse root in
	 * NS_MIMB, otherwise null.
	 */
	@Override
    public StartMimbResponse startBrowse(StartBrowseRequest startBrowseRequest, OEMLicenseToken oemToken) throws RemoteException, MimbAgentFault, MimbErrorResponse {
        String xml = createStartBrowseRequestXml(startBrowseRequest);
        Document doc = MimbRestUtil.callRestXmlApi(url, oemToken, xml);
        Element el = doc.getDocumentElement();
        if(XmlUtil.isElementNode(el, SoapUtil.NS_MIMB, "StartMimbResponse")) {
        	return parseStartMimbResponse(el);
        }
        return null;
    }
	
    /**
     * Wraps a full RunMimbRequest inside StartMimbRequest, so every precondition of
     * appendRunMimbRequest (non-null import, export and validation level) applies here too.
     */
    public static void appendStartMimbRequest(StringBuffer sb, StartMimbRequest startMimbRequest) {
        sb.append("<StartMimbRequest");
        if (startMimbRequest.getReuseMimbProcessId() != null) {
            sb.append(" reuseMimbProcessId=\"" + XmlUtil.escapeXml(startMimbRequest.getReuseMimbProcessId()) + "\"");
        }
        sb.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
        sb.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
        sb.append(" xmlns=\"http://vendor.example/MIMB/Integration/5\">");
        appendRunMimbRequest(sb, startMimbRequest.getRunMimbRequest());
        sb.append("</StartMimbRequest>");
    }
    
    /**
     * Fresh buffer with the StartMimbRequest wrapper and its nested run request.
     */
    private String createStartMimbRequestXml(StartMimbRequest createProcessRequestRunMimbRequest) {
        StringBuffer sb = new StringBuffer();
        appendStartMimbRequest(sb, createProcessRequestRunMimbRequest);
        return sb.toString();
    }

	/**
	 * Asynchronous run: returns the process id and log handle for a StartMimbResponse root in
	 * NS_MIMB, otherwise null.
	 */
	@Override
    public StartMimbResponse startMimb(StartMimbRequest startMimbRequest, OEMLicenseToken oemToken) throws RemoteException, MimbAgentFault, MimbErrorResponse {
        String xml = createStartMimbRequestXml(startMimbRequest);
        Document doc = MimbRestUtil.callRestXmlApi(url, oemToken, xml);
        Element el = doc.getDocumentElement();
        if(XmlUtil.isElementNode(el, SoapUtil.NS_MIMB, "StartMimbResponse")) {
        	return parseStartMimbResponse(el);
        }
        return null;
    }

	@Override
    public StartMimbResponse startMimbExtended(StartMimbExtendedRequest startMimbExtendedRequest, OEMLicenseToken oemToken) throws RemoteException, MimbAgentFault, MimbErrorResponse {
        return null;
    }
	
    /**
     * maxLogLines and waitForSecondsIfRunning are concatenated as their text form; only the
     * process id is escaped. An explicit end tag is written even though the element has no
     * children.
     */
    public static void appendMimbExecutionStatusRequest(StringBuffer sb, GetMimbExecutionStatusRequest mimbExecutionStatusRequest) {
        sb.append("<GetMimbExecutionStatusRequest");
        sb.append(" maxLogLines=\"" + mimbExecutionStatusRequest.getMaxLogLines() + "\"");
        sb.append(" mimbProcessId=\"" + XmlUtil.escapeXml(mimbExecutionStatusRequest.getMimbProcessId()) + "\"");
        sb.append(" waitForSecondsIfRunning=\"" + mimbExecutionStatusRequest.getWaitForSecondsIfRunning() + "\"");
        sb.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
        sb.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
        sb.append(" xmlns=\"http://vendor.example/MIMB/Integration/5\">");
        sb.append("</GetMimbExecutionStatusRequest>");
    }

    /**
     * Fresh buffer holding one status request element.
     */
    private String createMimbExecutionStatusRequestXml(GetMimbExecutionStatusRequest mimbExecutionStatusRequest) {
        StringBuffer sb = new StringBuffer();
        appendMimbExecutionStatusRequest(sb, mimbExecutionStatusRequest);
        return sb.toString();
    }

    /**
     * isRunning and isSuccessful are false unless their attribute reads "true", so an absent
     * isRunning reads as not running. The Log element is looked up in NS_MIMB, and without one the
     * log stays unset.
     */
    private GetMimbExecutionStatusResponse parseMimbExecutionStatusResponse(Element mimbExecutionStatusResponse) {
        GetMimbExecutionStatusResponse response = new GetMimbExecutionStatusResponse();
        response.setIsRunning(Boolean.parseBoolean(mimbExecutionStatusResponse.getAttribute("isRunning")));
        response.setIsSuccessful(Boolean.parseBoolean(mimbExecutionStatusResponse.getAttribute("isSuccessful")));
        Element logEl = XmlUtil.getFirstElement(mimbExecutionStatusResponse,
                                                MITI.util.xml.SoapUtil.NS_MIMB,
                                                "Log");
        if (logEl != null) {
            response.setLog(LogRest.parseLog(logEl));
        }
        return response;
    }
    
	/**
	 * Fetches the status of a process, identified by a mimbProcessId such as the one
	 * parseStartMimbResponse reads. Parsed only for a GetMimbExecutionStatusResponse root in
	 * NS_MIMB; any other root gives null.
	 */
	@Override
    public GetMimbExecutionStatusResponse getMimbExecutionStatus(GetMimbExecutionStatusRequest mimbExecutionStatusRequest, OEMLicenseToken token) throws RemoteException, MimbAgentFault {
        String xml = createMimbExecutionStatusRequestXml(mimbExecutionStatusRequest);
        Document doc = MimbRestUtil.callRestXmlApi(url, token, xml);
        Element el = doc.getDocumentElement();
        if(XmlUtil.isElementNode(el, SoapUtil.NS_MIMB, "GetMimbExecutionStatusResponse")) {
        	return parseMimbExecutionStatusResponse(el);
        }
        return null;
    }

    /**
     * Builds the stop request inline; unlike the other requests there is no public append method
     * for it, so it cannot be nested elsewhere.
     */
    private String createStopMimbRequestXml(StopMimbExecutionRequest stopMimbExecutionRequest) {
        StringBuffer sb = new StringBuffer();
        sb.append("<StopMimbExecutionRequest");
        sb.append(" mimbProcessId=\"" + XmlUtil.escapeXml(stopMimbExecutionRequest.getMimbProcessId()) + "\"");
        sb.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
        sb.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
        sb.append(" xmlns=\"http://vendor.example/MIMB/Integration/5\">");
        sb.append("</StopMimbExecutionRequest>");
        return sb.toString();
    }
    
    /**
     * The status attribute is converted with MimbExecutionState.fromString; its handling of an
     * absent ("") or unknown status is left to that method.
     */
    private StopMimbExecutionResponse parseStopMimbExecutionResponse(Element stopMimbExecutionResponse) {
        StopMimbExecutionResponse response = new StopMimbExecutionResponse();
        response.setStatus(MimbExecutionState.fromString(stopMimbExecutionResponse.getAttribute("status")));
        return response;
    }

	/**
	 * Takes no license token and uses the two-argument callRestXmlApi overload. The parsed status
	 * is returned only for a StopMimbExecutionResponse root in NS_MIMB, otherwise null.
	 */
	@Override
    public StopMimbExecutionResponse stopMimbExecution(StopMimbExecutionRequest stopMimbExecutionRequest) throws RemoteException, MimbAgentFault {
        String xml = createStopMimbRequestXml(stopMimbExecutionRequest);
        Document doc = MimbRestUtil.callRestXmlApi(url, xml);
        Element el = doc.getDocumentElement();
        if(XmlUtil.isElementNode(el, SoapUtil.NS_MIMB, "StopMimbExecutionResponse")) {
        	return parseStopMimbExecutionResponse(el);
        }
        return null;
    }

}
