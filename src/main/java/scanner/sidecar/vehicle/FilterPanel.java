/*
 * Holds one editor per filter that the label factory can build, stacked vertically. load rebuilds
 * them from scratch, show refreshes their values, and select makes only the given editor opaque so
 * that it alone paints its background.
 */
package scanner.sidecar.vehicle;

import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import scanner.AdvancedFilter;
import scanner.filter.AbstractFilter;
import scanner.filter.EditHandler;

/**
 * The filters of the editor, one editor each; the panel keeps which one is selected.
 */
class FilterPanel extends JPanel {

	private final List<FilterEditor> editors = new ArrayList<>();

	FilterPanel() {
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		setOpaque(false);
	}

	void load(List<AbstractFilter> filters, AdvancedFilter values, EditHandler handler) {
		removeAll();
		editors.clear();
		FilterLabelFactory factory = new FilterLabelFactory();
		for (AbstractFilter f : filters) {
			FilterEditor editor = factory.createFilterEditor(this, f, values, handler);
			// Filters for which the factory returns null get no editor, so show and select never
			// reach them.
			if (editor != null) {
				editors.add(editor);
				add(editor);
			}
		}
		revalidate();
	}

	void show(AdvancedFilter values) {
		editors.forEach(e -> e.load(values));
	}

	FilterPanel getSelectionModel() {
		return this;
	}

	/** The selected editor shows its background. */
	void select(FilterEditor editor) {
		for (FilterEditor e : editors) {
			// Passing null, or an editor not in the list, leaves every editor unselected.
			e.setOpaque(e == editor);
			e.repaint();
		}
	}
}
