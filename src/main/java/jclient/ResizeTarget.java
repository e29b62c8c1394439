package jclient;

import javax.swing.JPanel;

/**
 * A panel that lays itself out again whenever it is resized.
 */
abstract class ResizeTarget extends JPanel {
	ResizeTarget() {
		addComponentListener(new ResizeAdapter(this));
	}

	abstract void resized();
}
