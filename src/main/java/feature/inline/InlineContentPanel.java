package feature.inline;

import javax.swing.JPanel;

/**
 * The panel that holds the fields of an inline source.
 */
public class InlineContentPanel extends JPanel {
}
