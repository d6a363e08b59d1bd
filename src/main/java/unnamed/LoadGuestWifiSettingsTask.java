/*
 * Loads the guest network's enabled flag, name and key from the fragment's model on a background
 * thread, then shows them on the UI thread. onPreExecute sets AppState.speedTestRunning and shows
 * the progress bar. doInBackground copies the model values into fragment fields. onPostExecute
 * writes those fields into the editors and switch, and sets editor focusability and the done item
 * to match the enabled flag. At the end the progress bar is hidden and speedTestRunning is cleared
 * unconditionally.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.videotron.android.wificlient.R;

import java.security.SecureRandom;

class LoadGuestWifiSettingsTask
        extends AsyncTask
{
    final GuestWifiSettingsFragment fragment;

    LoadGuestWifiSettingsTask( GuestWifiSettingsFragment guestwifisettingsfragment)
    {
        fragment = guestwifisettingsfragment;
    }

    protected Boolean loadSettings(String... params)
    {
        // These fields are written on the worker thread and read by applyLoadedSettings after the
        // task returns. The result is always true, so the update branch always runs.
        fragment.wifiEnabled = fragment.model.isGuestWifiEnabled();
        fragment.ssid = fragment.model.getGuestWifiSsid();
        fragment.password = fragment.model.getGuestWifiKey();
        return Boolean.valueOf(true);
    }

    protected void applyLoadedSettings(Boolean flag)
    {
        if(flag.booleanValue())
        {
            // A generated key goes only into the field and editor here. The model receives it when
            // SaveGuestWifiSettingsTask later writes the editor text.
            if(fragment.password.length() == 0)
            {
                // No password stored yet: generate a random 8-character alphanumeric one
                SecureRandom random = new SecureRandom();
                StringBuilder stringbuilder = new StringBuilder();
                // Each of the 8 characters is chosen by nextInt over the 62-character alphabet.
                // For example, index 0 gives "0" and index 61 gives "Z".
                for(int j = 0; j < 8; j++)
                    stringbuilder = stringbuilder.append("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(random.nextInt("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".length())));

                fragment.password = stringbuilder.toString();
            }

            fragment.ssidEditor.setText(fragment.ssid);
            fragment.passwordEditor.setText(fragment.password);
            // The icons stay hidden until the user edits a field.
            fragment.passwordCheckImage.setVisibility(View.GONE);
            fragment.ssidCheckImage.setVisibility(View.GONE);
            // A disabled network makes both editors unfocusable, so they cannot be edited until
            // the switch turns the network on.
            if(fragment.wifiEnabled)
            {
                fragment.enableSwitch.setChecked(true);
                fragment.enableSwitch.setBackgroundResource(R.drawable.switch_on);
                fragment.ssidEditor.setFocusable(true);
                fragment.ssidEditor.setFocusableInTouchMode(true);
                fragment.passwordEditor.setFocusable(true);
                fragment.passwordEditor.setFocusableInTouchMode(true);
                if(fragment.doneItem != null)
                {
                    fragment.doneItem.setEnabled(true);
                    fragment.doneItem.setIcon(R.drawable.icon_done);
                }
            } else
            {
                fragment.enableSwitch.setChecked(false);
                fragment.enableSwitch.setBackgroundResource(R.drawable.switch_off);
                fragment.ssidEditor.setFocusable(false);
                fragment.ssidEditor.setFocusableInTouchMode(false);
                fragment.passwordEditor.setFocusable(false);
                fragment.passwordEditor.setFocusableInTouchMode(false);
                if(fragment.doneItem != null)
                {
                    fragment.doneItem.setEnabled(false);
                    fragment.doneItem.setIcon(R.drawable.icon_done_disable);
                }
            }
        }
        AppState.speedTestRunning = false;
        fragment.progressBar.setVisibility(View.GONE);
    }

    protected Object doInBackground(Object aobj[])
    {
        return loadSettings((String[])aobj);
    }

    protected void onPostExecute(Object obj)
    {
        applyLoadedSettings((Boolean)obj);
    }

    protected void onPreExecute()
    {
        super.onPreExecute();
        AppState.speedTestRunning = true;
        fragment.progressBar.setVisibility(View.VISIBLE);
    }

}
