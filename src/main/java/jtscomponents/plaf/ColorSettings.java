package jtscomponents.plaf;

/**
 * The header dial of a column, set up from the column's display configuration.
 */
public class ColorSettings extends DialComponent {

	public void configure(Object displayConfig) {
		setToolTipText(String.valueOf(displayConfig));
	}
}
