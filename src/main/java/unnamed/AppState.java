/*
 * Holds process-wide mutable state as static fields that activities, fragments, listeners and
 * tasks read and write directly, with no locking or lifecycle of its own. The speedTestRunning and
 * loggedOut flags coordinate the speed test screens: the WAN check sets the first, and the cancel
 * and retry listeners clear it and set the second. It also applies fullscreen window flags from
 * the stored device details and views, and checks text for disallowed characters.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

// app全局状态
public class AppState {
    // Tag
    public static final String TAG = AppState.class.getSimpleName();

    // 是否正在网络测试
    public static boolean speedTestRunning = false;

    public static boolean showHeader = true;
    public static boolean profileDeletePending = false;
    public static boolean adminMode = false;
    public static boolean dataSaverOn = false;
    public static boolean autoLogin = false;

    public static boolean notificationsEnabled = true;
    public static boolean exitDialogEnabled = true;
    public static boolean loginScreenLeft = false;
    public static boolean autoSelectServer = true;
    public static boolean offlineMode = false;

    public static boolean diagnosticResultsKept = false;

    public static boolean loggedOut = false;

    public static boolean selfBlockConfirmed = false;

    public static int layoutMode = 0;

    public static float fontScale = 1.0f;

    /**
     * Pixel paddings used when building the erase confirmation dialog: the title gets smallPadding
     * on all four sides and the message gets largePadding.
     */
    public static int smallPadding = 20;
    public static int largePadding = 30;
    public static int maxListHeight = 250;
    public static int minListHeight = 150;
    /**
     * When true, SpeedTestResultFragment.onAttach expects a PhoneMainActivity host; otherwise it
     * expects a MainActivity.
     */
    public static boolean phoneLayout = true;
    public static int densityMode = 1;

    public static int selectedServerIndex = 0;
    public static int highlightedServerIndex = 0;
    public static int selectedGatewayIndex = 0;

    public static String languageCode;
    public static StringBuilder keptRoutingTable = new StringBuilder();
    public static StringBuilder keptDeviceList = new StringBuilder();
    public static StringBuilder keptTraceroute = new StringBuilder();

    public static String selectedGatewayModel = "";
    public static String scheduleDays = "";
    public static boolean rebootPending = false;

    public static boolean loginFailed = false;

    public static boolean debugMode = false;
    public static boolean wifiEnabled = false;

    public static boolean shutdownRequested = false;

    public static String manufacturer;
    public static String serverName;
    public static int sdkVersion;
    public static boolean locationEnabled = false;
    public static String gatewayName;
    public static String wanIpAddress;
    public static String lanIpAddress;
    public static String keptSystemTime;
    public static String productName;
    public static String keptUptime;

    /**
     * applyFullscreenFlags dereferences these two and manufacturer without null checks, so all
     * three must be assigned before it runs.
     */
    public static View decorView;
    public static Window window;

    // 根据系统版本和厂商设置全屏沉浸模式
    public static void applyFullscreenFlags() {
        // Immersive flags were added in KitKat; below it, nothing is changed.
        if (AppState.sdkVersion >= Build.VERSION_CODES.KITKAT) {
            // Samsung on API 22 or later gets the immersive flags without FLAG_FULLSCREEN and
            // without translucent navigation. For example, sdkVersion 23 with "Samsung" takes this
            // branch, while sdkVersion 21 with the same maker falls to the else branch.
            if (AppState.manufacturer.equalsIgnoreCase("samsung") && AppState.sdkVersion > Build.VERSION_CODES.LOLLIPOP) {
                int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;

                AppState.decorView.setSystemUiVisibility(uiOptions);
            } else {
                int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_FULLSCREEN;

                AppState.decorView.setSystemUiVisibility(uiOptions);
                // Translucent navigation is set through the window flags, separately from the
                // view's system UI visibility bits.
                AppState.window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
        }
    }

    public static void resetLoginFailed() {
        AppState.loginFailed = false;
    }

    // 判断字符串是否包含空白、引号、尖括号或连字符
    public static boolean containsInvalidChars(String str) {
        // The class matches any whitespace, an ASCII single or double quote, U+2019, '<', '>' or
        // '-', which is literal because it is the last member of the class.
        Pattern SPECIAL_REGEX_CHARS = Pattern.compile("[\\s'\"\u2019<>-]");
        Matcher matcher = SPECIAL_REGEX_CHARS.matcher(str);
        // find stops at the first match anywhere, so "my-net" gives true, "HomeNet" gives false
        // and an empty string gives false; a null str throws NullPointerException from matcher.
        boolean hasSpecial = matcher.find();
        return hasSpecial;
    }
}
