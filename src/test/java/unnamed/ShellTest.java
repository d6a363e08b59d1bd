package unnamed;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.telvetor.oneconnect.PhoneMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShellTest {

    @Test
    public void launchOpensLoginOnPhone() {
        Activity host = AppHarness.launch();
        assertTrue(host instanceof PhoneMainActivity);
        AppHarness.screen(host, LoginFragment.class);
    }
}
