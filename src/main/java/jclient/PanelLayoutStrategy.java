package jclient;

import java.awt.Dimension;

/**
 * How a panel of tables lays them out.
 */
interface PanelLayoutStrategy {
	void applyLayout(boolean hasHeader, boolean multiTable);

	Dimension preferredSize(boolean hasHeader, boolean multiTable);
}
