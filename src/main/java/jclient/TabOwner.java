package jclient;

import javax.swing.JTabbedPane;

/**
 * The tabs of the main window: the page selected, whose rows are shown again when it comes to
 * the front, and pages picked by name.
 */
class TabOwner {
	final JTabbedPane tabs;
	private CustomTableRow selected;

	TabOwner(JTabbedPane tabs, QuotePage first) {
		this.tabs = tabs;
		selected = first.getTableRow();
		tabs.addChangeListener(e -> {
			if (getTab() != null) {
				selected = getTab().getTableRow();
				Log.invokeLater(new TableRefreshTask(this));
			}
		});
	}

	/** The quote page in front, or null. */
	QuotePage getTab() {
		return tabs.getSelectedComponent() instanceof QuotePage ? (QuotePage) tabs.getSelectedComponent() : null;
	}

	/** The page in front, or the one last in front or made. */
	CustomTableRow getSelected() {
		return selected;
	}

	void setSelected(CustomTableRow page) {
		selected = page;
	}

	TabOwner getFeatureSelector() {
		return this;
	}

	void select(String name, boolean show) {
		int index = tabs.indexOfTab(name);
		if (show && index >= 0) {
			tabs.setSelectedIndex(index);
		}
	}
}
