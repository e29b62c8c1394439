package scanner.sidecar.vehicle;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.plaf.basic.BasicComboPopup;

import jtscomponents.plaf.JtsComboBoxUI;

import jutils.ColorPalette;

/**
 * The list of a sidecar combo, framed in the sidecar's border colour.
 */
class SidecarComboPopup extends BasicComboPopup {

	SidecarComboPopup(JtsComboBoxUI ui, JComboBox combo) {
		super(combo);
		setBorder(BorderFactory.createLineBorder(ColorPalette.BORDER_COLOR));
	}
}
