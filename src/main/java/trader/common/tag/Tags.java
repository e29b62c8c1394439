/*
 * Collects the bundle keys of panel and section texts as shared constants: one TagInfo for the
 * extended panel title, and Tag instances for the attached-orders panel, its sidecar and the
 * scanner's sidecar. Each constant holds only its key, and the text is looked up through Language
 * when it is asked for.
 */
package trader.common.tag;

/**
 * Texts of panels and sections.
 */
public class Tags {
	/**
	 * A TagInfo rather than a Tag, so it offers getName and toString in place of the text helpers.
	 */
	public static final TagInfo EXTENDED_PANEL_TITLE = new TagInfo("Extended_panel_title");

	// the sections of the attached-orders panel and its sidecar
	public static final Tag EXPAND = new Tag("Attached_bracket");
	/**
	 * Several constant names differ from their keys: EXPAND holds the bracket key, BUTTON the
	 * group key and ORDER_ATTRIBUTE the hedge key. The key decides which text is shown.
	 */
	public static final Tag EXPAND_OVERRIDE = new Tag("Attached_bracket_override");
	/**
	 * BracketFieldSpec, GroupFieldSpec and HedgeFieldSpec pass EXPAND, BUTTON and ORDER_ATTRIBUTE
	 * to their superclass, and GroupFieldSpec labels its TagButton with BUTTON_AUX.
	 */
	public static final Tag BUTTON = new Tag("Attached_group");
	public static final Tag BUTTON_AUX = new Tag("Attached_group_add");
	public static final Tag ORDER_ATTRIBUTE = new Tag("Attached_hedge");
	public static final Tag ORDER_ATTRIBUTE_OVERRIDE = new Tag("Attached_hedge_override");
	public static final Tag RESET_LINK = new Tag("Attached_reset");
	public static final Tag OVERRIDE_NOTICE = new Tag("Attached_override_notice");
	public static final Tag SIDECAR_TITLE = new Tag("Attached_sidecar_title");
	public static final Tag OPTIONS_HEADER = new Tag("Attached_options");
	public static final Tag SCOPE_SENTENCE = new Tag("Attached_scope_sentence");
	/**
	 * There is one scope text for each value of AttachedOrdersSettingsScope: same security type,
	 * and same underlying.
	 */
	public static final Tag SAME_SEC_TYPE_SCOPE = new Tag("Attached_scope_sec_type");
	public static final Tag SAME_UNDERLYING_SCOPE = new Tag("Attached_scope_underlying");
	public static final Tag APPLY_BUTTON = new Tag("Attached_apply");
	public static final Tag PRIMARY_SECTION_TITLE = new Tag("Attached_bracket_settings");
	public static final Tag SECONDARY_SECTION_TITLE = new Tag("Attached_group_settings");
	// the scanner's sidecar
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
