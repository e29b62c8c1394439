/*
 * Builds a named combo box whose UI swaps in an arrow icon in the palette's arrow colour and uses
 * its own popup.
 */
package scanner.sidecar.vehicle;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.plaf.metal.MetalComboBoxButton;

import jtscomponents.ArrowIcon;
import jtscomponents.plaf.JtsComboBoxUI;

import jutils.ColorPalette;

/**
 * A list of the template editor, in the sidecar's look.
 */
public class SidecarCombo<T> extends JComboBox<T> {

	public SidecarCombo(String name) {
		setName(name);
		setUI(new SidecarComboUI());
	}

	private static class SidecarComboUI extends JtsComboBoxUI {

		@Override
		protected JButton createArrowButton() {
			// The cast relies on the parent UI creating a MetalComboBoxButton. setComboIcon is
			// also needed because that button paints its combo icon.
			MetalComboBoxButton b = (MetalComboBoxButton) super.createArrowButton();
			ArrowIcon icon = new ArrowIcon();
			icon.setColor(ColorPalette.COMBO_ARROW);
			b.setIcon(icon);
			b.setComboIcon(icon);
			return b;
		}

		@Override
		protected ComboPopup createPopup() {
			// comboBox is the UI's protected field, set when the UI is installed, before the popup
			// is created.
			return new SidecarComboPopup(this, comboBox);
		}
	}
}
