package jclient;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ResizeAdapter extends ComponentAdapter {
	final ResizeTarget owner;

	ResizeAdapter( ResizeTarget owner ) {
		this.owner = owner;
	}

	/**
	 * Every resize is forwarded to ResizeTarget.resized for the owner.
	 */
	public void componentResized( ComponentEvent e ) {
		owner.resized();
	}
}
