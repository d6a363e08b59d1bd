/*
 * Runs on a tablet-sized (xlarge) configuration, launching the app to its home screen and then
 * tapping each navigation drawer row in turn, checking the fragment shown and the toolbar title
 * for each. It then checks the drawer's text colours and walks through the exit dialog raised by
 * back presses. Finally it reloads the stored exit flag and asserts it is true.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.widget.CheckBox;

import com.telvetor.fragment.FragmentNavigationDrawer;
import com.telvetor.oneconnect.MainActivity;
import com.videotron.android.wificlient.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge")
public class TabletShellTest {

    /** No step ends while a thread that the app started for a gateway error is pending. */
    @After
    public void errorsHandled() {
        AppHarness.errorsHandled();
    }

    @Test
    public void panelOpensEachSectionAndTheExitChoiceIsForgottenOnCancel() {
        MainActivity host = (MainActivity) AppHarness.launchToHome();
        FragmentNavigationDrawer panel = (FragmentNavigationDrawer) host.getFragmentManager().findFragmentById(R.id.navigation_drawer);
        // These three arrays are read in parallel by index, so they must keep the same length and
        // order: row i must open screens[i] and show titles[i].
        int[] rows = {R.id.guest_wifi, R.id.speed_test, R.id.diagnostic, R.id.more_features, R.id.my_home_network};
        Class<?>[] screens = {GuestWifiInfoFragment.class, SpeedTestFragment.class, DiagnosticFragment.class, MoreFeaturesFragment.class, MyHomeNetworkFragment.class};
        int[] titles = {R.string.toolbar_title_guest_wifi, R.string.toolbar_title_speed_test, R.string.toolbar_title_diagnostic, R.string.toolbar_title_more_features, R.string.toolbar_title_my_home_network};
        for (int i = 0; i < rows.length; i++) {
            // Cleared before every click, so each row is tapped with the shared flag false, even
            // right after the speed test screen was opened.
            AppState.speedTestRunning = false;
            panel.getView().findViewById(rows[i]).performClick();
            // The cast is needed because the array holds Class<?>.
            AppHarness.screen(host, (Class<? extends Fragment>) screens[i]);
            assertEquals(host.getString(titles[i]), MainActivity.getToolbarTitle().getText().toString());
        }
        // The loop ends on my_home_network, so that row must show the selected colour while
        // guest_wifi, tapped first, must show the unselected one.
        assertEquals(host.getResources().getColor(R.color.drawer_text_selected), FragmentNavigationDrawer.getMyHomeNetworkText(panel).getCurrentTextColor());
        assertEquals(host.getResources().getColor(R.color.drawer_text_unselected), FragmentNavigationDrawer.getGuestWifiText(panel).getCurrentTextColor());

        // Tick "remember", cancel, then confirm with the box left unticked: the dialog stays on.
        host.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((CheckBox) dialog.findViewById(R.id.checkbox)).setChecked(true);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Waiting for dismissal first lets the second back press raise a new dialog, fetched into
        // "again".
        AppHarness.until(() -> !dialog.isShowing());
        host.onBackPressed();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHarness.until(host::isFinishing);
        DeviceSettings settings = DeviceSettings.getInstance(host);
        // The flag is reloaded before it is read.
        settings.loadExitFlag();
        assertTrue(settings.getExitFlag());
    }
}
