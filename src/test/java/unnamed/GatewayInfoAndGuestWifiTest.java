/*
 * Robolectric tests that launch the app to its home screen, open the gateway information, gateway
 * settings and guest Wi-Fi screens, act on them and check the results against a
 * DeviceRequestService. Screens are opened either by clicking a drawer row or by performing the
 * toolbar's first menu item. AppHarness then waits until the wanted screen is current and no speed
 * test is running. Saving either settings screen shows a reminder dialog, after which the app
 * passes through the device list and logs in again. untilLoggedInAgain follows that trip using a
 * fragment lifecycle trail that must be registered before Done is tapped. The static run counter
 * gives each save an SSID and key that differ from those written earlier in the same process.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telvetor.android.remotecontroller.corelibinterface.JNIEventHandler;
import com.videotron.android.wificlient.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Gateway information, reboot, gateway settings and guest Wi-Fi, on the stand-in gateway. */
@RunWith(RobolectricTestRunner.class)
public class GatewayInfoAndGuestWifiTest {

    /** No step ends while a thread that the app started for a gateway error is pending. */
    @After
    public void errorsHandled() {
        AppHarness.errorsHandled();
    }
    /**
     * Alias for the positive button, passed to tap for Yes and OK answers.
     */
    static final int YES = AlertDialog.BUTTON_POSITIVE;
    /**
     * Shared by every test in the class and incremented before each use, so the first save in a
     * process writes "Net1", "wifikey1" and "admin1".
     */
    static int run;
    /**
     * JUnit builds a new test object for each test method, so each test gets its own instance. The
     * tests read expected values through it and write gateway state through setGuest.
     */
    final DeviceRequestService gateway = new DeviceRequestService();

    /**
     * Casts without checking, so a view that is not a TextView fails with ClassCastException.
     */
    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Looks up the first menu item's id and performs it, then idles the main looper. This lets the
     * fragment transaction or dialog that the item posts take effect before the caller looks for
     * it.
     */
    static void tapMenu(Activity host) {
        Toolbar bar = (Toolbar) host.findViewById(R.id.toolbar);
        bar.getMenu().performIdentifierAction(bar.getMenu().getItem(0).getItemId(), 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits for a showing dialog that is a different object from the one passed in. Passing null
     * accepts any showing dialog, while passing the previous dialog keeps two dialogs that follow
     * each other, such as the reboot question and the rebooting notice, from being mistaken for
     * one another.
     */
    static AlertDialog dialogAfter(Dialog before) {
        AppHarness.until(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Idling after the click runs whatever the button handler posted to the main thread.
     */
    static void tap(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The class of every screen attached from now on. */
    static List<Class<?>> trail(Activity host) {
        // Registered with recursive set to false, so only fragments of the activity's own manager
        // are recorded. The list grows as screens attach and is read live by the waiting lambdas,
        // and the callback is never unregistered.
        List<Class<?>> seen = new ArrayList<>();
        host.getFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
                seen.add(f.getClass());
            }
        }, false);
        return seen;
    }

    /** Waits until the app went to the device list and logged in again, then goes home. */
    static void untilLoggedInAgain(Activity host, List<Class<?>> trail) {
        // Requiring DeviceListFragment in the trail stops a home screen that was already showing
        // before the save from ending the wait early.
        AppHarness.until(() -> trail.contains(DeviceListFragment.class)
                && (AppHarness.current(host) instanceof MyHomeNetworkFragment || AppHarness.current(host) instanceof AdminPasswordFragment));
        // After logging in again the app may show the admin password prompt instead of home;
        // skipping it leads on to home.
        if (AppHarness.current(host) instanceof AdminPasswordFragment) {
            AppHarness.current(host).getView().findViewById(R.id.newAdminPasswordSkipButton).performClick();
        }
        AppHarness.screen(host, MyHomeNetworkFragment.class);
    }

    /** Done, OK on the reminder (its text is returned), device list, new login. */
    static String saveWithReminder(Activity host) {
        // The trail starts before Done is tapped so that the attach of the device list cannot be
        // missed.
        List<Class<?>> trail = trail(host);
        tapMenu(host);
        // Passing null takes whichever dialog is showing first, which is the reminder.
        AlertDialog reminder = dialogAfter(null);
        String text = text(shadowOf(reminder).getView());
        tap(reminder, YES);
        untilLoggedInAgain(host, trail);
        return text;
    }

    static String savedPassword(Activity host) {
        // Reloads the stored settings first so the value written by the latest save is the one
        // returned.
        DeviceSettings.getInstance(host).loadSettings();
        return DeviceSettings.getInstance(host).getPassword();
    }

    /**
     * Sets one field, then asserts that both Done's enabled state and the field's lack of an error
     * match valid. The value itself is the failure message, so a failing case names its input.
     */
    static void check(MenuItem done, EditText field, String value, boolean valid) {
        field.setText(value);
        assertEquals(value, valid, done.isEnabled());
        assertEquals(value, valid, field.getError() == null);
    }

    /** Taps the view (0: the menu) and waits for the new screen's loader. */
    static <T extends Fragment> T open(Activity host, int view, Class<T> type) {
        // Waiting for the speed test both before and after the tap keeps one still running from
        // the home screen from overlapping the new screen's load.
        AppHarness.until(() -> !AppState.speedTestRunning);
        // A view id of 0 selects the toolbar menu instead of a view click.
        if (view == 0) {
            tapMenu(host);
        } else {
            host.findViewById(view).performClick();
        }
        T screen = AppHarness.screen(host, type);
        AppHarness.until(() -> !AppState.speedTestRunning);
        return screen;
    }

    static GatewayInfoFragment openInfo(Activity host) {
        return open(host, R.id.info, GatewayInfoFragment.class);
    }

    static GatewaySettingFragment openSettings(Activity host) {
        // Gateway settings are reached only through the information screen's menu, so that screen
        // is opened first.
        openInfo(host);
        return open(host, 0, GatewaySettingFragment.class);
    }

    @Test
    public void infoShowsWhatTheGatewayHolds() {
        Activity host = AppHarness.launchToHome();
        GatewayInfoFragment info = openInfo(host);
        String saved = savedPassword(host);
        // The model shown is the first entry returned by queryDeviceList("All").
        assertEquals(gateway.queryDeviceList("All")[0], text(info.getView().findViewById(R.id.gateway_information_model)));
        URLSpan[] link = ((Spanned) info.ipAddressView.getText()).getSpans(0, info.ipAddressView.length(), URLSpan.class);
        assertEquals("http://" + gateway.getLanIpAddress(), link[0].getURL());
        assertEquals(gateway.getWanInfo().getWanMAC(), text(info.macAddressView));
        assertEquals(gateway.getFirmwareVersion(), text(info.firmwareView));
        assertEquals(gateway.getDeviceInfo().getCPUUsage() + "%", text(info.cpuView));
        assertEquals(gateway.getWifiSsid(), text(info.ssidView));
        assertEquals(gateway.getWifiKey(), text(info.wifiPasswordView));
        // The default admin password is displayed as an empty field, while any other password is
        // shown as stored.
        assertEquals(saved.equals("1234") ? "" : saved, text(info.adminPasswordView));
        assertEquals(gateway.isAutoConfig(), info.autoConfigSwitch.isChecked());
        assertFalse(text(info.appVersionView).isEmpty());
    }

    @Test
    public void autoConfigSwitchSetsTheGatewayFlag() {
        final GatewayInfoFragment info = openInfo(AppHarness.launchToHome());
        boolean before = gateway.isAutoConfig();
        info.autoConfigSwitch.performClick();
        // The switch is re-enabled and the loading bar hidden once the gateway request has
        // finished, so the flag is read only after that.
        AppHarness.until(() -> info.autoConfigSwitch.isEnabled() && info.loadingBar.getVisibility() == View.GONE);
        assertEquals(!before, gateway.isAutoConfig());
    }

    /** No keeps the gateway up; Yes reboots it, then the countdown leads to a new login; OK stops the countdown. */
    @Test
    public void rebootAsksThenRebootsAndLogsInAgain() {
        Activity host = AppHarness.launchToHome();
        // Uptime serves as the reboot marker: it stays unchanged after No and reads 0 after Yes.
        int upTime = gateway.getDeviceInfo().getUpTime();
        openInfo(host).getView().findViewById(R.id.gateway_information_reboot).performClick();
        AlertDialog ask = dialogAfter(null);
        tap(ask, AlertDialog.BUTTON_NEGATIVE);
        GatewayInfoFragment info = AppHarness.screen(host, GatewayInfoFragment.class);
        // upTime > 0 guards against a gateway that already reports 0, which would make the
        // unchanged-uptime check prove nothing.
        assertTrue(upTime > 0 && upTime == gateway.getDeviceInfo().getUpTime());

        info.getView().findViewById(R.id.gateway_information_reboot).performClick();
        // The second question must be a dialog object different from the first one, which was
        // answered No.
        tap(ask = dialogAfter(ask), YES);
        AlertDialog rebooting = dialogAfter(ask);
        assertEquals(host.getString(R.string.gateway_setting_rebooting), text(shadowOf(rebooting).getView()));
        assertEquals(0, gateway.getDeviceInfo().getUpTime());
        // The trail starts after the rebooting notice and before the countdown, so it records only
        // the trip that the countdown causes.
        List<Class<?>> trail = trail(host);
        // Idling 150 seconds of main-looper time runs the countdown's delayed messages, after
        // which the notice is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(150));
        assertFalse(rebooting.isShowing());
        untilLoggedInAgain(host, trail);

        info = openInfo(host);
        info.getView().findViewById(R.id.gateway_information_reboot).performClick();
        // The third round answers Yes and then OK on the rebooting notice, which stops the
        // countdown.
        tap(ask = dialogAfter(rebooting), YES);
        tap(dialogAfter(ask), YES);
        GatewayInfoFragment reloaded = AppHarness.screen(host, GatewayInfoFragment.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(150));
        // A new information screen that is still current after another 150 seconds shows that the
        // stopped countdown did not lead on to a new login.
        assertTrue(reloaded != info && reloaded == AppHarness.current(host));
    }

    @Test
    public void settingsAreStoredOnTheGatewayAndInTheApp() {
        Activity host = AppHarness.launchToHome();
        GatewaySettingFragment settings = openSettings(host);
        assertEquals(gateway.getWifiSsid(), text(settings.ssidEditor));
        assertEquals(gateway.getWifiKey(), text(settings.passwordEditor));
        // Pre-increment, so the SSID, key and admin password written in this test all carry the
        // same new number.
        settings.ssidEditor.setText("Net" + ++run);
        settings.passwordEditor.setText("wifikey" + run);
        settings.adminPasswordEditor.setText("admin" + run);
        // Gateway settings show the 60-second reminder, whereas guest Wi-Fi settings show the
        // 30-second one.
        assertEquals(host.getString(R.string.guest_wifi_reminder_60s), saveWithReminder(host));
        assertEquals("Net" + run, gateway.getWifiSsid());
        assertEquals("wifikey" + run, gateway.getWifiKey());
        assertEquals("admin" + run, savedPassword(host));
        // The gateway itself accepts the new admin password, not only the app's stored settings.
        assertTrue(gateway.loginDevice(0, "admin" + run));
        // Logged in again after the Wi-Fi change, the app heeds the gateway's -120 again (diag.md S3).
        JNIEventHandler.getJNIEventHandler().eventFromJNI(-120);
        // Waits until the app has gone to the login screen in response to that event.
        AppHarness.screen(host, LoginFragment.class);
    }

    /** A blank admin password stores the default one, which is shown blank (tablet). */
    @Test
    @Config(qualifiers = "xlarge")
    public void blankAdminPasswordStoresTheDefaultWhichShowsBlank() {
        Activity host = AppHarness.launchToHome();
        // Runs on the xlarge qualifier, so the screens open in the tablet layout.
        GatewaySettingFragment settings = openSettings(host);
        settings.ssidEditor.setText("Net" + ++run);
        settings.adminPasswordEditor.setText("");
        saveWithReminder(host);
        // A blank field is saved as the default admin password in the app's settings and is also
        // accepted by the gateway.
        assertEquals("1234", savedPassword(host));
        assertTrue(gateway.loginDevice(0, "1234"));
        // Reopening the settings screen shows the default password as an empty field.
        assertEquals("", text(openSettings(host).adminPasswordEditor));
        List<Class<?>> trail = trail(host);
        tapMenu(host); // Done with nothing changed: straight to the device list
        untilLoggedInAgain(host, trail);
        // The information screen also shows the default password as blank.
        assertEquals("", text(openInfo(host).adminPasswordView));
        JNIEventHandler.getJNIEventHandler().eventFromJNI(-120);
        AppHarness.screen(host, LoginFragment.class);
    }

    /** SSID 1+, key 8+, admin password empty or 4+, no forbidden character; Done only when all hold. */
    @Test
    public void settingsFieldsAreValidatedAsTyped() {
        GatewaySettingFragment s = openSettings(AppHarness.launchToHome());
        // The key and admin password are made valid first so that each later check isolates the
        // one field it changes.
        check(s.doneItem, s.passwordEditor, "12345678", true);
        check(s.doneItem, s.adminPasswordEditor, "", true);
        check(s.doneItem, s.ssidEditor, "", false);
        // Each character in the string is tested inside an otherwise valid SSID: space, single
        // quote, double quote, right single quotation mark, less-than, greater-than and hyphen.
        for (char c : " '\"\u2019<>-".toCharArray()) {
            check(s.doneItem, s.ssidEditor, "a" + c + "b", false);
        }
        check(s.doneItem, s.ssidEditor, "a", true);
        check(s.doneItem, s.passwordEditor, "1234567", false);
        check(s.doneItem, s.passwordEditor, "1234 5678", false);
        check(s.doneItem, s.adminPasswordEditor, "123", false);
        // A valid key does not re-enable Done while the admin password "123" is still too short,
        // showing that Done needs every field to be valid.
        s.passwordEditor.setText("12345678");
        assertFalse(s.doneItem.isEnabled());
        check(s.doneItem, s.adminPasswordEditor, "12<4", false);
        check(s.doneItem, s.adminPasswordEditor, "1234", true);
        // A one-character admin password fails the minimum of four, although an empty one is
        // accepted.
        check(s.doneItem, s.adminPasswordEditor, "1", false);
        check(s.doneItem, s.adminPasswordEditor, "", true);
    }

    // Guest Wi-Fi

    /** From the drawer row: the phone's selectFrag, the tablet's side panel. */
    static GuestWifiInfoFragment openGuest(Activity host) {
        return open(host, R.id.guest_wifi, GuestWifiInfoFragment.class);
    }

    /**
     * Guest Wi-Fi settings are reached only through the guest information screen's menu.
     */
    static GuestWifiSettingsFragment openGuestSettings(Activity host) {
        openGuest(host);
        return open(host, 0, GuestWifiSettingsFragment.class);
    }

    /**
     * Both values are written and then pushed with sendBuffer. Tests call this before launching so
     * that the app loads these values.
     */
    void setGuest(boolean on, String key) {
        gateway.setGuestWifiEnabled(on);
        gateway.setGuestWifiKey(key);
        gateway.sendBuffer();
    }

    @Test
    public void guestInfoShowsWhatTheGatewayHolds() {
        GuestWifiInfoFragment info = openGuest(AppHarness.launchToHome());
        // The enabled flag is displayed as the words On or Off.
        assertEquals(gateway.isGuestWifiEnabled() ? "On" : "Off", text(info.enableText));
        assertEquals(gateway.getGuestWifiSsid(), text(info.ssidText));
        assertEquals(gateway.getGuestWifiKey(), text(info.passwordText));
    }

    @Test
    @Config(qualifiers = "xlarge")
    public void guestSettingsAreStoredOnTheGateway() {
        Activity host = AppHarness.launchToHome();
        GuestWifiSettingsFragment settings = openGuestSettings(host);
        // The switch is toggled whatever its start state, and the resulting state is read
        // afterwards. The SSID and key are built from that state, for example "Visitorstrue".
        settings.enableSwitch.performClick();
        boolean on = settings.enableSwitch.isChecked();
        settings.ssidEditor.setText("Visitors" + on);
        settings.passwordEditor.setText("guestkey" + on);
        assertEquals(host.getString(R.string.guest_wifi_reminder_30s), saveWithReminder(host));
        assertEquals(on, gateway.isGuestWifiEnabled());
        assertEquals("Visitors" + on, gateway.getGuestWifiSsid());
        assertEquals("guestkey" + on, gateway.getGuestWifiKey());
    }

    /** Off locks the fields; SSID 1+, key 8+, no forbidden character; Done only when both hold. */
    @Test
    public void guestSwitchLocksTheFieldsWhichAreValidatedAsTyped() {
        // Guest Wi-Fi is set to off before launch so the settings screen opens locked.
        setGuest(false, "guestkey");
        GuestWifiSettingsFragment s = openGuestSettings(AppHarness.launchToHome());
        // While guest Wi-Fi is off, neither field can take focus and Done is disabled.
        assertFalse(s.ssidEditor.isFocusable() || s.passwordEditor.isFocusable() || s.doneItem.isEnabled());
        s.enableSwitch.performClick();
        assertTrue(s.ssidEditor.isFocusable() && s.passwordEditor.isFocusable() && s.doneItem.isEnabled());
        check(s.doneItem, s.ssidEditor, "", false);
        check(s.doneItem, s.ssidEditor, "a<b", false);
        check(s.doneItem, s.ssidEditor, "a", true);
        check(s.doneItem, s.passwordEditor, "1234567", false);
        check(s.doneItem, s.passwordEditor, "1234 5678", false);
        // An empty SSID together with a valid key keeps Done disabled, so both fields must be
        // valid.
        s.ssidEditor.setText("");
        s.passwordEditor.setText("12345678");
        assertFalse(s.doneItem.isEnabled());
        check(s.doneItem, s.ssidEditor, "a", true);
        // Turning guest Wi-Fi off again locks the fields but leaves Done enabled, even though the
        // field checks above are not repeated.
        s.enableSwitch.performClick();
        assertFalse(s.ssidEditor.isFocusable() || s.passwordEditor.isFocusable());
        assertTrue("off can be saved", s.doneItem.isEnabled());
    }

    /** Without a key on the gateway each load offers a new random one; a stored key is kept. */
    @Test
    public void emptyGuestKeyIsReplacedByARandomOne() {
        // An empty stored key makes every settings load generate a key of its own.
        setGuest(true, "");
        Activity host = AppHarness.launchToHome();
        // Each call to openGuestSettings is a separate load, so the two keys come from two
        // generations.
        String first = text(openGuestSettings(host).passwordEditor);
        String second = text(openGuestSettings(host).passwordEditor);
        // A generated key consists of exactly eight ASCII letters and digits.
        assertTrue(first, first.matches("[0-9a-zA-Z]{8}"));
        assertTrue(second, second.matches("[0-9a-zA-Z]{8}"));
        assertNotEquals(first, second);
        // The offered key is only placed in the field; the gateway's key stays empty until a save.
        assertEquals("", gateway.getGuestWifiKey());
        // Once the gateway holds a key, the field shows that key unchanged.
        setGuest(true, "stored-key");
        assertEquals("stored-key", text(openGuestSettings(host).passwordEditor));
    }
}
