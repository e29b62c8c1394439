package scanner.sidecar.vehicle;

import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

import ji18n.Language;

/**
 * The buttons of the editor; its Scan button applies the template to the sidecar.
 */
class ActionPanel extends JPanel {

	private final SidecarView view;

	ActionPanel(SidecarView view) {
		super(new FlowLayout(FlowLayout.LEFT));
		this.view = view;
		JButton scan = new JButton(Language.getString("Scan"));
		scan.setName("scan");
		scan.addActionListener(new ActionForwarder(this));
		add(scan);
	}

	void handleAction() {
		SidecarStateManager.getInstance().getTemplateManager().applyTemplate(view, view.getTemplate());
	}
}
