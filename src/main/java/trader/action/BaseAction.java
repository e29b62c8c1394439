package trader.action;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import jtoolbar.ToolButton;

import trader.common.ActionLabel;

/**
 * An action with the text and icon of its label; its button is named after the label's key.
 */
public abstract class BaseAction extends AbstractAction {

	private final ActionLabel label;

	protected BaseAction(ActionLabel label) {
		super(label.getText(), label.getIcon());
		this.label = label;
	}

	public abstract void perform(ActionEvent e);

	@Override
	public void actionPerformed(ActionEvent e) {
		perform(e);
	}

	public ToolButton createToolButton() {
		ToolButton button = new ToolButton(this);
		button.setName(label.getKey());
		return button;
	}

	public Component createButton() {
		return createToolButton();
	}
}
