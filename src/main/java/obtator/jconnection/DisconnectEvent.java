/*
 * Describes a dropped connection: the SocketConnection id, the reason, a text and an exception.
 * The exception may be null, as it is for a close by the peer.
 */
package obtator.jconnection;

public class DisconnectEvent {

	private final int connectionId;
	private final DisconnectReason reason;
	private final String text;
	private final Exception exception;

	public DisconnectEvent(int connectionId, DisconnectReason reason, String text, Exception exception) {
		this.connectionId = connectionId;
		this.reason = reason;
		this.text = text;
		this.exception = exception;
	}

	public int getConnectionId() {
		return connectionId;
	}

	public DisconnectReason getReason() {
		return reason;
	}

	public String getText() {
		return text;
	}

	public Exception getException() {
		return exception;
	}
}
