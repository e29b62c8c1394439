package scanner.sidecar.vehicle;

import java.awt.FlowLayout;

import javax.swing.JPanel;

/**
 * The panel of a filter in the editor: opaque, with its rounded background, while selected.
 */
class FilterEditPanel extends JPanel {

	FilterEditPanel() {
		super(new FlowLayout(FlowLayout.LEFT, 4, 2));
		setUI(new FilterEditPanel$FilterEditPanelUI());
		setOpaque(false);
	}
}
