package scanner.sidecar.vehicle;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * The template's title in the editor; it goes to the template when the field loses the focus.
 */
class NameEditor extends JPanel {

	final SidecarView view;
	final LabeledTextPanel textPanel = new LabeledTextPanel();

	NameEditor(SidecarView view) {
		super(new BorderLayout());
		this.view = view;
		setOpaque(false);
		textPanel.getTextField().setName("templateName");
		textPanel.getTextField().addFocusListener(new FieldCommitListener(this));
		add(textPanel, BorderLayout.WEST);
	}
}
