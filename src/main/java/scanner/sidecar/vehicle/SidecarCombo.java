package scanner.sidecar.vehicle;

import javax.swing.JComboBox;

/**
 * A list of the template editor, in the sidecar's look.
 */
public class SidecarCombo<T> extends JComboBox<T> {

	public SidecarCombo(String name) {
		setName(name);
		setUI(new SidecarCombo$1(this));
	}
}
