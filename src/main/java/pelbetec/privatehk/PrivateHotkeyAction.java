/*
 * Abstract base for hotkey actions that keeps a fixed description and receives its config and
 * label through setters after construction.
 */
package pelbetec.privatehk;

import jclient.ApplicationMode;

import pelbetec.HotkeyAction;

import obtator.jutils.ActionConfig;

@SuppressWarnings("serial")
public abstract class PrivateHotkeyAction extends HotkeyAction {

	// Attributes
	private final String description;
	/**
	 * Transient, so this and the label are null after deserialization until the setters run again.
	 */
	private transient ActionConfig actionConfig;
	private transient String label;
	/**
	 * Static, so one flag is shared by every subclass instance; false by default.
	 */
	public static boolean enabled = false;

	@Override
	public String getDescription() {
		return description;
	}

	protected ActionConfig getActionConfig() {
		return actionConfig;
	}

	protected String getLabel() {
		return label;
	}

	public void setActionConfig(final ActionConfig actionConfig) {
		this.actionConfig = actionConfig;
	}

	public void setLabel(final String label) {
		this.label = label;
	}

	public PrivateHotkeyAction(final String description) {
		super(null, ApplicationMode.FINANCIAL_DATA);
		this.description = description;
	}
}
