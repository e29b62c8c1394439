/*
 * Reads the connection settings from the given Settings on every call and builds EndPoint objects
 * from the host and port values. Nothing is cached, so each getter sees the current setting.
 */
package obtator.jconnection;

import java.util.ArrayList;
import java.util.List;

import jsetting.Settings;

/**
 * The connection settings: server address, backup peers and login options.
 */
public class ConnectionConfig {

	private final Settings settings;

	public ConnectionConfig(Settings settings) {
		this.settings = settings;
	}

	public EndPoint getServer() {
		return new EndPoint(settings.get("server.host"), settings.getInt("server.port"));
	}

	public String getServerAddress() {
		return getServer().toString();
	}

	public List<EndPoint> getBackupPeers() {
		List<EndPoint> peers = new ArrayList<>();
		// backup.hosts is split on commas, and blank entries are skipped. An entry without a port
		// takes the server port: with server.port 7000, "a:7001, ,b" gives a:7001 and b:7000.
		for (String peer : settings.get("backup.hosts").split(",")) {
			if (peer.trim().length() > 0) {
				peers.add(EndPoint.parse(peer, getServer().getPort()));
			}
		}
		return peers;
	}

	public int getReconnectDelay() {
		return settings.getInt("login.reconnectDelayMs");
	}

	public int getLoginTimeout() {
		return settings.getInt("login.timeoutMs");
	}

	public boolean isAutoReconnect() {
		return settings.getBoolean("login.autoReconnect");
	}

	public boolean isRenewOnDemand() {
		return settings.getBoolean("login.renewOnDemand");
	}

	public String getTokenSecret() {
		return settings.get("login.tokenSecret");
	}
}
