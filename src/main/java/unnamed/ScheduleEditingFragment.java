/*
 * Drives the form that edits one end-device schedule: a name, an enable switch, an all-day switch,
 * start and end times, and a set of repeat days. onAttach takes the device session and toolbar
 * from the host chosen by AppState.phoneLayout. onCreateView reads the device and parental
 * profiles from the arguments, sets defaults of 00:00 to 24:00 on all seven days, wires the
 * listener classes and then starts the load task. Those listeners call back into updateRepeatText,
 * updateSaveButton, the dialogs and openTimePicker, which share the time fields, the day tags and
 * selectedDayCount. Saving copies the form into AppState fields and hands the profiles to the host
 * through FragmentCallbacks.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import com.videotron.android.wificlient.R;
import com.telvetor.android.remotecontroller.corelibinterface.EndDeviceProfile;
import com.telvetor.android.remotecontroller.corelibinterface.ParentalControlProfile;
import com.telvetor.oneconnect.MainActivity;
import com.telvetor.oneconnect.PhoneMainActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

// Fragment for editing an end-device schedule
public class ScheduleEditingFragment extends Fragment {

    static final String TAG = ScheduleEditingFragment.class.getSimpleName();
    private Toolbar toolbar;
    /**
     * Minute increment offered by the time picker. It must divide 60, because
     * configureMinutePicker builds 60 / minuteStep labels; with 30 the labels are 00 and 30.
     */
    final int minuteStep = 30;
    /**
     * Comma-joined labels of the selected days, rebuilt on every updateRepeatText call and read by
     * saveToAppState. saveToAppState therefore needs updateRepeatText to have run at least once.
     */
    private StringBuilder repeatBuilder;
    InputMethodManager inputMethodManager;

    // Number of selected weekdays; all seven are selected by default
    int selectedDayCount = 7;

    /**
     * Copied into AppState.adminMode by saveToAppState; both branches of updateSaveButton that
     * accept the times clear it.
     */
    boolean timeRejected;

    // When set, the save menu item stays disabled
    boolean nameInvalid;

    // Schedule start time
    int startHour;
    /**
     * The int time fields are what updateSaveButton compares, except the full-day check, which
     * reads the TextViews; onCreateView starts them at 00:00 and 24:00 to match the text.
     */
    int startMinute;

    // Schedule end time
    int endHour;
    int endMinute;

    String profileName;

    private String sunLabel;
    private String monLabel;
    private String tueLabel;
    private String wedLabel;
    private String thuLabel;
    private String friLabel;
    private String satLabel;
    private AlertDialog.Builder timeErrorDialog;
    private AlertDialog.Builder deleteDialog;
    /**
     * A WeekdayNameList built in onAttach. After updateRepeatText it holds seven entries, index 0
     * for Sunday through 6 for Saturday, with an empty string for each unselected day.
     */
    ArrayList weekdayNames;
    private LinearLayout startLayout;
    private LinearLayout endLayout;

    String stopMinuteText;

    String daysText;

    String enableStatus;

    String macText;

    String startHourText;

    String startMinuteText;

    String stopHourText;


    /**
     * UI elements
     **/

    // Title of the schedule name
    TextView nameTitle;

    // Editor for the schedule name
    EditText nameEditor;

    // Textview to show error message
    TextView nameErrorView;

    // Textview to show hint
    TextView nameHintView;

    // Switch to enable/disable the schedule
    Switch enableSwitch;

    Switch allDaySwitch;

    /**
     * Displayed time parts as two-digit text; the end hour can read 24 for the end of the day.
     */
    TextView startHourView;

    TextView startMinuteView;

    TextView endHourView;

    TextView endMinuteView;

    TextView repeatView;

    /**
     * Day toggles. Each tag holds Integer 1 when the day is selected and 0 when not, and the
     * toggle listeners and updateRepeatText compare it with equals.
     */
    ImageView sunView;

    ImageView monView;

    ImageView tueView;

    ImageView wedView;

    ImageView thuView;

    ImageView friView;

    ImageView satView;

    // Button to delete the schedule
    Button deleteButton;

    // Current activity
    Activity activity;

    DeviceRequestService deviceManager;
    /**
     * These default objects are replaced in onCreateView by the values from the arguments bundle.
     */
    EndDeviceProfile deviceProfile = new EndDeviceProfile();
    int devicePosition, deviceType;
    ArrayList deviceList = new ArrayList();
    /**
     * The host activity as seen through FragmentCallbacks; it receives saveSchedule's hand-off and
     * updateSaveButton's parental update.
     */
    FragmentCallbacks callback;
    ProgressBar loadingBar;
    /**
     * Null until onCreateOptionsMenu runs, which is why updateSaveButton checks it before each
     * use.
     */
    MenuItem saveItem;
    private Bundle arguments;
    private DeviceSettings profileHelper;

    // Parental control profile passed in the arguments
    ParentalControlProfile parentalProfile;

    // Show a 24-hour TimePicker dialog; which == 0 sets the start time, otherwise the end time
    private void showTimePickerDialog(int which) {
        // Inflated without a parent, since the dialog hosts the view.
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_schedule_timer, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView);
        if (which == 0) {
            builder.setTitle(activity.getResources().getString(R.string.schedule_set_start_time));
        } else {
            builder.setTitle(activity.getResources().getString(R.string.schedule_set_end_time));
        }
        TimePicker timePicker = (TimePicker) dialogView.findViewById(R.id.schedule_time_picker);
        timePicker.setIs24HourView(true);
        configureMinutePicker(timePicker);
        // The OK listener gets which and the picker, so it knows which time to set and can read
        // the chosen value; Cancel is handled by a separate listener.
        builder.setPositiveButton(activity.getResources().getString(R.string.alertdialog_ok),
                new ScheduleEditingTimeSetListener(this, which, timePicker));
        builder.setNegativeButton(activity.getResources().getString(R.string.alertdialog_cancel),
                new ScheduleEditingTimeCancelListener(this));
        builder.show();
    }

    // Limit the TimePicker's minute column to steps of minuteStep
    private void configureMinutePicker(TimePicker timePicker) {

        try {
            // The minute column has no public handle, so its view id is read by reflection from
            // the platform's internal R.id class.
            Class<?> internalRClass = Class.forName("com.android.internal.R$id");
            // Throws NoSuchFieldException when this internal id is absent, which sends control to
            // the catch before any view is touched.
            internalRClass.getField("timePicker");
            Field timePickerMinuteField = internalRClass.getField("minute");

            // getInt(null) reads a static field; the id is then looked up only inside this
            // picker's own view tree.
            NumberPicker minutePicker = (NumberPicker) timePicker.findViewById(timePickerMinuteField.getInt(null));
            minutePicker.setMinValue(0);
            // With minuteStep 30 the range is 0 to 1, so the picker value is an index into the
            // labels below, not a minute count.
            minutePicker.setMaxValue(60 / minuteStep - 1);
            List displayedValues = new ArrayList();
            // Builds one label per step, 00 and 30 for the default, which matches the two-entry
            // range set above.
            for (int i = 0; i < 60; i += minuteStep) {
                displayedValues.add(String.format("%02d", i));
            }
            minutePicker.setDisplayedValues((String[]) displayedValues.toArray(new String[0]));
            minutePicker.setOnValueChangedListener(new ScheduleEditingMinuteChangeListener(this));
        } catch (Exception e) {

            // Any failure, such as a missing field or a view that is not a NumberPicker, is only
            // logged; the dialog still opens.
            e.printStackTrace();
        }
    }

    // Gives other classes access to the private time picker dialog
    static void openTimePicker(ScheduleEditingFragment fragment, int which) {
        fragment.showTimePickerDialog(which);
    }

    // Enable/disable save button accordingly
    final void updateSaveButton() {

        // The full-day case, 00:00 to 24:00, is checked on the displayed text rather than on the
        // int fields, and it is never rejected.
        if (startHourView.getText().toString().equals("00") && startMinuteView.getText().toString().equals("00") &&
                endHourView.getText().toString().equals("24") && endMinuteView.getText().toString().equals("00")) {
            timeRejected = false;
            // The form is not rebuilt here, so a picker's request to restore it is dropped.
            AppState.locationEnabled = false;
            // Save stays disabled while the name is invalid, even for a valid full-day range.
            if (!nameInvalid) {
                if (saveItem != null) {
                    saveItem.setEnabled(true);
                    saveItem.setIcon(R.drawable.icon_done);
                }
            } else {
                if (saveItem != null) {
                    saveItem.setEnabled(false);
                    saveItem.setIcon(R.drawable.icon_done_disable);
                }
            }
        }
        else if (Integer.valueOf(startHour).intValue() >= Integer.valueOf(endHour).intValue() &&
                Integer.valueOf(startMinute).intValue() >= Integer.valueOf(endMinute).intValue()) {

            // Rejects a start that is not before the end in both hour and minute, e.g. 08:30 to
            // 08:00 (8 >= 8 and 30 >= 0). The rejecting branches leave saveItem and timeRejected
            // as they were.
            showTimeErrorDialog();

        } else if (Integer.valueOf(startHour) == Integer.valueOf(endHour) &&
                Integer.valueOf(startMinute) == Integer.valueOf(endMinute)) {

            showTimeErrorDialog();

        } else if (Integer.valueOf(startHour).intValue() >= Integer.valueOf(endHour).intValue() &&
                Integer.valueOf(endHour) == Integer.valueOf("0") && Integer.valueOf(startHour) != Integer.valueOf("0")) {

            // Rejects an end hour of 0 after a non-zero start hour. For example, 10:00 to 00:30
            // gets here because 0 >= 30 fails the first test.
            showTimeErrorDialog();
        }

        else if (Integer.valueOf(startHour).intValue() > Integer.valueOf(endHour).intValue()) {

            // Rejects a start hour after the end hour where the minutes escaped the first test.
            // For example, 10:00 to 09:30 fails 0 >= 30 there but 10 > 9 here.
            showTimeErrorDialog();
        }

        else {
            // Reached only for a valid range; saving is allowed unless nameInvalid is set.
            timeRejected = false;
            // For example, 08:00 to 08:30 reaches this branch: 8 >= 8 holds but 0 >= 30 fails, the
            // end hour is not 0, and 8 > 8 is false.
            if (!nameInvalid) {
                if (saveItem != null) {
                    saveItem.setEnabled(true);
                    saveItem.setIcon(R.drawable.icon_done);
                }
            } else {
                if (saveItem != null) {
                    saveItem.setEnabled(false);
                    saveItem.setIcon(R.drawable.icon_done_disable);
                }
            }

            // With AppState.locationEnabled set, an accepted range is written to AppState at once
            // and sent to the host with deviceType, the device and parental profiles, position and
            // list.
            if (AppState.locationEnabled) {
                saveToAppState();
                callback.updateEndDeviceParental(deviceType, deviceProfile, devicePosition, deviceList, parentalProfile);
            }
        }
    }

    /**
     * Builds a fresh builder on each call and places the message in a centred TextView as the
     * dialog body; exceptions while building or showing it are only logged.
     */
    private void showTimeErrorDialog() {
        try {
            timeErrorDialog = new AlertDialog.Builder(getActivity());
            // Not cancelable, so the user must confirm through ScheduleEditingTimeErrorOkListener.
            timeErrorDialog.setCancelable(false);

            TextView title = new TextView(getActivity());
            title.setText(R.string.schedule_incorrect_time_setting);
            title.setGravity(Gravity.CENTER);
            // Padding comes from AppState.largePadding and the text size from a pixel dimension,
            // the same as the delete dialog's message.
            title.setPadding(AppState.largePadding, AppState.largePadding, AppState.largePadding, AppState.largePadding);
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.text_size_20sp_in_1080));
            timeErrorDialog.setView(title);

            timeErrorDialog.setPositiveButton(R.string.alertdialog_ok, new ScheduleEditingTimeErrorOkListener(this));

            timeErrorDialog.create();
            timeErrorDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Show delete dialog
    final void showDeleteDialog() {

        try {
            deleteDialog = new AlertDialog.Builder(getActivity());
            // Not cancelable: back presses and outside taps do nothing, so only Yes or No closes
            // it.
            deleteDialog.setCancelable(false);

            // Title display
            TextView title = new TextView(getActivity());
            title.setText(activity.getResources().getString(R.string.alertdialog_delete));
            title.setGravity(Gravity.CENTER);
            title.setPadding(AppState.smallPadding, AppState.smallPadding, AppState.smallPadding, AppState.smallPadding);
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.text_size_22sp_in_1080));
            // A custom title view replaces the standard title so that its padding, centring and
            // size can be set.
            deleteDialog.setCustomTitle(title);

            // Message display
            TextView message = new TextView(getActivity());
            message.setText(activity.getResources().getString(R.string.schedule_editing_delete));
            message.setGravity(Gravity.CENTER);
            message.setPadding(AppState.largePadding, AppState.largePadding, AppState.largePadding, AppState.largePadding);
            message.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.text_size_20sp_in_1080));
            deleteDialog.setView(message);

            deleteDialog.setPositiveButton(activity.getResources().getString(R.string.alertdialog_yes), new ScheduleDeleteConfirmListener(this));
            deleteDialog.setNegativeButton(activity.getResources().getString(R.string.alertdialog_no), new ScheduleDeleteCancelListener(this));

            deleteDialog.create();
            deleteDialog.show();

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    // Update repeat text according to all day toggles
    final void updateRepeatText() {

        // Rebuilt from scratch on each call, so the text always reflects the current tags.
        repeatBuilder = new StringBuilder();
        // After clear, each add(index, ...) appends in order from 0 to 6. This works because every
        // tag is 0 or 1, so each day adds exactly one entry.
        weekdayNames.clear();

        if (sunView.getTag().equals(1)) {
            weekdayNames.add(0, activity.getResources().getString(R.string.schedule_sun_low));
        } else if (sunView.getTag().equals(0)) {
            // An unselected day keeps its slot as an empty string, so indexes stay aligned with
            // weekdays.
            weekdayNames.add(0, "");
        }

        if (monView.getTag().equals(1)) {
            weekdayNames.add(1, activity.getResources().getString(R.string.schedule_mon_low));
        } else if (monView.getTag().equals(0)) {
            weekdayNames.add(1, "");
        }

        if (tueView.getTag().equals(1)) {
            weekdayNames.add(2, activity.getResources().getString(R.string.schedule_tue_low));
        } else if (tueView.getTag().equals(0)) {
            weekdayNames.add(2, "");
        }

        if (wedView.getTag().equals(1)) {
            weekdayNames.add(3, activity.getResources().getString(R.string.schedule_wed_low));
        } else if (wedView.getTag().equals(0)) {
            weekdayNames.add(3, "");
        }

        if (thuView.getTag().equals(1)) {
            weekdayNames.add(4, activity.getResources().getString(R.string.schedule_thu_low));
        } else if (thuView.getTag().equals(0)) {
            weekdayNames.add(4, "");
        }

        if (friView.getTag().equals(1)) {
            weekdayNames.add(5, activity.getResources().getString(R.string.schedule_fri_low));
        } else if (friView.getTag().equals(0)) {
            weekdayNames.add(5, "");
        }

        if (satView.getTag().equals(1)) {
            weekdayNames.add(6, activity.getResources().getString(R.string.schedule_sat_low));
        } else if (satView.getTag().equals(0)) {
            weekdayNames.add(6, "");
        }


        // Joins the non-empty labels with commas, Sunday first. With only Monday and Wednesday
        // selected, the text is the Monday label, a comma, then the Wednesday label.
        for (int i = 0; i < weekdayNames.size(); i++) {
            if (((String) weekdayNames.get(i)).length() > 0) {
                if (repeatBuilder.length() != 0) repeatBuilder.append(",");
                repeatBuilder.append((String) weekdayNames.get(i));
            }
        }

        // With all seven days selected, the repeat-daily string is shown instead, but
        // repeatBuilder still holds the full comma list for saveToAppState.
        if (selectedDayCount == 7) {
            repeatView.setText(activity.getResources().getString(R.string.schedule_repeats_daily));
        } else {
            repeatView.setText(repeatBuilder);
        }
    }

    // Pass the device profile, position and list to the host activity
    public void saveSchedule() {

        callback.addEndDeviceWithList(deviceProfile, devicePosition, deviceList);
    }

    /**
     * Needs the toolbar set by onAttach. The close icon and menu clicks go to listener classes
     * bound to this fragment.
     */
    public void setupToolbar() {

        toolbar.setNavigationIcon(R.drawable.icon_close);
        toolbar.setNavigationOnClickListener(new ScheduleEditingCloseClickListener(this));
        toolbar.setOnMenuItemClickListener(new SaveMenuListener(this));
    }

    // Store current schedule profile settings on AppState
    public void saveToAppState() {

        // Each form value is copied into an AppState field as it stands, with times kept as
        // displayed text; e.g. an end of 24:00 stores "24" and "00".
        AppState.adminMode = timeRejected;
        AppState.wanIpAddress = nameEditor.getText().toString();
        AppState.lanIpAddress = startHourView.getText().toString();
        AppState.gatewayName = startMinuteView.getText().toString();
        AppState.serverName = endHourView.getText().toString();
        AppState.languageCode = endMinuteView.getText().toString();
        AppState.scheduleDays = repeatBuilder.toString();
        AppState.dataSaverOn = enableSwitch.isChecked();

        // Maps the labels Dim, Lun, Mar, Mer, Jeu, Ven and Sam to Sun through Sat, so "Lun,Mer"
        // becomes "Mon,Wed". replace changes every occurrence in the string.
        if (AppState.scheduleDays.contains("Dim")) {
            AppState.scheduleDays = AppState.scheduleDays.replace("Dim", "Sun");
        }
        if (AppState.scheduleDays.contains("Lun")) {
            AppState.scheduleDays = AppState.scheduleDays.replace("Lun", "Mon");
        }
        if (AppState.scheduleDays.contains("Mar")) {
            AppState.scheduleDays = AppState.scheduleDays.replace("Mar", "Tue");
        }
        if (AppState.scheduleDays.contains("Mer")) {
            AppState.scheduleDays = AppState.scheduleDays.replace("Mer", "Wed");
        }
        if (AppState.scheduleDays.contains("Jeu")) {
            AppState.scheduleDays = AppState.scheduleDays.replace("Jeu", "Thu");
        }
        if (AppState.scheduleDays.contains("Ven")) {
            AppState.scheduleDays = AppState.scheduleDays.replace("Ven", "Fri");
        }
        if (AppState.scheduleDays.contains("Sam")) {
            AppState.scheduleDays = AppState.scheduleDays.replace("Sam", "Sat");
        }
    }

    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);
        // Kept for the resource lookups in the dialogs and the repeat text.
        this.activity = activity;
        // The session and toolbar come from a different host activity depending on
        // AppState.phoneLayout; the toolbar must be set before onCreateView calls setupToolbar.
        if (AppState.phoneLayout) {
            deviceManager = PhoneMainActivity.getDeviceSession();
            toolbar = PhoneMainActivity.getToolbar();
        } else {
            deviceManager = MainActivity.getDeviceManager();
            toolbar = MainActivity.getToolbar();
        }
        // Throws ClassCastException unless the host implements FragmentCallbacks.
        callback = (FragmentCallbacks) activity;

        // getActivity is already set by super.onAttach, so the application context is reachable
        // here.
        inputMethodManager = (InputMethodManager) getActivity()
                .getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        // Initialize day names list for schedule repeat in onAttach()
        weekdayNames = new WeekdayNameList(this);
        sunLabel = activity.getResources().getString(R.string.schedule_sun_low);
        monLabel = activity.getResources().getString(R.string.schedule_mon_low);
        tueLabel = activity.getResources().getString(R.string.schedule_tue_low);
        wedLabel = activity.getResources().getString(R.string.schedule_wed_low);
        thuLabel = activity.getResources().getString(R.string.schedule_thu_low);
        friLabel = activity.getResources().getString(R.string.schedule_fri_low);
        satLabel = activity.getResources().getString(R.string.schedule_sat_low);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Required for onCreateOptionsMenu to be called, which is where saveItem is created.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        super.onCreateOptionsMenu(menu, inflater);
        // menu.getItem(0) below takes the first entry of this menu resource as the save item.
        inflater.inflate(R.menu.menu_schedult_setting, menu);

        // The save item starts disabled
        saveItem = menu.getItem(0);
        saveItem.setEnabled(false);
        saveItem.setIcon(R.drawable.icon_done_disable);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The framework attaches the returned view itself, hence attachToRoot false.
        View rootView = inflater.inflate(R.layout.fragment_schedule_editing, container, false);

        // Set up toolbar navigation and menu listeners
        setupToolbar();

        // Only KEY_SCHEDULE_PROFILE is read from this helper here.
        profileHelper = DeviceSettings.getInstance(getActivity());

        loadingBar = (ProgressBar) rootView.findViewById(R.id.schedule_creating_loading_progressbar);
        loadingBar.setVisibility(View.VISIBLE);

        //** Extract information transferred for editing **//
        arguments = getArguments();

        // getArguments must return a bundle holding device_profile, device_position, device_type,
        // device_list and the schedule profile key. With no bundle this throws
        // NullPointerException, and a missing int key yields 0.
        deviceProfile = (EndDeviceProfile)arguments.getSerializable("device_profile");
        devicePosition = arguments.getInt("device_position");
        deviceType = arguments.getInt("device_type");
        deviceList = (ArrayList)arguments.getSerializable("device_list");

        // Parental control profile of the schedule
        parentalProfile = (ParentalControlProfile)arguments.getSerializable(profileHelper.KEY_SCHEDULE_PROFILE);

        //** Initialize all view elements in fragment_schedule_editing.xml **//
        nameTitle = (TextView)rootView.findViewById(R.id.schedule_name_title);
        nameEditor = (EditText)rootView.findViewById(R.id.schedule_name_editor);
        nameErrorView = (TextView)rootView.findViewById(R.id.schedule_name_editor_error);
        nameHintView = (TextView)rootView.findViewById(R.id.schedule_name_editor_hint);
        nameHintView.setVisibility(TextView.GONE);
        enableSwitch = (Switch)rootView.findViewById(R.id.schedule_enable_switch);
        allDaySwitch = (Switch)rootView.findViewById(R.id.schedule_all_day_switch);
        startLayout = (LinearLayout)rootView.findViewById(R.id.schedule_start_time_layout);
        endLayout = (LinearLayout)rootView.findViewById(R.id.schedule_end_time_layout);
        startHourView = (TextView)rootView.findViewById(R.id.schedule_start_time_hour);
        startMinuteView = (TextView)rootView.findViewById(R.id.schedule_start_time_minute);
        endHourView = (TextView)rootView.findViewById(R.id.schedule_end_time_hour);
        endMinuteView = (TextView)rootView.findViewById(R.id.schedule_end_time_minute);
        repeatView = (TextView)rootView.findViewById(R.id.schedule_repeat);
        sunView = (ImageView)rootView.findViewById(R.id.schedule_sun_selection);
        monView = (ImageView)rootView.findViewById(R.id.schedule_mon_selection);
        tueView = (ImageView)rootView.findViewById(R.id.schedule_tue_selection);
        wedView = (ImageView)rootView.findViewById(R.id.schedule_wed_selection);
        thuView = (ImageView)rootView.findViewById(R.id.schedule_thu_selection);
        friView = (ImageView)rootView.findViewById(R.id.schedule_fri_selection);
        satView = (ImageView)rootView.findViewById(R.id.schedule_sat_selection);
        deleteButton = (Button)rootView.findViewById(R.id.schedule_delete);

        // All seven tags start at 1 to match selectedDayCount of 7, so the first updateRepeatText
        // shows the daily text.
        sunView.setTag(1);
        monView.setTag(1);
        tueView.setTag(1);
        wedView.setTag(1);
        thuView.setTag(1);
        friView.setTag(1);
        satView.setTag(1);

        // Called now so that repeatBuilder exists before any save path reads it.
        updateRepeatText();

        //** Name filters: custom character filter and a 20-character limit **//
        nameEditor.setFilters(new InputFilter[]{new CharacterFilter(this),
                new InputFilter.LengthFilter(20)});
        // Show Done action on keyboard
        nameEditor.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Focus changes, the Done action and text changes on the name each go to their own
        // listener class.
        nameEditor.setOnFocusChangeListener(new ScheduleEditingNameFocusListener(this));
        nameEditor.setOnEditorActionListener(new ScheduleEditingNameEditorActionListener(this));
        nameEditor.addTextChangedListener(new ScheduleEditingNameTextWatcher(this));

        //**  Set enable switch on/of listener  **//
        enableSwitch.setOnClickListener(new EnableSwitchListener(this));
        //**  Set allDay switch on/of listener  **//
        allDaySwitch.setOnClickListener(new AllDaySwitchListener(this));

        //** Initialize start hour and minute to be "00:00" **//
        startHourView.setText("00");
        startMinuteView.setText("00");
        startLayout.setOnClickListener(new StartPickerListener(this));

        //** Initialize end hour and minute to be "24:00" **//
        endHourView.setText("24");
        endMinuteView.setText("00");
        // The int end fields are set to match the text; the start ints already default to 0,
        // matching 00:00.
        endHour = 24;
        endMinute = 0;

        endLayout.setOnClickListener(new StopPickerListener(this));

        // Each day view gets its own toggle listener, and those listeners keep at least one day
        // selected.
        sunView.setOnClickListener(new ScheduleEditingSundayToggleListener(this));
        monView.setOnClickListener(new ScheduleEditingMondayToggleListener(this));
        tueView.setOnClickListener(new ScheduleEditingTuesdayToggleListener(this));
        wedView.setOnClickListener(new ScheduleEditingWednesdayToggleListener(this));
        thuView.setOnClickListener(new ScheduleEditingThursdayToggleListener(this));
        friView.setOnClickListener(new ScheduleEditingFridayToggleListener(this));
        satView.setOnClickListener(new ScheduleEditingSaturdayToggleListener(this));

        // Show delete dialog when user clicks on the delete button
        deleteButton.setOnClickListener(new ScheduleEditingDeleteClickListener(this));

        // Runs last, so the profile's times it loads are not overwritten by the defaults above.
        new ScheduleEditingLoadTask(this).execute(new String[0]);

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Hide soft keyboard
        inputMethodManager.hideSoftInputFromWindow(toolbar.getApplicationWindowToken(), 0);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
