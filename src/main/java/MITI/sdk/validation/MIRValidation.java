package MITI.sdk.validation;

import MITI.sdk.MIRMetaLink;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRObjectCollections;
import MITI.util.log.MIRLogger;
import MITI.messages.MIR.MIRSDK;
import MITI.util.text.MessageLiteral;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Validation of an object and everything it owns (through composition links) at a MIRValidationLevel.
 * TREE checks the composition tree: every owned object has one owner that owns it back, and sibling names are
 * unique where the owner's collection is keyed by name. FULL also checks every link: both ends agree, the
 * linked objects have the link's target type, and unary links hold at most one object.
 * Problems are logged as errors; the result is false when there is any.
 */
public class MIRValidation
{
	private MIRValidation()
	{
	}

	/** Validates the object and what it owns at the level; problems go to the log. */
	public static boolean validate(MIRObject object, MIRValidationLevel.Enum level, MIRLogger log)
	{
		return check(object, level, log).isEmpty();
	}

	/** Validates a model at the level; with deep false only the model object itself is checked. */
	public static boolean validateModel(MIRModel model, MIRValidationLevel.Enum level, boolean deep, MIRLogger log)
	{
		return check(model, level, deep, log).isEmpty();
	}

	/** The problems found (also logged when a log is given). */
	public static List<String> check(MIRObject object, MIRValidationLevel.Enum level, MIRLogger log)
	{
		return check(object, level, true, log);
	}

	private static List<String> check(MIRObject root, MIRValidationLevel.Enum level, boolean deep, MIRLogger log)
	{
		Checker c = new Checker(level, log);
		if (root != null && level != null && level.includes(MIRValidationLevel.TREE))
			c.visit(root, deep);
		return c.problems;
	}

	private static final class Checker
	{
		final boolean full;
		final MIRLogger log;
		final List<String> problems = new ArrayList<String>();
		final IdentityHashMap<MIRObject, Boolean> visited = new IdentityHashMap<MIRObject, Boolean>();

		Checker(MIRValidationLevel.Enum level, MIRLogger log)
		{
			this.full = level != null && level.includes(MIRValidationLevel.FULL);
			this.log = log;
		}

		void report(MessageLiteral msg, Object... args)
		{
			problems.add(msg.getMessage(args));
			if (log != null)
				msg.log(log, args);
		}

		void visit(MIRObject object, boolean deep)
		{
			if (visited.put(object, Boolean.TRUE) != null)
				return;
			if (object.getParentCount() > 1)
				report(MIRSDK.SEVERAL_OWNERS, object.getPath(), object.getParentCount());
			List<MIRObject> children = new ArrayList<MIRObject>();
			for (MIRMetaLink link : object.getMetaClass().getLinks())
			{
				List<MIRObject> targets = new ArrayList<MIRObject>();
				for (Iterator<?> it = link.getIterator(object); it.hasNext(); )
				{
					Object o = it.next();
					if (o != null)
						targets.add((MIRObject) o);
				}
				MIRMetaLink reverse = link.getReverse();
				if (link.getType() == MIRMetaLink.COMPOSITION)
				{
					checkNames(object, link, targets);
					for (MIRObject child : targets)
					{
						if (child.getParent() == null || (child.getParentCount() == 1 && child.getParent() != object))
							report(MIRSDK.OWNER_MISMATCH, child.getPath(), link.getName(), object.getPath(), MIRObject.getPath(child.getParent()));
						children.add(child);
					}
				}
				if (full)
				{
					if (link.isUnary() && targets.size() > 1)
						report(MIRSDK.TOO_MANY, object.getPath(), link.getName());
					for (MIRObject target : targets)
					{
						if (!target.isInstanceOf(link.getTargetElementType()))
							report(MIRSDK.WRONG_TARGET_TYPE, object.getPath(), target.getPath(), link.getName(), MITI.sdk.MIRElementType.getName(link.getTargetElementType()));
						if (reverse != null && !links(reverse, target, object) && !sharesTarget(reverse, target, link))
							report(MIRSDK.MISSING_REVERSE, object.getPath(), target.getPath(), link.getName(), reverse.getName());
					}
				}
			}
			if (deep)
				for (MIRObject child : children)
					visit(child, true);
		}

		static boolean links(MIRMetaLink link, MIRObject from, MIRObject to)
		{
			for (Iterator<?> it = link.getIterator(from); it.hasNext(); )
				if (it.next() == to)
					return true;
			return false;
		}

		/**
		 * A target that several objects link through the same link (a classifier or feature that is the
		 * destination of several maps) links back, through its unary reverse, to one of them only.
		 */
		static boolean sharesTarget(MIRMetaLink reverse, MIRObject target, MIRMetaLink link)
		{
			if (!reverse.isUnary())
				return false;
			Iterator<?> it = reverse.getIterator(target);
			Object other = it.hasNext() ? it.next() : null;
			return other != null && links(link, (MIRObject) other, target);
		}

		void checkNames(MIRObject owner, MIRMetaLink link, List<MIRObject> children)
		{
			MITI.sdk.collections.MIRSdkCollection coll = link.getCollection(owner);
			if (coll == null || coll.getType() == MITI.sdk.collections.MIRSdkCollection.Type.OBJECT)
				return;
			boolean cs = coll.isCaseSensitive();
			boolean optional = coll.getType() == MITI.sdk.collections.MIRSdkCollection.Type.OPTIONAL_NAME;
			Map<String, MIRObject> seen = new HashMap<String, MIRObject>();
			for (MIRObject child : children)
			{
				String name = ((MITI.sdk.collections.MIRObjectCollection<?>) coll).getName(child);
				if (optional && name.isEmpty())
					continue;
				String key = cs ? name : name.toLowerCase(Locale.ROOT);
				if (seen.put(key, child) != null)
					report(MIRSDK.DUPLICATE_NAME, owner.getPath(), link.getName(), name);
			}
		}
	}

	static boolean caseSensitive()
	{
		return MIRObjectCollections.__getSdkCaseSensitive();
	}
}
