package jtscomponents;

import javax.swing.JLabel;

/**
 * The title of a toolbar.
 */
public class ToolbarLabel extends JLabel {
}
