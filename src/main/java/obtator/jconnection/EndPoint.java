package obtator.jconnection;

/**
 * A server address, host and port.
 */
public class EndPoint {

	private final String host;
	private final int port;

	public EndPoint(String host, int port) {
		this.host = host;
		this.port = port;
	}

	/** Reads "host:port"; without a port, the default one. */
	public static EndPoint parse(String text, int defaultPort) {
		int colon = text.lastIndexOf(':');
		return colon < 0 ? new EndPoint(text.trim(), defaultPort)
				: new EndPoint(text.substring(0, colon).trim(), Integer.parseInt(text.substring(colon + 1).trim()));
	}

	public String getHost() {
		return host;
	}

	public int getPort() {
		return port;
	}

	@Override
	public String toString() {
		return host + ":" + port;
	}
}
