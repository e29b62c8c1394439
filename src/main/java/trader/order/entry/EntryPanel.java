package trader.order.entry;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * A panel of an entry form: its parts top to bottom.
 */
public class EntryPanel extends JPanel {

	public EntryPanel() {
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
	}
}
