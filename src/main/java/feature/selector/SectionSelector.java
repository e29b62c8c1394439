package feature.selector;

import java.util.ArrayList;
import java.util.List;

import obtator.trader.common.Destroyable;

/**
 * Holds the section controllers of a panel until they are destroyed with it.
 */
public class SectionSelector implements Destroyable {
	private final List<Destroyable> sections = new ArrayList<>();

	public SectionSelector(boolean single) {
	}

	public void add(Destroyable section) {
		sections.add(section);
	}

	@Override
	public void destroy() {
		for (Destroyable s : sections)
			s.destroy();
		sections.clear();
	}
}
