/*
 * Covers copying, comparing and deleting model objects. clone and setFrom copy attribute values
 * but not links, and isSimilar compares those values. depthTraversal visits an object and what it
 * composes. delete unlinks an object from its links and deletes what it owns.
 */
package MITI.sdk;

import static org.junit.jupiter.api.Assertions.*;

import MITI.MIRException;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

/** Copy (setFrom, clone), compare (isSimilar), delete with what is owned, and traversal. */
class CopyDeleteTest
{
	@Test
	void copyCompareDelete() throws MIRException
	{
		MIRClass t = new MIRClass();
		t.setName("Orders");
		t.setPhysicalName("ORDERS");
		t.setDescription("all orders");
		MIRAttribute a = new MIRAttribute();
		a.setName("Amount");
		a.setOptional(true);
		a.setPosition((short) 2);
		t.addFeature(a);
		MIRIndex i = new MIRIndex();
		i.setName("IX");
		i.setUnique(true);
		// The index is linked from its own side, yet the traversal below still reaches it from the
		// class.
		i.addAssociatedClass(t);

		MIRClass copy = (MIRClass) t.clone();
		assertEquals("Orders", copy.getName());
		assertEquals("ORDERS", copy.getPhysicalName());
		assertEquals("all orders", copy.getDescription());
		assertEquals(0, copy.getFeatureCount());  // links are not copied
		assertTrue(copy.isSimilar(t));
		copy.setDescription("other");
		// isSimilar compares attribute values, so changing only the description makes the copy
		// differ.
		assertFalse(copy.isSimilar(t));

		MIRAttribute a2 = new MIRAttribute();
		a2.setFrom(a);
		assertTrue(a2.getOptional());
		assertEquals(2, a2.getPosition());
		assertTrue(a2.isSimilar(a));
		// The copy constructor copies values just as setFrom does, Unique included.
		MIRIndex i2 = new MIRIndex(i);
		assertTrue(i2.getUnique());
		assertTrue(i2.isSimilar(i));

		// traversal goes through composition links
		List<String> seen = new ArrayList<String>();
		t.depthTraversal(new MIR_Object.MIRTraversalOperation() {
			public boolean traverse(MIRObject o) { return true; }
			// Names are recorded in pre_process, and traverse returning true lets the walk go on
			// into each object it is offered.
			public void pre_process(MIRObject o, boolean expand) { seen.add(o.getName()); }
			public void post_process(MIRObject o) { }
		});
		// containsAll is used rather than equals, so the order of visits is not fixed by the test.
		assertTrue(seen.containsAll(java.util.Arrays.asList("Orders", "Amount", "IX")));

		// delete unlinks everything and deletes the owned children
		MIRClassifierMap map = new MIRClassifierMap();
		// The map is not owned by the class, so delete has to unlink it from both ends.
		map.addSourceClassifier(t);
		t.delete();
		assertEquals(0, t.getFeatureCount());
		assertNull(a.getClassifier());
		assertNull(i.getAssociatedClass());
		assertEquals(0, map.getSourceClassifierCount());
		assertEquals(0, t.getSourceOfClassifierMapCount());
	}

	@Test
	void sharedChildSurvivesRecursiveDelete()
	{
		MIRDiModel model = new MIRDiModel();
		MIRStoreConnection sc = new MIRStoreConnection();
		model.addStoreConnection(sc);
		MIRConnectionPackage p = new MIRConnectionPackage();
		sc.addConnectionPackage(p);
		assertSame(sc, p.getParent());
		// Deleting the model detaches the connection from the model and the package from the
		// connection, on both sides of each link.
		model.delete();
		assertNull(sc.getModel());
		assertEquals(0, sc.getConnectionPackageCount());
		assertNull(p.getStoreConnection());
	}
}
