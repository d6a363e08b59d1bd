package unnamed;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.videotron.android.wificlient.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A gateway whose WAN is down (src/test/resources/gateways/wan-down.txt, set by the pom). */
@RunWith(RobolectricTestRunner.class)
public class WanDownTest {

    /** No step ends while a thread that the app started for a gateway error is pending. */
    @After
    public void errorsHandled() {
        AppHarness.errorsHandled();
    }

    @Test
    public void speedTestGivesTheNoInternetDialog() throws Exception {
        SpeedTestTest.standIn();
        Activity host = SpeedTestTest.home();
        host.findViewById(R.id.speed_test).performClick();
        // With the WAN down, the speed test shows the no-internet dialog, which is confirmed here.
        SpeedTestTest.confirm(host, R.string.speed_test_no_internet);
        SpeedTestTest.ready(host);   // reloaded, and quiet
        // After the reload the dialog is not shown again.
        assertNull(SpeedTestTest.shown(host, R.string.speed_test_no_internet));
        // No speed-test servers are cached.
        assertTrue(SpeedTestFragment.cachedServers.isEmpty());
    }
}
