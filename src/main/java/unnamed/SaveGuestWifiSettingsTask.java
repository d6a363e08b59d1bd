/*
 * Saves the guest network settings from the fragment's switch and editors to its model in the
 * background, then shows a reminder dialog. onPreExecute disables the done item and shows the
 * progress bar. doInBackground writes the enabled flag, name and key to the model and calls
 * sendBuffer. onPostExecute hides the progress bar and builds the dialog. The dialog is stored on
 * the fragment so GuestWifiSaveReminderListener can dismiss it and re-enable saving.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.videotron.android.wificlient.R;

class SaveGuestWifiSettingsTask
        extends AsyncTask
{
    final GuestWifiSettingsFragment fragment;

    SaveGuestWifiSettingsTask( GuestWifiSettingsFragment guestwifisettingsfragment)
    {
        fragment = guestwifisettingsfragment;

    }

    /**
     * Returns null, which showReminderDialog receives but never reads.
     */
    protected Boolean saveSettings(String... params)
    {
        if(fragment.enableSwitch.isChecked())
        {
            fragment.model.setGuestWifiEnabled(fragment.enableSwitch.isChecked());
            fragment.model.setGuestWifiSsid(fragment.ssidEditor.getText().toString());

            fragment.model.setGuestWifiKey(fragment.passwordEditor.getText().toString());
        } else
        {
            fragment.model.setGuestWifiEnabled(fragment.enableSwitch.isChecked());
            fragment.model.setGuestWifiSsid(fragment.ssidEditor.getText().toString());

            fragment.model.setGuestWifiKey(fragment.passwordEditor.getText().toString());
        }
        // Called after all three setters, so the enabled flag, name and key are all set when it
        // runs.
        fragment.model.sendBuffer();
        return null;
    }

    protected void showReminderDialog(Boolean boolean1)
    {
        fragment.progressBar.setVisibility(View.GONE);
        try
        {
            fragment.dialogBuilder = new AlertDialog.Builder(fragment.getActivity());
            // Back presses and outside touches do not close the dialog; the OK button does.
            fragment.dialogBuilder.setCancelable(false);
            TextView textview = new TextView(fragment.getActivity());
            textview.setText(R.string.guest_wifi_reminder_30s);
            textview.setGravity(Gravity.CENTER);
            textview.setPadding(AppState.largePadding, AppState.largePadding, AppState.largePadding, AppState.largePadding);
            // getDimension already returns pixels.
            textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getActivity().getResources().getDimension(R.dimen.text_size_20sp_in_1080));
            fragment.dialogBuilder.setView(textview);
            fragment.dialogBuilder.setPositiveButton(R.string.alertdialog_ok, new GuestWifiSaveReminderListener(this));
            fragment.dialog = fragment.dialogBuilder.create();
            fragment.dialog.show();
            return;
        } catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    protected Object doInBackground(Object aobj[])
    {
        return saveSettings((String[])aobj);
    }

    protected void onPostExecute(Object obj)
    {
        showReminderDialog((Boolean)obj);
    }

    protected void onPreExecute()
    {
        super.onPreExecute();
        if(fragment.doneItem != null)
        {
            fragment.doneItem.setEnabled(false);
            fragment.doneItem.setIcon(R.drawable.icon_done_disable);
        }
        fragment.progressBar.setVisibility(View.VISIBLE);
    }

}
