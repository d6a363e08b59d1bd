/*
 * Holds dimension resource ids for the circle, line and title page indicators as fixed integers.
 * The fields are blank finals set in the static block, so they are not compile-time constants.
 * Each read goes to this class at runtime, and none of them can serve as a case label in a switch.
 */
package unnamed;

/**
 * Resource ids used by the page indicators.
 */
public final class IndicatorDimenIds {

	/**
	 * Every field here is declared without an initializer. The static block below is the only
	 * place each one gets its value, and the compiler requires exactly one assignment per field.
	 */
	public static final int default_circle_indicator_radius;

	public static final int default_circle_indicator_stroke_width;

	public static final int default_line_indicator_gap_width;

	public static final int default_line_indicator_line_width;

	public static final int default_line_indicator_stroke_width;

	public static final int default_title_indicator_clip_padding;

	public static final int default_title_indicator_footer_indicator_height;

	public static final int default_title_indicator_footer_indicator_underline_padding;

	public static final int default_title_indicator_footer_line_height;

	public static final int default_title_indicator_footer_padding;

	public static final int default_title_indicator_text_size;

	public static final int default_title_indicator_title_padding;

	public static final int default_title_indicator_top_padding;

	static {
		default_circle_indicator_radius = 2131296444;
		default_circle_indicator_stroke_width = 2131296445;
		default_line_indicator_gap_width = 2131296446;
		default_line_indicator_line_width = 2131296447;
		default_line_indicator_stroke_width = 2131296448;
		default_title_indicator_clip_padding = 2131296449;
		default_title_indicator_footer_indicator_height = 2131296450;
		default_title_indicator_footer_indicator_underline_padding = 2131296451;
		default_title_indicator_footer_line_height = 2131296452;
		default_title_indicator_footer_padding = 2131296453;
		default_title_indicator_text_size = 2131296454;
		default_title_indicator_title_padding = 2131296455;
		default_title_indicator_top_padding = 2131296456;
	}
}
