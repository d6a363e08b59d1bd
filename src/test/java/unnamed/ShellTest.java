/*
 * Drives the phone host along a user's path in five tests that JUnit runs in name order, so each
 * test starts from the state the one before it left. That state is the saved admin password, the
 * password the gateway accepts and the remembered exit choice. a_ takes the default password
 * through the login screen, b_ replaces it, c_ and d_ run as a logged-in user, and e_ logs in with
 * the password d_ set from a second client. d_ detects new device searches by counting the
 * DeviceListFragment log entries.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.CheckBox;

import com.telvetor.android.remotecontroller.corelibinterface.JNIEventHandler;
import com.telvetor.oneconnect.PhoneMainActivity;
import com.videotron.android.wificlient.R;

import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The phone host, one process launched several times against the stand-in gateway: the steps
 * run in name order, as a user would take them.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ShellTest {

    /** No step ends while a thread that the app started for a gateway error is pending. */
    @After
    public void errorsHandled() {
        AppHarness.errorsHandled();
    }

    @Test
    public void a_loginRejectsWrongPasswordAndTakesEmptyAsDefault() {
        // Each test launches a new activity, so what carries over between tests is held in
        // DeviceSettings and the gateway, not in the activity.
        Activity host = AppHarness.launch();
        assertTrue(host instanceof PhoneMainActivity);
        LoginFragment login = AppHarness.screen(host, LoginFragment.class);
        // The first launch's login screen can leave an error thread pending, so it is drained
        // before typing; the same is done after the wrong password below.
        AppHarness.errorsHandled();
        // Until a login succeeds, the navigation drawer stays locked closed; c_ checks that it is
        // unlocked once logged in.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, PhoneMainActivity.getDrawerLayout().getDrawerLockMode(GravityCompat.START));

        // The gateway rejects "0000", and the password hint and the description switch to their
        // error texts.
        login.passwordField.setText("0000");
        login.applyButton.performClick();
        assertEquals(host.getString(R.string.login_fragment_incorrect_password_hint), login.passwordField.getHint().toString());
        assertEquals(host.getString(R.string.login_fragment_login_error_description), login.descriptionText.getText().toString());
        AppHarness.errorsHandled();
        // Typing and then clearing the field makes the length rule flag it: Apply is disabled and
        // the field shows the length error.
        login.passwordField.setText("1");
        login.passwordField.setText("");
        assertFalse(login.applyButton.isEnabled());
        assertEquals(host.getString(R.string.edittext_length_required_1), login.passwordField.getError().toString());

        // The empty field's rule, which the Apply of a fresh login screen offers.
        login.passwordField.setText("");
        login.applyButton.performClick();
        AppHarness.screen(host, AdminPasswordFragment.class);
        // An empty field logs in with "1234", which the settings then hold, and the app moves on
        // to ask for a new admin password.
        assertEquals("1234", DeviceSettings.getInstance(host).getPassword());
    }

    @Test
    public void b_defaultPasswordMustBeReplacedAndTheNewOneLogsIn() {
        Activity host = AppHarness.launch();
        // Because a_ left the default password saved, this launch lands straight on the admin
        // password screen.
        AdminPasswordFragment admin = AppHarness.screen(host, AdminPasswordFragment.class);
        // The '<' character is refused with the unsupported-character error.
        admin.newPasswordField.setText("ab<d");
        assertEquals(host.getString(R.string.edittext_no_support_character), admin.newPasswordField.getError().toString());
        admin.newPasswordField.setText("abcd");
        // Confirm stays disabled while the two fields differ and becomes enabled once they match.
        admin.retypePasswordField.setText("abce");
        assertFalse(admin.confirmButton.isEnabled());
        admin.retypePasswordField.setText("abcd");
        assertTrue(admin.confirmButton.isEnabled());
        admin.confirmButton.performClick();
        AppHarness.screen(host, MyHomeNetworkFragment.class);
        // A separate DeviceRequestService logging in with "abcd" shows that the gateway itself
        // took the new password, not only the local settings.
        assertTrue(new DeviceRequestService().loginDevice(0, "abcd"));
        assertEquals("abcd", DeviceSettings.getInstance(host).getPassword());
        assertEquals("abcd", DeviceSettings.getInstance(host).getPassword());
    }

    @Test
    public void c_drawerOpensEachSectionAndBackReturnsHome() {
        // With "abcd" saved, the launch logs straight in to home, and the drawer is now unlocked.
        PhoneMainActivity host = (PhoneMainActivity) AppHarness.launch();
        AppHarness.screen(host, MyHomeNetworkFragment.class);
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, PhoneMainActivity.getDrawerLayout().getDrawerLockMode(GravityCompat.START));
        // rows, screens, titles and the text ids below are parallel arrays indexed by i; home
        // comes last, so the loop ends on the screen it started from.
        int[] rows = {R.id.guest_wifi, R.id.speed_test, R.id.diagnostic, R.id.more_features, R.id.my_home_network};
        Class<?>[] screens = {GuestWifiInfoFragment.class, SpeedTestFragment.class, DiagnosticFragment.class, MoreFeaturesFragment.class, MyHomeNetworkFragment.class};
        int[] titles = {R.string.toolbar_title_guest_wifi, R.string.toolbar_title_speed_test, R.string.toolbar_title_diagnostic, R.string.toolbar_title_more_features, R.string.toolbar_title_my_home_network};
        for (int i = 0; i < rows.length; i++) {
            // Reset before each selection, so every row is tapped with no speed test marked as
            // running.
            AppState.speedTestRunning = false;
            host.selectFrag(host.findViewById(rows[i]));
            AppHarness.screen(host, (Class<? extends Fragment>) screens[i]);
            assertEquals(host.getString(titles[i]), PhoneMainActivity.getToolbarTitle().getText().toString());
            // The label of the selected row takes the drawer's selected text colour.
            assertEquals(host.getResources().getColor(R.color.drawer_text_selected), ((android.widget.TextView) host.findViewById(new int[] {R.id.guest_wifi_text, R.id.speed_test_text, R.id.diagnostic_text, R.id.more_features_text, R.id.my_home_network_text}[i])).getCurrentTextColor());
        }
        host.selectFrag(host.findViewById(R.id.guest_wifi));
        AppHarness.screen(host, GuestWifiInfoFragment.class);
        // Back from a section returns to home instead of closing the activity.
        host.onBackPressed();
        AppHarness.screen(host, MyHomeNetworkFragment.class);
    }

    @Test
    public void d_errorsAndLostNetworkLeadBackToTheListOrLogin() {
        Activity host = AppHarness.launchToHome();
        // Each leads to the device list, which searches again and logs in with the saved password.
        int searches = searches();
        // An error event pushed through the JNI handler must trigger a new search; the count taken
        // just before it tells the new search apart from older log entries.
        JNIEventHandler.getJNIEventHandler().eventFromJNI(-4);
        AppHarness.until(() -> searches() > searches);
        AppHarness.screen(host, MyHomeNetworkFragment.class);

        int searchesBefore = searches();
        // A connectivity broadcast that is flagged as having no connectivity is handled the same
        // way: a new search, then back at home.
        Intent lost = new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true);
        RuntimeEnvironment.getApplication().sendBroadcast(lost);
        AppHarness.until(() -> searches() > searchesBefore);
        AppHarness.screen(host, MyHomeNetworkFragment.class);

        // The admin password is changed elsewhere; the gateway then rejects the session.
        DeviceRequestService elsewhere = new DeviceRequestService();
        // Setting the password and sending the buffer changes the gateway's password from a second
        // client, so the saved "abcd" no longer matches; e_ relies on the "9876" set here.
        elsewhere.setAdminPassword("9876");
        elsewhere.sendBuffer();
        // After this event the app shows the login screen and AppState.loginFailed is set.
        JNIEventHandler.getJNIEventHandler().eventFromJNI(-120);
        AppHarness.screen(host, LoginFragment.class);
        assertTrue(AppState.loginFailed);
    }

    /**
     * Counts the entries tagged DeviceListFragment whose message starts with "searchAndSetup";
     * other entries under that tag are ignored.
     */
    private static int searches() {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("DeviceListFragment")) {
            count += item.msg.startsWith("searchAndSetup") ? 1 : 0;
        }
        return count;
    }

    @Test
    public void e_exitDialogRemembersTheChoiceAndLeavingEndsTheApp() {
        // d_ ended with a rejected session, so this launch shows login; the screen is looked up
        // again after pending errors are drained.
        Activity host = AppHarness.launch();
        AppHarness.screen(host, LoginFragment.class);
        AppHarness.errorsHandled();
        LoginFragment login = AppHarness.screen(host, LoginFragment.class);
        // "9876", the password d_ set, logs in.
        login.passwordField.setText("9876");
        login.applyButton.performClick();
        AppHarness.screen(host, MyHomeNetworkFragment.class);
        host.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((CheckBox) dialog.findViewById(R.id.checkbox)).setChecked(true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHarness.until(host::isFinishing);

        // Clears the record of shown dialogs, so the null check below sees only dialogs from this
        // launch.
        ShadowAlertDialog.reset();
        host = AppHarness.launch();
        AppHarness.screen(host, MyHomeNetworkFragment.class);
        // With the choice remembered, back ends the activity at once and no dialog is shown.
        host.onBackPressed();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(host.isFinishing());

        host = AppHarness.launch();
        AppHarness.screen(host, MyHomeNetworkFragment.class);
        // Pausing the home screen also finishes the activity.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(host);
        assertTrue(host.isFinishing());
    }
}
