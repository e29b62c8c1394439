package jclient;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ResizeAdapter extends ComponentAdapter {
	final ResizeTarget owner;

	private ResizeAdapter( ResizeTarget owner ) {
		this.owner = owner;
	}

	/**
	 * Every resize is forwarded to ResizeTarget.handleResize for the owner.
	 */
	public void componentResized( ComponentEvent e ) {
		ResizeTarget.handleResize( owner );
	}

	ResizeAdapter( ResizeTarget owner, AccessMarker marker ) {
		this( owner );
	}
}
