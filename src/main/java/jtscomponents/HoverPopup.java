package jtscomponents;

import java.awt.event.MouseEvent;

/**
 * A popup that a hover over a cell shows.
 */
public interface HoverPopup {

	void showPopup(MouseEvent e);
}
