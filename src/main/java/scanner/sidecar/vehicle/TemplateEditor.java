/*
 * Builds the sidecar's template editor and keeps it in step with the view's template in both
 * directions. The constructor lays out the name, instrument, location, scan type, filter and
 * column sections and wires the combos; load must then be called once with the scanner parameters,
 * because location lookups and update read the stored parameters. Edits write straight into the
 * view's template. update reads the template back into the widgets.
 */
package scanner.sidecar.vehicle;

import java.awt.Component;
import java.awt.GridLayout;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ji18n.Language;

import jutils.ArString;

import scanner.Column;
import scanner.Location;
import scanner.ScanParameterResponse;
import scanner.ScannerListItem;

/**
 * The template editor of the scanner sidecar: title, instrument, location, scan type, filters
 * and result columns; each edit goes to the view's template.
 */
public class TemplateEditor extends JPanel {

	private final SidecarView view;
	private final NameEditor name;
	private final SidecarCombo<ScannerListItem> instruments = new SidecarCombo<>("instrument");
	private final SidecarCombo<ScannerListItem> scanTypes = new SidecarCombo<>("scanType");
	private final JPanel locations = new JPanel(new GridLayout(0, 2, 2, 2));
	private final FilterPanel filters = new FilterPanel();
	private final JPanel fields = new JPanel();
	private ScanParameterResponse params;

	public TemplateEditor(SidecarView view) {
		this.view = view;
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
		name = new NameEditor(view);
		locations.setOpaque(false);
		fields.setLayout(new BoxLayout(fields, BoxLayout.Y_AXIS));
		fields.setOpaque(false);
		add(name);
		add(labeled("Instrument", instruments));
		add(labeled("Location", locations));
		add(labeled("Scan_type", scanTypes));
		add(new CollapsibleSection(Language.getString("Filters"), filters));
		add(new CollapsibleSection(Language.getString("Columns"), fields));
		add(new ActionPanel(view));
		// The vertical BoxLayout lines children up by their alignmentX, so each one gets the same
		// left alignment.
		for (Component c : getComponents()) {
			((JComponent) c).setAlignmentX(LEFT_ALIGNMENT);
		}
		instruments.addActionListener(e -> {
			ScannerListItem i = (ScannerListItem) instruments.getSelectedItem();
			// Acts only on a real product change. When update selects the product the template
			// already has, the chosen location is kept rather than reset.
			if (i != null && !i.getName().equals(view.getTemplate().getProduct())) {
				view.getTemplate().setProduct(i.getName());
				// A new instrument starts on its first location in tree order, or on none if it
				// has no location.
				Location first = firstLocation(i.getName());
				selectLocation(first);
				showLocations();
			}
		});
		scanTypes.addActionListener(e -> {
			if (scanTypes.getSelectedItem() != null) {
				view.getTemplate().setScanType(((ScannerListItem) scanTypes.getSelectedItem()).getName());
			}
		});
	}

	private JComponent labeled(String key, Component c) {
		JPanel p = new JPanel(new java.awt.BorderLayout());
		p.setOpaque(false);
		p.add(new JLabel(Language.getString(key)), java.awt.BorderLayout.NORTH);
		p.add(c, java.awt.BorderLayout.CENTER);
		return p;
	}

	/** Fills the lists from the scanner parameters. */
	public void load(ScanParameterResponse params, Map filtersByColumn) {
		// Kept for firstLocation, showLocations and update, which all read it; calling them before
		// load fails on the null field.
		this.params = params;
		params.getInstruments().forEach(instruments::addItem);
		params.getScanTypes().forEach(scanTypes::addItem);
		// Each filter edit copies the current filter, changes one key and sets the copy back, so
		// the template always receives a new filter object.
		filters.load(params.getFilters(), view.getTemplate().getFilter(), (key, value) -> {
			scanner.AdvancedFilter f = new scanner.AdvancedFilter(view.getTemplate().getFilter());
			f.set(key, value);
			view.getTemplate().setFilter(f);
		});
		// Grouping the chart buttons lets only one column be chosen for the chart at a time.
		ButtonGroup group = new ButtonGroup();
		for (Column c : view.getTemplate().getColumns()) {
			// The raw map is looked up by column id; a column with no entry gets null.
			FieldSection section = new FieldSection(view, c, filtersByColumn.get(c.getId()));
			group.add(section.chart);
			fields.add(section);
		}
	}

	public Location firstLocation(String instrument) {
		for (Location l : params.getLocationTree().getLocations()) {
			if (l.getInstrument().equals(instrument)) {
				return l;
			}
		}
		return null;
	}

	private void selectLocation(Location l) {
		// One region, the location's code. Exchanges come from splitting its comma list, so "A,B"
		// gives ["A","B"]. An empty list is checked first, because splitting "" would give one
		// empty entry.
		view.getTemplate().setRegions(l == null ? new ArString() : new ArString(l.getCode()));
		view.getTemplate().setExchanges(l == null || l.getExchanges().isEmpty() ? new ArString() : new ArString(l.getExchanges().split(",")));
	}

	private void showLocations() {
		locations.removeAll();
		for (Location l : params.getLocationTree().getLocations()) {
			if (l.getInstrument().equals(view.getTemplate().getProduct())) {
				// Indents two spaces per depth level, so a location at depth 2 starts with four
				// spaces.
				IndustrySelectionComponent b = new IndustrySelectionComponent("  ".repeat(l.getDepth()) + l.getName());
				b.setName(l.getName());
				b.setToolTipText(l.getDescription());
				// A location shows as selected when its code is among the template's regions.
				b.setSelected(view.getTemplate().getRegions().contains(l.getCode()));
				b.addActionListener(e -> {
					selectLocation(l);
					// The list is rebuilt after each click so that the selection marks follow the
					// new region.
					showLocations();
				});
				locations.add(b);
			}
		}
		// After removeAll and add, the panel must be laid out and painted again to show the new
		// buttons.
		locations.revalidate();
		locations.repaint();
	}

	/** Shows the view's template. */
	public void update(SidecarView view) {
		SidecarScannerTemplate t = view.getTemplate();
		name.textPanel.setValue(t.getName());
		instruments.setSelectedItem(params.find(params.getInstruments(), t.getProduct()));
		scanTypes.setSelectedItem(params.find(params.getScanTypes(), t.getScanType()));
		showLocations();
		filters.show(t.getFilter());
		for (Component c : fields.getComponents()) {
			FieldSection f = (FieldSection) c;
			// A column's chart button is selected only when its id matches the template's chart
			// column. With no chart column, all buttons are cleared.
			f.chart.setSelected(t.getDisplayChart() != null && t.getDisplayChart().getId() == f.column.getId());
		}
	}
}
