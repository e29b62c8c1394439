package pelbetec;

import java.util.EventObject;

/**
 * A hotkey's action event, wrapping the event that pressed the hotkey.
 */
public class HotkeyEvent extends EventObject {
	private final EventObject original;

	public HotkeyEvent(Object source, EventObject original) {
		super(source);
		this.original = original;
	}

	public EventObject getOriginalEvent() {
		return original;
	}
}
