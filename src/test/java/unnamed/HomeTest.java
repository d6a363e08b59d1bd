/*
 * Robolectric tests for the home screen, device panels, device settings and parental control
 * schedules. They drive the UI and check results against one static DeviceRequestService. next
 * waits for a fresh screen of a given type in R.id.fragment_place that has a built view and no
 * visible progress bar, and home additionally waits for the device pager, WAN info and the end of
 * any speed test. open finds a device by MAC in the home list and clicks its tile. Schedules are
 * either put on the gateway directly or created through the forms, and are read back as one joined
 * string, so an assertion compares a whole profile at once. The Wan subclass lets a test choose
 * the WAN status and byte counts, and poll runs a single WanInfoLoadTask to read the formatted
 * rates.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.telvetor.android.remotecontroller.corelibinterface.EndDeviceProfile;
import com.telvetor.android.remotecontroller.corelibinterface.ParentalControlProfile;
import com.telvetor.android.remotecontroller.corelibinterface.WanInfoProfile;
import com.telvetor.oneconnect.MainActivity;
import com.telvetor.oneconnect.PhoneMainActivity;
import com.videotron.android.wificlient.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Home, device details and settings, and schedules, against the stand-in gateway (stubs/gl2jni/gateway.txt). */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** No step ends while a thread that the app started for a gateway error is pending. */
    @After
    public void errorsHandled() {
        AppHarness.errorsHandled();
    }
    /**
     * These MACs pick devices out of the gateway's list. SELF is the device whose blocking brings
     * up the warning about blocking yourself.
     */
    static final String PHONE = "a4:50:46:12:34:56", PC = "00:1e:c9:ab:cd:ef", AP = "bc:99:11:22:33:44",
            SWITCH = "a0:e4:cb:55:66:77", SELF = "02:00:00:00:00:00";
    /**
     * Static, so all tests and static helpers in the class share one instance.
     */
    static final DeviceRequestService gateway = new DeviceRequestService();

    /** Waits for a new screen of this type, built and with no progress bar showing. */
    static <T extends Fragment> T next(Activity host, Fragment old, Class<T> type) {
        // The old screen is excluded so that a screen which is merely still showing does not
        // count. The view is null until the screen has been created, and any of the three progress
        // bars missing from a layout is skipped.
        AppHarness.until(() -> {
            Fragment f = host.getFragmentManager().findFragmentById(R.id.fragment_place);
            if (!type.isInstance(f) || f == old || f.getView() == null) return false;
            for (int bar : new int[] {R.id.loading_progressbar, R.id.machine_info_loading_progressbar, R.id.schedule_creating_loading_progressbar}) {
                View v = f.getView().findViewById(bar);
                if (v != null && v.getVisibility() == View.VISIBLE) return false;
            }
            return true;
        });
        // The fragment is looked up again after the wait and cast to the requested type.
        return type.cast(host.getFragmentManager().findFragmentById(R.id.fragment_place));
    }

    static MyHomeNetworkFragment home(Activity host) {
        MyHomeNetworkFragment f = next(host, null, MyHomeNetworkFragment.class);
        // The pager adapter and wanInfo are set once the screen's loads are done; until then tiles
        // and rates cannot be read.
        AppHarness.until(() -> f.devicePager.getAdapter() != null && f.wanInfo != null && !AppState.speedTestRunning);
        return f;
    }

    /**
     * Builds the view id from its name, so part "device_bg_" with n 1 looks up "device_bg_1". Only
     * the pager's first child page is searched.
     */
    static View tile(MyHomeNetworkFragment f, String part, int n) {
        return f.devicePager.getChildAt(0).findViewById(f.getResources().getIdentifier(part + n, "id", f.getActivity().getPackageName()));
    }

    static DeviceInfoFragment open(Activity host, String mac) {
        MyHomeNetworkFragment f = home(host);
        // A linear search over the home list, with no bounds check. List index i corresponds to
        // tile number i + 1 because tile ids start at 1.
        int i = 0;
        while (!((EndDeviceProfile) f.devices.get(i)).getMAC().equals(mac)) i++;
        tile(f, "device_bg_", i + 1).performClick();
        return next(host, f, DeviceInfoFragment.class);
    }

    static void click(Fragment f, int id) {
        f.getView().findViewById(id).performClick();
    }

    static void menu(Activity host) {
        // Idles first so that work already posted to the main thread runs before the toolbar menu
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The toolbar is read from a static getter of whichever main activity class is hosting the
        // screens.
        Toolbar bar = host instanceof PhoneMainActivity ? PhoneMainActivity.getToolbar() : MainActivity.getToolbar();
        ((MenuBuilder) bar.getMenu()).performItemAction(bar.getMenu().getItem(0), 0);
    }

    static void press(AlertDialog d) {
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void confirm(Activity host, int message) {
        // The latest alert dialog's view is compared with the expected string. A view that is not
        // a TextView yields "another dialog", so the assertion fails with a readable message.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        View shown = shadowOf(d).getView();
        assertEquals(host.getString(message), shown instanceof TextView ? ((TextView) shown).getText().toString() : "another dialog");
        press(d);
    }

    /**
     * Opens the row's time dialog, sets the hour, then finds the platform's "minute" NumberPicker
     * inside the TimePicker. The minute is set by its shown label: "30" selects the index that
     * label has in getDisplayedValues(), and a label that is absent gives -1.
     */
    static void pick(Fragment form, int row, int hour, String label) {
        click(form, row);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        TimePicker picker = d.findViewById(R.id.schedule_time_picker);
        picker.setHour(hour);
        NumberPicker minute = picker.findViewById(Resources.getSystem().getIdentifier("minute", "id", "android"));
        minute.setValue(Arrays.asList(minute.getDisplayedValues()).indexOf(label));
        press(d);
    }

    static EndDeviceProfile device(String mac) {
        // Returns null when no end device has that MAC.
        for (Object o : gateway.getEndDevices()) if (((EndDeviceProfile) o).getMAC().equals(mac)) return (EndDeviceProfile) o;
        return null;
    }

    /** The device's schedule of that name on the gateway, as "ID name hh mm hh mm days enable", or null. */
    static String schedule(String mac, String name) {
        for (Object o : gateway.getParentalControlProfiles()) {
            ParentalControlProfile p = (ParentalControlProfile) o;
            if (p.getMAC().equals(mac) && p.getProfileName().equals(name)) {
                // The fields are joined with single spaces in the order ID, name, start hour,
                // start minute, stop hour, stop minute, days and status. A schedule created in the
                // form ends with " Homework 08 30 10 00 Sun,Mon,Tue,Wed,Thu,Fri 1".
                return String.join(" ", p.getID(), name, p.getSchedulingTimeStartHour(), p.getSchedulingTimeStartMin(),
                        p.getSchedulingTimeStopHour(), p.getSchedulingTimeStopMin(), p.getSchedulingDays(), p.getStatus());
            }
        }
        return null;
    }

    /** Schedules S0 (Sun,Tue) to Sn (daily), 7:0-9:30, put on the gateway directly. */
    static void addSchedules(String mac, int count) {
        ArrayList<Object> list = new ArrayList<>();
        // Only S0 repeats on Sunday and Tuesday; every other schedule covers all seven days. All
        // of them run from 7:0 to 9:30.
        for (int i = 0; i < count; i++) list.add(new ParentalControlProfile("1", mac, "1", "S" + i, i == 0 ? "Sun,Tue" : "Sun,Mon,Tue,Wed,Thu,Fri,Sat", "7", "0", "9", "30"));
        gateway.addParentalProfiles(list);
        // The profiles take effect on the gateway only after sendBuffer.
        gateway.sendBuffer();
    }

    static String text(View v, int... ids) {
        StringBuilder s = new StringBuilder();
        // Joins the texts of the listed views with single spaces, so the two rate views and their
        // unit views give a string such as "2 Mbps 1 Mbps".
        for (int id : ids) s.append(s.length() > 0 ? " " : "").append(((TextView) v.findViewById(id)).getText());
        return s.toString();
    }

    /** A session whose WAN reply the test sets; the rest is the stand-in's. */
    static class Wan extends DeviceRequestService {
        String status = "Enable";
        int rx, tx;

        @Override
        public WanInfoProfile getWanInfo() {
            // A new profile is built on every poll, so a change to status, rx or tx shows up on
            // the next poll. rx drives the download rate and tx the upload rate.
            return new WanInfoProfile(status, "", 0, "", tx, rx);
        }
    }

    /** One WAN poll, as the timer runs it. */
    static String poll(MyHomeNetworkFragment f) {
        // The task is stored in wanInfoTask, as the timer does, before it is executed. The wait
        // lasts until the task's status is FINISHED.
        WanInfoLoadTask task = f.wanInfoTask = new WanInfoLoadTask(f);
        task.execute();
        AppHarness.until(() -> task.getStatus() == AsyncTask.Status.FINISHED);
        return text(f.getView(), R.id.download_rate, R.id.download_rate_unit, R.id.upload_rate, R.id.upload_rate_unit);
    }

    // ---- the jobs ----

    @Test
    public void homeShowsGatewayNameWanRateInItsUnitAndOneDialogPerOutage() {
        MyHomeNetworkFragment f = home(AppHarness.launchToHome());
        // The first poll uses the gateway's own WAN reply, and its rates are joined after the
        // device name.
        assertEquals("EMG2926 2 Mbps 1 Mbps", text(f.getView(), R.id.device_name) + " " + poll(f));
        Wan wan = new Wan();
        // From here on, polls read the WAN reply from the Wan instance instead of the gateway.
        f.deviceManager = wan;
        // Each case lists rx, tx and the expected text. For example, 65536 × 8 = 512 × 1024 shows
        // as 512 Kbps, and 134217728 × 8 = 1024³ shows as 1 Gbps. The upload of 262144 × 8 = 2 ×
        // 1024² then shows as 0.002 Gbps, in the download's unit. Likewise 196608 × 8 = 1.5 ×
        // 1024² shows as 1.5 Mbps.
        for (String c : new String[] {"65536 32768 512 Kbps 256 Kbps", "134217728 262144 1 Gbps 0.002 Gbps", "196608 0 1.5 Mbps 0 Mbps"}) {
            // A limit of 3 keeps the expected text, spaces included, whole in bytes[2].
            String[] bytes = c.split(" ", 3);
            wan.rx = Integer.parseInt(bytes[0]);
            wan.tx = Integer.parseInt(bytes[1]);
            assertEquals(bytes[2], poll(f));
        }
        int shown = ShadowDialog.getShownDialogs().size();
        wan.status = "Down";
        // Two polls while the status is Down add only one dialog, so one outage brings one dialog.
        poll(f);
        poll(f);
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        // The download rate is hidden while the WAN is down.
        assertEquals(View.INVISIBLE, f.getView().findViewById(R.id.download_rate).getVisibility());
        confirm(f.getActivity(), R.string.internet_is_not_available);
        // A poll with status Enable ends the outage, so the LinkDown that follows counts as a new
        // outage and shows a second dialog.
        wan.status = "Enable";
        poll(f);
        wan.status = "LinkDown";
        poll(f);
        assertEquals(shown + 2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void tilesShowDevicesRefreshReloadsThemAndDotsFollowThePage() {
        Activity host = AppHarness.launchToHome();
        MyHomeNetworkFragment f = home(host);
        assertEquals("Galaxy-S9", ((TextView) tile(f, "device_text_", 1)).getText().toString());
        assertEquals(R.drawable.home_device_smartphone, shadowOf(tile(f, "device_picture_", 1).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.icon_wifi_3, shadowOf(tile(f, "signal_strength_picture_", 1).getBackground()).getCreatedFromResId());
        assertEquals(View.GONE, tile(f, "signal_strength_picture_", 2).getVisibility());
        assertEquals(View.GONE, tile(f, "device_blocked_", 1).getVisibility());
        // The device is blocked on the gateway itself. The menu refresh then reloads the list, and
        // the blocked badge appears.
        gateway.blockEndDevice(PHONE);
        gateway.sendBuffer();
        menu(host);
        home(host);
        assertEquals(View.VISIBLE, tile(f, "device_blocked_", 1).getVisibility());
        // eleven devices: two pages, two dots
        while (f.devices.size() < 11) f.devices.addAll(gateway.getEndDevices());
        f.devices = new ArrayList(f.devices.subList(0, 11));
        f.updateDeviceList();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup dots = (ViewGroup) f.pageIndicator.getChildAt(0);
        assertEquals(View.VISIBLE, f.pageIndicator.getVisibility());
        // Two dots, with the first marked as the current page.
        assertEquals("2 current other", dots.getChildCount() + " " + dot(dots, 0) + " " + dot(dots, 1));
        f.devicePager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("other current", dot(dots, 0) + " " + dot(dots, 1));
        // seventy devices: seven pages, and the seventh (on screen with the sixth) shows its devices too
        while (f.devices.size() < 70) f.devices.addAll(gateway.getEndDevices());
        f.devices = new ArrayList(f.devices.subList(0, 70));
        f.updateDeviceList();
        f.devicePager.setCurrentItem(6);
        shadowOf(Looper.getMainLooper()).idle();
        // Every page the pager currently holds, the sixth and seventh included after moving to
        // index 6, shows its tenth tile.
        for (int page = 0; page < f.devicePager.getChildCount(); page++) {
            assertEquals(View.VISIBLE, f.devicePager.getChildAt(page).findViewById(R.id.device_text_10).getVisibility());
        }
    }

    static String dot(ViewGroup dots, int i) {
        // getCurrent picks the drawable actually shown by a state-based drawable, and the resource
        // it was created from is named as current, other or none.
        int shown = shadowOf(((ImageView) dots.getChildAt(i)).getDrawable().getCurrent()).getCreatedFromResId();
        return shown == R.drawable.current_page ? "current" : shown == R.drawable.other_page ? "other" : "none";
    }

    @Test
    public void tileOpensThePanelOfItsType() {
        Activity host = AppHarness.launchToHome();
        // Each device type opens its own panel layout: a client shows its MAC, an access point its
        // firmware and a switch its IP address.
        assertEquals(PC, text(open(host, PC).getView(), R.id.client_setting_mac_address));
        host.onBackPressed();
        assertEquals("V1.00(AAXA.2)C0", text(open(host, AP).getView(), R.id.ap_setting_firmware_version));
        host.onBackPressed();
        assertEquals("192.168.1.3", text(open(host, SWITCH).getView(), R.id.pure_l2_setting_ip_address));
    }

    @Test
    public void blockAndUnblockAClientWithAWarningForThisPhone() {
        Activity host = AppHarness.launchToHome();
        open(host, PC).internetAccessSwitch.performClick();
        home(host);
        assertEquals("Blocking", device(PC).getBlocking());
        open(host, PC).internetAccessSwitch.performClick();
        home(host);
        assertEquals("Non-Blocking", device(PC).getBlocking());
        // For SELF, the first click leaves the device non-blocking until the warning is confirmed.
        open(host, SELF).internetAccessSwitch.performClick();
        assertEquals("Non-Blocking", device(SELF).getBlocking());
        confirm(host, R.string.block_youself);
        home(host);
        assertEquals("Blocking", device(SELF).getBlocking());
    }

    @Test
    public void scheduleCreatedListedEditedDeleted() {
        schedules(AppHarness.launchToHome(), PC);
    }

    @Test
    public void renameDeviceAndChangeItsType() {
        rename(AppHarness.launchToHome(), "HallSwitch", 4);
    }

    @Test
    @Config(qualifiers = "xlarge")
    public void tabletSchedulesAndRename() {
        Activity host = AppHarness.launchToHome();
        schedules(host, PHONE);
        host.onBackPressed();
        rename(host, "Switch2", 2);
    }

    static void schedules(Activity host, String mac) {
        DeviceInfoFragment info = open(host, mac);
        click(info, R.id.client_info_device_schedule_setting_linearlayout);
        // Each time pick finishes, the form is replaced by a new instance of the same screen, so
        // next is always called with the previous form excluded.
        ScheduleCreateFragment form = next(host, info, ScheduleCreateFragment.class);
        form.nameEditor.setText("Homework");
        pick(form, R.id.schedule_start_time_layout, 8, "30");
        form = next(host, form, ScheduleCreateFragment.class);
        pick(form, R.id.schedule_end_time_layout, 10, "00");
        form = next(host, form, ScheduleCreateFragment.class);
        // The form starts with every day selected; clicking Saturday removes it, leaving Sunday to
        // Friday.
        form.satSelection.performClick();
        menu(host);
        info = next(host, form, DeviceInfoFragment.class);
        String created = schedule(mac, "Homework");
        // Only the end of the string is checked, because the ID comes from the gateway. Times are
        // stored with two digits each, such as 08.
        assertTrue(created, created.endsWith(" Homework 08 30 10 00 Sun,Mon,Tue,Wed,Thu,Fri 1"));
        // A newly created schedule is listed as the last row.
        assertEquals("Homework", text(last(info), R.id.schedule_list_item_name));
        last(info).performClick();
        ScheduleEditingFragment edit = next(host, info, ScheduleEditingFragment.class);
        pick(edit, R.id.schedule_end_time_layout, 11, "30");
        edit = next(host, edit, ScheduleEditingFragment.class);
        menu(host);
        info = next(host, edit, DeviceInfoFragment.class);
        // Editing changes only the end time, so the rest of the stored string must stay the same.
        assertEquals(created.replace("10 00", "11 30"), schedule(mac, "Homework"));
        last(info).performClick();
        edit = next(host, info, ScheduleEditingFragment.class);
        edit.deleteButton.performClick();
        confirm(host, R.string.schedule_editing_delete);
        next(host, edit, DeviceInfoFragment.class);
        assertNull(schedule(mac, "Homework"));
    }

    static View last(DeviceInfoFragment info) {
        // Returns null when the list has no rows, because the index is then -1.
        return info.scheduleListLayout.getChildAt(info.scheduleListLayout.getChildCount() - 1);
    }

    static void rename(Activity host, String name, int type) {
        DeviceInfoFragment info = open(host, SWITCH);
        menu(host);
        MachineSettingFragment edit = next(host, info, MachineSettingFragment.class);
        edit.nameEditText.setText("Hall switch");
        // A name containing a space produces the unsupported-character error and disables Done.
        assertEquals(edit.getString(R.string.edittext_no_support_character) + " false", edit.nameEditText.getError() + " " + edit.doneMenuItem.isEnabled());
        edit.nameEditText.setText(name);
        ((Gallery) edit.getView().findViewById(R.id.machine_setting_gallery)).setSelection(type);
        menu(host);
        info = next(host, edit, DeviceInfoFragment.class);
        assertEquals(name, text(info.getView(), R.id.machine_info_device_name));
        assertEquals(name + " " + (type + 1), device(SWITCH).getUserDefineName() + " " + device(SWITCH).getHostType());
    }

    @Test
    public void l2DeviceWifiSyncAndReboot() throws Exception {
        Activity host = AppHarness.launchToHome();
        DeviceInfoFragment info = open(host, AP);
        info.wifiSwitch.performClick();
        AppHarness.until(() -> info.wifiSwitch.isEnabled());
        // Turning Wi-Fi off on the access point sets its L2 Wi-Fi status on the gateway to 0.
        assertEquals(0, device(AP).getL2WifiStatus());
        info.wifiSyncSwitch.performClick();
        AppHarness.until(() -> info.wifiSyncSwitch.isEnabled());
        // Wi-Fi sync sets the gateway's auto-config flag to 1 and brings up a dialog, after which
        // the panel reloads.
        assertEquals(1, device(AP).getL2AutoConfigEnable());
        confirm(host, R.string.machine_setting_wifi_sync_enable_dialog);
        DeviceInfoFragment again = next(host, info, DeviceInfoFragment.class);
        // the stand-in keeps no trace of an L2 reboot, so the session (renewed at each launch) records it
        String[] rebooted = new String[1];
        // The field is static, so set(null, …) replaces the session that later reboot requests go
        // through. The anonymous subclass records the MAC it is asked to reboot.
        Field session = PhoneMainActivity.class.getDeclaredField("deviceSession");
        session.setAccessible(true);
        session.set(null, new DeviceRequestService() {
            @Override
            public void rebootL2Device(String mac) {
                rebooted[0] = mac;
            }
        });
        click(again, R.id.ap_setting_reboot);
        press(ShadowAlertDialog.getLatestAlertDialog());
        next(host, again, DeviceInfoFragment.class);
        assertEquals(AP, rebooted[0]);
    }

    // ---- the rules they rest on ----

    @Test
    public void scheduleFormsCheckNameDaysAndTimeRange() {
        // The single stored schedule S0 is captured now, so the end of the test can show that the
        // edits were not saved.
        addSchedules(PC, 1);
        String stored = schedule(PC, "S0");
        Activity host = AppHarness.launchToHome();
        DeviceInfoFragment info = open(host, PC);
        click(info, R.id.client_info_device_schedule_setting_linearlayout);
        ScheduleCreateFragment form = next(host, info, ScheduleCreateFragment.class);
        form.nameEditor.setText("Home work");
        // A name containing a space is not kept in the field, and Done stays disabled.
        assertEquals("", form.nameEditor.getText().toString());
        assertFalse(form.doneItem.isEnabled());
        form.nameEditor.setText("Piano");
        assertEquals("Repeats daily", text(form.getView(), R.id.schedule_repeat));
        // Clicking all seven days in turn, starting from daily, leaves the repeat row reading Sat
        // rather than empty.
        for (View day : new View[] {form.sunSelection, form.monSelection, form.tueSelection, form.wedSelection, form.thuSelection, form.friSelection, form.satSelection}) {
            day.performClick();
        }
        assertEquals("Sat", text(form.getView(), R.id.schedule_repeat));
        pick(form, R.id.schedule_start_time_layout, 10, "00");
        form = next(host, form, ScheduleCreateFragment.class);
        // With the start at 10:00, each end time is split into hour and label: 930 gives 9 and
        // "30", 1000 gives 10 and "00", and 30 gives 0 and "30". An end before, equal to or past
        // midnight from the start is each rejected with the incorrect-time dialog.
        for (int end : new int[] {930, 1000, 30}) {
            pick(form, R.id.schedule_end_time_layout, end / 100, end % 100 == 0 ? "00" : "30");
            confirm(host, R.string.schedule_incorrect_time_setting);
            form = next(host, form, ScheduleCreateFragment.class);
            assertFalse(form.doneItem.isEnabled());
        }
        // An end of 11:00 after a 10:00 start is the first time range accepted, and the chosen day
        // survives the rejected picks.
        pick(form, R.id.schedule_end_time_layout, 11, "00");
        form = next(host, form, ScheduleCreateFragment.class);
        assertTrue(form.doneItem.isEnabled());
        assertEquals("Sat", text(form.getView(), R.id.schedule_repeat));
        // all day (the switch shows off but is still checked), 00:00 picked again, closed unsaved
        form.allDaySwitch.performClick();
        form.allDaySwitch.performClick();
        pick(form, R.id.schedule_start_time_layout, 0, "00");
        // Backing out of the form without saving returns to the device panel.
        host.onBackPressed();
        info = next(host, form, DeviceInfoFragment.class);
        info.scheduleListLayout.getChildAt(0).performClick();
        ScheduleEditingFragment edit = next(host, info, ScheduleEditingFragment.class);
        // The editor opens with S0's stored name and start time, shown as hour and minute.
        assertEquals("S0 7 0", edit.nameEditor.getText() + " " + text(edit.getView(), R.id.schedule_start_time_hour, R.id.schedule_start_time_minute));
        // A start of 11:00 falls after S0's end of 9:30, so it is rejected and saving stays
        // disabled.
        pick(edit, R.id.schedule_start_time_layout, 11, "00");
        confirm(host, R.string.schedule_incorrect_time_setting);
        edit = next(host, edit, ScheduleEditingFragment.class);
        assertFalse(edit.saveItem.isEnabled());
        assertEquals(stored, schedule(PC, "S0"));
    }

    @Test
    public void scheduleRowsShowTheirDaysAndTwentyIsTheLimit() {
        addSchedules(SELF, 20);
        Activity host = AppHarness.launchToHome();
        DeviceInfoFragment info = open(host, SELF);
        ViewGroup rows = info.scheduleListLayout;
        int[] row = {R.id.schedule_list_item_name, R.id.schedule_list_item_start_time, R.id.schedule_list_item_end_time, R.id.schedule_list_item_repeat};
        // Times are shown without zero padding, as "7:0". The two-day schedule is listed as
        // "Repeat on Sun, Tue", while the all-day ones read "Repeats daily".
        assertEquals("20 S0 7:0 9:30 Repeat on Sun, Tue", rows.getChildCount() + " " + text(rows.getChildAt(0), row));
        assertEquals("S1 7:0 9:30 Repeats daily", text(rows.getChildAt(1), row));
        // With 20 schedules already present, adding another shows the maximum-profiles dialog, and
        // the device panel stays attached.
        click(info, R.id.client_info_device_schedule_setting_linearlayout);
        confirm(host, R.string.schedule_maximum_profile);
        assertTrue(info.isAdded());
    }
}
