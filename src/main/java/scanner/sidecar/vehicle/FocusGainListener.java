/*
 * Whenever a watched component gains focus, selects its filter editor in the owning panel's
 * selection model.
 */
package scanner.sidecar.vehicle;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FocusGainListener extends FocusAdapter {

	@Override
	public void focusGained(FocusEvent e) {
		owner.panel.getSelectionModel().select(owner);
	}

	FocusGainListener(FilterEditor editor) {
		owner = editor;
	}
	private FilterEditor owner;
}
