/*
 * An inline source with its own content panel and current order. initialize empties the panel, and
 * destroy also drops the order. Both setTableLayout methods do nothing.
 */
package feature.xmlalgo.inline;

import java.awt.Color;

import feature.inline.InlineContentPanel;

import jclient.DialogHost;

import jtable.layout.TableLayout;

/**
 * Shows the fields of the source that a subclass gives in a content panel.
 */
public class InlineHandler implements InlineSource {
	private final InlineContentPanel panel = new InlineContentPanel();
	private DialogHost order;

	/**
	 * This is the InlineSource of the feature.inline package, not the interface the class
	 * implements; it is null unless a subclass overrides it.
	 */
	protected feature.inline.InlineSource getSource() {
		return null;
	}

	public void initialize() {
		panel.removeAll();
	}

	public void setTableLayout(TableLayout layout) {
	}

	public void setTableLayout(String layoutName) {
	}

	public InlineContentPanel getContentPanel() {
		return panel;
	}

	public void setBackground(Color color) {
		panel.setBackground(color);
	}

	public void setOrder(DialogHost order) {
		this.order = order;
	}

	public void destroy() {
		order = null;
		panel.removeAll();
	}
}
