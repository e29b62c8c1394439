/*
 * While a new order waits for its answer, a repeated new keeps this state, an acknowledgement
 * makes it acknowledged, and a cancel makes it cancel confirmed.
 */
package jclient;

import jfix.FixOrder;

/**
 * A new order sent and not yet acknowledged.
 */
class PendingFromNewState extends OrderState {
	PendingFromNewState(String label) {
		super(label);
	}

	@Override
	OrderState onNew(FixOrder order, boolean forceNotify) {
		return this;
	}

	@Override
	OrderState onAcknowledged(FixOrder order, boolean forceNotify) {
		return acknowledgedState();
	}

	@Override
	OrderState onCancel(FixOrder order, boolean forceNotify) {
		return cancelConfirmedState();
	}
}
