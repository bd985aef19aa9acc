package MITI.converter.etl;

import java.io.File;

import MITI.converter.MIRModelConverter;
import MITI.messages.MIRModelConverter.MBCONV;
import MITI.util.log.MIRLogger;

/**
 * Would turn the queries of a multi-model directory into data flows (QueryToDataFlow) for a data
 * integration bridge; the data flow conversion is not in this build, so it refuses.
 */
public class MIREtlModelConverter extends MIRModelConverter {
	@Override
	public boolean run(File dir, MIRLogger log) {
		MBCONV.ERR_DATA_FLOW_CONVERSION_UNAVAILABLE.log(log);
		return false;
	}
}
