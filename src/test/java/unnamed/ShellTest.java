package unnamed;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.telvetor.oneconnect.MainActivity;
import com.telvetor.oneconnect.PhoneMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ShellTest {

    @Test
    public void phoneLogsInToHome() {
        Activity host = AppHarness.launchToHome();
        assertTrue(host instanceof PhoneMainActivity);
    }

    @Test
    @Config(qualifiers = "xlarge")
    public void tabletLogsInToHome() {
        Activity host = AppHarness.launchToHome();
        assertTrue(host instanceof MainActivity);
    }
}
