package jclient;

import jfix.FixOrder;

/**
 * An order the server has acknowledged: a modification makes it pending again.
 */
class AcknowledgedState extends OrderState {
	AcknowledgedState(String label) {
		super(label);
	}

	@Override
	OrderState onNew(FixOrder order, boolean forceNotify) {
		return pendingAcknowledgedState();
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
