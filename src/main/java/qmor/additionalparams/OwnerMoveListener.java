package qmor.additionalparams;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Keeps an anchored dialog beside its anchor when the anchor's window moves or changes size.
 */
class OwnerMoveListener extends ComponentAdapter {
	private final AnchoredDialog dialog;

	OwnerMoveListener(AnchoredDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void componentMoved(ComponentEvent e) {
		dialog.reposition();
	}

	@Override
	public void componentResized(ComponentEvent e) {
		dialog.reposition();
	}
}
