/*
 * Hands out one shared instance whose getter reads the quiet connection reset flag from the global
 * Settings on every call, so a changed setting takes effect at once.
 */
package obtator.iserver;

import jsetting.Settings;

/**
 * The settings of the server connection.
 */
public class ServerSettings {

	private static final ServerSettings instance = new ServerSettings();

	public static ServerSettings getInstance() {
		return instance;
	}

	public boolean isQuietConnectionReset() {
		return Settings.getInstance().getBoolean("server.quietConnectionReset");
	}
}
