/*
 * While a modification waits for its answer, a repeated new keeps this state, an acknowledgement
 * returns the order to acknowledged, and a cancel goes straight to cancel confirmed.
 */
package jclient;

import jfix.FixOrder;

/**
 * A modification sent and not yet acknowledged.
 */
class PendingFromAcknowledgedState extends OrderState {
	PendingFromAcknowledgedState(String label) {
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
