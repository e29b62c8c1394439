package trader.common.tag;

/**
 * Texts of panels and sections.
 */
public class Tags {
	public static final TagInfo EXTENDED_PANEL_TITLE = new TagInfo("Extended_panel_title");
	// scanner
	public static final Tag SIDECAR_INFO_TITLE = new Tag("Sidecar_info_title");
	public static final Tag SIDECAR_INFO_MESSAGE = new Tag("Sidecar_info_message");
	public static final Tag SIDECAR_INFO_DETAILS = new Tag("Sidecar_info_details");
	public static final Tag SORT = new Tag("Sort");
	public static final Tag SORT_BY = new Tag("Sort_by");
	public static final Tag GRADIENT_INDICATOR = new Tag("Gradient_indicator");
	public static final Tag ABOVE = new Tag("Above");
	public static final Tag BELOW = new Tag("Below");
	public static final Tag TITLE = new Tag("Title");
}
