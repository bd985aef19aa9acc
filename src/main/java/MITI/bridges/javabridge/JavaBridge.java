package MITI.bridges.javabridge;

import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.sdk.MIRMetadataOrigin;
import MITI.util.log.MIRLogger;

/**
 * The base of a bridge written in Java: JavaBridgeExec gives it its specification and log before
 * it runs.
 */
public abstract class JavaBridge {
	protected BridgeSpecification specification;
	protected MIRLogger log = MIRLogger.getLogger();

	public void initialize(BridgeSpecification specification, MIRLogger log) {
		this.specification = specification;
		this.log = log;
	}

	/** Where the model comes from: this bridge, as its specification names it. */
	public MIRMetadataOrigin generateMetadataOrigin() {
		MIRMetadataOrigin origin = new MIRMetadataOrigin();
		if (specification != null) {
			origin.setBridgeName(specification.getBridgeId());
			if (specification.getLiteral() != null)
				origin.setDescription(specification.getLiteral().getBridge_DisplayName());
		}
		return origin;
	}
}
