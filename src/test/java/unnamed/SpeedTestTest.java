/*
 * Tests the speed-test screens against a local SpeedTestStubServer, whose URLs reach the app
 * through system properties set once per class. The helpers move the main looper by hand. waitFor
 * idles it in 16 ms steps until a condition holds, and start draws the start button's ripple until
 * a test is running. run feeds TrafficStats with the server's byte counters and advances one
 * second at a time until the expected number of report rows exist. rows reads the reports table
 * directly, and measured checks each saved figure against the bytes the server actually moved.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.videotron.android.wificlient.R;

import java.text.NumberFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTrafficStats;

import speedtest.SpeedTestStubServer;

/** The speed test against the stand-in servers (stubs/speedtest) and gateway. */
@RunWith(RobolectricTestRunner.class)
public class SpeedTestTest {
    /**
     * Started once in standIn and shared by every test, so tests read its counters before and
     * after a run and compare the differences.
     */
    static SpeedTestStubServer stub;

    /** No step ends while a thread that the app started for a gateway error is pending. */
    @After
    public void errorsHandled() {
        AppHarness.errorsHandled();
    }

    @BeforeClass
    public static void standIn() throws Exception {
        stub = SpeedTestStubServer.start();
        // Set before any test opens the screen, so the app fetches its config and server list from
        // this server.
        System.setProperty("speedtest.configUrl", stub.configUrl());
        System.setProperty("speedtest.serverListUrl", stub.serverListUrl());
    }

    /** Logs in, then pauses frames to the clock. */
    static Activity home() throws Exception {
        Activity host = AppHarness.launchToHome();
        ShadowChoreographer.setPaused(true);
        return host;
    }

    static ShadowLooper looper() {
        // The main looper's shadow: every helper advances the app's posted work through it.
        return shadowOf(Looper.getMainLooper());
    }

    static SpeedTestFragment open(Activity host, boolean autoSelect) throws Exception {
        host.findViewById(R.id.speed_test).performClick();
        SpeedTestFragment f = ready(host);
        // Clicks the switch only when its state differs, so the requested mode holds whichever
        // state the fragment opened with.
        if (f.autoSelectSwitch.isChecked() != autoSelect) {
            f.autoSelectSwitch.performClick();
        }
        return f;
    }

    static SpeedTestFragment ready(Activity host) throws Exception {
        // Ready means the current fragment is a SpeedTestFragment and its start button is enabled.
        waitFor(() -> AppHarness.current(host) instanceof SpeedTestFragment && ((SpeedTestFragment) AppHarness.current(host)).startButton.isEnabled());
        return (SpeedTestFragment) AppHarness.current(host);
    }

    static void waitFor(Callable<Boolean> done) throws Exception {
        // Sleeps 5 ms of real time per poll so background threads can progress, and advances the
        // looper 16 ms each poll; it fails once 60 s of wall time pass.
        for (long end = System.currentTimeMillis() + 60000; !done.call(); Thread.sleep(5)) {
            assertTrue("the app did not reach the expected state", System.currentTimeMillis() < end);
            looper().idleFor(Duration.ofMillis(16));
        }
    }

    /** The ripple plays its frames, then calls its listener. */
    static void start(SpeedTestFragment f) {
        // The listener runs only at the end of the ripple animation, which here advances only
        // through explicit draw calls.
        f.startButton.animateRipple(1, 1);
        Canvas canvas = new Canvas(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        // At most 100 draws with 10 ms of looper time each, so at most 1 s of animation, stopping
        // as soon as the run flag is set.
        for (int i = 0; i < 100 && !SpeedTestFragment.speedTestRunning; i++) {
            f.startButton.draw(canvas);
            looper().idleFor(Duration.ofMillis(10));
        }
        assertTrue(SpeedTestFragment.speedTestRunning);
    }

    /** Until n rows are saved: frames pass until 2.5 MiB more moved (or the phases' pause), TrafficStats is fed, a second ends. */
    static void run(SpeedTestFragment f, int n) throws Exception {
        // Done when no test is running and the table holds n rows, so n is the total row count,
        // not the number of rows this run adds.
        Callable<Boolean> done = () -> !AppState.speedTestRunning && rows(f.activity).size() == n;
        for (int steps = 0; !done.call(); steps++) {
            assertTrue("the test did not end", steps < 40);
            // 5 << 19 is 2,621,440 bytes; second marks one looper second ahead of now.
            long mark = moved(), second = SystemClock.uptimeMillis() + 1000;
            while (moved() - mark < 5 << 19 && !f.handler.hasMessages(1) && !done.call() && SystemClock.uptimeMillis() < second - 16) {
                looper().idleFor(Duration.ofMillis(16));
                Thread.sleep(25);
            }
            // Received bytes come from the server's sent count and sent bytes from its received
            // count, because what the server sends is the phone's download.
            ShadowTrafficStats.setTotalRxBytes((int) stub.bytesSent());
            ShadowTrafficStats.setTotalTxBytes((int) stub.bytesReceived());
            // Then idles to the end of the second, so TrafficStats changes once per looper second.
            looper().idleFor(Duration.ofMillis(second - SystemClock.uptimeMillis()));
        }
    }

    static long moved() {
        return stub.bytesSent() + stub.bytesReceived();
    }

    /** The reports table, oldest first, as {download, upload}. */
    static List<String[]> rows(Activity host) {
        List<String[]> rows = new ArrayList<>();
        try (ReportDatabaseHelper db = new ReportDatabaseHelper(host);
                Cursor c = db.getReadableDatabase().query("reports", new String[] {"download", "upload"}, null, null, null, null, "_id")) {
            while (c.moveToNext()) {
                rows.add(new String[] {c.getString(0), c.getString(1)});
            }
        }
        return rows;
    }

    /** A measured figure: above 0 and at most what the phase moved, in Mbit. */
    static void measured(String figure, long bytes) throws Exception {
        // Parsed with the default locale's NumberFormat.
        double mbps = NumberFormat.getInstance().parse(figure).doubleValue();
        // bytes × 8 / 2^20 is the total number of Mbit the phase moved; for example, 2,621,440
        // bytes caps the figure at 20.
        assertTrue(figure + " Mbps for " + bytes + " bytes", mbps > 0 && mbps <= bytes * 8.0 / (1 << 20));
    }

    /** Taps the toolbar's item (Done, Erase) once the screen has put it there. */
    static void menu(Activity host) throws Exception {
        Menu menu = ((Toolbar) host.findViewById(R.id.toolbar)).getMenu();
        // Waits until the toolbar has an item and that item is enabled, then performs the first
        // item's action.
        waitFor(() -> menu.size() > 0 && menu.getItem(0).isEnabled());
        menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
    }

    /** The dialog on screen with this message, or null. */
    static AlertDialog shown(Activity host, int message) {
        for (Dialog d : ShadowAlertDialog.getShownDialogs()) {
            // Uses the custom view of a showing AlertDialog as its message; a dialog that is not
            // an AlertDialog or not showing gives null and is skipped.
            View text = d instanceof AlertDialog && d.isShowing() ? shadowOf((AlertDialog) d).getView() : null;
            // contentEquals compares the string with the CharSequence that getText returns.
            if (text instanceof TextView && host.getString(message).contentEquals(((TextView) text).getText())) {
                return (AlertDialog) d;
            }
        }
        return null;
    }

    /** Waits for the dialog with this message and taps its OK/Yes. */
    static void confirm(Activity host, int message) throws Exception {
        waitFor(() -> shown(host, message) != null);
        // Looks the dialog up again after the wait, since the condition keeps no reference to it.
        shown(host, message).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void openingLoadsTheListAndPicksTheClosestReachableServer() throws Exception {
        Activity host = home();
        open(host, true);
        // The full list has 20 servers, and the selection skips the first one, which does not
        // answer.
        assertEquals(20, SpeedTestFragment.cachedServers.size());
        assertEquals("City 01", ((ServerInfo) SpeedTestFragment.cachedServers.get(0)).name);
        assertEquals("City 02", SpeedTestFragment.selectedServer.name);   // s01 answers 404
        System.setProperty("speedtest.serverListUrl", stub.base() + "/missing");   // then raw/ookla_servers is read
        ArrayList fallback = ServerFinder.fetchServerList(host);
        System.setProperty("speedtest.serverListUrl", stub.serverListUrl());
        // The fallback list has at least 20 entries, and the URL of its 20th ends in /upload.php.
        assertTrue(fallback.size() >= 20 && ((ServerInfo) fallback.get(19)).url.endsWith("/upload.php"));
        // pickClosestServer stores its choice in ServerFinder, where getCurrentServer reads it
        // back.
        ServerFinder.pickClosestServer(new ClientInfo("127.0.0.1", "48.00", "-73.57", "Stand-in ISP"), ServerFinder.fetchServerList(host));
        assertEquals("City 10", ServerFinder.getCurrentServer().name);   // a new search, from City 10, starts at the nearest
        ArrayList unanswered = new ArrayList(ServerFinder.fetchServerList(host).subList(0, 1));   // s01 alone
        // With a one-entry list, that server is chosen even though it does not answer.
        ServerFinder.pickClosestServer(new ClientInfo("127.0.0.1", "45.50", "-73.57", "Stand-in ISP"), unanswered);
        assertEquals("City 01", ServerFinder.getCurrentServer().name);
    }

    /** A list of fewer than 20 servers is kept whole; a later load replaces it. */
    @Test
    public void aShortListIsKeptAndALoadReplacesTheCache() throws Exception {
        Activity host = home();
        open(host, true);
        try {
            // serverListUrl(5) serves five entries; the finally block restores the full list even
            // if the wait fails, since the property outlives the test.
            System.setProperty("speedtest.serverListUrl", stub.serverListUrl(5));
            // startTest loads the list again, so the cache shrinks to 5 instead of keeping the
            // earlier 20.
            SpeedTestFragment.speedTester.startTest();
            waitFor(() -> SpeedTestFragment.cachedServers.size() == 5);
        } finally {
            System.setProperty("speedtest.serverListUrl", stub.serverListUrl());
        }
        SpeedTestFragment.speedTester.startTest();
        waitFor(() -> SpeedTestFragment.cachedServers.size() == 20 && ((ServerInfo) SpeedTestFragment.cachedServers.get(19)).name.equals("City 20"));
        // The screen is ready again before the test ends.
        ready(host);
    }

    /** In a child JVM whose gateway has its WAN down (the stand-in reads its state once per process). */
    @Test
    public void autoSelectRunSavesTheMeasuredFigures() throws Exception {
        Activity host = home();
        SpeedTestFragment f = open(host, true);
        // A snapshot of the live threads, used at the end to find pools the runs left behind.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        for (int n = 1; n <= 2; n++) {   // the second time after the history screen and back
            long sent = stub.bytesSent(), received = stub.bytesReceived();
            // Read before each run; each run must add exactly 10 to this counter.
            int uploads = stub.uploads(2);
            start(f);
            run(f, n);
            String[] row = rows(host).get(n - 1);
            measured(row[0], stub.bytesSent() - sent);
            measured(row[1], stub.bytesReceived() - received);
            assertEquals(row[0], f.downloadSpeedText.getText().toString());
            assertEquals(row[1], f.uploadSpeedText.getText().toString());
            assertEquals(uploads + 10, stub.uploads(2));
            // After each run the history screen opens and back returns to a newly readied
            // fragment, which the second pass then drives.
            f.testResultLayout.performClick();
            waitFor(() -> AppHarness.current(host) instanceof SpeedTestResultFragment);
            host.onBackPressed();
            f = ready(host);
        }
        waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().startsWith("pool-") && !before.contains(t)));   // the tasks' pools end with them
    }

    @Test
    public void chosenServerOnPhone() throws Exception {
        chosenServer(home());
    }

    @Test
    @Config(qualifiers = "xlarge")
    public void chosenServerOnTablet() throws Exception {
        chosenServer(home());
    }

    /** Auto-select off: the chosen server is tested, back and the drawer held meanwhile. */
    static void chosenServer(Activity host) throws Exception {
        // Row 4 is the fifth entry, City 05.
        SpeedTestFragment f = choose(host, open(host, false), 4);
        assertEquals("City 05", f.currentServerText.getText().toString());
        f = choose(host, f, -1);   // Done without a tap keeps the choice
        assertEquals("City 05", f.currentServerText.getText().toString());
        // Read before the run, which must add 10 to this counter.
        int uploads = stub.uploads(5);
        long sent = stub.bytesSent();
        start(f);
        // While the test runs, back and the home drawer row are both ignored, so the same fragment
        // stays current.
        host.onBackPressed();
        host.findViewById(R.id.my_home_network).performClick();
        looper().idle();
        assertSame(f, AppHarness.current(host));
        run(f, 1);
        measured(rows(host).get(0)[0], stub.bytesSent() - sent);
        assertEquals(uploads + 10, stub.uploads(5));
        start(choose(host, f, 0));   // s01 never answers 200
        confirm(host, R.string.speed_test_warning_reminder);
        // Confirming the warning leaves a new SpeedTestFragment, and no row is saved.
        assertNotSame(f, ready(host));
        assertEquals(1, rows(host).size());
        host.onBackPressed();
        waitFor(() -> AppHarness.current(host) instanceof MyHomeNetworkFragment);
    }

    /** Opens the server screen, taps a row (none if -1) and Done. */
    static SpeedTestFragment choose(Activity host, SpeedTestFragment f, int row) throws Exception {
        f.currentServerText.performClick();
        waitFor(() -> AppHarness.current(host) instanceof ServerSelectFragment);
        ListView list = host.findViewById(R.id.server_list);
        // The selection list shows all 20 servers.
        assertEquals(20, list.getAdapter().getCount());
        if (row >= 0) {
            // Clicks the item with the adapter's own view for that row, passing row as both the
            // position and the id.
            list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        }
        menu(host);
        return ready(host);
    }

    /** Rows newest first; Erase asks, empties the table, and the screen says there are none. */
    @Test
    @Config(qualifiers = "xlarge")
    public void historyOnTablet() throws Exception {
        Activity host = home();
        SpeedTestFragment f = open(host, true);
        try (ReportDatabaseHelper db = new ReportDatabaseHelper(host)) {
            // Inserts two rows directly, with download "10" and then "20", leaving upload unset.
            db.getWritableDatabase().execSQL("INSERT INTO reports (download) VALUES (?), (?)", new Object[] {"10", "20"});
        }
        f.testResultLayout.performClick();
        waitFor(() -> AppHarness.current(host) instanceof SpeedTestResultFragment);
        ListView list = host.findViewById(R.id.speed_test_result);
        assertEquals(2, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        // Newest first: the row inserted later, "20", heads the list.
        assertEquals("20", ((TextView) first.findViewById(R.id.test_item_download)).getText().toString());
        menu(host);
        confirm(host, R.string.speed_test_result_delete);
        // Waits until the table is empty and the no-item view is shown.
        waitFor(() -> rows(host).isEmpty() && AppHarness.current(host).getView().findViewById(R.id.speed_test_result_no_item).isShown());
    }

    @Test
    public void downloadEndsAtTheTimerAndZeroIsShownAndSaved() throws Exception {
        Activity host = home();
        SpeedTestFragment f = open(host, true);
        long sent = stub.bytesSent();
        start(f);
        // Waits for the first download bytes before jumping the clock ahead.
        waitFor(() -> stub.bytesSent() > sent);
        looper().idleFor(Duration.ofSeconds(12));   // the downloads outlast the 11 s timer; TrafficStats is not fed
        run(f, 1);
        // Fewer than 10 full downloads were sent, because the timer cut the phase short.
        assertTrue(stub.bytesSent() - sent < 10 * SpeedTestStubServer.DOWNLOAD_SIZE);
        looper().idleFor(Duration.ofSeconds(20));   // the cut downloads' late results end nothing again
        assertEquals(1, rows(host).size());
        // With no traffic fed to TrafficStats, the download speed is saved and shown as "0".
        assertEquals("0", rows(host).get(0)[0]);
        assertEquals("0", f.downloadSpeedText.getText().toString());
    }

    @Test
    public void resultIsTheMeanOfTheMiddleSamplesAndZeroWithTooFew() {
        // The first argument picks the phase and the rest are speeds: speeds 1 to 6 give 2.5 for
        // download and 1.75 for upload, while three or two speeds give 0.
        assertEquals(2.5, samples(0, 1, 2, 3, 4, 5, 6).calculateDownloadResult(), 1e-9);
        assertEquals(1.75, samples(1, 1, 2, 3, 4, 5, 6).calculateUploadResult(), 1e-9);
        assertEquals(0, samples(0, 1, 2, 3).calculateDownloadResult(), 0);
        assertEquals(0, samples(1, 1, 2).calculateUploadResult(), 0);
    }

    /** Samples (0 download, 1 upload) a second apart, at the given speeds in Mbit/s. */
    static RealTimeSpeedHandler samples(int what, int... mbps) {
        RealTimeSpeedHandler handler = new RealTimeSpeedHandler();
        int bytes = 0;
        ShadowTrafficStats.setTotalRxBytes(bytes);
        ShadowTrafficStats.setTotalTxBytes(bytes);
        // Sends the phase's message and runs it once while both counters are still at zero.
        handler.sendEmptyMessage(what);
        looper().idle();
        for (int speed : mbps) {
            // speed << 17 is speed × 131,072 bytes, one second's worth at that many Mbit/s; for
            // example, 3 adds 393,216 bytes.
            bytes += speed << 17;
            ShadowTrafficStats.setTotalRxBytes(bytes);
            ShadowTrafficStats.setTotalTxBytes(bytes);
            looper().idleFor(Duration.ofSeconds(1));
        }
        // Removes any queued message of this kind, so no more samples are taken before the result
        // is read.
        handler.removeMessages(what);
        return handler;
    }
}
