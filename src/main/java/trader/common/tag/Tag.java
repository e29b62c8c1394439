package trader.common.tag;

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

	// scanner: a text of the bundle by its key, as Tags holds them
	private String key;

	public Tag() {
	}

	Tag(String key) {
		this.key = key;
	}

	public String text() {
		return ji18n.Language.getString(key);
	}

	public String format(String[] args) {
		return java.text.MessageFormat.format(text(), (Object[]) args);
	}

	public String withSuffix(String suffix) {
		return text() + suffix;
	}
}
