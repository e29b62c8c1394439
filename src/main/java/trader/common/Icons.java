package trader.common;

import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * The program's icons; the art is not here, so each is a blank placeholder.
 */
public enum Icons implements ActionIcon {
	NOTICE, SAVE, MARGIN_CHECK, PRIMARY_SECTION_ICON, SECONDARY_SECTION_ICON,
	COPY;

	private final Icon icon = new ImageIcon(new BufferedImage(12, 12, BufferedImage.TYPE_INT_ARGB));

	public Icon icon() {
		return icon;
	}

	public Icon getIcon() {
		return icon;
	}
}
