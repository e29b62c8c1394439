package jclient;

import jfix.FixOrder;

/**
 * The state of an order the program does not track.
 */
class NullState extends OrderState {
	NullState(String label) {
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
