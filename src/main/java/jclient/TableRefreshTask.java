/*
 * Runnable that refreshes the rows of the table in the owner's tab, and does nothing if the tab,
 * its row or its table is null.
 */
package jclient;

class TableRefreshTask implements Runnable {
    final TabOwner owner;

    TableRefreshTask(TabOwner tabOwner) {
        this.owner = tabOwner;
    }

    public void run() {
        if (this.owner.getTab() != null && this.owner.getTab().getTableRow() != null
                && this.owner.getTab().getTableRow().getTable() != null) {
            this.owner.getTab().getTableRow().getTable().refreshRows();
        }
    }
}
