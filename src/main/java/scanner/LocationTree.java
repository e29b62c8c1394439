package scanner;

import java.util.ArrayList;
import java.util.List;

/**
 * The locations, each under the one it lies in; prepare puts them in tree order (each followed
 * by those inside it) with their depths.
 */
public class LocationTree {

	private List<Location> locations = new ArrayList<>();

	public void add(Location location) {
		locations.add(location);
	}

	public void prepare() {
		List<Location> ordered = new ArrayList<>();
		addChildren(ordered, "", 0);
		locations = ordered;
	}

	private void addChildren(List<Location> ordered, String parent, int depth) {
		for (Location l : new ArrayList<>(locations)) {
			if (l.getParent().equals(parent) && !ordered.contains(l)) {
				l.depth = depth;
				ordered.add(l);
				if (!l.getCode().isEmpty()) {
					addChildren(ordered, l.getCode(), depth + 1);
				}
			}
		}
	}

	public List<Location> getLocations() {
		return locations;
	}
}
