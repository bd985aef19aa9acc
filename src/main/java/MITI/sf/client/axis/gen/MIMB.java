/*
 * Declares the remote bridge operations, each taking a request object and, except
 * stopMimbExecution, an OEMLicenseToken. The calls returning RunMimbResponse and those returning
 * StartMimbResponse form two families: four run calls and five start calls. Every call can throw
 * RemoteException and MimbAgentFault. All but createProcess, getMimbExecutionStatus and
 * stopMimbExecution can also throw MimbErrorResponse.
 */
package MITI.sf.client.axis.gen;

import java.rmi.Remote;
import java.rmi.RemoteException;

/** The agent's bridge operations: the bridges, their information, and runs in and out of a process. */
public interface MIMB extends Remote {
	GetBridgeListResponse getBridgeList(BridgeListType bridgeListType, OEMLicenseToken oemToken) throws RemoteException, MimbAgentFault, MimbErrorResponse;

	/**
	 * Takes its request as a plain Object, so any value compiles here and the type a caller passes
	 * is not checked at this point.
	 */
	GetBridgeSpecsResponse getBridgeSpecs(Object getBridgeSpecsRequest, OEMLicenseToken oemToken) throws RemoteException, MimbAgentFault, MimbErrorResponse;

	GetBridgeInformationResponse getBridgeInformation(GetBridgeInformationRequest request, OEMLicenseToken oemToken) throws RemoteException, MimbAgentFault, MimbErrorResponse;

	GetMetamodelMappingResponse getMetamodelMapping(GetMetamodelMappingRequest request, OEMLicenseToken oemToken) throws RemoteException, MimbAgentFault, MimbErrorResponse;

	SaveBridgeParametersResponse saveBridgeParameters(SaveBridgeParametersRequestType request, OEMLicenseToken oemToken) throws RemoteException, MimbAgentFault, MimbErrorResponse;

	RunMimbResponse browse(BrowseType request, OEMLicenseToken oemToken) throws RemoteException, MimbAgentFault, MimbErrorResponse;

	RunMimbResponse test(TestType request, OEMLicenseToken oemToken) throws RemoteException, MimbAgentFault, MimbErrorResponse;

	RunMimbResponse runMimb(RunMimbType request, OEMLicenseToken oemToken) throws RemoteException, MimbAgentFault, MimbErrorResponse;

	RunMimbResponse runMimbExtended(RunMimbExtendedRequest request, OEMLicenseToken oemToken) throws RemoteException, MimbAgentFault, MimbErrorResponse;

	StartMimbResponse createProcess(CreateProcessRequest request, OEMLicenseToken oemToken) throws RemoteException, MimbAgentFault;

	StartMimbResponse startTest(StartTestRequest request, OEMLicenseToken oemToken) throws RemoteException, MimbAgentFault, MimbErrorResponse;

	StartMimbResponse startBrowse(StartBrowseRequest request, OEMLicenseToken oemToken) throws RemoteException, MimbAgentFault, MimbErrorResponse;

	StartMimbResponse startMimb(StartMimbRequest request, OEMLicenseToken oemToken) throws RemoteException, MimbAgentFault, MimbErrorResponse;

	StartMimbResponse startMimbExtended(StartMimbExtendedRequest request, OEMLicenseToken oemToken) throws RemoteException, MimbAgentFault, MimbErrorResponse;

	/**
	 * Its request carries a process id, a log-line limit and a wait time; the response gives
	 * running and success flags with log lines.
	 */
	GetMimbExecutionStatusResponse getMimbExecutionStatus(GetMimbExecutionStatusRequest request, OEMLicenseToken oemToken) throws RemoteException, MimbAgentFault;

	/**
	 * The only call here with no OEMLicenseToken parameter.
	 */
	StopMimbExecutionResponse stopMimbExecution(StopMimbExecutionRequest request) throws RemoteException, MimbAgentFault;
}
