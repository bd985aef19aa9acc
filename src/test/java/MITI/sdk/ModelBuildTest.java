package MITI.sdk;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** Build a model in memory, read links from both ends, remove them, and the guards of the MIRSDK messages. */
class ModelBuildTest
{
	@Test
	void buildLinkAndRemove()
	{
		MIRStoreModel model = new MIRStoreModel();
		model.setName("Sales");
		MIRDataPackage pkg = new MIRDataPackage();
		pkg.setName("dbo");
		model.addDataPackage(pkg);
		MIRClass table = new MIRClass();
		table.setName("Customer");
		pkg.addNamespaceElement(table);
		MIRAttribute id = new MIRAttribute();
		id.setName("Id");
		table.addFeature(id);

		// an index on the table, linked to the class and its attribute, read from both ends
		MIRIndex index = new MIRIndex();
		index.setName("PK_Customer");
		index.addAssociatedClass(table);
		MIRIndexMember member = new MIRIndexMember();
		index.addIndexMember(member);
		member.addAttribute(id);

		assertSame(pkg, table.getNamespace());
		assertSame(model, pkg.getStoreModel());
		assertSame(table, id.getClassifier());
		assertEquals(1, table.getIndexCount());
		assertTrue(table.getIndexes().contains(index));
		assertSame(index, member.getIndex());
		assertEquals(1, id.getIndexMemberCount());
		assertSame(table, model.getDataPackage("dbo").getNamespaceElement("Customer"));
		assertSame(model, id.getRootModel());
		assertEquals("Sales[StoreModel]/dbo[DataPackage]/Customer[Class]/Id[Attribute]", id.getPath());

		assertTrue(member.removeAttribute());
		assertEquals(0, id.getIndexMemberCount());
		assertTrue(index.removeAssociatedClass());
		assertEquals(0, table.getIndexCount());
		assertTrue(table.removeFeature(id));
		assertNull(id.getClassifier());
		assertFalse(table.removeFeature(id));
	}

	private static String refused(Runnable r)
	{
		return assertThrows(IllegalArgumentException.class, r::run).getMessage();
	}

	@Test
	void guardsRefuseWhatTheyName()
	{
		MIRClass table = new MIRClass();
		table.setName("T");
		MIRAttribute a = new MIRAttribute();
		a.setName("A");
		table.addFeature(a);

		assertTrue(refused(() -> table.addFeature(null)).contains("null"));
		MIRClassifierMap map = new MIRClassifierMap();
		MIRClassifierMap other = new MIRClassifierMap();
		assertTrue(refused(() -> table.addFeature(a)).contains("already in the Feature link"));
		MIRClass table2 = new MIRClass();
		assertTrue(refused(() -> table2.addFeature(a)).contains("already linked"));

		// self: a classifier map's expression cannot be itself; a node cannot hold itself
		MIRStatementNode st = new MIRStatementNode();
		assertTrue(refused(() -> st.addExpressionNode(st)).contains("itself"));

		// unary link already set
		map.addDestinationClassifier(table);
		assertTrue(refused(() -> map.addDestinationClassifier(table2)).contains("already linked"));
		assertTrue(refused(() -> map.addDestinationClassifier(table)).contains("already in"));
		assertSame(map, table.getDestinationOfClassifierMap());
		other.addSourceClassifier(table);
		assertTrue(other.containsSourceClassifier(table));
		assertTrue(table.getSourceOfClassifierMaps().contains(other));

		// name collision and unique names
		MIRAttribute b = new MIRAttribute();
		b.setName("A");
		assertTrue(refused(() -> table.addFeature(b)).contains("already holds"));
		// features are keyed by physical name (falling back to the name): the unique name is a physical name
		assertTrue(table.addFeatureUniqueName(b, '_'));
		assertEquals("A_1", b.getPhysicalName());
		assertEquals(2, table.getFeatureCount());
		assertSame(b, table.getFeature("A_1"));

		// renaming onto a sibling's key is refused and leaves the name unchanged
		assertTrue(refused(() -> b.setPhysicalName("A")).contains("Cannot change"));
		assertEquals("A_1", b.getPhysicalName());
		b.setPhysicalName("B");
		assertSame(b, table.getFeature("B"));
		assertNull(table.getFeature("A_1"));

		// name-keyed collections (packages of a model) refuse a rename through setName
		MIRStoreModel m = new MIRStoreModel();
		MIRDataPackage p1 = new MIRDataPackage();
		p1.setName("P1");
		MIRDataPackage p2 = new MIRDataPackage();
		p2.setName("P2");
		m.addDataPackage(p1);
		m.addDataPackage(p2);
		assertTrue(refused(() -> p2.setName("P1")).contains("Cannot change"));
		p2.setName("P3");
		assertSame(p2, m.getDataPackage("P3"));

		// the child-side add refuses a name its parent holds, and links neither side
		MIRBusinessRule rule = new MIRBusinessRule();
		MIRTypeValue v1 = new MIRTypeValue();
		v1.setName("V");
		MIRTypeValue v2 = new MIRTypeValue();
		v2.setName("V");
		v1.addBusinessRule(rule);
		assertTrue(refused(() -> v2.addBusinessRule(rule)).contains("already holds"));
		assertNull(v2.getBusinessRule());
		MIRForeignKey fk = new MIRForeignKey();
		MIRAssociationRoleNameMap r1 = new MIRAssociationRoleNameMap();
		r1.setName("R");
		MIRAssociationRoleNameMap r2 = new MIRAssociationRoleNameMap();
		r2.setName("R");
		r1.addForeignKey(fk);
		assertTrue(refused(() -> r2.addForeignKey(fk)).contains("already holds"));
		assertNull(r2.getForeignKey());
	}

	@Test
	void firstCommitRepositoryGuards()
	{
		MIRRepository repo = new MIRRepository();
		MIRUser u1 = new MIRUser();
		u1.setName("bob");
		MIRUser u2 = new MIRUser();
		u2.setName("bob");
		repo.addUser(u1);
		assertTrue(refused(() -> repo.addUser(u2)).contains("already holds"));
		assertTrue(repo.addUserUniqueName(u2));
		assertSame(repo, u2.getParent());
		assertEquals(2, repo.getUserCount());
	}
}
