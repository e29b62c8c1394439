package jclient;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * A header beside one of two tables: the top one with the header shown, the bottom one when
 * there are more tables.
 */
class SplitTablePanel extends JPanel {
	final JPanel content = new JPanel();
	final Component header;
	final Component top;
	final JScrollPane bottom;
	private final PanelLayoutStrategy strategy = new SplitPanelLayout(this);
	Component previousContent;
	private boolean hasHeader = true;

	SplitTablePanel(Component header, Component top, JScrollPane bottom) {
		super(new BorderLayout());
		this.header = header;
		this.top = top;
		this.bottom = bottom;
		content.add(header);
		showTables(true);
	}

	void showTables(boolean hasHeader) {
		this.hasHeader = hasHeader;
		strategy.applyLayout(hasHeader, !hasHeader);
		previousContent = content;
		revalidate();
		repaint();
	}

	@Override
	public Dimension getPreferredSize() {
		return strategy.preferredSize(hasHeader, !hasHeader);
	}

	/** Room for the bottom table's scroll bar. */
	int getBottomInset() {
		return bottom.getVerticalScrollBar().getPreferredSize().width;
	}
}
