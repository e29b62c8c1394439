package jutils;

import java.awt.event.MouseEvent;

/**
 * A mouse event passed on, and whether it was handled already.
 */
public class MouseEventWrapper {

	private final MouseEvent event;
	private final boolean handled;

	public MouseEventWrapper(MouseEvent event, boolean handled) {
		this.event = event;
		this.handled = handled;
	}

	public MouseEvent getEvent() {
		return event;
	}

	public boolean isHandled() {
		return handled;
	}
}
