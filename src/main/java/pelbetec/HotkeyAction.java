package pelbetec;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;

import jclient.ApplicationMode;

import trader.common.hotkey.HotkeyNode;

/**
 * An action run by a hotkey. It hands its subclass a {@link HotkeyEvent} that wraps
 * the key event that pressed the hotkey.
 */
public abstract class HotkeyAction extends AbstractAction {
	/** The client property of a component that names its hotkey node. */
	public static final String NODE = "hotkeyNode";

	private final ApplicationMode mode;

	public HotkeyAction(String name, ApplicationMode mode) {
		super(name);
		this.mode = mode;
	}

	public abstract String getDescription();

	/** The name shown is the description. */
	@Override
	public Object getValue(String key) {
		return NAME.equals(key) ? getDescription() : super.getValue(key);
	}

	public ApplicationMode getMode() {
		return mode;
	}

	/** The hotkey node of the component or of its nearest ancestor that has one. */
	public static HotkeyNode findHotkeyNode(Component c) {
		for (; c != null; c = c.getParent())
			if (c instanceof JComponent && ((JComponent) c).getClientProperty(NODE) != null)
				return (HotkeyNode) ((JComponent) c).getClientProperty(NODE);
		return null;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		AWTEvent key = EventQueue.getCurrentEvent();
		hotkeyPressed(new HotkeyEvent(e.getSource(), key != null && key != e ? key : e));
	}

	protected abstract void hotkeyPressed(HotkeyEvent e);
}
