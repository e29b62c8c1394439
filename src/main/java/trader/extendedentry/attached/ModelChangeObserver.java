/*
 * Observes a row's model: any change selects the row, re-adds its order as selected when the row's
 * spec is the manager's active type, and then schedules the row's update throttle.
 */
package trader.extendedentry.attached;

import java.util.Observable;
import java.util.Observer;

class ModelChangeObserver implements Observer {
	final AttachedOrderRow owner;

	ModelChangeObserver(AttachedOrderRow row) {
		this.owner = row;
	}

	public void update(Observable observable, Object argument) {
		this.owner.setSelected(true);
		if ((AttachedOrderRow.getOwner(this.owner).getActiveType() == this.owner.getFieldSpec())
				|| (AttachedOrderManager.guard != 0)) {
			AttachedOrderRow.getOwner(this.owner).addOrder(this.owner.getOrder(), this.owner.getFieldSpec(), true);
		}

		AttachedOrderRow.getUpdateThrottle(this.owner).schedule();
	}
}
