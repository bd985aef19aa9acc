/*
 * STAND-IN, not part of the program: a MongoDB server for trying and testing the MongoDB import
 * bridge where no MongoDB server can be had. It is the in-memory server of mongo-java-server (the
 * real package), plus SCRAM-SHA-1 sign-in for one user, and a loader of a JSON file's documents.
 */
package standin.mongodb;

import com.mongodb.MongoClient;
import com.mongodb.client.MongoDatabase;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;
import de.bwaldvogel.mongo.bson.BinData;
import de.bwaldvogel.mongo.bson.Document;

import io.netty.channel.Channel;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Starts the server on this machine (localhost), at the default port or a given one, and loads the
 * documents of a JSON file into a database:
 *
 *     java -cp target/mimb-1.0.jar standin.mongodb.MongoDbStandIn <database> <file.json> [port [user password]]
 *
 * The file is one JSON object (MongoDB extended JSON): each key a collection, each value the array
 * of its documents. The server runs until the process is stopped. A client that signs in is checked
 * against the user and password given; one that does not sign in is let in all the same.
 */
public class MongoDbStandIn extends MemoryBackend
{
	public static final int DEFAULT_PORT = 27017;
	private static final int ITERATIONS = 4096;

	private final String user;
	private final String password;
	/** The sign-in under way on each connection: the first messages so far and the salted password. */
	private final Map<Channel, String[]> conversations = new ConcurrentHashMap<Channel, String[]>();

	public MongoDbStandIn(String user, String password) {
		this.user = user;
		this.password = password;
	}

	public static void main(String[] args) throws Exception {
		if (args.length < 2) {
			System.err.println("usage: MongoDbStandIn <database> <file.json> [port [user password]]");
			System.exit(2);
		}
		int port = args.length > 2 ? Integer.parseInt(args[2]) : DEFAULT_PORT;
		start(port, args.length > 4 ? args[3] : null, args.length > 4 ? args[4] : null);
		load(port, args[0], new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8));
		System.out.println("MongoDB stand-in on localhost:" + port + ", database " + args[0]);
	}

	/** Starts a server on localhost at the port (0: a free one); with no user, every sign-in fails. */
	public static MongoServer start(int port, String user, String password) {
		MongoServer server = new MongoServer(new MongoDbStandIn(user, password));
		server.bind("localhost", port);
		return server;
	}

	/** Inserts the documents of the JSON text, collection by collection, without signing in. */
	public static void load(int port, String database, String json) {
		try (MongoClient client = new MongoClient("localhost", port)) {
			MongoDatabase db = client.getDatabase(database);
			org.bson.Document collections = org.bson.Document.parse(json);
			for (String name : collections.keySet()) {
				List<org.bson.Document> documents = new ArrayList<org.bson.Document>();
				for (Object document : collections.get(name, List.class))
					documents.add((org.bson.Document) document);
				if (documents.isEmpty())
					db.createCollection(name);
				else
					db.getCollection(name).insertMany(documents);
			}
		}
	}

	@Override
	public Document handleCommand(Channel channel, String database, String command, Document query) {
		if (command.equals("saslStart"))
			return saslStart(channel, query);
		if (command.equals("saslContinue"))
			return saslContinue(channel, query);
		return super.handleCommand(channel, database, command, query);
	}

	/** SCRAM-SHA-1, first step: the client's name and nonce in, the salt and combined nonce out. */
	private Document saslStart(Channel channel, Document query) {
		if (!"SCRAM-SHA-1".equals(query.get("mechanism")))
			return authenticationFailed();
		String clientFirst = payload(query).substring(3); // after the "n,," header
		String name = attribute(clientFirst, 'n').replace("=2C", ",").replace("=3D", "=");
		if (user == null || !user.equals(name))
			return authenticationFailed();
		byte[] salt = new byte[16];
		new SecureRandom().nextBytes(salt);
		String serverFirst = "r=" + attribute(clientFirst, 'r') + Base64.getEncoder().encodeToString(salt).replace("=", "")
				+ ",s=" + Base64.getEncoder().encodeToString(salt) + ",i=" + ITERATIONS;
		conversations.put(channel, new String[] { clientFirst, serverFirst, Base64.getEncoder().encodeToString(salt) });
		return reply(serverFirst, false);
	}

	/** Second step: the client's proof checked, the server's signature out; third step: done. */
	private Document saslContinue(Channel channel, Document query) {
		String[] conversation = conversations.remove(channel);
		if (conversation == null)
			return authenticationFailed();
		if (conversation.length == 0)
			return reply("", true);
		String clientFinal = payload(query);
		String withoutProof = clientFinal.substring(0, clientFinal.lastIndexOf(",p="));
		if (!attribute(clientFinal, 'r').equals(attribute(conversation[1], 'r')))
			return authenticationFailed();
		try {
			byte[] salted = salt(conversation[2]);
			byte[] authMessage = (conversation[0] + "," + conversation[1] + "," + withoutProof).getBytes(StandardCharsets.UTF_8);
			byte[] clientKey = hmac(salted, "Client Key".getBytes(StandardCharsets.UTF_8));
			byte[] storedKey = MessageDigest.getInstance("SHA-1").digest(clientKey);
			byte[] proof = Base64.getDecoder().decode(attribute(clientFinal, 'p'));
			byte[] signature = hmac(storedKey, authMessage);
			for (int i = 0; i < proof.length && i < signature.length; i++)
				proof[i] ^= signature[i];
			if (!MessageDigest.isEqual(MessageDigest.getInstance("SHA-1").digest(proof), storedKey))
				return authenticationFailed();
			byte[] serverSignature = hmac(hmac(salted, "Server Key".getBytes(StandardCharsets.UTF_8)), authMessage);
			conversations.put(channel, new String[0]);
			return reply("v=" + Base64.getEncoder().encodeToString(serverSignature), false);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The password as MongoDB's SCRAM-SHA-1 uses it (hex MD5 of "user:mongo:password"), salted. */
	private byte[] salt(String salt) throws GeneralSecurityException {
		byte[] md5 = MessageDigest.getInstance("MD5").digest((user + ":mongo:" + password).getBytes(StandardCharsets.UTF_8));
		StringBuilder hex = new StringBuilder();
		for (byte b : md5)
			hex.append(String.format("%02x", b));
		PBEKeySpec spec = new PBEKeySpec(hex.toString().toCharArray(), Base64.getDecoder().decode(salt), ITERATIONS, 160);
		return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
	}

	private static byte[] hmac(byte[] key, byte[] text) throws GeneralSecurityException {
		Mac mac = Mac.getInstance("HmacSHA1");
		mac.init(new SecretKeySpec(key, "HmacSHA1"));
		return mac.doFinal(text);
	}

	private static String payload(Document query) {
		return new String(((BinData) query.get("payload")).getData(), StandardCharsets.UTF_8);
	}

	/** The value of a SCRAM attribute ("r=...") in a message, "" when missing. */
	private static String attribute(String message, char name) {
		for (String part : message.split(","))
			if (part.length() > 1 && part.charAt(0) == name && part.charAt(1) == '=')
				return part.substring(2);
		return "";
	}

	private static Document reply(String payload, boolean done) {
		Document reply = new Document("conversationId", 1);
		reply.put("done", done);
		reply.put("payload", new BinData(payload.getBytes(StandardCharsets.UTF_8)));
		reply.put("ok", 1);
		return reply;
	}

	/** The refusal as a reply (a thrown error would close the connection). */
	private static Document authenticationFailed() {
		Document reply = new Document("ok", 0);
		reply.put("errmsg", "Authentication failed.");
		reply.put("code", 18);
		reply.put("codeName", "AuthenticationFailed");
		return reply;
	}
}
