/*
 * A state button for one AttachedFieldSpec, labeled with the spec's tag. It reports itself active
 * exactly when the manager's active type is that same spec instance, compared by identity.
 */
package trader.extendedentry.attached;

import jtscomponents.plaf.buttons.StateButton;

import trader.action.TraderAction;

public class AttachedStateButton extends StateButton {
	private final AttachedOrderManager model;
	private final AttachedFieldSpec item;

	@Override
	protected boolean isActive() {
		AttachedFieldSpec activeType = this.model.getActiveType();

		return activeType == this.item;
	}

	public AttachedStateButton(TraderAction action, AttachedOrderManager manager, AttachedFieldSpec fieldSpec) {
		super(action, fieldSpec.getTag());

		this.model = manager;
		this.item = fieldSpec;
	}
}
