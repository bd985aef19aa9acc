/*
 * Tests the meta model. A MIRMetaClass found by element type reports its name, superclasses,
 * abstractness, and its attributes and links, inherited ones included. Its meta attributes and
 * links read and change an object generically. isInstanceOf is checked up the hierarchy. Each
 * concrete registered element type is created, checked to report its own type, and checked to
 * start with no links.
 */
package MITI.sdk;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Iterator;

import org.junit.jupiter.api.Test;

/** Meta class of an element type, its attributes and links, isInstanceOf along the hierarchy. */
class ReflectionTest
{
	@Test
	void metaClassesAttributesAndLinks()
	{
		MIRMetaClass mc = MIRMetaClass.getByElementType((short) 13);
		assertNotNull(mc);
		assertEquals("Class", mc.getName());
		// The lookup by element type and the static lookup return the same meta class instance.
		assertSame(MIRClass.staticGetMetaClass(), mc);
		assertTrue(mc.isSubClassOf((short) 75));
		assertTrue(mc.isSubClassOf((short) 33));
		assertFalse(mc.isSubClassOf((short) 77));
		assertTrue(MIRMetaClass.getByElementType((short) 75).isAbstract());
		assertEquals("Index", MIRElementType.getName((short) 51));

		// inherited attributes (Name, ModelId, ObjectId from MIRObject) and links (Index from MIRClass, Feature from MIRClassifier)
		assertNotNull(mc.getAttribute("Name"));
		assertNotNull(mc.getAttribute("PhysicalName"));
		assertNotNull(mc.getLink("Index"));
		assertNotNull(mc.getLink("Feature"));
		assertEquals(mc.getAttributes().size(), mc.getAttributeCount());

		MIRMetaLink idx = mc.getLink("Index");
		assertEquals(3, idx.getType());
		// Index is a many link whose reverse is AssociatedClass, and taking the reverse twice
		// leads back to the same link object.
		assertFalse(idx.isUnary());
		assertEquals("AssociatedClass", idx.getReverse().getName());
		assertSame(idx, idx.getReverse().getReverse());

		// generic access
		MIRClass c = new MIRClass();
		// A value written through the meta attribute is seen by the plain getter, and the meta
		// attribute's get returns it too.
		mc.getAttribute("Name").set(c, "T1");
		assertEquals("T1", c.getName());
		assertEquals("T1", mc.getAttribute("Name").get(c));
		MIRIndex i = new MIRIndex();
		// Adding through the meta link also sets the reverse end, so the index sees its class.
		idx.add(c, i);
		assertSame(c, i.getAssociatedClass());
		Iterator<?> it = idx.getIterator(c);
		assertSame(i, it.next());
		assertNotNull(idx.getCollection(c));
		idx.remove(c, i);
		assertEquals(0, c.getIndexCount());

		MIRMetaAttribute unique = MIRIndex.staticGetMetaClass().getAttribute("Unique");
		// The value is given as the text "true", and the boolean getter then reports it as set.
		unique.set(i, "true");
		assertTrue(i.getUnique());
		assertEquals(Boolean.FALSE, MIRIndex.staticGetMetaClass().getAttribute("Clustered").getDefaultValue());
	}

	@Test
	void isInstanceOfAlongTheHierarchy() throws Exception
	{
		MIRQueryTable qt = new MIRQueryTable();
		assertTrue(qt.isInstanceOf((short) 243));
		assertTrue(qt.isInstanceOf((short) 256));
		assertTrue(qt.isInstanceOf((short) 75));
		assertTrue(qt.isInstanceOf((short) 0));
		assertTrue(qt.isInstanceOf((short) 59));
		assertFalse(qt.isInstanceOf((short) 77));
		assertTrue(MIR_Object.isInstanceOf((short) 258, (short) 218));
		assertFalse(MIR_Object.isInstanceOf((short) 14, (short) 218));

		// every registered type can be created by element type when concrete, and reports its own type
		int created = 0;
		// Every element type from 0 to 349 is tried. Types with no meta class or an abstract one
		// are skipped, whatever createMIRObject returns for them.
		for (short et = 0; et < 350; et++)
		{
			MIRMetaClass mc = MIRMetaClass.getByElementType(et);
			MIRObject o = MIRAllClasses.createMIRObject(et);
			if (mc != null && !mc.isAbstract())
			{
				assertNotNull(o, "type " + et);
				assertEquals(et, o.getElementType());
				assertSame(mc, o.getMetaClass());
				for (MIRMetaLink l : mc.getLinks())
				{
					assertNotNull(l.getReverse(), mc.getName() + "." + l.getName());
					// A newly created object must hold nothing on any of its links, so each
					// iterator is empty.
					assertTrue(l.getIterator(o).hasNext() == false);
				}
				created++;
			}
		}
		// Only a lower bound on the number of concrete types is checked.
		assertTrue(created > 100);
	}
}
