package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

import com.andexert.library.RippleView;

import com.telvetor.android.remotecontroller.corelibinterface.JNIEventHandler;
import com.videotron.android.wificlient.R;

import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as the launcher does and runs its main looper until the screens settle.
 * The gateway is the stand-in library of stubs/gl2jni, loaded by JNILib itself.
 */
final class AppHarness {

    private AppHarness() {
    }

    /**
     * Controller of the host from the latest launch; null before the first launch.
     */
    private static ActivityController<Activity> last;

    /**
     * Launches the LAUNCHER activity of the manifest and returns the host it starts. A host of an
     * earlier launch is closed first, as leaving the app closes it.
     */
    static Activity launch() {
        // Only a live host of the current application is closed through its controller, in the
        // pause, stop, destroy order that leaving the app runs.
        if (last != null && last.get().getApplication() == RuntimeEnvironment.getApplication() && !last.get().isDestroyed()) {
            last.pause().stop().destroy();
        } else if (last != null) {
            // A host of an earlier test is gone with its test.
            JNIEventHandler.getJNIEventHandler().removeListener((ErrorListener) last.get());
        }
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher activity must start the host during setup. If it starts none, next is null
        // and build fails on it.
        Activity welcome = build(launcher).setup().get();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        last = build(next).setup();
        return last.get();
    }

    @SuppressWarnings("unchecked")
    static ActivityController<Activity> build(Intent intent) {
        try {
            // Loads the class named by the intent's component, so the intent must be explicit.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return (ActivityController<Activity>) Robolectric.buildActivity(type, intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper, letting background tasks finish, until the condition holds. */
    static void until(Callable<Boolean> condition) {
        // Gives up after 20 seconds of wall-clock time.
        long end = System.currentTimeMillis() + 20000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("the app did not reach the expected state");
                }
                // Idles the main looper, then sleeps 20 ms so background threads can post their
                // results.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // AssertionError and other Errors are not Exceptions and pass out unwrapped; checked
            // exceptions such as InterruptedException are wrapped.
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            throw new IllegalStateException(e);
        }
        // One more idle runs whatever was posted after the last check. If the condition held at
        // once, this is the only idle.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the screen in the host's fragment place is of the given class. */
    static <T extends Fragment> T screen(final Activity host, final Class<T> type) {
        until(new Callable<Boolean>() {
            public Boolean call() {
                return type.isInstance(host.getFragmentManager().findFragmentById(R.id.fragment_place));
            }
        });
        // Looked up again and cast; the wait has already ensured the type.
        return type.cast(host.getFragmentManager().findFragmentById(R.id.fragment_place));
    }

    /**
     * Launches the app and brings it to My Home Network: from the login screen with the gateway's
     * factory password, then past the new-password screen with Skip. A password saved by an
     * earlier launch in this process may skip the login screen, as it does in the app.
     */
    static Activity launchToHome() {
        final Activity host = launch();
        until(() -> current(host) instanceof LoginFragment || current(host) instanceof AdminPasswordFragment
                || current(host) instanceof MyHomeNetworkFragment);
        if (current(host) instanceof LoginFragment) {
            // The gateway's -120 for the failed login is handled two seconds later; then the user types.
            errorsHandled();
            LoginFragment login = screen(host, LoginFragment.class);
            login.passwordField.setText("1234");
            login.applyButton.performClick();
        }
        until(() -> current(host) instanceof AdminPasswordFragment || current(host) instanceof MyHomeNetworkFragment);
        if (current(host) instanceof AdminPasswordFragment) {
            screen(host, AdminPasswordFragment.class).getView().findViewById(R.id.newAdminPasswordSkipButton).performClick();
        }
        screen(host, MyHomeNetworkFragment.class);
        return host;
    }

    static Fragment current(Activity host) {
        return host.getFragmentManager().findFragmentById(R.id.fragment_place);
    }

    /**
     * Runs the main looper until no thread that the app started for a gateway error is pending:
     * each ErrorCallbackTask runs on its own thread, and a -120 sleeps two seconds there before it
     * picks a screen, so a step that moved on would see that screen change late.
     */
    static void errorsHandled() {
        until(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(AppHarness::handlesError));
    }

    private static boolean handlesError(Thread thread) {
        StackTraceElement[] frames = thread.getStackTrace();
        for (StackTraceElement frame : frames) {
            if (frame.getClassName().equals(ErrorCallbackTask.class.getName())) {
                return true;
            }
        }
        // A thread just started has not reached its task yet.
        return thread.getName().startsWith("Thread-") && frames.length <= 1;
    }

    /** Taps a ripple button: the ripple plays its frames, then its listener runs. */
    static void tapRipple(RippleView ripple) {
        // Starts the ripple at (1, 1). The 10x10 bitmap only gives draw a target, and the 100
        // draws give the ripple its frames to play.
        ripple.animateRipple(1, 1);
        Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 100; i++) {
            ripple.draw(canvas);
        }
    }
}
