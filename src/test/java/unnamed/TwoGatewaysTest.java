package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.telvetor.oneconnect.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Two gateways on the LAN (src/test/resources/gateways/two.txt, set by the pom). */
@RunWith(RobolectricTestRunner.class)
public class TwoGatewaysTest {

    /** No step ends while a thread that the app started for a gateway error is pending. */
    @After
    public void errorsHandled() {
        AppHarness.errorsHandled();
    }

    private static void pickAndLogIn(Activity host, int index, String password, Class<? extends android.app.Fragment> next) {
        DeviceListFragment list = AppHarness.screen(host, DeviceListFragment.class);
        // The adapter is set later, so wait for it before counting rows; the resource lists
        // exactly two gateways.
        AppHarness.until(() -> list.deviceList.getAdapter() != null);
        assertEquals(2, list.deviceList.getAdapter().getCount());
        ListView rows = list.deviceList;
        // Both the position and the id are the row index.
        rows.performItemClick(rows.getAdapter().getView(index, null, rows), index, index);
        AppHarness.screen(host, LoginFragment.class);
        // The gateway's -120 for the failed login is handled two seconds later; then the user types.
        AppHarness.errorsHandled();
        LoginFragment login = AppHarness.screen(host, LoginFragment.class);
        login.passwordField.setText(password);
        login.applyButton.performClick();
        AppHarness.screen(host, next);
        // The selected model must equal the adapter item at the clicked row.
        assertEquals(rows.getAdapter().getItem(index), AppState.selectedGatewayModel);
    }

    @Test
    public void phoneListsGatewaysAndLogsInToTheChosenOne() {
        // The phone login for row 1 ends on MyHomeNetworkFragment.
        pickAndLogIn(AppHarness.launch(), 1, "5678", MyHomeNetworkFragment.class);
    }

    @Test
    @Config(qualifiers = "xlarge")
    public void tabletKeepsTheLoginScreenOfTheChosenGateway() {
        Activity host = AppHarness.launch();
        // On xlarge the launch lands in MainActivity.
        assertTrue(host instanceof MainActivity);
        // The tablet login for row 0 ends on AdminPasswordFragment.
        pickAndLogIn(host, 0, "1234", AdminPasswordFragment.class);
    }
}
