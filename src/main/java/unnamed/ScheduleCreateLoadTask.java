/*
 * Fills the schedule form from values already held in AppState; nothing is loaded in the
 * background. doInBackground returns null, and onPostExecute passes that to applyProfile.
 * applyProfile acts only when AppState.locationEnabled is set and clears it first, so the values
 * are applied once. It copies the name, enable state, start and end times, selected days and
 * timeRejected into the form, then decides Done from doneDisabled and timeRejected. The loading
 * spinner is hidden at the end in every case.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.videotron.android.wificlient.R;
import com.telvetor.android.remotecontroller.corelibinterface.ParentalControlProfile;

import java.util.ArrayList;

class ScheduleCreateLoadTask extends AsyncTask
{
    final ScheduleCreateFragment form;

    ArrayList<ParentalControlProfile> profiles = new ArrayList<ParentalControlProfile>();

    ScheduleCreateLoadTask(ScheduleCreateFragment form) {

        super();
        this.form = form;
    }

    /**
     * Does no work and returns null; applyProfile never reads the result.
     */
    protected Boolean load(String... params) {

        return null;
    }

    protected void applyProfile(Boolean result) {

        super.onPostExecute(result);

        // This works as a one-shot flag: clearing it before filling means a later run of this task
        // leaves the form as the user edited it.
        if(AppState.locationEnabled == true)
        {
            AppState.locationEnabled = false;

            // dayNames is replaced with a new empty list here and is not refilled in this method.
            this.form.dayNames = new ArrayList<String>();

            this.form.nameEditor.setText(AppState.wanIpAddress);

            if(AppState.dataSaverOn == true)
            {
                this.form.enableSwitch.setBackgroundResource(R.drawable.switch_on);
                // Background and checked state are both set because EnableSwitchClickListener
                // changes only the background on click, and SaveProfileTask reads isChecked for
                // the status.
                this.form.enableSwitch.setChecked(true);
            }
            else
            {
                this.form.enableSwitch.setBackgroundResource(R.drawable.switch_off);
                this.form.enableSwitch.setChecked(false);
            }

            // The all-day switch shows as on only for exactly 00, 00, 24, 00, the values
            // ScheduleCreateAllDaySwitchListener writes. Its checked state is not changed here, only its
            // background.
            if(AppState.lanIpAddress.equalsIgnoreCase("00") &&
                    AppState.gatewayName.equalsIgnoreCase("00") &&
                    AppState.serverName.equalsIgnoreCase("24") &&
                    AppState.languageCode.equalsIgnoreCase("00"))
            {
                this.form.allDaySwitch.setBackgroundResource(R.drawable.switch_on);
            }
            else
            {
                this.form.allDaySwitch.setBackgroundResource(R.drawable.switch_off);
            }

            // The widgets get the raw strings while the int fields get the parsed values, so "09"
            // displays as 09 and is stored as 9.
            this.form.startHour.setText(AppState.lanIpAddress);
            this.form.startMinute.setText(AppState.gatewayName);
            this.form.endHour.setText(AppState.serverName);
            this.form.endMinute.setText(AppState.languageCode);

            // Integer.parseInt throws NumberFormatException if any of these four AppState strings
            // is not a decimal integer, so they must hold plain numbers.
            this.form.startHourValue = Integer.parseInt(AppState.lanIpAddress);
            this.form.startMinuteValue = Integer.parseInt(AppState.gatewayName);
            this.form.endHourValue = Integer.parseInt(AppState.serverName);
            this.form.endMinuteValue = Integer.parseInt(AppState.languageCode);

            // The count is reset before the seven day checks, and each match adds one; a
            // scheduleDays string containing Mon and Wed gives 2.
            this.form.selectedDayCount = 0;

            // Matches the English abbreviations that SaveProfileTask stores. A selected day gets
            // the bg_day_selected background and tag 1; an unselected day gets no background and
            // tag 0.
            if(AppState.scheduleDays.contains("Sun"))
            {
                this.form.sunSelection.setBackgroundResource(R.drawable.bg_day_selected);
                this.form.sunSelection.setTag(Integer.valueOf(1));
                this.form.selectedDayCount++;
            }
            else
            {
                this.form.sunSelection.setBackgroundResource(0);
                this.form.sunSelection.setTag(Integer.valueOf(0));
            }

            if(AppState.scheduleDays.contains("Mon"))
            {
                this.form.monSelection.setBackgroundResource(R.drawable.bg_day_selected);
                this.form.monSelection.setTag(Integer.valueOf(1));
                this.form.selectedDayCount++;
            }
            else
            {
                this.form.monSelection.setBackgroundResource(0);
                this.form.monSelection.setTag(Integer.valueOf(0));
            }

            if(AppState.scheduleDays.contains("Tue"))
            {
                this.form.tueSelection.setBackgroundResource(R.drawable.bg_day_selected);
                this.form.tueSelection.setTag(Integer.valueOf(1));
                this.form.selectedDayCount++;
            }
            else
            {
                this.form.tueSelection.setBackgroundResource(0);
                this.form.tueSelection.setTag(Integer.valueOf(0));
            }

            if(AppState.scheduleDays.contains("Wed"))
            {
                this.form.wedSelection.setBackgroundResource(R.drawable.bg_day_selected);
                this.form.wedSelection.setTag(Integer.valueOf(1));
                this.form.selectedDayCount++;
            }
            else
            {
                this.form.wedSelection.setBackgroundResource(0);
                this.form.wedSelection.setTag(Integer.valueOf(0));
            }

            if(AppState.scheduleDays.contains("Thu"))
            {
                this.form.thuSelection.setBackgroundResource(R.drawable.bg_day_selected);
                this.form.thuSelection.setTag(Integer.valueOf(1));
                this.form.selectedDayCount++;
            }
            else
            {
                this.form.thuSelection.setBackgroundResource(0);
                this.form.thuSelection.setTag(Integer.valueOf(0));
            }

            if(AppState.scheduleDays.contains("Fri"))
            {
                this.form.friSelection.setBackgroundResource(R.drawable.bg_day_selected);
                this.form.friSelection.setTag(Integer.valueOf(1));
                this.form.selectedDayCount++;
            }
            else
            {
                this.form.friSelection.setBackgroundResource(0);
                this.form.friSelection.setTag(Integer.valueOf(0));
            }

            if(AppState.scheduleDays.contains("Sat"))
            {
                this.form.satSelection.setBackgroundResource(R.drawable.bg_day_selected);
                this.form.satSelection.setTag(Integer.valueOf(1));
                this.form.selectedDayCount++;
            }
            else
            {
                this.form.satSelection.setBackgroundResource(0);
                this.form.satSelection.setTag(Integer.valueOf(0));
            }

            // Called after all seven tags are set, so the repeat text reflects the final
            // selection.
            this.form.updateRepeatText();

            // timeRejected, copied from adminMode, blocks Done even when the name is valid, the same
            // rule the text watcher applies.
            this.form.timeRejected = AppState.adminMode;

            // The normal white title and editor styling is applied only when the name is not
            // already flagged, which leaves any error display in place.
            if(!this.form.doneDisabled)
            {
                this.form.nameTitle.setTextColor(this.form.activity.getResources().getColor(R.color.color_ffffff));

                this.form.nameEditor.setBackgroundResource(R.drawable.shadow_normal);
            }

            // Done is enabled only when both doneDisabled and timeRejected are false; any other
            // combination disables it if the item exists.
            if(!this.form.doneDisabled && !this.form.timeRejected)
            {
                if(this.form.doneItem != null)
                {
                    this.form.doneItem.setEnabled(true);
                    this.form.doneItem.setIcon(R.drawable.icon_done);
                }
            }
            else if(this.form.doneItem != null)
            {
                this.form.doneItem.setEnabled(false);
                this.form.doneItem.setIcon(R.drawable.icon_done_disable);
            }
        }

        // Runs whether or not the form was filled, so the spinner is always hidden.
        this.form.loadingProgress.setVisibility(View.GONE);
    }

    @Override
    protected Object doInBackground(Object[] params) {

        return this.load(((String[])params));
    }

    @Override
    protected void onPostExecute(Object result) {

        this.applyProfile(((Boolean)result));
    }
}
