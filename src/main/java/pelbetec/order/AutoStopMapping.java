/*
 * Pairs each automatic stop kind with the order type that carries it and looks up either side;
 * both look-ups fall back to NONE.
 */
package pelbetec.order;

import jibtypes.OrderType;

import pelbetec.AutoStop;

/**
 * The order type of each automatic stop; no stop goes with a plain limit order.
 */
public enum AutoStopMapping {
	NONE(AutoStop.NONE, OrderType.LIMIT), STOP(AutoStop.STOP, OrderType.STOP), STOP_LIMIT(AutoStop.STOP_LIMIT, OrderType.STOP_LIMIT),
	TRAILING(AutoStop.TRAILING, OrderType.TRAILING);

	private final AutoStop autoStop;
	private final OrderType orderType;

	AutoStopMapping(AutoStop autoStop, OrderType orderType) {
		this.autoStop = autoStop;
		this.orderType = orderType;
	}

	public AutoStop getAutoStop() {
		return autoStop;
	}

	public OrderType getOrderType() {
		return orderType;
	}

	public static AutoStopMapping forAutoStop(AutoStop autoStop) {
		for (AutoStopMapping m : values())
			if (m.autoStop == autoStop)
				return m;
		return NONE;
	}

	/**
	 * Returns the first constant with that order type, so LIMIT gives NONE; an unmatched or null
	 * type also gives NONE.
	 */
	public static AutoStopMapping forOrderType(OrderType type) {
		for (AutoStopMapping m : values())
			if (m.orderType == type)
				return m;
		return NONE;
	}
}
