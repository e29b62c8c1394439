/*
 * Pairs an order condition with a list of attachment actions. applyRules builds a stop rule set
 * and then a limit rule set for the parent order, and runs them in that order over each row's
 * order.
 */
package trader.extendedentry.attached;

import java.util.Iterator;
import java.util.List;

import jclient.DialogHost;
import jclient.OrderCondition;

abstract class AttachRule {
	private final OrderCondition condition;

	public abstract AttachmentRule[] getRuleActions();

	static void applyRules(DialogHost parentOrder, List rows) {
		AttachRule[] rules = { new StopOrderRuleSet(parentOrder), new LimitOrderRuleSet(parentOrder) };

		DialogHost rowOrder = null;

		Iterator iterator = rows.iterator();

		// each row's order is handled by the first rule whose condition matches it
		do {
			if (!iterator.hasNext())
				break;
			rowOrder = ((AttachedOrderRow) iterator.next()).getOrder();
			for (AttachRule rule : rules)
				if ((rule.applyToOrder(rowOrder)) || (AttachedOrderManager.guard != 0))
					break;

		} while (AttachedOrderManager.guard == 0);
	}

	public AttachRule(OrderCondition condition) {
		this.condition = condition;
	}

	/**
	 * Runs the actions from getRuleActions on the order in array order, but only when the
	 * condition matches. It returns the match result so that applyRules can stop at the first
	 * matching set.
	 */
	public boolean applyToOrder(DialogHost order) {
		boolean matched = this.condition.matches(order);
		if ((matched) || (AttachedOrderManager.guard != 0)) {
			for (AttachmentRule ruleAction : getRuleActions()) {
				ruleAction.apply(order);

				if (AttachedOrderManager.guard != 0)
					break;
			}
		}
		return matched;
	}
}
