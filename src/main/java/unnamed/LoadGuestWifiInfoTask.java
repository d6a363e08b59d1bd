/*
 * Loads the guest Wi-Fi state, SSID and key from the owner's model into the owner's fields, then
 * shows them in the owner's text views. onPreExecute sets AppState.speedTestRunning and shows the
 * progress bar, and loadInfo runs off the UI thread. showInfo then runs on the UI thread, hides
 * the progress bar, fills the views and clears the flag.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

class LoadGuestWifiInfoTask extends AsyncTask<String, Void, Boolean>
{
    final GuestWifiInfoFragment owner;

    LoadGuestWifiInfoTask(GuestWifiInfoFragment owner)
    {
        this.owner = owner;
    }

    /**
     * Writes the owner's fields from the background thread, and showInfo reads them only after
     * this returns; the result is always true.
     */
    protected Boolean loadInfo(String... params)
    {
        boolean enabled = this.owner.model.isGuestWifiEnabled();
        this.owner.wifiEnabled = enabled;
        String primary = this.owner.model.getGuestWifiSsid();
        this.owner.ssid = primary;
        String secondary = this.owner.model.getGuestWifiKey();
        this.owner.password = secondary;
        return Boolean.valueOf(true);
    }

    protected void showInfo(Boolean result)
    {
        this.owner.progressBar.setVisibility(View.GONE);
        if (result.booleanValue())
        {
            // The state is shown as the literal text On or Off.
            if (this.owner.wifiEnabled)
            {
                TextView onView = this.owner.enableText;
                String onLabel = "On";
                onView.setText(onLabel);
            }
            else
            {
                TextView offView = this.owner.enableText;
                String offLabel = "Off";
                offView.setText(offLabel);
            }

            TextView ssidView = this.owner.ssidText;
            String ssidValue = this.owner.ssid;
            ssidView.setText(ssidValue);
            TextView passwordView = this.owner.passwordText;
            String passwordValue = this.owner.password;
            passwordView.setText(passwordValue);
        }

        // Cleared here, so the listeners that check the flag respond again.
        AppState.speedTestRunning = false;
    }

    @Override
    protected Boolean doInBackground(String... params)
    {
        return loadInfo(params);
    }

    @Override
    protected void onPostExecute(Boolean result)
    {
        showInfo(result);
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        AppState.speedTestRunning = true;
        this.owner.progressBar.setVisibility(View.VISIBLE);
        // Until the load finishes the views show the values last held, which are empty on the
        // first load.
        this.owner.enableText.setText("");
        TextView ssidView = this.owner.ssidText;
        String ssidValue = this.owner.ssid;
        ssidView.setText(ssidValue);
        TextView passwordView = this.owner.passwordText;
        String passwordValue = this.owner.password;
        passwordView.setText(passwordValue);
    }
}
