/*
 * Shared constants for column labels: two plain 10-point fonts, and insets of 4 pixels on left and
 * right.
 */
package jcolumn;

import java.awt.Font;
import java.awt.Insets;

/**
 * The look of column labels.
 */
public class ColumnStyles {
	public static final String LABEL = "Label";
	public static final Font DEFAULT_FONT = new Font(Font.SANS_SERIF, Font.PLAIN, 10);
	public static final Font LOCAL_FONT = new Font(Font.DIALOG, Font.PLAIN, 10);
	public static final Insets LABEL_INSETS = new Insets(0, 4, 0, 4);
}
