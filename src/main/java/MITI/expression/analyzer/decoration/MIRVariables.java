package MITI.expression.analyzer.decoration;

import MITI.expression.analyzer.engine.MIRParserOptions;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIROperationNode;
import MITI.sdk.MIRStatementNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * The variables of an expression while it is decorated. A name is a variable when a DECLARE
 * statement defines it, or when it starts with '@'. Each assignment (a kind-2 node) becomes the
 * variable's value; each later use refers to the values it may hold, so lineage runs through the
 * variable. Inside an IF branch an assignment adds a value instead of replacing the others, since
 * either branch may have run.
 */
public class MIRVariables {
	private final MIRParserOptions options;
	private final Map<String, MIRElementNode> declarations = new HashMap<String, MIRElementNode>();
	private final Map<String, List<MIRElementNode>> values = new HashMap<String, List<MIRElementNode>>();
	private final Stack<MIRStatementNode> statements = new Stack<MIRStatementNode>();
	private int branches = 0;

	public MIRVariables(MIRParserOptions options) {
		this.options = options;
	}

	public MIRParserOptions getOptions() {
		return options;
	}

	public void pushStatement(MIRStatementNode statement) {
		statements.push(statement);
	}

	public void popStatement() {
		statements.pop();
	}

	public void pushBranch(boolean isElse) {
		branches++;
	}

	public void popBranch() {
		branches--;
	}

	/** The node that declares the variable of this name, or null. */
	public MIRElementNode get(MIRElementNode node) {
		return declarations.get(key(node.getName()));
	}

	public MIRElementNode get(MIRElementNamePart part) {
		return declarations.get(key(part.getName()));
	}

	/**
	 * Declares, assigns or uses the variable a single-part name stands for.
	 * @return true when the node names a variable.
	 */
	public boolean handle(MIRElementNode node) {
		if (node.getElementNamePartCount() > 1)
			return false;
		String key = key(node.getName());
		boolean declaring = !statements.isEmpty() && statements.peek().getStatementType() == 12 && node.getKind() == 2;
		if (declaring)
			declarations.put(key, node);
		else if (!declarations.containsKey(key) && !node.getName().startsWith("@"))
			return false;
		if (node.getKind() == 2) {
			List<MIRElementNode> nodes = values.get(key);
			if (nodes == null || branches == 0)
				values.put(key, nodes = new ArrayList<MIRElementNode>());
			nodes.add(node);
		} else if (values.containsKey(key)) {
			MIRElementNamePart part = MIRDecorUtil.getLastPart(node);
			for (MIRElementNode value : values.get(key))
				if (part != null && value != node && !part.containsReferencedElement(value))
					part.addReferencedElement(value);
		}
		return true;
	}

	/** True when the operation calls a declared variable (a cursor or table variable), not a function. */
	public boolean use(MIROperationNode node) {
		return declarations.containsKey(key(node.getName()));
	}

	private String key(String name) {
		return options.isCaseSensitive() ? name : name.toUpperCase();
	}
}
