/*
 * Declares integer resource identifiers for coordinator layout and font attribute names as plain
 * compile-time constants, one fixed value per name. Java inlines such constants into every class
 * that reads them, so those classes must be recompiled if a value here changes.
 */
package unnamed;

public final class AttrIds {
    public static final int coordinatorLayoutStyle = 2130771969;
    public static final int fontProviderAuthority = 2130772169;
    public static final int fontProviderCerts = 2130772172;
    public static final int fontProviderFetchStrategy = 2130772173;
    public static final int fontProviderFetchTimeout = 2130772174;
    public static final int fontProviderPackage = 2130772170;
    public static final int fontProviderQuery = 2130772171;
    public static final int fontStyle = 2130772175;
    public static final int font = 2130772176;
    public static final int fontVariationSettings = 2130772178;
    public static final int fontWeight = 2130772177;
    public static final int keylines = 2130772153;
    public static final int layout_anchor = 2130772156;
    public static final int layout_anchorGravity = 2130772158;
    public static final int layout_behavior = 2130772155;
    public static final int layout_dodgeInsetEdges = 2130772160;
    public static final int layout_insetEdge = 2130772159;
    public static final int layout_keyline = 2130772157;
    public static final int statusBarBackground = 2130772154;
    public static final int ttcIndex = 2130772179;
}
