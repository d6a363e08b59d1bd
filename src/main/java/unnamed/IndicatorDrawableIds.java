/*
 * Holds drawable resource ids for the page indicators. current_page and other_page are set in the
 * static block and read at runtime. The vpi__ tab fields are initialized inline as compile-time
 * constants, which the compiler copies into the code that uses them.
 */
package unnamed;

/**
 * Resource ids used by the page indicators.
 */
public final class IndicatorDrawableIds {

	public static final int current_page;

	public static final int other_page;

	public static final int vpi__tab_indicator = 2130837749;

	public static final int vpi__tab_selected_focused_holo = 2130837750;

	public static final int vpi__tab_selected_holo = 2130837751;

	public static final int vpi__tab_selected_pressed_holo = 2130837752;

	public static final int vpi__tab_unselected_focused_holo = 2130837753;

	public static final int vpi__tab_unselected_holo = 2130837754;

	public static final int vpi__tab_unselected_pressed_holo = 2130837755;

	static {
		current_page = 2130837602;
		other_page = 2130837711;
	}
}
