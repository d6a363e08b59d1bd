/*
 * Holds named int identifier constants; the class is final and has only static fields, so it is
 * never used as an instance.
 */
package unnamed;

public final class ViewIds {
    public static final int action_container = 2131493294;
    public static final int action_divider = 2131493301;
    public static final int action_image = 2131493295;
    public static final int action_text = 2131493296;
    public static final int actions = 2131493308;
    public static final int async = 2131492914;
    public static final int blocking = 2131492915;
    public static final int chronometer = 2131493306;
    public static final int forever = 2131492916;
    public static final int icon = 2131492944;
    public static final int icon_group = 2131493309;
    public static final int info = 2131493203;
    public static final int italic = 2131492917;
    public static final int line1 = 2131492869;
    public static final int line3 = 2131492870;
    public static final int normal = 2131492882;
    public static final int notification_background = 2131493307;
    public static final int notification_main_column = 2131493303;
    public static final int notification_main_column_container = 2131493302;
    public static final int right_icon = 2131493310;
    public static final int right_side = 2131493304;
    /**
     * Declared blank and assigned in the static initializer, so unlike the other fields it is not
     * a compile-time constant. Code that reads it gets the value at run time instead of having it
     * copied in when compiled.
     */
    public static final int tag_transition_group;
    public static final int tag_unhandled_key_event_manager = 2131492875;
    public static final int tag_unhandled_key_listeners = 2131492876;
    public static final int text = 2131492877;
    public static final int text2 = 2131492878;
    public static final int time = 2131493305;
    public static final int title = 2131492879;

    static {
        // Runs once when the class is initialized, before any read of tag_transition_group sees
        // the value.
        tag_transition_group = 2131492874;
    }
}
