package feature.xmlalgo.inline;

import java.awt.Color;

import feature.inline.InlineContentPanel;

import jclient.DialogHost;

import jtable.layout.TableLayout;

/**
 * The inline area of an order editor: the algorithm fields of its order.
 */
public interface InlineSource extends InlineHandle {
	void initialize();

	void setTableLayout(TableLayout layout);

	void setTableLayout(String layoutName);

	InlineContentPanel getContentPanel();

	void setBackground(Color color);

	void setOrder(DialogHost order);
}
