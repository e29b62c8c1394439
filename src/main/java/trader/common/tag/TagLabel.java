package trader.common.tag;

import javax.swing.JLabel;

import ji18n.Language;

/**
 * A label with a text of the bundle.
 */
public class TagLabel extends JLabel {

	public TagLabel(String key) {
		this(key, "");
	}

	public TagLabel(String key, String suffix) {
		super(Language.getString(key) + suffix);
	}
}
