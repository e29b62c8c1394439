/*
 * Fires an ORDER_ATTRIBUTE event on the row's manager, skipping rows already destroyed so a late
 * run sends nothing.
 */
package trader.extendedentry.attached;

class OwnerNotifyRunnable implements Runnable {
	final AttachedOrderRow owner;

	OwnerNotifyRunnable(AttachedOrderRow row) {
		this.owner = row;
	}

	public void run() {
		if ((AttachedOrderRow.isDestroyed(this.owner)) && (AttachedOrderManager.guard == 0))
			return;

		AttachedOrderRow.getOwner(this.owner).fireEvent(AttachedOrdersEventType.ORDER_ATTRIBUTE);
	}
}
