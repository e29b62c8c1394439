/*
 * Stand-in for the trading server, which can't be had here: a small server on
 * this machine that logs users in from stubs/users.txt and answers the
 * program's requests, computing each answer from what the client sent.
 */
package stubs;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;

import jfix.FixConstants;
import jfix.FixMessage;

import jsetting.Settings;

public class StubServer {

	/** A user of the data file. */
	static class User {
		final String name;
		final String password;
		final String account;
		final String tokenSecret;

		User(String[] fields) {
			name = fields[0];
			password = "-".equals(fields[1]) ? null : fields[1]; // "-": no password, a soft token only
			account = fields[2];
			tokenSecret = fields.length > 3 ? fields[3] : null;
		}
	}

	final Path dataDir;
	final Map<String, User> users = new ConcurrentHashMap<>();
	final List<ServerSession> sessions = new CopyOnWriteArrayList<>();
	/** The services of a logged-in session, by message type. */
	final Map<String, BiConsumer<ServerSession, FixMessage>> services = new ConcurrentHashMap<>();
	private final ServerSocket serverSocket;

	public StubServer(int port, Path dataDir) throws IOException {
		this.dataDir = dataDir;
		for (String line : Files.readAllLines(dataDir.resolve("users.txt"))) {
			if (!line.isBlank() && !line.startsWith("#")) {
				User user = new User(line.trim().split("\\s+"));
				users.put(user.name, user);
			}
		}
		services.put(FixConstants.EXERCISE_SUBSCRIBE, new ExerciseService(dataDir));
		serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		new OrderService(dataDir).register(this);
		Contracts.register(this);
		new HedgeService(dataDir).register(this);
	}

	public int getPort() {
		return serverSocket.getLocalPort();
	}

	public StubServer start() {
		Thread acceptor = new Thread(this::acceptLoop, "StubServer");
		acceptor.setDaemon(true);
		acceptor.start();
		log("listening on port " + getPort());
		return this;
	}

	private void acceptLoop() {
		while (!serverSocket.isClosed()) {
			try {
				Socket socket = serverSocket.accept();
				ServerSession session = new ServerSession(this);
				sessions.add(session);
				session.start(socket);
			} catch (IOException e) {
				if (!serverSocket.isClosed()) {
					log("accept failed: " + e);
				}
			}
		}
	}

	/** Stops listening and drops every session. */
	public void stop() throws IOException {
		serverSocket.close();
		for (ServerSession session : sessions) {
			session.close();
		}
	}

	static void log(String message) {
		System.out.println("[stub] " + message);
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : Settings.getInstance().getInt("server.port");
		StubServer server = new StubServer(port, Paths.get(args.length > 1 ? args[1] : "stubs"));
		log("listening on port " + server.getPort());
		server.acceptLoop();
	}
}
