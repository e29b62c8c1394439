/*
 * Holds the bundle keys of the order editor's texts and looks them up through Language when asked.
 * The TagInfo constants name the editor's captions. A Tag wraps one key and gives its plain text,
 * the text with a suffix, a text formatted from arguments, or a checkbox labelled with the text
 * and named by the key.
 */
package trader.common.tag;

import javax.swing.JCheckBox;

import ji18n.Language;

/**
 * Texts of the order editor's buttons and flow-line captions.
 */
public class Tag {
	public static final TagInfo MARGIN_CHECK = new TagInfo("Check_Margin");
	/** The key of the margin-check action in an editor's action map. */
	public static final TagInfo MARGIN_CHECK_ACTION = new TagInfo("Check_Margin_Action");
	public static final TagInfo SAVE = new TagInfo("Save");
	public static final TagInfo UPDATE = new TagInfo("Update");
	public static final TagInfo STATUS = new TagInfo("Status");
	public static final TagInfo SCALED = new TagInfo("Scaled");
	public static final TagInfo PRICE_UNSET = new TagInfo("Price_unset");
	public static final TagInfo PRICE_SET = new TagInfo("Price_set");
	public static final TagInfo CONDITION = new TagInfo("Condition");
	public static final TagInfo PEGGED = new TagInfo("Pegged");
	public static final TagInfo STOP_NO_PRICE = new TagInfo("Stop_no_price");
	public static final TagInfo STOP = new TagInfo("Stop");
	public static final TagInfo MARKET = new TagInfo("Market");
	public static final TagInfo HIDDEN = new TagInfo("Hidden");
	public static final TagInfo DISPLAY_SIZE = new TagInfo("Display_size");
	public static final TagInfo NO_DISPLAY_SIZE = new TagInfo("No_display_size");
	public static final TagInfo SPECIAL_ORDER_TYPE = new TagInfo("Special_order_type");
	public static final TagInfo ORDER_TYPE = new TagInfo("Order_type");

	// a tag is a text of the bundle, by its key
	private String key;

	/**
	 * Leaves the key null, and every lookup then passes null to Language.
	 */
	public Tag() {
	}

	public Tag(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}

	/**
	 * The text is looked up on each call rather than stored.
	 */
	public String getText() {
		return Language.getString(key);
	}

	public String text() {
		return getText();
	}

	/**
	 * textWith and withSuffix give the same result: the text followed by the suffix, so a text
	 * "Stop" with ":" gives "Stop:".
	 */
	public String textWith(String suffix) {
		return getText() + suffix;
	}

	public String withSuffix(String suffix) {
		return getText() + suffix;
	}

	/**
	 * Formatting goes by the key, not by the looked-up text; the arguments are handed to
	 * Language.format along with it.
	 */
	public String format(String[] args) {
		return Language.format(key, args);
	}

	/**
	 * The checkbox's component name is the key rather than the text, so the name stays the same in
	 * every language.
	 */
	public JCheckBox createCheckBox() {
		JCheckBox box = new JCheckBox(getText());
		box.setName(key);
		return box;
	}
}
