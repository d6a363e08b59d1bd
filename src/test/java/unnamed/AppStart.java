package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.videotron.android.wificlient.R;

import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import speedtest.SpeedTestStubServer;

/**
 * The start: runs the app in its host, Robolectric, from the manifest's LAUNCHER intent, with the
 * gateway stand-in (stubs/gl2jni) and the speed-test stand-in (stubs/speedtest) loaded, prints
 * the activity and screen it settles on and writes target/start.png. Run it with the README's
 * start command; its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /** No step ends while a thread that the app started for a gateway error is pending. */
    @After
    public void errorsHandled() {
        AppHarness.errorsHandled();
    }

    @Test
    public void start() throws Exception {
        SpeedTestStubServer speedTest = SpeedTestStubServer.start();
        // Set before the launch, so they are in place for any read during startup.
        System.setProperty("speedtest.configUrl", speedTest.configUrl());
        System.setProperty("speedtest.serverListUrl", speedTest.serverListUrl());
        final Activity host = AppHarness.launch();
        // A DeviceListFragment in the place does not count as settled; the wait goes on until
        // another screen with a view is there.
        AppHarness.until(() -> {
            Fragment screen = host.getFragmentManager().findFragmentById(R.id.fragment_place);
            return screen != null && !(screen instanceof DeviceListFragment) && screen.getView() != null;
        });
        Fragment screen = host.getFragmentManager().findFragmentById(R.id.fragment_place);
        System.out.println("activity: " + host.getClass().getName());
        System.out.println("screen: " + screen.getClass().getName());

        View decor = host.getWindow().getDecorView();
        // The decor must be laid out, since a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The target directory must exist, or FileOutputStream throws. The quality value 100 is
        // ignored for PNG.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start.png");
        speedTest.stop();
    }
}
