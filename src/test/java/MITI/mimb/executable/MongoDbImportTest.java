/*
 * Runs the MongoDb import bridge end to end through MimbExecutable.run and checks the model it
 * writes. One server is started for the whole class with the shop database loaded, and tests that
 * need other data load more databases (desk, late) into that same server before importing.
 * importDatabase builds a RunMimbRequest that imports from the bridge and exports to an XML file,
 * then reads that file back with MIRMixManager. run keeps everything printed in out, so failures
 * can show it and log lines can be searched. setUp gives each test a fresh home with a data
 * directory.
 */
package MITI.mimb.executable;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import MITI.mimb.executable.MimbExecutable.MIMBReturnCode;
import MITI.sdk.MIRAssociation;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassType;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;
import de.bwaldvogel.mongo.MongoServer;
import standin.mongodb.MongoDbStandIn;

/** The MongoDB import bridge run from the start, against the in-memory server loaded with shop.json. */
class MongoDbImportTest {
	/**
	 * Shared by all tests: started once in startServer and stopped in stopServer, so a database
	 * loaded by one test stays in the server for the tests after it.
	 */
	private static MongoServer server;
	/**
	 * Kept as text because it is passed on as the Port bridge parameter value.
	 */
	private static String port;

	@TempDir
	Path work;

	/**
	 * Home directory handed to MimbExecutable.run; it lies under the per-test temp directory, so
	 * each test starts without saved state.
	 */
	private File home;
	/**
	 * Everything the last run printed; tests use it as the assertion message and search it for log
	 * and error lines.
	 */
	private String out;

	@BeforeAll
	static void startServer() throws Exception {
		// Port 0 lets the system pick a free port, which is read back on the next line; ann and pw
		// are the credentials the imports sign in with, and a wrong password makes the last test
		// fail authentication.
		server = MongoDbStandIn.start(0, "ann", "pw");
		port = String.valueOf(server.getLocalAddress().getPort());
		// Loads the shop.json resource as UTF-8 text into the shop database once, before any test
		// runs.
		MongoDbStandIn.load(server.getLocalAddress().getPort(), "shop",
				new String(MongoDbImportTest.class.getResourceAsStream("shop.json").readAllBytes(), StandardCharsets.UTF_8));
	}

	@AfterAll
	static void stopServer() {
		server.shutdownNow();
	}

	@BeforeEach
	void setUp() {
		home = work.resolve("home").toFile();
		// Creates home/data ahead of the run; the password test later reads data/history under it.
		new File(home, "data").mkdirs();
	}

	private MIMBReturnCode run(String... args) {
		// Output is captured in memory and copied into out even when the run fails, so error
		// messages stay available to the assertions.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		MIMBReturnCode code = MimbExecutable.run(args, home, new PrintStream(bytes));
		out = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
		return code;
	}

	/** Imports shop from the server at that port (signing in as ann) and exports it; the model read back, or null. */
	private MIRStoreModel importShop(String port, String password, String... options) throws Exception {
		return importDatabase("shop", port, password, options);
	}

	private MIRStoreModel importDatabase(String database, String port, String password, String... options) throws Exception {
		// Every import in a test writes this same out.xml, so a read always sees the latest
		// export.
		File target = work.resolve("out.xml").toFile();
		StringBuilder request = new StringBuilder("<RunMimbRequest><Import bridgeIdentifier=\"MongoDb\">");
		// The fixed connection parameters come first, and the extra options follow in the order
		// given.
		List<String> parameters = new ArrayList<String>(List.of("Database=" + database, "Host=localhost", "Port=" + port, "User=ann", "Password=" + password));
		parameters.addAll(List.of(options));
		// Each Name=value string becomes one BridgeParameter element by turning '=' into '">'; for
		// example Port=27017 gives bridgeParameterIdentifier="Port">27017</BridgeParameter>.
		for (String parameter : parameters)
			request.append("<BridgeParameter bridgeParameterIdentifier=\"").append(parameter.replace("=", "\">")).append("</BridgeParameter>");
		request.append("</Import><Export bridgeIdentifier=\"MetaIntegrationMultiModelXml\"><BridgeParameter bridgeParameterIdentifier=\"File\">")
				.append(target).append("</BridgeParameter></Export></RunMimbRequest>");
		// A run that does not return SUCCESS gives null, and callers then assert with out as the
		// message; on success the exported file is read back and cast to MIRStoreModel.
		if (run("-r", request.toString()) != MIMBReturnCode.SUCCESS)
			return null;
		return (MIRStoreModel) new MIRMixManager(MIRLogger.getNullLogger()).readFile(target);
	}

	/**
	 * Value of the first property called name on the object; orElseThrow ends the test with an
	 * exception when no such property exists.
	 */
	private static String udp(MIRModelObject object, String name) {
		return object.getPropertyValues().stream().filter(v -> v.getName().equals(name)).findFirst().orElseThrow().getValue();
	}

	/**
	 * Looks a document class up by name inside the data package of its collection; an embedded
	 * document is named by its dotted path, such as orders.items, in the package of the collection
	 * that holds it.
	 */
	private static MIRClass document(MIRStoreModel model, String collection, String name) {
		return (MIRClass) model.getDataPackage(collection).getNamespaceElement(name);
	}

	/**
	 * Name of a field's type; for embedded documents and references this is a class name, such as
	 * orders.items or customers.
	 */
	private static String typeOf(MIRClass document, String field) {
		return document.getFeature(field).getType().getName();
	}

	@Test
	void importsADatabaseIntoAModel() throws Exception {
		MIRStoreModel model = importShop(port, "pw");
		assertNotNull(model, out);
		assertEquals("shop", model.getName());
		assertEquals("MONGODB", model.getSystemType());
		assertEquals("shop", udp(model, "DB_NAME"));
		assertEquals("localhost", udp(model, "HOST"));
		// Expects exactly one data package per collection, in this order.
		assertEquals(List.of("customers", "logs", "orders"),
				model.getDataPackages().stream().map(MIRDataPackage::getName).collect(Collectors.toList()));

		MIRClass orders = document(model, "orders", "orders");
		assertEquals("IN_COLLECTION_DOC", orders.getNativeType());
		assertEquals("int", typeOf(orders, "_id"));
		assertEquals("date", typeOf(orders, "placed"));
		// total and note are checked through the derived type's data type instead of the type
		// name.
		assertEquals("DECIMAL", ((MIRDerivedType) orders.getFeature("total").getType()).getDataType());
		assertEquals("string", typeOf(orders, "tags"), "a scalar array is typed by its elements");
		assertEquals("undefined", ((MIRDerivedType) orders.getFeature("note").getType()).getDataType());
		assertEquals("PK_orders", orders.getPrimaryCandidateKey().getName());
		// _id belongs to the primary key PK_orders, so it must not be optional.
		assertFalse(((MIRAttribute) orders.getFeature("_id")).getOptional());

		MIRClass items = document(model, "orders", "orders.items");
		assertEquals("EMBEDDED_DOC", items.getNativeType());
		assertEquals(List.of("sku", "qty", "gift"), items.getFeatureByPosition().stream().map(f -> f.getName()).collect(Collectors.toList()),
				"the fields of all the array's documents");
		assertEquals("orders.items", typeOf(orders, "items"));
		// The items field's type is a class type that points at the embedded class found above;
		// assertEquals compares it with that class.
		assertEquals(items, ((MIRClassType) orders.getFeature("items").getType()).getAssociatedClass());

		MIRClass customers = document(model, "customers", "customers");
		assertEquals("objectId", typeOf(customers, "_id"));
		// A reference field is typed by the class of the collection it refers to, and it yields a
		// foreign key named after the field and the collection that points at that collection's
		// primary key.
		assertEquals("customers", typeOf(orders, "customer"));
		MIRForeignKey fk = (MIRForeignKey) orders.getKeys().stream().filter(k -> k instanceof MIRForeignKey).findFirst().orElseThrow();
		assertEquals("FK customer on customers", fk.getName());
		assertEquals(customers.getPrimaryCandidateKey(), fk.getCandidateKey());
		assertEquals(List.of("city", "zip", "country"), document(model, "customers", "customers.address").getFeatureByPosition()
				.stream().map(f -> f.getName()).collect(Collectors.toList()));

		// Embedded documents are tied to their parents by associations in the first design
		// package, with a number in each name.
		MIRDesignPackage design = model.getDesignPackages().first();
		assertEquals(List.of("Association[1]: customers->customers.address", "Association[2]: orders->orders.items"),
				design.getNamespaceElements().stream().map(e -> e.getName()).sorted().collect(Collectors.toList()));
		// The association from orders to orders.items is marked as an aggregation.
		assertTrue(((MIRAssociation) design.getNamespaceElement("Association[2]: orders->orders.items")).getAggregation());

		// The report printed after the import counts the model's objects, including its single
		// foreign key.
		assertTrue(out.contains("The model shop holds"), out);
		assertTrue(out.contains("ForeignKey: 1"), out);
	}

	/**
	 * Names of the candidate keys that a document's foreign keys point at, sorted so that repeats
	 * sit next to each other; for tickets this gives PK_teams, PK_users, PK_users.
	 */
	private static List<String> foreignKeys(MIRClass document) {
		return document.getKeys().stream().filter(k -> k instanceof MIRForeignKey)
				.map(k -> ((MIRForeignKey) k).getCandidateKey().getName()).sorted().collect(Collectors.toList());
	}

	@Test
	void eachReferenceToTheSameCollectionGetsItsForeignKey() throws Exception {
		// Loads a second database into the shared server: tickets refers to users twice and to
		// teams once, and archive holds no documents.
		MongoDbStandIn.load(server.getLocalAddress().getPort(), "desk", "{users: [{_id: 1}], teams: [{_id: 't'}], archive: [],"
				+ " tickets: [{_id: 9, openedBy: {$ref: 'users', $id: 1}, closedBy: {$ref: 'users', $id: 1}, team: {$ref: 'teams', $id: 't'}}]}");
		MIRStoreModel model = importDatabase("desk", port, "pw");
		assertNotNull(model, out);
		// Two references to users give two foreign keys rather than one merged key.
		assertEquals(List.of("PK_teams", "PK_users", "PK_users"), foreignKeys(document(model, "tickets", "tickets")));
		assertNotNull(model.getDataPackage("archive"), "an empty collection is loaded and imported");
	}

	@Test
	void aFieldTakesItsKindFromItsFirstValue() throws Exception {
		// In the first post author and meta are null and tags is empty; only the second post shows
		// a reference, an embedded document and an array of documents.
		MongoDbStandIn.load(server.getLocalAddress().getPort(), "late", "{users: [{_id: 1}], posts: [{_id: 1, author: null, meta: null, tags: []},"
				+ " {_id: 2, author: {$ref: 'users', $id: 1}, meta: {lang: 'en'}, tags: [{name: 'x'}]}]}");
		MIRStoreModel model = importDatabase("late", port, "pw");
		assertNotNull(model, out);
		MIRClass posts = document(model, "posts", "posts");
		// Null and empty values don't settle a field's kind: the second post still yields the
		// foreign key, the two embedded classes and their two associations.
		assertEquals(List.of("PK_users"), foreignKeys(posts));
		assertEquals("string", typeOf(document(model, "posts", "posts.meta"), "lang"));
		assertEquals("string", typeOf(document(model, "posts", "posts.tags"), "name"));
		assertEquals(List.of("Association[1]: posts->posts.meta", "Association[2]: posts->posts.tags"), model.getDesignPackages().first()
				.getNamespaceElements().stream().map(e -> e.getName()).sorted().collect(Collectors.toList()));
	}

	@Test
	void theCollectionsOptionLimitsTheImport() throws Exception {
		// Collections takes a comma-separated list; customers is left out here.
		MIRStoreModel model = importShop(port, "pw", "Collections=orders,logs");
		assertNotNull(model, out);
		assertEquals(List.of("logs", "orders"), model.getDataPackages().stream().map(MIRDataPackage::getName).collect(Collectors.toList()));
		MIRClass orders = document(model, "orders", "orders");
		assertEquals("objectId", typeOf(orders, "customer"), "a reference to a collection left out is typed by its id");
		// With the customers collection left out there is no key to point at, so orders gets no
		// foreign key.
		assertTrue(orders.getKeys().stream().noneMatch(k -> k instanceof MIRForeignKey));
	}

	/**
	 * Opens and closes a socket on port 0 to find a port where nothing listens, so a connection to
	 * it fails.
	 */
	private static String freePort() throws IOException {
		try (ServerSocket socket = new ServerSocket(0)) {
			return String.valueOf(socket.getLocalPort());
		}
	}

	/**
	 * Test request carrying only database, host and port, with no user or password.
	 */
	private String testRequest(String port) {
		return "<TestMimbRequest bridgeIdentifier=\"MongoDb\" direction=\"import\">"
				+ "<BridgeParameter bridgeParameterIdentifier=\"Database\">shop</BridgeParameter>"
				+ "<BridgeParameter bridgeParameterIdentifier=\"Host\">localhost</BridgeParameter>"
				+ "<BridgeParameter bridgeParameterIdentifier=\"Port\">" + port + "</BridgeParameter></TestMimbRequest>";
	}

	@Test
	void testsTheConnection() throws Exception {
		// The shared server passes the test, while a free port with no server returns ERROR_TEST.
		assertEquals(MIMBReturnCode.SUCCESS, run("-r", testRequest(port)), out);
		assertEquals(MIMBReturnCode.ERROR_TEST, run("-r", testRequest(freePort())));
		assertTrue(out.contains("The connection test failed."), out);
	}

	@Test
	void listsTheParametersAndKeepsTheSavedPasswordEncoded() throws Exception {
		// The conversation directory lies outside home and is named in conf/conf.properties;
		// backslashes are turned into slashes because a properties file reads a backslash as an
		// escape.
		File conversation = work.resolve("conversation").toFile();
		conversation.mkdirs();
		new File(home, "conf").mkdirs();
		Files.writeString(home.toPath().resolve("conf/conf.properties"), "M_CONVERSATION_DIRECTORY=" + conversation.getPath().replace('\\', '/'));
		// Saves the Password parameter for user ann, then asks for the bridge information, which
		// must list every parameter along with the saved value.
		assertEquals(MIMBReturnCode.SUCCESS, run("-r", "<SaveBridgeParametersRequest userIdentity=\"ann\" bridgeIdentifier=\"MongoDb\" direction=\"import\">"
				+ "<BridgeParameter bridgeParameterIdentifier=\"Password\">secret</BridgeParameter></SaveBridgeParametersRequest>"), out);
		assertEquals(MIMBReturnCode.SUCCESS, run("-r", "<GetBridgeInformationRequest userIdentity=\"ann\" bridgeIdentifier=\"MongoDb\" direction=\"import\"/>"));
		for (String parameter : new String[] { "Host", "Port", "User", "Password", "Database", "Collections", "Miscellaneous" })
			assertTrue(out.contains("bridgeParameterIdentifier=\"" + parameter + "\""), parameter + " in " + out);
		// The saved value shows up in the answer, but the history under home/data must hold the
		// parameter name without the plain secret, and so must every file in the conversation
		// directory.
		assertTrue(out.contains("<SavedValue>secret</SavedValue>"), out);

		String history = readAll(new File(home, "data/history").toPath());
		assertTrue(history.contains("Password"), history);
		assertFalse(history.contains("secret"), history);
		assertFalse(readAll(conversation.toPath()).contains("secret"));
	}

	/**
	 * Concatenates every regular file under the directory, recursively; the stream from Files.walk
	 * is closed by try-with-resources.
	 */
	private static String readAll(Path directory) throws IOException {
		StringBuilder all = new StringBuilder();
		try (Stream<Path> files = Files.walk(directory)) {
			for (Path file : files.filter(Files::isRegularFile).collect(Collectors.toList()))
				all.append(Files.readString(file));
		}
		return all.toString();
	}

	@Test
	void anImportFailsWhenTheServerDoesNotAnswerOrRefusesTheUser() throws Exception {
		// A free port gives a connection error, and the right port with a wrong password gives an
		// authentication error; importShop returns null in both cases.
		assertNull(importShop(freePort(), "pw"));
		assertTrue(out.contains("Cannot connect to the database server on localhost"), out);
		assertNull(importShop(port, "wrong"));
		assertTrue(out.contains("Exception authenticating"), out);
	}
}
