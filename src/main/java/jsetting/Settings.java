package jsetting;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.Properties;

/**
 * The program's settings: the file jclient/settings.properties that ships with
 * the code; a system property of the same name overrides a value.
 */
public class Settings {

	private static Settings instance;

	private final Properties values = new Properties();
	// user settings: what the user sets, saved to the file of the setting settings.userFile
	private final Properties user = new Properties();
	private final PropertyChangeSupport changes = new PropertyChangeSupport(this);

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
		if (Files.exists(userFile())) {
			try (InputStream in = Files.newInputStream(userFile())) {
				user.load(in);
				values.putAll(user);
			} catch (IOException e) {
				throw new IllegalStateException("user settings not readable", e);
			}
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

	// user settings
	private Path userFile() {
		String file = get("settings.userFile");
		return Paths.get(file.startsWith("~") ? System.getProperty("user.home") + file.substring(1) : file);
	}

	/** Sets a user setting, and tells the listeners of its key. */
	public void set(String key, String value) {
		String old = get(key);
		user.setProperty(key, value);
		values.setProperty(key, value);
		changes.firePropertyChange(key, old, value);
	}

	/** Writes the user settings to their file. */
	public void save() {
		try {
			Files.createDirectories(userFile().toAbsolutePath().getParent());
			try (OutputStream out = Files.newOutputStream(userFile())) {
				user.store(out, "User settings");
			}
		} catch (IOException e) {
			jutils.Log.error("user settings not saved", e);
		}
	}

	/** Sets a user setting to an object, kept as the text of its serialized form. */
	public void setObject(String key, Serializable value) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(value);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		set(key, Base64.getEncoder().encodeToString(bytes.toByteArray()));
	}

	/** The object of a setting, null when there is none or it is no longer readable. */
	public Object getObject(String key) {
		if (get(key).isEmpty()) {
			return null;
		}
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(get(key))))) {
			return in.readObject();
		} catch (IOException | ClassNotFoundException e) {
			jutils.Log.warn("setting " + key + " not readable: " + e);
			return null;
		}
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		changes.addPropertyChangeListener(listener);
	}

	public CusipOptions getCusipOptions() {
		return new CusipOptions(getBoolean("CUSIP"));
	}

	// the program's font, kept once the user chose one
	public String getFontName() {
		return get("font.name");
	}

	public int getFontSize() {
		return getInt("font.size");
	}

	public void setFontName(String name) {
		set("font.name", name);
		save();
	}

	public void setFontSize(int size) {
		set("font.size", String.valueOf(size));
		save();
	}
}
