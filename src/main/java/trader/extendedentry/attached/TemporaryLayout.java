/*
 * Named column layout that always reports itself inactive.
 */
package trader.extendedentry.attached;

import jcolumn.Layout;

class TemporaryLayout extends Layout {

    TemporaryLayout(String name) {
        super(name);
    }

    @Override
    public boolean isActive() {
        return false;
    }
}
