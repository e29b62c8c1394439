/*
 * A hint that paints nothing with any graphics, null included.
 */
package jtable.basic;

import java.awt.Graphics2D;

/**
 * No hint.
 */
public class PlainHintState implements HintState {

	@Override
	public void paintHint(Graphics2D g) {
	}
}
