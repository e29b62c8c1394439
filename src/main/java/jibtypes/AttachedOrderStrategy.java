/*
 * Names the roles an attached order can play (profit taker, stop loss, hedge), each with a label
 * tag made from its key, and sets or reads the role on a dialog host.
 */
package jibtypes;

import jclient.DialogHost;

import trader.common.tag.Tag;

/**
 * The part an attached order plays for its parent.
 */
public enum AttachedOrderStrategy {
	PROFIT_TAKER("Profit_taker"), STOP_LOSS("Stop_loss"), HEDGE("Hedge");

	private final Tag label;

	AttachedOrderStrategy(String key) {
		label = new Tag(key);
	}

	public Tag labelTag() {
		return label;
	}

	public void apply(DialogHost order) {
		order.setStrategy(this);
	}

	public static AttachedOrderStrategy getStrategy(DialogHost order) {
		return order.getStrategy();
	}

	public static void applyHedgingStrategy(DialogHost order) {
		HEDGE.apply(order);
	}
}
