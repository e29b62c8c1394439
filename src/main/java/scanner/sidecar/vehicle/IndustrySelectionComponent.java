package scanner.sidecar.vehicle;

import javax.swing.JButton;

/**
 * A choice button of the editor (a location): shown selected while chosen.
 */
class IndustrySelectionComponent extends JButton {

	private boolean selected;

	IndustrySelectionComponent(String text) {
		super(text);
		setName(text);
		setUI(new IndustrySelectionComponent$SelectionButtonUI(this));
	}

	static boolean isSelectedOf(IndustrySelectionComponent c) {
		return c.selected;
	}

	@Override
	public void setSelected(boolean b) {
		selected = b;
		repaint();
	}
}
