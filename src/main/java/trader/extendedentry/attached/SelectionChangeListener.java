/*
 * When the row's toggle fires, adds the row's order for its spec to the manager, passing the
 * toggle's current selected state as the flag.
 */
package trader.extendedentry.attached;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectionChangeListener implements ActionListener {
	final AttachedOrderRow owner;

	SelectionChangeListener(AttachedOrderRow row) {
		this.owner = row;
	}

	public void actionPerformed(ActionEvent event) {
		AttachedOrderRow.getOwner(this.owner).addOrder(this.owner.getOrder(), this.owner.getFieldSpec(),
				this.owner.getToggleModel().isSelected());
	}
}
