package MITI.sdk.profiles.impl.memory;

import MITI.MIRException;
import MITI.sdk.profiles.ProfileLink;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Runs queued link iterators one after the other. An iterator is taken off the queue (loadNextIterator is
 * then called) and runs until it is empty (iteratorComplete is then called); subclasses may requeue it.
 * Errors of the hooks are thrown as IllegalStateException with the MIRException as cause.
 */
public class QueuedIterators implements Iterator<ProfileLink> {

	protected List<Iterator<ProfileLink>> iterators = new LinkedList<Iterator<ProfileLink>>();
	private Iterator<ProfileLink> current = null;

	public void addIterator(Iterator<ProfileLink> iterator) {
		iterators.add(iterator);
	}

	@Override
	public boolean hasNext() {
		try {
			while (true) {
				if (current != null) {
					if (current.hasNext()) return true;
					Iterator<ProfileLink> done = current;
					current = null;
					iteratorComplete(done);
				} else if (iterators.isEmpty()) {
					return false;
				} else {
					current = iterators.remove(0);
					loadNextIterator(current);
				}
			}
		} catch (MIRException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	@Override
	public ProfileLink next() {
		if (!hasNext()) throw new NoSuchElementException();
		return current.next();
	}

	protected void loadNextIterator(Iterator<ProfileLink> iterator) throws MIRException {
	}

	protected void iteratorComplete(Iterator<ProfileLink> iterator) throws MIRException {
	}
}
