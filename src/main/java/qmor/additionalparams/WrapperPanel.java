package qmor.additionalparams;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * The see-through outer panel of an anchored dialog.
 */
class WrapperPanel extends JPanel {
	final AnchoredDialog owner;

	WrapperPanel(AnchoredDialog owner, LayoutManager layout) {
		super(layout);
		this.owner = owner;
	}
}
