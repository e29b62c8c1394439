/*
 * Makes a text button that keeps its selected look in its own flag rather than in the button
 * model. setSelected stores the flag and repaints. The nested UI reads that flag through its owner
 * to pick the selected colours for the background and border. Otherwise it falls back to the
 * rounded-button defaults.
 */
package scanner.sidecar.vehicle;

import java.awt.Color;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.JComponent;

import jtscomponents.plaf.JtsRoundedButtonUI;
import jtscomponents.plaf.JtsTheme;
import jtscomponents.sidecar.SidecarColors;

/**
 * A choice button of the editor (a location): shown selected while chosen.
 */
class IndustrySelectionComponent extends JButton {

	private boolean selected;

	IndustrySelectionComponent(String text) {
		super(text);
		setName(text);
		setUI(new SelectionButtonUI(this));
	}

	/**
	 * Does not call the superclass, so selection never reaches the ButtonModel; only the colours
	 * chosen by the UI change.
	 */
	@Override
	public void setSelected(boolean b) {
		selected = b;
		repaint();
	}

	private static class SelectionButtonUI extends JtsRoundedButtonUI {

		private final IndustrySelectionComponent owner;

		SelectionButtonUI(IndustrySelectionComponent component) {
			owner = component;
		}

		@Override
		protected float getBorderWidth() {
			return 1F;
		}

		@Override
		protected Color getBackgroundColor(AbstractButton b) {
			ButtonModel m = b.getModel();
			// A selected button still shows rollover, in its own shade.
			if (owner.selected) {
				if (m.isRollover()) {
					return SidecarColors.SELECTED_ROLLOVER;
				} else {
					return SidecarColors.SELECTED;
				}
			} else {
				return super.getBackgroundColor(b);
			}
		}

		@Override
		protected Color getBorderColor(AbstractButton b) {
			if (owner.selected) {
				return SidecarColors.SELECTED;
			} else {
				return super.getBorderColor(b);
			}
		}

		@Override
		protected boolean isFilled(JComponent c) {
			// Always filled, so the background colour is painted even when the button is
			// unselected.
			return true;
		}

		@Override
		protected Color getFocusColor() {
			return JtsTheme.getInstance().getHighlightColor();
		}
	}
}
