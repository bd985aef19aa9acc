package MITI.bridges.javabridgeinterface;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The options of a bridge run, in the order they were given; a name given again replaces the value.
 */
public class MimbOptions implements Iterable<MimbOption> {
	private final List<MimbOption> options = new ArrayList<MimbOption>();

	public void addOption(String name, String value, String clientSpecifiedText) {
		MimbOption option = new MimbOption(name, value, clientSpecifiedText);
		MimbOption old = getOption(name);
		if (old != null)
			options.set(options.indexOf(old), option);
		else
			options.add(option);
	}

	/** The option of that name, or null. */
	public MimbOption getOption(String name) {
		for (MimbOption option : options)
			if (option.getName().equals(name))
				return option;
		return null;
	}

	@Override
	public Iterator<MimbOption> iterator() {
		return options.iterator();
	}
}
