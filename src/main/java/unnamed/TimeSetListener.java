/*
 * OK button of the time dialog. It reads the picker into the fragment's start fields (timeField 0)
 * or end fields (timeField 1), writes them as two-digit text, then calls validateTimes to accept
 * or reject the pair; any other timeField is ignored.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.TimePicker;

class TimeSetListener implements DialogInterface.OnClickListener {
    final ScheduleCreateFragment fragment;
    final int timeField;
    final TimePicker picker;

    TimeSetListener(ScheduleCreateFragment fragment, int timeField, TimePicker picker) {
        this.fragment = fragment;
        this.timeField = timeField;
        this.picker = picker;
    }

    @Override
    public void onClick(DialogInterface di, int i) {
        // Set before validateTimes so that an accepted time goes on to saveSettings and
        // updateEndDeviceWithList; the all-day case in validateTimes clears it again.
        AppState.locationEnabled = true;
        switch (timeField) {
            case 0:
                fragment.startHourValue = picker.getCurrentHour();
                // setupMinutePicker narrowed the minute column to indices 0 and 1, so the index
                // times 30 gives 0 or 30 minutes; for example, index 1 stores 30 and shows "30".
                fragment.startMinuteValue = picker.getCurrentMinute() * 30;
                Log.d(ScheduleCreateFragment.TAG, "picker hour = " + fragment.startHourValue);
                Log.d(ScheduleCreateFragment.TAG, "picker minute = " + fragment.startMinuteValue);
                // Zero-padded to match the "00" format the form starts with: hour 7 shows "07",
                // hour 14 shows "14", and a minute of 0 shows "00".
                if (fragment.startHourValue < 10) {
                    fragment.startHour.setText("0" +
                            String.valueOf(fragment.startHourValue));
                } else {
                    fragment.startHour.setText(String.valueOf(fragment.startHourValue));
                }
                if (fragment.startMinuteValue < 10) {
                    fragment.startMinute.setText("0" +
                            String.valueOf(fragment.startMinuteValue));
                } else {
                    fragment.startMinute.setText(String.valueOf(fragment.startMinuteValue));
                }

                // The text fields are set first because validateTimes checks the text for the
                // all-day case and the int fields for every other case.
                fragment.validateTimes();

                break;
            case 1:
                fragment.endHourValue = picker.getCurrentHour();
                // Same conversion as for the start: index 0 gives 0 and index 1 gives 30 minutes.
                // The picker is in 24-hour mode, so the end hour comes back as 0 to 23.
                fragment.endMinuteValue = picker.getCurrentMinute() * 30;
                Log.d(ScheduleCreateFragment.TAG, "picker hour = " + fragment.endHourValue);
                Log.d(ScheduleCreateFragment.TAG, "picker minute = " + fragment.endMinuteValue);
                if (fragment.endHourValue < 10) {
                    fragment.endHour.setText("0" +
                            String.valueOf(fragment.endHourValue));
                } else {
                    fragment.endHour.setText(String.valueOf(fragment.endHourValue));
                }
                if (fragment.endMinuteValue < 10) {
                    fragment.endMinute.setText("0" +
                            String.valueOf(fragment.endMinuteValue));
                } else {
                    fragment.endMinute.setText(String.valueOf(fragment.endMinuteValue));
                }
                fragment.validateTimes();
                break;
            default:
                break;
        }
    }
}
