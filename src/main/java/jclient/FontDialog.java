/*
 * Lets the user choose a font family and size for the program. OK hands a plain font of that
 * choice to the font manager. The default button instead stores the default font name and size 13
 * in the settings and resets the manager. Either button closes the dialog.
 */
package jclient;

import java.awt.Font;
import java.awt.GraphicsEnvironment;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import ji18n.Language;

import jtscomponents.FontNames;

/**
 * The program's font: a font and size chosen, or the default font again.
 */
class FontDialog extends JDialog {
	FontDialog(MainWin frame, FontManager manager) {
		super(frame, Language.getString("Font_title"));
		setName("fontDialog");
		Font font = manager.getFont();
		JComboBox<String> names = new JComboBox<>(GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
		names.setName("fontName");
		names.setSelectedItem(font.getFamily());
		// Sizes range from 6 to 40 in steps of 1 and start at the current size. A current size
		// outside that range makes the model constructor throw.
		JSpinner size = new JSpinner(new SpinnerNumberModel(font.getSize(), 6, 40, 1));
		size.setName("fontSize");
		JButton ok = new JButton(Language.getString("OK"));
		ok.setName("fontOk");
		ok.addActionListener(e -> {
			// The style is always plain; only the selected family and the spinner's Integer value
			// come from the user.
			manager.setFont(new Font((String) names.getSelectedItem(), Font.PLAIN, (Integer) size.getValue()));
			dispose();
		});
		JButton reset = new JButton(Language.getString("Default_font"));
		reset.setName("fontReset");
		// Disabled while the default font is already in use.
		reset.setEnabled(!manager.isDefaultFont());
		reset.addActionListener(e -> {
			AppContext.getInstance().getSettings().setFontName(FontNames.DEFAULT_FONT);
			AppContext.getInstance().getSettings().setFontSize(13);
			manager.resetFont();
			dispose();
		});
		JPanel panel = new JPanel();
		panel.add(names);
		panel.add(size);
		panel.add(ok);
		panel.add(reset);
		add(panel);
		pack();
		setLocationRelativeTo(frame);
	}
}
