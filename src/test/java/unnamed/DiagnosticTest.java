package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.andexert.library.RippleView;
import com.telvetor.android.remotecontroller.corelibinterface.DeviceInfoProfile;
import com.videotron.android.wificlient.R;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.LockSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The diagnostic and more-features jobs, on the stand-in gateway of stubs/gl2jni/gateway.txt. */
@RunWith(RobolectricTestRunner.class)
public class DiagnosticTest {

    /** No step ends while a thread that the app started for a gateway error is pending. */
    @After
    public void errorsHandled() {
        AppHarness.errorsHandled();
    }
    /**
     * Device and route entries each end in a blank line, while HOPS has no break after its last
     * hop. The mail check relies on this, because the body must end exactly with HOPS.
     */
    static final String SYSTEM = "Mon Jan 15 10:23:45 2024";
    static final String UPTIME = "1 day(s) 1h 1m 1s";
    static final String DEVICES = "Galaxy-S9\na4:50:46:12:34:56 /192.168.1.33\n\nOffice-PC\n00:1e:c9:ab:cd:ef /192.168.1.34\n\n"
            + "WRE6505\nbc:99:11:22:33:44 /192.168.1.2\n\nGS1900-8\na0:e4:cb:55:66:77 /192.168.1.3\n\n"
            + "This-Phone\n02:00:00:00:00:00 /192.168.1.36\n\n";
    static final String ROUTES = "0.0.0.0 24.0.0.1 0.0.0.0 eth0\n\n192.168.1.0 0.0.0.0 255.255.255.0 br0\n\n";
    static final String HOPS = "router.home 192.168.1.1 1,1,2\n\ngw.isp.example 24.0.0.1 8,9,8";

    /**
     * Uses the drawer row, which both the phone and the tablet hosts provide. screen waits up to
     * the harness's 20-second limit.
     */
    static DiagnosticFragment open(Activity host) {
        host.findViewById(R.id.diagnostic).performClick();
        return AppHarness.screen(host, DiagnosticFragment.class);
    }

    /** Taps Run: the ripple plays its frames, then its listener starts the run. */
    static void tapRun(DiagnosticFragment d) {
        AppHarness.tapRipple((RippleView) d.getView().findViewById(R.id.diagnostic_page_run_button_ripple));
    }

    static void untilDone(final DiagnosticFragment d) {
        AppHarness.until(new Callable<Boolean>() {
            public Boolean call() {
                // Both conditions must hold: AppState.speedTestRunning, the shared busy flag the
                // run sets, is false again, and the done layout is visible.
                return !AppState.speedTestRunning && d.doneLayout.getVisibility() == View.VISIBLE;
            }
        });
    }

    static DiagnosticFragment ran(Activity host) {
        DiagnosticFragment d = open(host);
        tapRun(d);
        untilDone(d);
        return d;
    }

    /** Taps the toolbar item with this title, as its view does. */
    static void tapMenu(Activity host, String title) {
        // Items are found by title text, and the enabled assertion makes a disabled item fail
        // instead of being invoked.
        Menu menu = ((Toolbar) host.findViewById(R.id.toolbar)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (title.equals(menu.getItem(i).getTitle())) {
                assertTrue(title, menu.getItem(i).isEnabled());
                ((MenuBuilder) menu).performItemAction(menu.getItem(i), 0);
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    static void assertResults(DiagnosticFragment d) {
        assertEquals(SYSTEM, d.systemContent.getText().toString());
        assertEquals(UPTIME, d.uptimeContent.getText().toString());
        assertEquals(DEVICES, d.deviceListContent.getText().toString());
        assertEquals(ROUTES, d.routingTableContent.getText().toString());
        assertEquals(HOPS, d.tracerouteContent.getText().toString());
        assertEquals("Run again", d.runButton.getText().toString());
    }

    /** Runs while checking that back and the drawer are held, then checks the finished screen. */
    static DiagnosticFragment runHeld(Activity host) {
        DiagnosticFragment d = open(host);
        tapRun(d);
        // No looper idle runs between the tap and these checks, so the run is already marked busy
        // and the window already keeps the screen on.
        assertTrue(AppState.speedTestRunning);
        assertTrue((host.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // Back and a drawer tap are sent mid-run; assertSame below shows that neither replaced the
        // diagnostic screen.
        host.onBackPressed();
        host.findViewById(R.id.my_home_network).performClick();
        untilDone(d);
        assertSame(d, host.getFragmentManager().findFragmentById(R.id.fragment_place));
        assertResults(d);
        assertEquals(0, host.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return d;
    }

    /** Shares, checks the mail, then pauses the host as the mail app does. */
    static void share(Activity host) {
        tapMenu(host, "Share");
        // Share starts a chooser, and the mail itself is the intent in the chooser's EXTRA_INTENT.
        Intent chooser = shadowOf(host).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The subject is the report mail title string followed by a space and EMG2926.
        assertEquals(host.getString(R.string.diagnostic_page_report_mail_title) + " EMG2926", send.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The body is checked in order: content title, then each heading, a line break and its
        // text, ending exactly with the hops.
        assertTrue(text, text.startsWith(host.getString(R.string.diagnostic_page_report_content_title) + "System\n" + SYSTEM + "\n\nUptime\n" + UPTIME));
        assertTrue(text, text.contains("Device list\n" + DEVICES) && text.contains("Routing table\n" + ROUTES));
        assertTrue(text, text.endsWith("Traceroute\n" + HOPS));
        // Pausing stands for the switch to the mail app, and the host must not finish because of
        // it.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(host);
        assertFalse(host.isFinishing());
    }

    static void openPortal(Activity host) {
        host.findViewById(R.id.more_features).performClick();
        MoreFeaturesFragment m = AppHarness.screen(host, MoreFeaturesFragment.class);
        // Both the button and the image must each open the portal URL with ACTION_VIEW.
        for (int id : new int[] {R.id.more_feature_link_button, R.id.more_feature_link_image}) {
            m.getView().findViewById(id).performClick();
            Intent view = shadowOf(host).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("https://portal.example", view.getDataString());
        }
    }

    /** Runs the step while a second thread samples the main thread (the test's), and returns the app methods seen sleeping on it. */
    static Set<String> sleptOnMain(Runnable step) throws InterruptedException {
        // A second thread does the sampling because a thread blocked in sleep cannot inspect its
        // own stack.
        Thread main = Thread.currentThread();
        // A concurrent set, because the watcher adds to it while the test thread later reads it.
        Set<String> slept = ConcurrentHashMap.newKeySet();
        Thread watcher = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                StackTraceElement[] frames = main.getStackTrace();
                for (int i = 1; i < frames.length; i++) {
                    // frames[i - 1] is Thread.sleep and frames[i] is its caller. AppHarness
                    // callers are skipped because until itself sleeps 20 ms between idles.
                    if (frames[i - 1].getClassName().equals("java.lang.Thread") && frames[i - 1].getMethodName().equals("sleep")
                            && !frames[i].getClassName().equals(AppHarness.class.getName())) {
                        slept.add(frames[i].getClassName() + "." + frames[i].getMethodName());
                    }
                }
                // 5,000,000 ns is a 5 ms sampling period, so a sleep shorter than that can go
                // unseen.
                LockSupport.parkNanos(5_000_000);
            }
        }, "main-thread watcher");
        watcher.start();
        try {
            step.run();
        } finally {
            // The interrupt ends the loop, and join waits for the last sample so the returned set
            // is complete.
            watcher.interrupt();
            watcher.join();
        }
        return slept;
    }

    @Test
    public void runFillsEachSectionFromTheGateway() throws Exception {
        Activity host = AppHarness.launchToHome();
        // A one-element array lets the lambda, which may capture only effectively final locals,
        // hand back the fragment.
        DiagnosticFragment[] ran = new DiagnosticFragment[1];
        // the steps' pauses do not hold the main thread
        assertEquals("[]", sleptOnMain(() -> ran[0] = runHeld(host)).toString());
        DiagnosticFragment d = ran[0];
        // When the run is done, all six titles, the five sections plus the done line, use
        // color_ffc500.
        int done = d.getResources().getColor(R.color.color_ffc500);
        for (TextView title : new TextView[] {d.systemTitle, d.uptimeTitle,
                d.deviceListTitle, d.routingTableTitle, d.tracerouteTitle, d.doneTitle}) {
            assertEquals(done, title.getCurrentTextColor());
        }
    }

    @Test
    public void shareMailsTheReportAndKeepsTheScreen() {
        Activity host = AppHarness.launchToHome();
        ran(host);
        share(host);
    }

    @Test
    public void deleteNoKeepsTheResultsYesClearsThem() {
        Activity host = AppHarness.launchToHome();
        ran(host);
        tapMenu(host, "Delete");
        // The negative button keeps the results, so the screen stays and still shows every
        // section.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        DiagnosticFragment kept = AppHarness.screen(host, DiagnosticFragment.class);
        assertResults(kept);
        // kept results stay when the user leaves the screen and comes back, each time
        for (int visit = 0; visit < 2; visit++) {
            // Runs twice: leave for My Home Network and reopen, expecting the kept results on each
            // return.
            host.findViewById(R.id.my_home_network).performClick();
            HomeTest.home(host);
            kept = open(host);
            assertResults(kept);
        }
        tapMenu(host, "Delete");
        // The positive button clears the results: sections fall back to their placeholder strings,
        // the button reads Start and Share is disabled.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DiagnosticFragment cleared = AppHarness.screen(host, DiagnosticFragment.class);
        assertEquals(host.getString(R.string.diagnostic_page_system_content), cleared.systemContent.getText().toString());
        assertEquals(host.getString(R.string.diagnostic_page_traceroute_content), cleared.tracerouteContent.getText().toString());
        assertEquals("Start", cleared.runButton.getText().toString());
        assertFalse(cleared.shareMenuItem.isEnabled());
    }

    @Test
    public void moreFeaturesOpensThePortal() {
        openPortal(AppHarness.launchToHome());
    }

    @Test
    @Config(qualifiers = "xlarge")
    public void tabletRunsSharesAndOpensThePortalFromItsPanel() {
        Activity host = AppHarness.launchToHome();
        openPortal(host);
        runHeld(host);
        share(host);
    }

    /** The first two steps format the gateway clock: names through the app's strings, uptime split. */
    @Test
    public void systemTimeNamesAndUptimeAreFormatted() {
        final DiagnosticFragment d = open(AppHarness.launchToHome());
        final DeviceInfoProfile[] info = new DeviceInfoProfile[1];
        // The stub reads info[0] on each call, so the cases below swap replies without building a
        // new stub.
        d.appAgent = new DeviceRequestService() {
            public DeviceInfoProfile getDeviceInfo() {
                return info[0];
            }
        };
        String names = "Sun Mon Tue Wed Thu Fri Sat Jan Feb Mar Apr May Jun Jul Aug Sep Oct Nov Dec";
        info[0] = new DeviceInfoProfile(0, names, 0);
        // Called directly and synchronously, with the result stored in the static systemTimeText.
        // Here the output equals the input, so each day and month name passes through unchanged.
        new SystemTimeLoadTask(d).loadSystemTime(null);
        assertEquals(names, DiagnosticFragment.systemTimeText);
        // Seconds are split into days, hours, minutes and seconds. 86399 gives 0 days, 86399 /
        // 3600 = 23 h, and 3599 left gives 59 m 59 s. Integer.MAX_VALUE, 2147483647, gives 24855
        // days (2147472000 s) with 11647 s left, which is 3 h 14 m 7 s.
        Object[][] cases = {{0, "0 day(s) 0h 0m 0s"}, {59, "0 day(s) 0h 0m 59s"}, {3600, "0 day(s) 1h 0m 0s"},
                {86399, "0 day(s) 23h 59m 59s"}, {86400, "1 day(s) 0h 0m 0s"},
                {Integer.MAX_VALUE, "24855 day(s) 3h 14m 7s"}};
        for (Object[] c : cases) {
            info[0] = new DeviceInfoProfile(0, "", (Integer) c[0]);
            new UptimeLoadTask(d).loadUptime(null);
            assertEquals(c[1], DiagnosticFragment.uptimeText);
        }
    }

    /** A gateway with no clock, devices, routes or hops still lets the run finish, with empty sections. */
    @Test
    public void emptyGatewayRepliesStillFinishTheRun() {
        DiagnosticFragment d = open(AppHarness.launchToHome());
        // Each reply is empty in a different way: no device info, an empty device list, and null
        // for both routes and hops.
        d.appAgent = new DeviceRequestService() {
            public DeviceInfoProfile getDeviceInfo() {
                return null;
            }

            public ArrayList getEndDevices() {
                return new ArrayList();
            }

            public ArrayList getForwardingProfiles() {
                return null;
            }

            public ArrayList getRouteHops() {
                return null;
            }
        };
        tapRun(d);
        untilDone(d);
        // With no device info, both clock sections are empty strings, and the button still
        // switches to Run again.
        assertEquals("", d.systemContent.getText().toString() + d.uptimeContent.getText());
        assertEquals("Run again", d.runButton.getText().toString());
    }
}
