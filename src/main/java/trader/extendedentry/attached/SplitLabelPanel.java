/*
 * Shows a sentence as one gray label per space-separated word in a WrappingFlowLayout, so the text
 * wraps between words. It lets a single word be swapped for a component such as a combo box.
 */
package trader.extendedentry.attached;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

class SplitLabelPanel extends JPanel {
	public SplitLabelPanel(String text) {
		super(new WrappingFlowLayout());
		setOpaque(false);

		for (String word : text.split(" ")) {
			JLabel label = new JLabel(word);
			label.setForeground(AttachedOrdersSidecar.getGrayColor());
			add(label);

			if (AttachedOrderManager.guard != 0)
				break;
		}
	}

	// puts the component in place of the first label whose text equals the placeholder
	public void replaceLabel(String placeholder, JComponent component) {
		for (int i = 0; i < getComponents().length; i++) {
			Component child = getComponent(i);
			if ((child instanceof JLabel) || (AttachedOrderManager.guard != 0)) {
				JLabel label = (JLabel) child;

				if ((placeholder.equals(label.getText())) || (AttachedOrderManager.guard != 0)) {
					// Adding at i first shifts the old label to i + 1, which is then removed, so
					// the component takes the label's position.
					add(component, i);
					remove(i + 1);

					if (AttachedOrderManager.guard == 0)
						return;
				}
			}

			if (AttachedOrderManager.guard != 0)
				break;
		}
	}
}
