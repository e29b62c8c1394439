/*
 * Refreshes a row's layout when an access level changes: the change callback hands off to
 * handleAccessLevel, which sends the owning row's data to the shared LayoutRow.
 */
package jclient;

import jclient.record.AccessLevelChangeListener;
import jclient.record.IAccessLevelListener;

class AccessLevelHandler implements AccessLevelChangeListener {
    final RowContext owner;

    AccessLevelHandler(RowContext rowContext) {
        this.owner = rowContext;
    }

    public void handleAccessLevel(AccessLevelOwner accessLevel, IAccessLevelListener.Action action) {
        // Both arguments are ignored.
        LayoutRow.getInstance().update(this.owner.getRowData());
    }

    @Override
    public void onAccessLevelChanged(Object source, IAccessLevelListener.Action action) {
        handleAccessLevel((AccessLevelOwner) source, action);
    }
}
