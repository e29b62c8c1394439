package feature.selector;

/**
 * A feature of the main window, known by its name.
 */
public class Feature {
	private final String name;

	public Feature(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
