package trader.extendedentry.attached;

import jcolumn.Layout;

/**
 * A named layout that never reports itself active.
 */
class AttachedOrderProxy$7 extends Layout {
    final AttachedOrderRow owner;

    AttachedOrderProxy$7(AttachedOrderRow attachedOrderRow, String name) {
        super(name);
        owner = attachedOrderRow;
    }

    @Override
    public boolean isActive() {
        return false;
    }
}
