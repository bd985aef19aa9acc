package MITI.bridges.Talend.Import.js;

import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;

/**
 * Runs JavaScript in one scope kept across calls; a script hands its result over by calling
 * setResult(value).
 */
public class Evaluator {
	private final Scriptable scope;
	private String result = null;

	public Evaluator() {
		Context cx = enter();
		try {
			scope = cx.initStandardObjects();
			scope.put("setResult", scope, new BaseFunction() {
				private static final long serialVersionUID = 1L;

				@Override
				public Object call(Context c, Scriptable s, Scriptable thisObj, Object[] args) {
					result = args.length == 0 || args[0] == null || args[0] instanceof Undefined ? null : Context.toString(args[0]);
					return Undefined.instance;
				}
			});
		} finally {
			Context.exit();
		}
	}

	private static Context enter() {
		Context cx = Context.enter();
		cx.setOptimizationLevel(-1);
		return cx;
	}

	/** Runs the script; its errors are thrown as Rhino's runtime exceptions. */
	public void execute(String javascript) {
		enter();
		try {
			Context.getCurrentContext().evaluateString(scope, javascript, "expression", 1, null);
		} finally {
			Context.exit();
		}
	}

	/** The value last passed to setResult, or null when none was. */
	public String getResult() {
		return result;
	}
}
