package jsetting;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The program's settings: the file jclient/settings.properties that ships with
 * the code; a system property of the same name overrides a value.
 */
public class Settings {

	private static Settings instance;

	private final Properties values = new Properties();

	public static synchronized Settings getInstance() {
		if (instance == null) {
			instance = new Settings();
		}
		return instance;
	}

	private Settings() {
		try (InputStream in = Settings.class.getResourceAsStream("/jclient/settings.properties")) {
			values.load(in);
		} catch (IOException e) {
			throw new IllegalStateException("settings not readable", e);
		}
	}

	public String get(String key) {
		return System.getProperty(key, values.getProperty(key, ""));
	}

	public int getInt(String key) {
		return Integer.parseInt(get(key).trim());
	}

	public boolean getBoolean(String key) {
		return Boolean.parseBoolean(get(key).trim());
	}
}
