package jclient;

import javax.swing.JCheckBoxMenuItem;

import feature.ui.ToggleOption;

/**
 * Holds a page's table, and the menu item that switches the table's option.
 */
class TableHost {
	final CustomTable table;

	TableHost(CustomTable table) {
		this.table = table;
	}

	JCheckBoxMenuItem createToggle(String text) {
		ToggleOption option = new TableSettingAdapter(this);
		JCheckBoxMenuItem item = new JCheckBoxMenuItem(text, option.isSelected());
		item.addActionListener(e -> option.setSelected(item.isSelected()));
		return item;
	}
}
