/*
 * Rule set for a dialog order wrapped in a LimitOrderAdapter. Its four rules are shared static
 * instances, and every order gets back the same array.
 */
package trader.extendedentry.attached;

import jclient.DialogHost;
import jclient.order.LimitOrderAdapter;

class LimitOrderRuleSet extends AttachRule {
	private static final AttachmentRule[] rules = new AttachmentRule[] {
			new AutoStopRule(),
			new OffsetPriceTypeHandler(),
			new QuantityPriceTypeHandler(),
			new UnitQuantityUpdater(),
	};

	public LimitOrderRuleSet(DialogHost dialogOrder) {
		super(new LimitOrderAdapter(dialogOrder));
	}

	@Override
	public AttachmentRule[] getRuleActions() {
		return rules;
	}
}
