package MITI.expression.traversal;

import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRExpression;
import MITI.sdk.MIROperation;

import java.util.ArrayList;
import java.util.List;

/** Walking the classifier maps of the database operation that an expression's map belongs to. */
public class Operation {

	/**
	 * The classifier maps of the database operation of the expression's classifier map; with
	 * dependentOnly, the expression's own map is left out, leaving the maps its statements
	 * built. Empty when the map belongs to no operation.
	 */
	public static List<MIRClassifierMap> getCms(MIRExpression expression, boolean dependentOnly) {
		List<MIRClassifierMap> cms = new ArrayList<MIRClassifierMap>();
		MIRClassifierMap own = expression.getClassifierMap();
		MIROperation operation = own == null ? null : own.getDatabaseOperation();
		if (operation == null)
			return cms;
		for (MIRClassifierMap cm : operation.getClassifierMaps())
			if (!dependentOnly || cm != own)
				cms.add(cm);
		return cms;
	}
}
