/*
 * Collects a file path, typed or picked with a file chooser, and on OK hands it to the parser's
 * importContracts; the new-page box and page name are package fields.
 */
package jclient;

import java.awt.Frame;
import java.awt.GridLayout;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;

import ji18n.Language;

/**
 * The dialog of an import of contracts: the file, and whether they go into a new page of a name.
 */
class ImportPanel extends JDialog {
	final JCheckBox newPage = new JCheckBox(Language.getString("New_page"));
	final JTextField pageName = new JTextField(12);

	ImportPanel(BaseColumnParser parser, Frame frame, String title) {
		super(frame, title);
		setName("importDialog");
		JTextField file = new JTextField(24);
		file.setName("importFile");
		JButton browse = new JButton("...");
		browse.addActionListener(e -> {
			JFileChooser chooser = new JFileChooser();
			if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
				file.setText(chooser.getSelectedFile().getPath());
			}
		});
		newPage.setName("newPage");
		pageName.setName("pageName");
		JButton ok = new JButton(Language.getString("OK"));
		ok.setName("importOk");
		ok.addActionListener(e -> {
			// The dialog is gone before the import runs, so failures are reported against the
			// parent frame, under the dialog's title.
			dispose();
			try {
				parser.importContracts(file.getText());
			} catch (IOException | RuntimeException x) {
				Log.showMessage(frame, x.toString(), title);
			}
		});
		// Three rows of two: file and browse, new-page box and name, then OK alone.
		JPanel panel = new JPanel(new GridLayout(3, 2, 4, 4));
		panel.add(file);
		panel.add(browse);
		panel.add(newPage);
		panel.add(pageName);
		panel.add(ok);
		add(panel);
		pack();
		setLocationRelativeTo(frame);
	}
}
