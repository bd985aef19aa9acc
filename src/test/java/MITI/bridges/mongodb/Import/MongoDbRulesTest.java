/*
 * Checks the rules the MongoDB import relies on in three areas: field inference against an
 * in-memory server loaded with sample documents, the type converter from MONGODB types to generic
 * ones, and the parser of the miscellaneous option string. The inference test keys every feature
 * by its document name, field name and position, then fetches features by those keys to check
 * their kind, their type and the document they point to.
 */
package MITI.bridges.mongodb.Import;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;

import MITI.MIRException;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.bridges.mongodb.Import.objects.ArrayFeature;
import MITI.bridges.mongodb.Import.objects.BaseFeature;
import MITI.bridges.mongodb.Import.objects.DbDocument;
import MITI.bridges.mongodb.Import.objects.EmbeddedDocFeature;
import MITI.bridges.mongodb.Import.objects.RefDocFeature;
import MITI.bridges.mongodb.Import.objects.SimpleFeature;
import MITI.sdk.MIRDerivedType;
import de.bwaldvogel.mongo.MongoServer;
import standin.mongodb.MongoDbStandIn;

/** The rules the MongoDB import rests on: field and type inference, the data type mapping, the miscellaneous option. */
class MongoDbRulesTest {

	@Test
	void infersTheFieldsOfAllSampledDocuments() throws Exception {
		// The actual port is read back from the server's address below; the user and password
		// given here are the ones the import options pass.
		MongoServer server = MongoDbStandIn.start(0, "ann", "pw");
		try {
			int port = server.getLocalAddress().getPort();
			// Collection c holds two documents that differ in which fields are null, empty arrays,
			// embedded documents or references, so inference must merge what both show; d is
			// loaded but not requested.
			MongoDbStandIn.load(port, "db", "{c: [{_id: 1, a: null, b: {x: 1}, arr: [{e: 's'}], nums: [1, 2], empty: [], refs: [{$ref: 'c', $id: 2}], r: null, n: null, l: []},"
					+ " {_id: 2, a: 't', b: {y: true}, arr: [{f: 1.5}], ref: {$ref: 'other', $id: 'k'}, r: {$ref: 'c', $id: 1}, n: {z: 1}, l: [{w: 2}]}], d: [{_id: 'z'}]}");
			MongoDbImportOptions options = new MongoDbImportOptions("localhost", String.valueOf(port), "ann", "pw", "db", "c");
			options.setMiscellaneous("-f 1");
			MongoDbDatabaseImporter importer = new MongoDbDatabaseImporter(options);
			importer.loadMetadata(Set.of("c"));

			assertEquals(1, importer.getCollections().size(), "d is left out");
			Map<String, BaseFeature> features = new LinkedHashMap<String, BaseFeature>();
			// Key example: field y of embedded document c.b at position 1 gives "c.b/y@1".
			// Positions follow first sight across both documents: _id through l take 0 to 9 in the
			// first document, and ref, first seen in the second, takes 10.
			for (BaseFeature feature : importer.getFeatures())
				features.put(feature.getDbDocument().getName() + "/" + feature.getName() + "@" + feature.getPosition(), feature);
			// TreeSet sorts the keys as strings, so "c/_id@0" comes first ('_' sorts before 'a')
			// and "c/arr@3" precedes "c/b@2".
			assertEquals("[c.arr/e@0, c.arr/f@1, c.b/x@0, c.b/y@1, c.l/w@0, c.n/z@0, c/_id@0, c/a@1, c/arr@3, c/b@2, c/empty@5, c/l@9, c/n@8, c/nums@4, c/r@7, c/ref@10, c/refs@6]",
					new TreeSet<String>(features.keySet()).toString());

			// a is null in the first document and 't' in the second, so its type comes from the
			// second.
			BaseFeature a = features.get("c/a@1");
			assertInstanceOf(SimpleFeature.class, a);
			assertEquals("string", a.getType().getName(), "a field first seen null takes its first other type");
			// r is null first and then a reference into c, so it becomes a reference feature,
			// resolved against the imported documents.
			assertEquals("c", ((RefDocFeature) features.get("c/r@7")).getReferencedDbDocument(importer.getDocuments()).getName());
			assertEquals("c.n", ((EmbeddedDocFeature) features.get("c/n@8")).getDbEmbeddedDocument().getName());
			// l is [] in the first document and [{w: 2}] in the second, so it becomes an array of
			// the embedded document c.l holding w.
			assertEquals("c.l", ((ArrayFeature) features.get("c/l@9")).getReferencedDbDocument().getName(), "a field first seen [] takes the kind of its first elements");
			DbDocument b = ((EmbeddedDocFeature) features.get("c/b@2")).getDbEmbeddedDocument();
			assertEquals(DbDocument.DocumentType.EMBEDDED_DOC, b.getDocumentType());
			assertEquals("bool", features.get("c.b/y@1").getType().getName());
			assertEquals("c.arr", ((ArrayFeature) features.get("c/arr@3")).getReferencedDbDocument().getName());
			// nums holds plain numbers, so it has no element document and takes the element type,
			// int.
			assertNull(((ArrayFeature) features.get("c/nums@4")).getReferencedDbDocument());
			assertEquals("int", features.get("c/nums@4").getType().getName());
			// empty is [] in every document, so no element kind is ever seen and its type stays
			// array.
			assertEquals("array", features.get("c/empty@5").getType().getName());

			DbDocument c = importer.getDocuments().get(0);
			assertEquals(DbDocument.DocumentType.IN_COLLECTION_DOC, c.getDocumentType());
			assertSame(c, ((RefDocFeature) features.get("c/refs@6")).getReferencedDbDocument(importer.getDocuments()),
					"an array of references refers to their collection");
			// ref appears only in the second document and points to collection other, which was
			// not loaded; its type, string, matches its $id value 'k'.
			RefDocFeature ref = (RefDocFeature) features.get("c/ref@10");
			assertNull(ref.getReferencedDbDocument(importer.getDocuments()), "other is not imported");
			assertEquals("string", ref.getType().getName());
		} finally {
			server.shutdownNow();
		}
	}

	@Test
	void mapsTheStoreTypesToGenericOnes() throws Exception {
		// Converts from MONGODB version 1.0.0 to the MIRGENERIC target.
		MIRDataTypeConverter converter = new MIRDataTypeConverter(new MIRDataStoreVersion("MONGODB", 1, 0, 0), "MIRGENERIC");
		MIRDerivedType decimal = converter.getImportType("decimal", 10, 2, "decimal");
		assertEquals("DECIMAL", decimal.getDataType());
		assertEquals(10, decimal.getLength());
		assertEquals(false, MIRDataTypeConverter.isUndefined(decimal));
		// minKey has no generic counterpart, so it comes back as an undefined type.
		assertEquals(true, MIRDataTypeConverter.isUndefined(converter.getImportType("minKey", 0, 0, "minKey")));
		// An unknown target name fails when the converter is built.
		assertThrows(MIRException.class, () -> new MIRDataTypeConverter(new MIRDataStoreVersion("MONGODB", 1, 0, 0), "NONE"));

		// Length and scale come from the parentheses, with a space after the comma allowed; a type
		// without parentheses gives 0 and 0.
		MIRDataTypeLib.MIRParsedType parsed = MIRDataTypeLib.MIRParsedType.parseSqlType("decimal(10, 2)");
		assertEquals("decimal/10/2", parsed.getTypeName() + "/" + parsed.getIntLength() + "/" + parsed.getIntScale());
		parsed = MIRDataTypeLib.MIRParsedType.parseSqlType("string");
		assertEquals("string/0/0", parsed.getTypeName() + "/" + parsed.getIntLength() + "/" + parsed.getIntScale());
	}

	@Test
	void readsTheMiscellaneousOption() {
		// -f takes a number, -m a size turned into -Xmx2g, and -j takes everything after it as
		// Java arguments, so -Xss4m and -Dx=1 are not read as options.
		MiscellaneousParser parser = new MiscellaneousParser("-f 100 -m 2g -j -Xss4m -Dx=1");
		assertEquals(100, parser.getFetchSize());
		assertEquals("-Xmx2g", parser.getMemorySize());
		assertEquals("-Xss4m -Dx=1", parser.getJavaArguments());
		parser = new MiscellaneousParser("-j -Xss4m");
		// Without -f the fetch size is null, not a default.
		assertNull(parser.getFetchSize());
		assertEquals("-Xss4m", parser.getJavaArguments());
		assertNull(new MiscellaneousParser("-f many").getFetchSize(), "a fetch size that is no number is left out");
		parser = new MiscellaneousParser("-f 100 -j");
		assertEquals(100, parser.getFetchSize());
		assertEquals("", parser.getJavaArguments(), "a -j with nothing after it");
	}
}
