/*
 * Builds small metadata models in memory and checks the links that a Profiler from ProfilerFactory
 * yields when walked from its root object. Each test turns every ProfileLink into a "TYPE source
 * -> destination" string through links(), so the order and content of a walk can be compared as
 * plain lists. The first test gives the factory a profile file and a repository saved on disk. The
 * second gives it an in-memory directory structure with a MIRMixCache, and checks that lineage
 * through a connection lands on the supplier's objects.
 */
package MITI.sdk.profiles;

import static org.junit.jupiter.api.Assertions.*;

import MITI.MIRException;
import MITI.messages.MIRProfiler.PRFLR;
import MITI.sdk.*;
import MITI.sdk.mix.MIRMixCache;
import MITI.sdk.mix.MIRMixManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A directory's structure, contents, references and lineage iterated through the Profiler of ProfilerFactory. */
class ProfilerTest
{
	/**
	 * JUnit makes a fresh directory for each test and removes it afterwards; the profile file and
	 * the saved repository both live under it.
	 */
	@TempDir
	File dir;

	/**
	 * Every call writes to the same profiles/profile.xml path, so a later profile replaces the
	 * earlier one on disk before the factory reads it.
	 */
	private File profile(String xml) throws Exception
	{
		File profiles = new File(dir, "profiles");
		profiles.mkdirs();
		File f = new File(profiles, "profile.xml");
		Files.write(f.toPath(), xml.getBytes(StandardCharsets.UTF_8));
		return f;
	}

	/**
	 * The list keeps iteration order, so comparing it checks both which links the walk produces
	 * and the order they come in; the nodes print as name[type], as the expected strings show.
	 */
	private static List<String> links(Profiler profiler) throws MIRException
	{
		List<String> out = new ArrayList<String>();
		for (Iterator<ProfileLink> it = profiler.createIterator(profiler.getRootObject()); it.hasNext();)
		{
			ProfileLink l = it.next();
			out.add(l.getLinkType() + " " + l.getSourceNode() + " -> " + l.getDestinationNode());
		}
		return out;
	}

	/**
	 * The INTEGER type is added at model level and also set as Id's type, so it is reached once by
	 * aggregation under the model and once as the attribute's REFERENCE link.
	 */
	private static MIRStoreModel sales()
	{
		MIRStoreModel model = new MIRStoreModel();
		model.setName("Sales");
		MIRBaseType integer = new MIRBaseType();
		integer.setName("INTEGER");
		model.addType(integer);
		MIRDataPackage pkg = new MIRDataPackage();
		pkg.setName("dbo");
		model.addDataPackage(pkg);
		MIRClass table = new MIRClass();
		table.setName("Customer");
		pkg.addNamespaceElement(table);
		MIRAttribute id = new MIRAttribute();
		id.setName("Id");
		table.addFeature(id);
		id.addType(integer);
		return model;
	}

	@Test
	void iteratesADirectoryOnDisk() throws Exception
	{
		MIRDirectoryStructureModel ds = new MIRDirectoryStructureModel();
		ds.setName("Repository");
		MIRFolder folder = new MIRFolder();
		folder.setName("Finance");
		ds.addFolderContent(folder);
		MIRStoreContent salesDb = new MIRStoreContent();
		salesDb.setName("SalesDb");
		folder.addFolderContent(salesDb);
		salesDb.addModel(sales());
		// The directory structure is saved first and then SalesDb with its model; the repo
		// directory is all the factory is given to read them back.
		File repo = new File(dir, "repo");
		repo.mkdirs();
		MIRMixManager manager = new MIRMixManager(null, repo);
		manager.saveDirectoryStructure(ds);
		manager.saveModel(salesDb);

		// With the empty All profile the walk covers every object; the base type comes before the
		// package under the model, and the attribute's type appears as a REFERENCE link.
		Profiler profiler = ProfilerFactory.create(profile("<profile name='All'/>"), repo);
		assertEquals("All", profiler.getRootProfile().getName());
		List<String> links = links(profiler);
		assertEquals(List.of(
				"AGGREGATION Repository[DirectoryStructureModel] -> Finance[Folder]",
				"AGGREGATION Finance[Folder] -> SalesDb[StoreContent]",
				"AGGREGATION SalesDb[StoreContent] -> Sales[StoreModel]",
				"AGGREGATION Sales[StoreModel] -> INTEGER[BaseType]",
				"AGGREGATION Sales[StoreModel] -> dbo[DataPackage]",
				"AGGREGATION dbo[DataPackage] -> Customer[Class]",
				"AGGREGATION Customer[Class] -> Id[Attribute]",
				"REFERENCE Id[Attribute] -> INTEGER[BaseType]"), links);

		// a profile of some entities shows only those
		profiler = ProfilerFactory.create(profile("<profile name='Tables'><entity type='DirectoryStructureModel'/><entity type='Folder'/>"
				+ "<entity type='Content'/><entity type='Model'/><entity type='Classifier' group='Tables'/></profile>"), repo);
		// The expected walk ends at the Sales model: dbo, INTEGER, Customer, Id and the reference
		// link are all absent from it.
		assertEquals(List.of(
				"AGGREGATION Repository[DirectoryStructureModel] -> Finance[Folder]",
				"AGGREGATION Finance[Folder] -> SalesDb[StoreContent]",
				"AGGREGATION SalesDb[StoreContent] -> Sales[StoreModel]"), links(profiler));

		// A profile path that does not exist fails at creation; the expected text is rebuilt from
		// PROFILE_DIRECTORY_NOT_FOUND and the absolute path rather than written out.
		MIRException e = assertThrows(MIRException.class, () -> ProfilerFactory.create(new File(dir, "none.xml"), repo));
		assertEquals(PRFLR.PROFILE_DIRECTORY_NOT_FOUND.getMessage(new File(dir, "none.xml").getAbsolutePath()), e.getMessage());
	}

	@Test
	void lineageAcrossAConnectionIsStitchedToTheSupplier() throws Exception
	{
		MIRDirectoryStructureModel ds = new MIRDirectoryStructureModel();
		ds.setName("Repository");
		MIRStoreContent salesDb = new MIRStoreContent();
		salesDb.setName("SalesDb");
		ds.addFolderContent(salesDb);
		MIRStoreModel sales = sales();
		salesDb.addModel(sales);

		// a data integration model reads Customer.Id through the connection SalesConn and writes DimCustomer.CustomerKey
		MIRStoreContent load = new MIRStoreContent();
		load.setName("LoadDw");
		ds.addFolderContent(load);
		MIRDiModel di = new MIRDiModel();
		di.setName("Load");
		load.addModel(di);
		// Each side gets its own store connection holding one connection classifier and one
		// attribute; only SalesConn is tied to a supplier below, which is why only the source side
		// gives way to Sales objects.
		MIRFeature source = connectionFeature(di, "SalesConn", "Customer", "Id");
		MIRFeature destination = connectionFeature(di, "DwConn", "DimCustomer", "CustomerKey");
		MIRClassifierMap cm = new MIRClassifierMap();
		cm.setName("map");
		di.addClassifierMap(cm);
		MIRFeatureMap fm = new MIRFeatureMap();
		fm.setName("fm");
		// This operation text is what the lineage link reports later as its only expression.
		fm.setOperation("UPPER(Id)");
		cm.addFeatureMap(fm);
		fm.addSourceFeature(source);
		fm.addDestinationFeature(destination);
		// The connection is a client of LoadDw with SalesDb as its supplier, and it has the same
		// name as the source's store connection.
		MIRConnection conn = new MIRConnection();
		conn.setName("SalesConn");
		load.addClientOfConnection(conn);
		conn.addSupplierStoreContent(salesDb);

		// Unlike the first test, nothing is saved here; the factory takes the directory structure
		// object itself together with a cache.
		Profiler profiler = ProfilerFactory.create(profile("<profile name='All'/>"), ds, new MIRMixCache(new MIRMixManager(null)));
		List<String> links = links(profiler);
		// the supplier is iterated first; the client's connection objects give way to the supplier's objects
		assertTrue(links.indexOf("AGGREGATION SalesDb[StoreContent] -> Sales[StoreModel]") < links.indexOf("AGGREGATION LoadDw[StoreContent] -> Load[DiModel]"), links.toString());
		assertTrue(links.contains("DATA_LINEAGE Id[Attribute] -> CustomerKey[Attribute]"), links.toString());
		assertFalse(links.contains("AGGREGATION Customer[ConnectionClassifier] -> Id[Attribute]"), links.toString());
		assertTrue(links.contains("AGGREGATION DimCustomer[ConnectionClassifier] -> CustomerKey[Attribute]"), links.toString());
		// A second walk keeps the last DATA_LINEAGE link it sees; there is one feature map, so
		// this is the single lineage link.
		ProfileLink lineage = null;
		for (Iterator<ProfileLink> it = profiler.createIterator(profiler.getRootObject()); it.hasNext();)
		{
			ProfileLink l = it.next();
			if (l.getLinkType() == ProfileLink.LINK_TYPE.DATA_LINEAGE)
				lineage = l;
		}
		// The lineage source's root model maps back to the very MIRStoreModel object built above,
		// so the source is Sales's Id rather than the connection's copy.
		assertSame(sales, profiler.getMIRObject(profiler.getRootModel(lineage.getSourceNode()).getObjectDefinition()));
		// The link is cast to LineageProfileLink to read the feature map's operation.
		assertArrayEquals(new String[] { "UPPER(Id)" }, ((LineageProfileLink) lineage).getLinkExpressions());
	}

	/**
	 * Adds a store connection with the given name to the DI model, with one classifier holding one
	 * attribute, and returns that attribute for use as a feature map end.
	 */
	private static MIRFeature connectionFeature(MIRDiModel di, String connection, String classifier, String feature)
	{
		MIRStoreConnection sc = new MIRStoreConnection();
		sc.setName(connection);
		di.addStoreConnection(sc);
		MIRConnectionClassifier c = new MIRConnectionClassifier();
		c.setName(classifier);
		sc.addConnectionClassifier(c);
		MIRAttribute a = new MIRAttribute();
		a.setName(feature);
		c.addFeature(a);
		return a;
	}
}
