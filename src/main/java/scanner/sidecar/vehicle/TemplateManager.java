package scanner.sidecar.vehicle;

import java.util.ArrayList;
import java.util.List;

import scanner.AdvancedFilter;
import scanner.Columns;

/**
 * The saved templates, and how a template is applied to a sidecar: its values go into the
 * view's template, then the scan runs.
 */
public class TemplateManager {

	private final List<SidecarScannerTemplate> saved = new ArrayList<>();

	public List<SidecarScannerTemplate> getSaved() {
		return saved;
	}

	/** Saves a copy of the template, in place of one of the same name. */
	public void save(SidecarScannerTemplate template) {
		saved.removeIf(t -> t.getName().equals(template.getName()));
		saved.add(template.getConfiguration());
	}

	/** A menu of the saved templates, each applied to the view when chosen. */
	public javax.swing.JPopupMenu menu(SidecarView view) {
		javax.swing.JPopupMenu menu = new javax.swing.JPopupMenu();
		for (SidecarScannerTemplate t : saved) {
			javax.swing.JMenuItem item = new javax.swing.JMenuItem(t.getName());
			item.setName("template " + t.getName());
			item.addActionListener(new ApplyTemplateListener(view, t));
			menu.add(item);
		}
		return menu;
	}

	/** Whether the view's template changed; the view's own template just runs again. */
	public boolean applyTemplate(SidecarView view, SidecarScannerTemplate t) {
		TemplateProxy p = view.getTemplate();
		boolean[] changed = { t == p };
		TemplateChangeListener l = e -> changed[0] = true;
		p.addListener(l);
		if (t != p) {
			p.setName(t.getName());
			p.setProduct(t.getProduct());
			p.setScanType(t.getScanType());
			p.setRegions(t.getRegions());
			p.setExchanges(t.getExchanges());
			Columns columns = new Columns(t.getColumns());
			p.setColumns(columns);
			p.setDisplayChart(t.getDisplayChart() == null ? null : columns.findById(t.getDisplayChart().getId()));
			p.setFilter(new AdvancedFilter(t.getFilter()));
			p.setReversed(t.isReversed());
		}
		p.removeListener(l);
		view.run();
		return changed[0];
	}
}
