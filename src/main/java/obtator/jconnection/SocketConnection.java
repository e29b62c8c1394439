/*
 * Base for a connection over one socket. attach stores the socket, its streams and the inbound
 * processor, then starts an InputReaderThread. Subclasses decide what a disconnect means in
 * handleDisconnect. Each instance gets its own id from a shared counter, used in its name and its
 * disconnect events.
 */
package obtator.jconnection;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A TCP connection whose InputReaderThread hands what it reads to the
 * inbound processor.
 */
public abstract class SocketConnection {

	/**
	 * Shared by all instances; the first id is 1.
	 */
	private static final AtomicInteger ids = new AtomicInteger();

	private final int id = ids.incrementAndGet();
	private volatile Socket socket;
	private InputStream input;
	private OutputStream output;
	private InboundProcessor inbound;
	private volatile long lastReceived;

	/** Starts reading the socket. */
	protected void attach(Socket theSocket, InboundProcessor processor) throws IOException {
		input = theSocket.getInputStream();
		output = theSocket.getOutputStream();
		inbound = processor;
		// Written last and volatile, so a thread that sees the socket also sees the streams and
		// processor set before it.
		socket = theSocket;
		new InputReaderThread(getName(), this).start();
	}

	public InboundProcessor getInboundProcessor() {
		return inbound;
	}

	public InputStream getInputStream() {
		return input;
	}

	public OutputStream getOutputStream() {
		return output;
	}

	public int getReceiveBufferSize() {
		try {
			Socket s = socket;
			// 0 when there is no socket, when it is closed, or when the size cannot be read.
			return s == null || s.isClosed() ? 0 : s.getReceiveBufferSize();
		} catch (SocketException e) {
			return 0;
		}
	}

	public String getName() {
		return "Connection" + id;
	}

	public int getId() {
		return id;
	}

	public long getLastReceived() {
		return lastReceived;
	}

	public void onDataReceived() {
		lastReceived = System.currentTimeMillis();
	}

	public void onClosedByPeer() {
		// A close by the peer carries no exception.
		handleDisconnect(new DisconnectEvent(id, DisconnectReason.DISCONNECT_BY_PEER, "closed by peer", null));
	}

	public abstract void handleDisconnect(DisconnectEvent event);

	public boolean isConnected() {
		Socket s = socket;
		return s != null && !s.isClosed();
	}

	/**
	 * Synchronized, so the bytes of two concurrent sends do not interleave.
	 */
	public synchronized void send(byte[] data) throws IOException {
		output.write(data);
		output.flush();
	}

	protected void closeSocket() {
		Socket s = socket;
		if (s != null) {
			try {
				// The field is not cleared; isConnected turns false through isClosed.
				s.close();
			} catch (IOException e) {
				// already closed
			}
		}
	}
}
