package MITI.bridges.javabridge;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.MimbOption;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.messages.Mimb.MIMB;
import MITI.util.text.BridgeParameterLiteral;

/**
 * The values of a running bridge's parameters, from the options of the run.
 */
public class BridgeOptions {
	private final MimbOptions options;

	public BridgeOptions(MimbOptions options) {
		this.options = options;
	}

	/** The parameter's value; refused when the parameter is mandatory and has none. */
	public String getValue(BridgeParameterLiteral parameter) throws MIRException {
		MimbOption option = options.getOption(parameter.getParameterId());
		return getValue(parameter, option != null && option.getParameter() != null && option.getParameter().isMandatory());
	}

	/** The parameter's value ("" when it has none); refused when it is mandatory and has none. */
	public String getValue(BridgeParameterLiteral parameter, boolean mandatory) throws MIRException {
		MimbOption option = options.getOption(parameter.getParameterId());
		String value = option == null || option.getValue() == null ? "" : option.getValue();
		if (mandatory && value.isEmpty())
			throw new MIRException(MIMB.TOOL_MISSING_MANDATORY_PARAMETER.getMessage(parameter.getParameterId()));
		return value;
	}
}
