/*
 * Exercises the model's object collections. A class's features come back as a sorted read-only set
 * and as a list by position, and empty and singleton sets are checked. A thread-wide switch makes
 * name lookups case-insensitive. ObjectCollector gathers the objects of listed element types found
 * under a model.
 */
package MITI.sdk;

import static org.junit.jupiter.api.Assertions.*;

import MITI.sdk.filter.MIRObjectFilter;
import MITI.sdk.util.ObjectCollector;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;

/** Sorted and filtered collections (MIRObjectSet, MIRObjectCollections, the filters, ObjectCollector). */
class CollectionsTest
{
	@Test
	void sortedReadOnlyViews()
	{
		MIRClass t = new MIRClass();
		String[] names = { "c", "a", "b" };
		for (int i = 0; i < names.length; i++)
		{
			MIRAttribute a = new MIRAttribute();
			a.setName(names[i]);
			// Positions run opposite to insertion: c gets 3, a gets 2 and b gets 1. The position
			// order b, a, c therefore differs from both name order and insertion order.
			a.setPosition((short) (names.length - i));
			t.addFeature(a);
		}
		SortedSet<MIRFeature> set = t.getFeatures();
		assertEquals(3, set.size());
		List<String> sorted = new ArrayList<String>();
		for (MIRFeature f : set) sorted.add(f.getName());
		assertEquals(java.util.Arrays.asList("a", "b", "c"), sorted);
		// The returned set refuses changes, and so does the iterator below.
		assertThrows(UnsupportedOperationException.class, () -> set.add(new MIRAttribute()));
		Iterator<MIRFeature> it = t.getFeatureIterator();
		it.next();
		assertThrows(UnsupportedOperationException.class, it::remove);

		List<String> byPos = new ArrayList<String>();
		for (MIRFeature f : t.getFeatureByPosition()) byPos.add(f.getName());
		assertEquals(java.util.Arrays.asList("b", "a", "c"), byPos);

		assertTrue(new MIRClass().getFeatures().isEmpty());
		assertFalse(new MIRClass().getFeatureIterator().hasNext());
		assertTrue(MIRObjectCollections.<MIRClass>emptySet().isEmpty());
		assertEquals(1, MIRObjectCollections.singleton(t).size());

		// case-insensitive lookups on this thread
		MIRObjectCollections.__setSdkCaseSensitive(false);
		// The switch is restored in finally because leaving it off would change lookups for later
		// tests on this thread.
		try
		{
			MIRClass t2 = new MIRClass();
			MIRAttribute x = new MIRAttribute();
			x.setName("Col");
			t2.addFeature(x);
			MIRAttribute y = new MIRAttribute();
			y.setName("COL");
			t2.addFeature(y);   // first collection holds one object: grows into a multi collection
			// This line is reached only if the second add succeeded, which means "Col" and "COL"
			// were kept as two keys.
			fail("COL should collide with Col when names are case-insensitive");
		}
		catch (IllegalArgumentException expected)
		{
		}
		finally
		{
			MIRObjectCollections.__setSdkCaseSensitive(true);
		}
	}

	@Test
	void collectorAndFilters()
	{
		MIRStoreModel model = new MIRStoreModel();
		MIRDataPackage pkg = new MIRDataPackage();
		model.addDataPackage(pkg);
		MIRClass t = new MIRClass();
		t.setName("T");
		pkg.addNamespaceElement(t);
		MIRAttribute a = new MIRAttribute();
		a.setName("A");
		t.addFeature(a);
		// The collector walks down from the model and keeps the objects whose element type is
		// listed; here the result is the attribute alone.
		Set<MIRObject> features = new ObjectCollector(new short[] { 77 }).collect(model);
		assertEquals(1, features.size());
		assertTrue(features.contains(a));
		// Listing two types yields two objects from the same model.
		assertEquals(2, new ObjectCollector(new short[] { 13, 14 }).collect(model).size());
		short[] diagram = new short[MIRObjectFilter.MODEL_DIAGRAM.length];
		// Each entry is cast to short because the collector takes a short array.
		for (int i = 0; i < diagram.length; i++) diagram[i] = (short) MIRObjectFilter.MODEL_DIAGRAM[i];
		assertEquals(2, new ObjectCollector(diagram).collect(model).size());
	}
}
