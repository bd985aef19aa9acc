package MITI.stitching.memory;

import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRMetaLink;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRNamespace;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.stitching.base.StitchingException;
import MITI.stitching.base.StitchingResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Stitches models in memory: the store connection of a client model that bears the name of a connection is
 * matched to the model of the connection's supplier, and its packages, classifiers and features to the
 * supplier's objects of the same kind and name (case ignored), searched below the matched parent.
 */
public class Stitcher {

	public StitchingResult matchModels(MIRContent client, MIRConnection connection, MIRStoreContent supplier) throws StitchingException {
		MIRModel clientModel = client.getModel();
		MIRModel supplierModel = supplier == null ? null : supplier.getModel();
		if (clientModel == null || supplierModel == null) {
			throw new StitchingException("The models of " + client.getName() + " and of the connection " + connection.getName() + " are not loaded.");
		}
		MIRStoreConnection storeConnection = null;
		for (Iterator<?> it = clientModel.getStoreConnectionIterator(); it.hasNext();) {
			MIRStoreConnection sc = (MIRStoreConnection) it.next();
			if (sc.getName().equalsIgnoreCase(connection.getName())) storeConnection = sc;
		}
		if (storeConnection == null) {
			throw new StitchingException(client.getName() + " has no store connection " + connection.getName() + ".");
		}
		StitchingResult result = new StitchingResult(new MemoryStitchableObject(storeConnection), new MemoryStitchableObject(supplierModel));
		match(storeConnection, supplierModel, result);
		return result;
	}

	private static void match(MIRObject client, MIRObject supplier, StitchingResult result) {
		for (MIRObject child : children(client)) {
			MIRObject found = find(child, supplier);
			if (found != null) {
				StitchingResult r = new StitchingResult(new MemoryStitchableObject(child), new MemoryStitchableObject(found));
				result.getChildMatches().add(r);
				match(child, found, r);
			}
		}
	}

	/** The first object of the same kind and name below the supplier object, nearest first. */
	private static MIRObject find(MIRObject client, MIRObject supplier) {
		LinkedList<MIRObject> queue = new LinkedList<MIRObject>(children(supplier));
		while (!queue.isEmpty()) {
			MIRObject o = queue.removeFirst();
			if (o.getName().equalsIgnoreCase(client.getName()) && kind(o) == kind(client)) return o;
			queue.addAll(children(o));
		}
		return null;
	}

	private static int kind(MIRObject o) {
		return o instanceof MIRFeature ? 1 : o instanceof MIRClassifier ? 2 : o instanceof MIRNamespace ? 3 : 0;
	}

	private static List<MIRObject> children(MIRObject o) {
		List<MIRObject> list = new ArrayList<MIRObject>();
		for (MIRMetaLink link : o.getMetaClass().getLinks()) {
			if (link.getType() != MIRMetaLink.COMPOSITION) continue;
			for (Iterator<?> it = link.getIterator(o); it.hasNext();) {
				MIRObject child = (MIRObject) it.next();
				if (kind(child) != 0) list.add(child);
			}
		}
		return list;
	}

	/** The stitcher keeps nothing of a content. */
	public void unload(MIRContent content) {
	}
}
