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
	private final JPanel content = new JPanel();
	private final Component header;
	private final Component top;
	private final JScrollPane bottom;
	private final PanelLayoutStrategy strategy = new SplitPanelLayout(this);
	private Component previousContent;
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

	static Component getPreviousContent(SplitTablePanel panel) {
		return panel.previousContent;
	}

	static JPanel getContent(SplitTablePanel panel) {
		return panel.content;
	}

	static Component getHeader(SplitTablePanel panel) {
		return panel.header;
	}

	static Component getTop(SplitTablePanel panel) {
		return panel.top;
	}

	static Component getBottom(SplitTablePanel panel) {
		return panel.bottom;
	}

	static Dimension preferredSizeOf(SplitTablePanel panel, Component c) {
		return c.getPreferredSize();
	}

	/** Room for the bottom table's scroll bar. */
	static int getBottomInset(SplitTablePanel panel) {
		return panel.bottom.getVerticalScrollBar().getPreferredSize().width;
	}
}
