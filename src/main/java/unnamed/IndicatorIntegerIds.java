/*
 * Holds integer resource ids for indicator defaults: circle orientation, title footer style and
 * line position, and underline fade timing. All five are blank finals filled by the static block,
 * so they are not compile-time constants and are read from this class at runtime.
 */
package unnamed;

/**
 * Resource ids used by the page indicators.
 */
public final class IndicatorIntegerIds {

    public static final int default_circle_indicator_orientation;

    public static final int default_title_indicator_footer_indicator_style;

    public static final int default_title_indicator_line_position;

    public static final int default_underline_indicator_fade_delay;

    public static final int default_underline_indicator_fade_length;

    static {
        default_circle_indicator_orientation = 2131558404;
        default_title_indicator_footer_indicator_style = 2131558405;
        default_title_indicator_line_position = 2131558406;
        default_underline_indicator_fade_delay = 2131558407;
        default_underline_indicator_fade_length = 2131558408;
    }

}
