/*
 * Holds fixed int constants named after compat notification text styles and widget styles.
 */
package unnamed;

public final class StyleResources {
    /**
     * These are compile-time constants, so code that uses them has the values inlined and must be
     * recompiled after a change here.
     */
    public static final int TextAppearance_Compat_Notification = 2131361914;
    public static final int TextAppearance_Compat_Notification_Info = 2131361915;
    public static final int TextAppearance_Compat_Notification_Line2 = 2131362048;
    public static final int TextAppearance_Compat_Notification_Time = 2131361918;
    public static final int TextAppearance_Compat_Notification_Title = 2131361920;
    public static final int Widget_Compat_NotificationActionContainer = 2131361922;
    public static final int Widget_Compat_NotificationActionText = 2131361923;
    public static final int Widget_Support_CoordinatorLayout = 2131362150;
}
