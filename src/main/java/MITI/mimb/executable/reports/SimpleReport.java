/*
 * Walks the whole model depth-first, counting each visited object under its element type name and
 * keeping a running total. It then logs the model name with the total, followed by one line per
 * type in name order.
 */
package MITI.mimb.executable.reports;

import java.util.Map;
import java.util.TreeMap;

import MITI.MIRException;
import MITI.messages.Mimb.MIMB;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIR_Object;
import MITI.util.log.MIRLogger;

/**
 * A report on a model: how many objects of each type it holds, logged.
 */
public class SimpleReport {

	public void run(MIRModel model, MIRLogger log) throws MIRException {
		// A TreeMap keeps the type names sorted, so the per-type lines come out alphabetically.
		final Map<String, Integer> counts = new TreeMap<String, Integer>();
		// A one-element array, because the anonymous traversal class can only capture effectively
		// final locals but still has to increment the total.
		final int[] total = { 0 };
		model.depthTraversal(new MIR_Object.MIRTraversalOperation() {
			@Override
			public boolean traverse(MIRObject object) {
				return true;
			}

			@Override
			public void pre_process(MIRObject object, boolean expand) {
				// merge stores 1 the first time a type name appears and adds 1 on each repeat, so
				// a type met three times ends at 3.
				counts.merge(MIRElementType.getName(object.getElementType()), 1, Integer::sum);
				total[0]++;
			}

			@Override
			public void post_process(MIRObject object) {
			}
		});
		// The total is logged before the per-type lines.
		MIMB.REPORT_MODEL.log(log, model.getName(), total[0]);
		for (Map.Entry<String, Integer> count : counts.entrySet())
			MIMB.REPORT_OBJECT_COUNT.log(log, count.getKey(), count.getValue());
	}
}
