/*
 * Stand-in for the trading server: one client's session, its login
 * conversation (logon, 35=S, AUTH_QUERY, challenge 1691, answer 1692,
 * verdict 1693, accept or reject), a competing session, and after login the
 * server's services.
 */
package stubs;

import java.io.IOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.function.BiConsumer;

import jfix.FixConstants;
import jfix.FixMessage;

import obtator.jconnection.DisconnectEvent;
import obtator.jconnection.InboundProcessor;
import obtator.jconnection.SocketConnection;
import obtator.teltelio.AuthStatusMessage;
import obtator.teltelio.ChallengeAnswer;
import obtator.teltelio.ChallengeRequest;
import obtator.teltelio.MessageEncoder;
import obtator.teltelio.TokenType;

import teltelio.SoftTokenCredentials;

/**
 * Runs one client's login as a state machine and then hands its messages to the server's shared
 * services map, with onFrame synchronized so each frame is handled in turn. A logon looks the user
 * up by name (or by sender when no name is given), answers with a random request id, a random
 * token and the fixed farm id 1, and then expects the auth query (password users) or a token
 * signature over that id (token users) before a random 16-byte challenge and seed go out. A valid
 * answer logs the user in at once unless another logged-in, writable session of the same user
 * exists. In that case the client is told when the other session expires (its login time plus 24
 * hours) and must log out or proceed. Proceeding read-write makes the other session read-only.
 */
public class ServerSession extends SocketConnection {

	private static final int FARM_ID = 1;
	private static final long SESSION_LENGTH_MS = 24 * 3600 * 1000L;
	private static final SecureRandom random = new SecureRandom();

	private enum State { NEW, STARTED, TOKEN_STARTED, CHALLENGED, DECIDING, LOGGED_IN, CLOSED }

	private final StubServer server;
	private State state = State.NEW;
	private StubServer.User user;
	private String sender;
	private TokenType tokenType;
	private int nsh;
	private byte[] challenge;
	private int seed;
	private long loginTime;
	private boolean readOnly;

	ServerSession(StubServer server) {
		this.server = server;
	}

	void start(Socket socket) throws IOException {
		attach(socket, new InboundProcessor(this::onFrame));
	}

	public StubServer.User getUser() {
		return user;
	}

	public boolean isLoggedIn() {
		return state == State.LOGGED_IN;
	}

	public void send(FixMessage msg) {
		try {
			send(msg.toFrame().getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			StubServer.log("send failed: " + e);
		}
	}

	private void sendAuth(String type, byte[] payload) {
		byte[] header = (FixConstants.MSG_TYPE + "=" + type + FixConstants.Vc).getBytes(StandardCharsets.US_ASCII);
		byte[] content = Arrays.copyOf(header, header.length + payload.length);
		System.arraycopy(payload, 0, content, header.length, payload.length);
		String length = String.format("%04d", content.length);
		byte[] start = ("8=1" + FixConstants.Vc + "9=" + length + FixConstants.Vc).getBytes(StandardCharsets.US_ASCII);
		byte[] frame = Arrays.copyOf(start, start.length + content.length);
		System.arraycopy(content, 0, frame, start.length, content.length);
		try {
			send(frame);
		} catch (IOException e) {
			StubServer.log("send failed: " + e);
		}
	}

	private synchronized void onFrame(String type, byte[] content) {
		if (FixConstants.AUTH_BYTES.equals(type) || FixConstants.AUTH_RAW.equals(type)) {
			onAuthBytes(InboundProcessor.payloadOf(content));
			return;
		}
		FixMessage msg = FixMessage.parse(content);
		if (FixConstants.LOGON.equals(type) && state == State.NEW) {
			onLogon(msg);
		} else if (FixConstants.AUTH_QUERY.equals(type) && state == State.STARTED) {
			onAuthQuery(msg);
		} else if (FixConstants.LOGOUT.equals(type)) {
			onLogout();
		} else if (FixConstants.PROCEED.equals(type) && state == State.DECIDING) {
			onProceed("Y".equals(msg.get(FixConstants.READ_WRITE)));
		} else if (state == State.LOGGED_IN && server.services.containsKey(type)) {
			BiConsumer<ServerSession, FixMessage> service = server.services.get(type);
			try {
				service.accept(this, msg);
			} catch (RuntimeException e) {
				StubServer.log("unreadable " + msg + ": " + e);
			}
		} else {
			StubServer.log("unexpected " + msg + " in state " + state);
		}
	}

	private void onLogon(FixMessage msg) {
		sender = msg.get(FixConstants.SENDER);
		String name = msg.get(FixConstants.USER);
		tokenType = TokenType.valueOf(msg.get(FixConstants.TOKEN_TYPE));
		user = server.users.get(name == null || name.isEmpty() ? sender : name);
		if (user == null) {
			reject("Invalid user name or password");
			return;
		}
		nsh = random.nextInt(Integer.MAX_VALUE);
		String token = String.format("%016x", random.nextLong());
		state = tokenType == TokenType.TOKEN ? State.TOKEN_STARTED : State.STARTED;
		sendAuth(FixConstants.AUTH_START, (nsh + ";" + token + ";" + FARM_ID).getBytes(StandardCharsets.US_ASCII));
	}

	private void onAuthQuery(FixMessage msg) {
		if (msg.getInt(FixConstants.REQUEST_ID) != nsh || !user.name.equals(msg.get(FixConstants.SENDER))) {
			reject("Invalid authentication request");
			return;
		}
		sendChallenge();
	}

	private void sendChallenge() {
		challenge = new byte[16];
		random.nextBytes(challenge);
		seed = random.nextInt();
		state = State.CHALLENGED;
		sendAuth(FixConstants.AUTH_BYTES, new ChallengeRequest(challenge, seed).encode());
	}

	private void onAuthBytes(byte[] payload) {
		if (payload.length < MessageEncoder.HEADER_SIZE || MessageEncoder.readClassId(payload) != ChallengeAnswer.CLASS_ID) {
			reject("Invalid authentication message");
			return;
		}
		byte[] answer = Arrays.copyOfRange(payload, MessageEncoder.HEADER_SIZE, payload.length);
		if (state == State.TOKEN_STARTED && user.tokenSecret != null) {
			byte[] expected = SoftTokenCredentials.sign(user.tokenSecret, (nsh + ";" + FARM_ID).getBytes(StandardCharsets.UTF_8));
			if (MessageDigest.isEqual(expected, answer)) {
				sendChallenge();
			} else {
				verdict(false);
			}
		} else if (state == State.CHALLENGED && tokenType == TokenType.TOKEN && user.tokenSecret != null) {
			verdict(MessageDigest.isEqual(SoftTokenCredentials.sign(user.tokenSecret, challenge), answer));
		} else if (state == State.CHALLENGED && tokenType != TokenType.TOKEN && user.password != null) {
			ChallengeAnswer parsed = ChallengeAnswer.parse(payload);
			verdict(parsed != null && parsed.getSeed() == seed && MessageDigest.isEqual(expectedDigest(), parsed.getDigest()));
		} else {
			verdict(false);
		}
	}

	/** MD5 of the challenge XOR MD5 of the password. */
	private byte[] expectedDigest() {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] password = md.digest(user.password.getBytes(StandardCharsets.UTF_8));
			byte[] x = new byte[16];
			for (int i = 0; i < 16; i++) {
				x[i] = (byte) (challenge[i] ^ password[i]);
			}
			return md.digest(x);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private void verdict(boolean valid) {
		sendAuth(FixConstants.AUTH_BYTES, AuthStatusMessage.encode(valid));
		if (!valid) {
			reject("Invalid user name or password");
			return;
		}
		ServerSession other = otherSession();
		if (other == null) {
			accept();
		} else {
			state = State.DECIDING;
			send(new FixMessage(FixConstants.COMPETING_SESSION).set(FixConstants.USER, user.name)
					.set(FixConstants.EXPIRES, other.loginTime + SESSION_LENGTH_MS));
		}
	}

	private ServerSession otherSession() {
		for (ServerSession s : server.sessions) {
			if (s != this && s.isLoggedIn() && !s.readOnly && s.user == user) {
				return s;
			}
		}
		return null;
	}

	private void onLogout() {
		if (state == State.DECIDING) {
			ServerSession other = otherSession();
			if (other != null) {
				StubServer.log(user.name + ": the other session is logged out");
				other.close();
			}
		} else {
			close();
		}
	}

	private void onProceed(boolean readWrite) {
		ServerSession other = otherSession();
		if (readWrite && other != null) {
			other.readOnly = true;
			accept();
		} else if (other == null) {
			accept();
		} else {
			reject("Cancelled: " + user.name + " is logged in elsewhere");
		}
	}

	private void accept() {
		state = State.LOGGED_IN;
		loginTime = System.currentTimeMillis();
		StubServer.log(user.name + " logged in");
		send(new FixMessage(FixConstants.LOGON).set(FixConstants.USER, user.name).set(FixConstants.ACCOUNT, user.account));
	}

	private void reject(String reason) {
		StubServer.log("login rejected: " + reason);
		send(new FixMessage(FixConstants.LOGOUT).set(FixConstants.TEXT, reason));
		close();
	}

	void close() {
		state = State.CLOSED;
		closeSocket();
		server.sessions.remove(this);
	}

	@Override
	public void handleDisconnect(DisconnectEvent event) {
		close();
	}
}
