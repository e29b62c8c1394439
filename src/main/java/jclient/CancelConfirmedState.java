/*
 * A final order state: new, acknowledged and cancel events all return this same state, so a
 * cancelled order stays cancelled.
 */
package jclient;

import jfix.FixOrder;

/**
 * A cancelled order: it stays cancelled.
 */
class CancelConfirmedState extends OrderState {
	CancelConfirmedState(String label) {
		super(label);
	}

	@Override
	OrderState onNew(FixOrder order, boolean forceNotify) {
		return this;
	}

	@Override
	OrderState onAcknowledged(FixOrder order, boolean forceNotify) {
		return this;
	}

	@Override
	OrderState onCancel(FixOrder order, boolean forceNotify) {
		return this;
	}
}
