/*
 * Entry panel that pairs a bold-italic "Title:" label with a bold text field. getValue and
 * setValue read and write the field's text directly.
 */
package scanner.sidecar.vehicle;

import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

import jtscomponents.sidecar.SidecarFonts;

import trader.common.FontUtil;
import trader.common.document.FilteredDocument;
import trader.common.tag.Tags;
import trader.order.entry.EntryPanel;

class LabeledTextPanel extends EntryPanel
{
    /**
     * The text field is 12 columns wide, starts with no text, and is backed by a FilteredDocument
     * rather than a plain document.
     */
    private final JTextField textField = new JTextField(
        new FilteredDocument(18, true, true, true), null, 12);
    private final JLabel titleLabel = new JLabel(Tags.TITLE.withSuffix(":"));

    public JTextField getTextField() { return textField; }

    public String getValue()
    { return textField.getText(); }

    public void setValue(String value)
    { textField.setText(value); }

    public LabeledTextPanel()
    {
        setBorder(new EmptyBorder(4, 0, 0, 0));
        setOpaque(false);

        // Both fonts start from the sidecar default in bold. The label adds italic by combining
        // the two style flags.
        Font font = SidecarFonts.DEFAULT_FONT.deriveFont(Font.BOLD);

        textField.setFont(FontUtil.deriveStyle(font, Font.BOLD));
        textField.setFocusable(true);

        titleLabel.setFont(FontUtil.deriveStyle(font, Font.BOLD + Font.ITALIC));
        // Only the text field can take focus; the label stays out of focus traversal.
        titleLabel.setFocusable(false);
        titleLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 3, 0));
        titleLabel.putClientProperty("noDistinctFg", Boolean.TRUE);
        // If the look and feel defines no such colour, UIManager returns null and the label
        // inherits its parent's foreground.
        titleLabel.setForeground(UIManager.getColor("Sidecar.titleForeground"));

        add(titleLabel);
        add(textField);
    }
}
