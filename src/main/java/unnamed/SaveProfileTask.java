/*
 * Saves the form's schedule as a parental control profile on the device in three AsyncTask steps.
 * onPreExecute runs on the UI thread: it disables Done, shows the spinner, and copies the name,
 * times, days and enable state from the widgets into fields. doInBackground then builds the
 * profile from those fields and hands it to the form's deviceManager. onPostExecute hides the
 * spinner, re-enables Done and reports the device back through the form's listener.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.videotron.android.wificlient.R;
import com.telvetor.android.remotecontroller.corelibinterface.ParentalControlProfile;

import java.util.ArrayList;

class SaveProfileTask extends AsyncTask
{
    final ScheduleCreateFragment form;

    /**
     * Holds only the one profile built in save; the list and the profile belong to this task, and
     * an AsyncTask instance runs only once.
     */
    ArrayList<ParentalControlProfile> profiles = new ArrayList<ParentalControlProfile>();

    ParentalControlProfile profile = new ParentalControlProfile();

    String profileName;

    String startHour;

    String startMinute;

    String stopHour;

    String stopMinute;

    String scheduleDays;

    String status;

    SaveProfileTask(ScheduleCreateFragment form) {

        super();
        this.form = form;
    }

    /**
     * Runs off the UI thread and reads only the fields captured in onPreExecute plus the MAC of
     * the form's deviceProfile; it returns null, which finishSave receives as result.
     */
    protected Boolean save(String... params) {

        this.profile.setProfileName(this.profileName);
        this.profile.setSchedulingTimeStartHour(this.startHour);
        this.profile.setSchedulingTimeStartMin(this.startMinute);
        this.profile.setSchedulingTimeStopHour(this.stopHour);
        this.profile.setSchedulingTimeStopMin(this.stopMinute);
        this.profile.setSchedulingDays(this.scheduleDays);
        this.profile.setMAC(this.form.deviceProfile.getMAC());
        this.profile.setStatus(this.status);
        // The ID is always "1", and the list sent to addParentalProfiles holds only this one profile.
        this.profile.setID("1");
        this.profiles.add(this.profile);

        this.form.deviceManager.addParentalProfiles(this.profiles);
        this.form.deviceManager.sendBuffer();

        return null;
    }

    protected void finishSave(Boolean result) {

        super.onPostExecute(result);

        // Done is enabled again here even if the name is invalid, before control
        // passes to the listener.
        this.form.loadingProgress.setVisibility(View.GONE);

        if(this.form.doneItem != null)
        {
            this.form.doneItem.setEnabled(true);
            this.form.doneItem.setIcon(R.drawable.icon_done);
        }

        // Runs after the spinner is hidden and Done is restored, passing the form's device
        // profile, position and list to the listener.
        this.form.listener.addEndDeviceWithList(this.form.deviceProfile, this.form.devicePosition, this.form.deviceList);
    }

    @Override
    protected Object doInBackground(Object[] params) {

        return this.save(((String[])params));
    }

    @Override
    protected void onPostExecute(Object result) {

        this.finishSave(((Boolean)result));
    }

    @Override
    protected void onPreExecute() {

        super.onPreExecute();

        if(this.form.doneItem != null)
        {
            this.form.doneItem.setEnabled(false);
            this.form.doneItem.setIcon(R.drawable.icon_done_disable);
        }

        this.form.loadingProgress.setVisibility(View.VISIBLE);

        // Widget text is read here rather than in save because onPreExecute runs on the UI thread
        // before doInBackground.
        this.profileName = this.form.nameEditor.getText().toString();
        this.startHour = this.form.startHour.getText().toString();
        this.startMinute = this.form.startMinute.getText().toString();
        this.stopHour = this.form.endHour.getText().toString();
        this.stopMinute = this.form.endMinute.getText().toString();

        // The string form of repeatString is saved, and ScheduleCreateLoadTask searches it for English
        // day abbreviations.
        this.scheduleDays = this.form.repeatString.toString();

        // French day abbreviations are stored with their English equivalents.
        if(this.scheduleDays.contains("Dim"))
        {
            // Each replace swaps every occurrence, so "Lun, Mer" becomes "Mon, Wed"; none of the
            // English names match a later check, so the order of the checks does not change the
            // result.
            this.scheduleDays = this.scheduleDays.replace("Dim","Sun");
        }
        if(this.scheduleDays.contains("Lun"))
        {
            this.scheduleDays = this.scheduleDays.replace("Lun","Mon");
        }
        if(this.scheduleDays.contains("Mar"))
        {
            this.scheduleDays = this.scheduleDays.replace("Mar","Tue");
        }
        if(this.scheduleDays.contains("Mer"))
        {
            this.scheduleDays = this.scheduleDays.replace("Mer","Wed");
        }
        if(this.scheduleDays.contains("Jeu"))
        {
            this.scheduleDays = this.scheduleDays.replace("Jeu","Thu");
        }
        if(this.scheduleDays.contains("Ven"))
        {
            this.scheduleDays = this.scheduleDays.replace("Ven","Fri");
        }
        if(this.scheduleDays.contains("Sam"))
        {
            this.scheduleDays = this.scheduleDays.replace("Sam","Sat");
        }

        // Status is "1" when the enable switch is checked and "0" otherwise.
        if(this.form.enableSwitch.isChecked()) {
            this.status = "1";
        }else {
            this.status = "0";
        }
    }
}
