package MITI.expression.analyzer.decoration;

import MITI.sdk.MIRElementNode;

/**
 * The decoration of one expression node: the statement it belongs to, the context it was first
 * visited in (data, condition or both) and whether it names a variable.
 */
public class MIRDecor {
	private final MIRStatementDecor statementDecor;
	final boolean isData;
	final boolean isCondition;
	boolean isVariable;

	MIRDecor(MIRStatementDecor statementDecor, boolean isData, boolean isCondition) {
		this.statementDecor = statementDecor;
		this.isData = isData;
		this.isCondition = isCondition;
	}

	public MIRStatementDecor getStatementDecor() {
		return statementDecor;
	}

	/**
	 * True for a feature node that the statement built itself (a star expansion or a propagated
	 * output), not one the parser read from the text.
	 */
	public boolean isGenerated(MIRElementNode node) {
		return statementDecor.generatedFeatures.contains(node);
	}
}
