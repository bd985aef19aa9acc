package MITI.sdk.profiles.impl.memory;

import MITI.sdk.MIRObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The supplier objects each client object of a connection was matched to.
 */
public class StitchingResults {

	Map<MIRObject, List<MIRObject>> results = new LinkedHashMap<MIRObject, List<MIRObject>>();

	void addResult(MIRObject client, MIRObject supplier) {
		results.computeIfAbsent(client, k -> new ArrayList<MIRObject>()).add(supplier);
	}

	List<MIRObject> getResults(MIRObject client) {
		return results.get(client);
	}
}
