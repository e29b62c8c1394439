package jtscomponents.zippy;

/**
 * A zippy (a section's open/close toggle) was opened or closed.
 */
public class ZippyEvent {

	private final boolean open;

	public ZippyEvent(boolean open) {
		this.open = open;
	}

	public boolean isOpen() {
		return open;
	}
}
