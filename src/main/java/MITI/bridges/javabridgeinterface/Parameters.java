/*
 * Keeps the parameters a bridge declares as a list, in the order addParameter is called, which is
 * also the order iteration returns them.
 */
package MITI.bridges.javabridgeinterface;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import MITI.util.text.BridgeParameterLiteral;

/**
 * The parameters a bridge declares, in order.
 */
public class Parameters implements Iterable<Parameter> {
	private final List<Parameter> parameters = new ArrayList<Parameter>();

	/**
	 * No duplicate check: the same literal added twice gives two entries.
	 */
	public void addParameter(BridgeParameterLiteral literal, boolean mandatory, String defaultValue, Parameter.OpenMode openMode, boolean transferable) {
		parameters.add(new Parameter(literal, mandatory, defaultValue, openMode, transferable));
	}

	@Override
	public Iterator<Parameter> iterator() {
		return parameters.iterator();
	}
}
