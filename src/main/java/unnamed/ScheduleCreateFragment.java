/*
 * Builds and validates a form for one device schedule: a name, an enable switch, a start and end
 * time in 30-minute steps, and a set of weekdays. Day toggles and time dialogs are handled by
 * small listener classes that write straight into this fragment's package-private fields and then
 * call back into updateRepeatText or validateTimes. Accepted or cancelled edits are copied into
 * AppState by saveSettings and pushed to the hosting activity through FragmentCallbacks. The host,
 * toolbar and device manager are picked up in onAttach, which has to run before onCreateView wires
 * the toolbar.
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
import com.telvetor.oneconnect.MainActivity;
import com.telvetor.oneconnect.PhoneMainActivity;

import java.util.ArrayList;
import java.util.List;

public class ScheduleCreateFragment extends Fragment {
    static final String TAG = ScheduleCreateFragment.class.getSimpleName();

    /**
     * Each day view carries its state in its view tag: Integer 1 for selected, 0 for not; all
     * seven start at 1 in onCreateView.
     */
    ImageView sunSelection;
    ImageView monSelection;
    ImageView tueSelection;
    ImageView wedSelection;
    ImageView thuSelection;
    ImageView friSelection;
    ImageView satSelection;
    private TextView repeatText;
    private Button deleteButton;
    TextView startHour;
    TextView startMinute;
    TextView endHour;
    TextView endMinute;
    /**
     * Numeric copies of the picked times, written by TimeSetListener; validateTimes compares
     * these, while the TextViews hold the two-digit display. The start stays at its default 0:00
     * until a start time is picked.
     */
    int startHourValue;
    int startMinuteValue;
    int endHourValue;
    int endMinuteValue;

    /**
     * Set true by ScheduleCreateTimeErrorOkListener after a rejected time and cleared by
     * validateTimes on acceptance; saveSettings copies it into AppState.adminMode.
     */
    boolean timeRejected;
    private AlertDialog.Builder errorDialogBuilder;
    /**
     * Comma-joined names of the selected days, rebuilt by updateRepeatText; saveSettings reads it,
     * so updateRepeatText must have run first or that read hits null.
     */
    StringBuilder repeatString;

    /**
     * Taken from the application context in onAttach; onPause and the toolbar listeners use it to
     * hide the keyboard.
     */
    InputMethodManager inputMethodManager;
    Activity activity;
    Toolbar toolbar;
    /**
     * Null until onCreateOptionsMenu runs, which is why the enable and disable code checks it for
     * null each time.
     */
    MenuItem doneItem;
    /**
     * The host activity, cast in onAttach; it receives the addEndDeviceWithList and
     * updateEndDeviceWithList calls.
     */
    FragmentCallbacks listener;
    ProgressBar loadingProgress;

    DeviceRequestService deviceManager;
    /**
     * Replaced in onCreateView by the "device_profile" argument; devicePosition, deviceType and
     * deviceList below are filled from the same bundle.
     */
    EndDeviceProfile deviceProfile = new EndDeviceProfile();
    int devicePosition;
    private Bundle arguments;
    int deviceType;
    ArrayList<EndDeviceProfile> deviceList = new ArrayList<>();

    TextView nameTitle;
    EditText nameEditor;
    TextView nameError;
    TextView nameHint;
    Switch enableSwitch;
    Switch allDaySwitch;
    private LinearLayout startTimeLayout;
    private LinearLayout endTimeLayout;
    /**
     * When true, validateTimes leaves the done item disabled even for an accepted time.
     */
    boolean doneDisabled = false;

    /**
     * Minute step for the picker: the loop in setupMinutePicker gives the two labels "00" and
     * "30". TimeSetListener multiplies the picked index by the literal 30, so the two values have
     * to agree.
     */
    final int stepMinutes = 30;
    /**
     * Per-day display names, refilled in index order from 0 (Sunday) to 6 (Saturday) by
     * updateRepeatText.
     */
    ArrayList dayNames = new DayNameList(this);
    /**
     * Number of days tagged 1; it starts at 7 to match the all-selected tags, and the toggle
     * listeners never let it drop below 1.
     */
    int selectedDayCount = 7;

    public ScheduleCreateFragment() {
    }

    /**
     * timeField 0 titles the dialog for the start time and any other value titles it for the end
     * time; the same value goes to TimeSetListener, which acts only on 0 or 1.
     */
    void showTimeDialog(int timeField) {
        View contentView =
                LayoutInflater.from(getActivity()).inflate(R.layout.dialog_schedule_timer, null);
        AlertDialog.Builder timeDialogBuilder = new AlertDialog.Builder(getActivity());
        timeDialogBuilder.setView(contentView);
        if (timeField == 0) {
            timeDialogBuilder.setTitle(
                    activity.getResources().getString(R.string.schedule_set_start_time));
        } else {
            timeDialogBuilder.setTitle(
                    activity.getResources().getString(R.string.schedule_set_end_time));
        }
        TimePicker timePicker = contentView.findViewById(R.id.schedule_time_picker);
        timePicker.setIs24HourView(true);
        // Runs before the dialog is shown so that the minute column offers only the 30-minute
        // choices.
        setupMinutePicker(timePicker);
        timeDialogBuilder.setPositiveButton(activity.getResources().getString(R.string.alertdialog_ok),
                new TimeSetListener(this, timeField, timePicker));
        timeDialogBuilder.setNegativeButton(activity.getResources().getString(R.string.alertdialog_cancel),
                new TimeCancelListener(this));
        timeDialogBuilder.show();
    }

    /**
     * Finds the TimePicker's inner minute NumberPicker by looking up the platform's internal id
     * "minute" through reflection, then narrows it to indices 0 and 1 labelled "00" and "30". If
     * any step throws, the exception is only printed and the dialog still opens.
     */
    private void setupMinutePicker(TimePicker timePicker) {
        try {
            Class<?> internalRClass = Class.forName("com.android.internal.R$id");
            internalRClass.getField("timePicker");
            NumberPicker minute =
                    timePicker.findViewById(internalRClass.getField("minute").getInt(null));
            minute.setMinValue(0);
            minute.setMaxValue(1);
            List<String> displayedValues = new ArrayList<>();
            // With stepMinutes at 30 the loop runs for i = 0 and i = 30, which gives "00" and
            // "30": one label for each index of the 0..1 range set above.
            for (int i = 0; i < 60; i += stepMinutes) {
                displayedValues.add(String.format("%02d", i));
            }
            minute.setDisplayedValues(displayedValues.toArray(new String[0]));
            minute.setOnValueChangedListener(new ScheduleCreateMinuteChangeListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decides whether the picked start and end form an allowed range and sets the done item to
     * match. Rejections go through showTimeError, whose OK listener records them.
     */
    final void validateTimes() {
        // All-day case, matched on the display text: 00:00 to 24:00, as set up in onCreateView. It
        // is accepted without pushing an update to the host.
        if (startHour.getText().toString().equals("00") &&
                startMinute.getText().toString().equals("00") &&
                endHour.getText().toString().equals("24") &&
                endMinute.getText().toString().equals("00")) {
            this.timeRejected = false;
            // The form is not rebuilt here, so a picker's request to restore it is dropped.
            AppState.locationEnabled = false;
            if (!doneDisabled) {
                if (this.doneItem != null) {
                    doneItem.setEnabled(true);
                    doneItem.setIcon(R.drawable.icon_done);
                }
            } else {
                if (this.doneItem != null) {
                    doneItem.setEnabled(false);
                    doneItem.setIcon(R.drawable.icon_done_disable);
                }
            }
        } else {
            // Rejected when neither the start hour nor the start minute is below the end's, e.g.
            // 10:30 to 10:00, or 10:00 to 10:00.
            if (Integer.valueOf(startHourValue) >= Integer.valueOf(endHourValue) &&
                    Integer.valueOf(startMinuteValue) >= Integer.valueOf(endMinuteValue)) {
                showTimeError();
            } else if (Integer.valueOf(startHourValue) == Integer.valueOf(endHourValue) &&
                    Integer.valueOf(startMinuteValue) == Integer.valueOf(endMinuteValue)) {
                showTimeError();
            } else if (Integer.valueOf(startHourValue) >= Integer.valueOf(endHourValue) &&
                    Integer.valueOf(endHourValue) == Integer.valueOf("0") &&
                    Integer.valueOf(startHourValue) != Integer.valueOf("0")) {
                // An end hour of 0 after a nonzero start hour, e.g. 08:00 to 00:30, is rejected
                // even though the minutes alone pass the first test.
                showTimeError();
            } else if (Integer.valueOf(startHourValue) > Integer.valueOf(endHourValue)) {
                // A start hour after the end hour, e.g. 12:00 to 09:30.
                showTimeError();
            } else {
                // Accepted, e.g. 10:00 to 10:30 or 09:30 to 10:00: the minutes only decide the
                // result when both hours are equal.
                this.timeRejected = false;
                if (!doneDisabled) {
                    if (this.doneItem != null) {
                        doneItem.setEnabled(true);
                        doneItem.setIcon(R.drawable.icon_done);
                    }
                } else {
                    if (this.doneItem != null) {
                        doneItem.setEnabled(false);
                        doneItem.setIcon(R.drawable.icon_done_disable);
                    }
                }
                // Pushes only when the flag is set, which TimeSetListener does before it calls
                // this method.
                if (AppState.locationEnabled) {
                    saveSettings();
                    listener.updateEndDeviceWithList(deviceType, deviceProfile, devicePosition, deviceList);
                }
            }
        }
    }

    /**
     * The dialog cannot be dismissed without OK, so ScheduleCreateTimeErrorOkListener always runs after a rejected
     * time.
     */
    private void showTimeError() {
        try {
            errorDialogBuilder = new AlertDialog.Builder(getActivity());
            errorDialogBuilder.setCancelable(false);
            TextView alertMessage = new TextView(getActivity());
            alertMessage.setText(R.string.schedule_incorrect_time_setting);
            alertMessage.setGravity(Gravity.CENTER);
            // The text size is read as a pixel dimension and applied in px units, so it is not
            // scaled a second time.
            alertMessage.setPadding(AppState.largePadding, AppState.largePadding, AppState.largePadding, AppState.largePadding);
            alertMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.text_size_20sp_in_1080));
            errorDialogBuilder.setView(alertMessage);
            errorDialogBuilder.setPositiveButton(R.string.alertdialog_ok,
                    new ScheduleCreateTimeErrorOkListener(this));
            errorDialogBuilder.create();
            errorDialogBuilder.show();
        } catch (Exception e) {
            // Failures are only printed; timeRejected and the done item are then left as they
            // were.
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds dayNames and repeatString from the seven day tags, then shows either the daily
     * string (all seven selected) or the comma-joined names.
     */
    final void updateRepeatText() {

        repeatString = new StringBuilder();
        // Cleared first because each day is inserted at its fixed index. The shown code only ever
        // sets tags to 0 or 1, so each add lands at the end and the list ends with seven entries,
        // with "" for unselected days.
        dayNames.clear();

        if (sunSelection.getTag().equals(1)) {
            dayNames.add(0, activity.getResources().getString(R.string.schedule_sun_low));
        } else if (sunSelection.getTag().equals(0)) {
            dayNames.add(0, "");
        }
        if (monSelection.getTag().equals(1)) {
            dayNames.add(1, activity.getResources().getString(R.string.schedule_mon_low));
        } else if (monSelection.getTag().equals(0)) {
            dayNames.add(1, "");
        }
        if (tueSelection.getTag().equals(1)) {
            dayNames.add(2, activity.getResources().getString(R.string.schedule_tue_low));
        } else if (tueSelection.getTag().equals(0)) {
            dayNames.add(2, "");
        }
        if (wedSelection.getTag().equals(1)) {
            dayNames.add(3, activity.getResources().getString(R.string.schedule_wed_low));
        } else if (wedSelection.getTag().equals(0)) {
            dayNames.add(3, "");
        }
        if (thuSelection.getTag().equals(1)) {
            dayNames.add(4, activity.getResources().getString(R.string.schedule_thu_low));
        } else if (thuSelection.getTag().equals(0)) {
            dayNames.add(4, "");
        }
        if (friSelection.getTag().equals(1)) {
            dayNames.add(5, activity.getResources().getString(R.string.schedule_fri_low));
        } else if (friSelection.getTag().equals(0)) {
            dayNames.add(5, "");
        }
        if (satSelection.getTag().equals(1)) {
            dayNames.add(6, activity.getResources().getString(R.string.schedule_sat_low));
        } else if (satSelection.getTag().equals(0)) {
            dayNames.add(6, "");
        }

        // get weekly day list
        for (int i = 0; i < dayNames.size(); i++) {
            // Empty entries are skipped and a comma goes only between names. For example, Monday
            // and Friday selected gives the Monday string, ",", then the Friday string, with no
            // trailing comma.
            if (((String) dayNames.get(i)).length() > 0) {
                if (repeatString.length() != 0) {
                    repeatString.append(",");
                }
                repeatString.append((String) dayNames.get(i));
            }
        }

        // repeatString is built even when all seven days are selected, because saveSettings stores
        // it in either case.
        if (selectedDayCount == 7) {
            repeatText.setText(activity.getResources().getString(R.string.schedule_repeats_daily));
        } else {
            repeatText.setText(repeatString);
        }

    }

    /**
     * Hands the device profile, position and list to the host; this method copies nothing from the
     * form first.
     */
    public void submitSchedule() {

        listener.addEndDeviceWithList(deviceProfile, devicePosition, deviceList);

    }

    /**
     * Needs toolbar, which onAttach sets, so it is called from onCreateView and not earlier.
     */
    public void setupToolbar() {
        toolbar.setNavigationIcon(R.drawable.icon_close);
        toolbar.setNavigationOnClickListener(new ScheduleNavigationClickListener(this));
        toolbar.setOnMenuItemClickListener(new ScheduleMenuItemClickListener(this));
    }

    /**
     * Copies the form into AppState: the rejection flag, the name, the four time texts, the day
     * string and the enable switch. It reads repeatString, so updateRepeatText must have run
     * first, as onCreateView ensures.
     */
    public void saveSettings() {

        AppState.adminMode = timeRejected;
        AppState.wanIpAddress = nameEditor.getText().toString();
        AppState.lanIpAddress = startHour.getText().toString();
        AppState.gatewayName = startMinute.getText().toString();
        AppState.serverName = endHour.getText().toString();
        AppState.languageCode = endMinute.getText().toString();
        AppState.scheduleDays = repeatString.toString();
        AppState.dataSaverOn = enableSwitch.isChecked();

        // store day names in English
        if (AppState.scheduleDays.contains("Dim")) {
            // replace swaps every occurrence, so "Lun,Mer" becomes "Mon,Wed"; English names
            // contain none of these patterns and pass through unchanged.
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

        this.activity = activity;
        // Host and toolbar come from whichever activity matches phoneLayout; onPause and the toolbar
        // listeners need toolbar set here.
        if (AppState.phoneLayout) {
            deviceManager = PhoneMainActivity.getDeviceSession();
            toolbar = PhoneMainActivity.getToolbar();
        } else {
            deviceManager = MainActivity.getDeviceManager();
            toolbar = MainActivity.getToolbar();
        }

        // Throws ClassCastException unless the host activity implements FragmentCallbacks.
        listener = (FragmentCallbacks) activity;
        inputMethodManager = (InputMethodManager) getActivity().getApplicationContext().
                getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this call the menu is never inflated and doneItem stays null.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_schedult_setting, menu);
        // The first item of the inflated menu serves as the done item, and it starts enabled
        // whatever the time state.
        doneItem = menu.getItem(0);
        doneItem.setEnabled(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_schedule_creating, container, false);

        setupToolbar();
        // The arguments bundle must be present: a missing bundle fails on the next line, and the
        // list is an unchecked cast.
        arguments = getArguments();
        deviceProfile = (EndDeviceProfile) arguments.getSerializable("device_profile");
        devicePosition = arguments.getInt("device_position");
        deviceType = arguments.getInt("device_type");
        deviceList = (ArrayList<EndDeviceProfile>) arguments.getSerializable("device_list");

        loadingProgress =
                rootView.findViewById(R.id.schedule_creating_loading_progressbar);
        // The progress bar is shown before ScheduleCreateLoadTask is started at the end of this
        // method.
        loadingProgress.setVisibility(View.VISIBLE);

        nameTitle = rootView.findViewById(R.id.schedule_name_title);
        nameEditor = rootView.findViewById(R.id.schedule_name_editor);
        nameError = rootView.findViewById(R.id.schedule_name_editor_error);
        nameHint = rootView.findViewById(R.id.schedule_name_editor_hint);
        nameHint.setVisibility(View.GONE);

        enableSwitch = rootView.findViewById(R.id.schedule_enable_switch);
        allDaySwitch = rootView.findViewById(R.id.schedule_all_day_switch);

        startTimeLayout = rootView.findViewById(R.id.schedule_start_time_layout);
        endTimeLayout = rootView.findViewById(R.id.schedule_end_time_layout);
        startHour = rootView.findViewById(R.id.schedule_start_time_hour);
        startMinute = rootView.findViewById(R.id.schedule_start_time_minute);
        endHour = rootView.findViewById(R.id.schedule_end_time_hour);
        endMinute = rootView.findViewById(R.id.schedule_end_time_minute);
        repeatText = rootView.findViewById(R.id.schedule_repeat);

        sunSelection = rootView.findViewById(R.id.schedule_sun_selection);
        monSelection = rootView.findViewById(R.id.schedule_mon_selection);
        tueSelection = rootView.findViewById(R.id.schedule_tue_selection);
        wedSelection = rootView.findViewById(R.id.schedule_wed_selection);
        thuSelection = rootView.findViewById(R.id.schedule_thu_selection);
        friSelection = rootView.findViewById(R.id.schedule_fri_selection);
        satSelection = rootView.findViewById(R.id.schedule_sat_selection);

        deleteButton = rootView.findViewById(R.id.schedule_delete);

        // All days start selected, which matches selectedDayCount 7 and the daily repeat text.
        sunSelection.setTag(1);
        monSelection.setTag(1);
        tueSelection.setTag(1);
        wedSelection.setTag(1);
        thuSelection.setTag(1);
        friSelection.setTag(1);
        satSelection.setTag(1);

        enableSwitch.setChecked(true);
        // Name input passes NameInputFilter first and then a 20-character cap. The hint reports
        // the current length against that cap, e.g. "12/20" for a 12-character name.
        nameEditor.setFilters(new InputFilter[]
                {new NameInputFilter(this),
                        new InputFilter.LengthFilter(20)});
        nameEditor.setText(activity.getResources().getString(R.string.schedule_name_required));
        nameHint.setText(String.valueOf(nameEditor.getText().length())+ "/20");
        nameEditor.setImeOptions(EditorInfo.IME_ACTION_DONE);
        nameEditor.setOnFocusChangeListener(new ScheduleCreateNameFocusListener(this));
        nameEditor.setOnEditorActionListener(new ScheduleCreateNameEditorActionListener(this));
        nameEditor.addTextChangedListener(new NameTextWatcher(this));
        enableSwitch.setOnClickListener(new EnableSwitchClickListener(this));
        allDaySwitch.setOnClickListener(new ScheduleCreateAllDaySwitchListener(this));
        startHour.setText("00");
        startMinute.setText("00");
        startTimeLayout.setOnClickListener(new ScheduleCreateStartTimeClickListener(this));
        endHour.setText("24");
        endMinute.setText("00");
        // The int end values must match the "24"/"00" text; otherwise validateTimes would compare
        // against an end of 0:00. The start needs no such line because the int defaults of 0
        // already match "00".
        endHourValue = 24;
        endMinuteValue = 0;
        endTimeLayout.setOnClickListener(new ScheduleCreateEndTimeClickListener(this));
        sunSelection.setOnClickListener(new ScheduleCreateSundayToggleListener(this));
        monSelection.setOnClickListener(new ScheduleCreateMondayToggleListener(this));
        tueSelection.setOnClickListener(new ScheduleCreateTuesdayToggleListener(this));
        wedSelection.setOnClickListener(new ScheduleCreateWednesdayToggleListener(this));
        thuSelection.setOnClickListener(new ScheduleCreateThursdayToggleListener(this));
        friSelection.setOnClickListener(new ScheduleCreateFridayToggleListener(this));
        satSelection.setOnClickListener(new ScheduleCreateSaturdayToggleListener(this));
        deleteButton.setOnClickListener(new ScheduleCreateDeleteClickListener(this));

        // Runs after the tags are set so that repeatString exists before any saveSettings call.
        updateRepeatText();

        new ScheduleCreateLoadTask(this).execute(new String[0]);

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // hide the software keyboard
        inputMethodManager.hideSoftInputFromWindow(toolbar.getApplicationWindowToken(), 0);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
