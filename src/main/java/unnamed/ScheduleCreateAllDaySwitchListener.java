package unnamed;

import android.view.View;

import com.videotron.android.wificlient.R;

/**
 * Turning all-day on fills the window 00:00 to 24:00 and revalidates; turning it off leaves the
 * times as they are.
 */
class ScheduleCreateAllDaySwitchListener implements View.OnClickListener
{

    final ScheduleCreateFragment form;

    ScheduleCreateAllDaySwitchListener(ScheduleCreateFragment form)
    {
        this.form = form;
    }

    @Override
    public void onClick(View v) {

        if (form.allDaySwitch.isChecked()) {

            form.allDaySwitch.setBackgroundResource(R.drawable.switch_on);

            // Two-digit strings are written because the load task compares against "00" and "24"
            // as text.
            form.startHour.setText("00");
            form.startMinute.setText("00");
            // The end hour is 24, not 23, so the window covers the full day; ScheduleCreateLoadTask
            // relies on this exact 00/00/24/00 pattern to show all-day as on.
            form.endHour.setText("24");
            form.endMinute.setText("00");

            // validateTimes runs after all four fields are written, so it sees the whole window.
            form.validateTimes();

        } else {

            form.allDaySwitch.setBackgroundResource(R.drawable.switch_off);
        }
    }
}
