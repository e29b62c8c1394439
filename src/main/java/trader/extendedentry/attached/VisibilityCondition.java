package trader.extendedentry.attached;

import jcolumn.ColumnCondition;

/**
 * Satisfied only while the details panel is hidden.
 */
class VisibilityCondition extends ColumnCondition {
    final AttachedOrderRow owner;

    VisibilityCondition(AttachedOrderRow attachedOrderRow) {
        owner = attachedOrderRow;
    }

    @Override
    public boolean isSatisfied() {
        boolean bVisible = AttachedOrderRow.getDetailsPanelOf(owner).isVisible();
        bVisible = !bVisible;
        return bVisible;
    }
}
