/*
 * Column condition that holds exactly while the row's details panel is hidden.
 */
package trader.extendedentry.attached;

import jcolumn.ColumnCondition;

class VisibilityCondition extends ColumnCondition {
    final AttachedOrderRow owner;

    VisibilityCondition(AttachedOrderRow attachedOrderRow) {
        owner = attachedOrderRow;
    }

    @Override
    public boolean isSatisfied() {
        return !AttachedOrderRow.getDetailsPanelOf(owner).isVisible();
    }
}
