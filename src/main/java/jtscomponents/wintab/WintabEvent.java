package jtscomponents.wintab;

import java.util.EventObject;

/**
 * An event of a window tab's content.
 */
public class WintabEvent extends EventObject {
	public WintabEvent(Object source) {
		super(source);
	}
}
