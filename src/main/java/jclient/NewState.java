package jclient;

import jfix.FixOrder;

/**
 * An order not yet sent: sending it makes it pending.
 */
class NewState extends OrderState {
	NewState(String label) {
		super(label);
	}

	@Override
	OrderState onNew(FixOrder order, boolean forceNotify) {
		return pendingNewState();
	}

	@Override
	OrderState onAcknowledged(FixOrder order, boolean forceNotify) {
		return this;
	}

	@Override
	OrderState onCancel(FixOrder order, boolean forceNotify) {
		return cancelConfirmedState();
	}
}
