package unnamed;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.andexert.library.RippleView;
import com.videotron.android.wificlient.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** No gateway on the LAN (src/test/resources/gateways/none.txt, set by the pom). */
@RunWith(RobolectricTestRunner.class)
public class NoGatewaysTest {

    /** No step ends while a thread that the app started for a gateway error is pending. */
    @After
    public void errorsHandled() {
        AppHarness.errorsHandled();
    }

    @Test
    public void emptyPanelShowsAndItsRefreshSearchesAgain() {
        DeviceListFragment list = AppHarness.screen(AppHarness.launch(), DeviceListFragment.class);
        AppHarness.until(() -> list.noDeviceTitle.getVisibility() == View.VISIBLE);
        // The first search has logged once by the time the panel shows, so the refresh tap must
        // add exactly one more entry.
        assertEquals(1, ShadowLog.getLogsForTag("DeviceListFragment").size());
        AppHarness.tapRipple((RippleView) list.getView().findViewById(R.id.no_device_refresh_ripple));
        AppHarness.until(() -> ShadowLog.getLogsForTag("DeviceListFragment").size() == 2);
        assertEquals(View.VISIBLE, list.noDeviceTitle.getVisibility());
    }
}
