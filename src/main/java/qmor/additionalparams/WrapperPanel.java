package qmor.additionalparams;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * The see-through outer panel of an anchored dialog.
 */
class WrapperPanel extends JPanel {
	WrapperPanel(LayoutManager layout) {
		super(layout);
	}
}
