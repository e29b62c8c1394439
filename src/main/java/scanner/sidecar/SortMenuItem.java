package scanner.sidecar;

import javax.swing.JMenuItem;

import ji18n.Language;

import scanner.sidecar.vehicle.SortType;

/**
 * An item of the sort menu: sorts the scan by the menu's column in its direction.
 */
class SortMenuItem extends JMenuItem {

	SortMenuItem(SortMenu menu, SortType type) {
		super(Language.getString("Sort_" + type.name()));
		setName("sort" + type.name());
		addActionListener(e -> menu.applySort(type));
	}
}
