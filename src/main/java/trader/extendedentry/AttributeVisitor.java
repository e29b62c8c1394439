/*
 * Finds the flow-line panel that shows the validated order and clicks the cell for the attribute
 * carried by a ValidationResult. OrderEntryPanel.applyAttribute passes it to ComponentTraverser,
 * which calls visit for components; leave does nothing. A per-instance guard allows only one
 * click, and each applyAttribute call builds a new visitor, so the guard covers a single
 * traversal.
 */
package trader.extendedentry;

import jattrib.Attribute;
import jattrib.algo.AlgoAttribute;

import java.awt.Component;

import jutils.BooleanHolder;

import trader.order.proc.ValidationResult;
import trader.permticket.flowline.FlowLinePanel;

import obtator.trader.common.traverse.ComponentVisitor;

class AttributeVisitor
        implements
            ComponentVisitor
{

    // ----------------------------------------------------------------------------
    public void leave(Component comp)
    {
    }


    // ----------------------------------------------------------------------------
    public void visit(Component comp)
    {
        boolean fast = OrderEntryPanel.forceUpdate;
        // Unless forceUpdate is set, a guard that is already set ends the visit at once, so only
        // the first matching panel in a traversal is clicked.
        boolean flag = oneShotGuard.get();
        if (!fast)
        {
            if (flag) return;
            // An AlgoAttribute never leads to a click on any component.
            flag = this.attribute instanceof AlgoAttribute;
        }
        Component target;
        found:
        {
            if (!fast)
            {
                if (flag) return;
                target = comp;
                if (fast) break found;
                flag = target instanceof FlowLinePanel;
            }
            if (!flag) return;
            target = comp;
        }
        FlowLinePanel flowLine = (FlowLinePanel) target;
        FlowLinePanel current = flowLine;
        if (!fast)
        {
            // The order is matched by reference against the validation result's order, not with
            // equals.
            if (current.getTicket().getOrder() != result.getOrder()) return;
            current = flowLine;
        }
        Attribute attr = this.attribute;
        if (!fast)
        {
            if (!current.hasColumnFor(attr)) return;
            // The guard is set only after every check has passed, just before the click.
            oneShotGuard.set(true);
            current = flowLine;
            attr = this.attribute;
        }
        current.clickCellFor(attr);
    }


    // ----------------------------------------------------------------------------
    AttributeVisitor(Attribute attribute, ValidationResult result)
    {
        this.attribute = attribute;
        this.result = result;
        oneShotGuard = new BooleanHolder(false);
    }


    // ----------------------------------------------------------------------------
    final Attribute attribute;
    final ValidationResult result;
    private final BooleanHolder oneShotGuard;


}
