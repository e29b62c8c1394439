package jtable.basic;

import java.awt.Graphics2D;

/**
 * A hint painted over a cell.
 */
public interface HintState {

	/** @param g the cell's graphics, or null when there is none */
	void paintHint(Graphics2D g);
}
