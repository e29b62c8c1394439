package trader.common.tag;

/**
 * Texts of panels and sections.
 */
public class Tags {
	public static final TagInfo EXTENDED_PANEL_TITLE = new TagInfo("Extended_panel_title");
}
