/*
 * Rule set for a dialog order wrapped in a StopOrderAdapter, sharing one static array of three
 * rules across all instances.
 */
package trader.extendedentry.attached;

import jclient.DialogHost;
import jclient.order.StopOrderAdapter;

class StopOrderRuleSet extends AttachRule {
	private static final AttachmentRule[] rules = new AttachmentRule[] {
			new OrderTypeRule(),
			new PriceTypeHandler(),
			new PriceRule(),
	};

	public StopOrderRuleSet(DialogHost dialogOrder) {
		super(new StopOrderAdapter(dialogOrder));
	}

	@Override
	public AttachmentRule[] getRuleActions() {
		return rules;
	}
}
