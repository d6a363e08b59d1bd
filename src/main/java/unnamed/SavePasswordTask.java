/*
 * Sends a new admin password to the gateway in the background, then returns to the device list.
 * onPreExecute disables confirm and shows the progress bar. doInBackground hands the new-password
 * text to the device session, stores it in DeviceSettings together with the current device name,
 * and calls sendBuffer. onPostExecute hides the progress bar, re-enables confirm and asks the host
 * to show the device list screen.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

class SavePasswordTask extends AsyncTask<String, Void, Boolean> {
    final AdminPasswordFragment fragment;

    SavePasswordTask(AdminPasswordFragment fragment){
        this.fragment = fragment;
    }

    protected Boolean doInBackground(String... params) {
        // The password text is passed to setAdminPassword before the stored credentials are updated;
        // sendBuffer runs last.
        fragment.deviceManager.setAdminPassword(fragment.newPasswordField.getText().toString());
        DeviceSettings.getInstance(fragment.getActivity()).saveCredentials(fragment.newPasswordField.getText().toString(), DeviceSettings.getInstance(fragment.getActivity()).getDeviceName());
        fragment.deviceManager.sendBuffer();
        return null;
    }

    protected void onPostExecute(Boolean result) {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.confirmButton.setEnabled(true);
        fragment.navigator.showScreen(FragmentScreen.DEVICELISTFRAGMENT);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        fragment.confirmButton.setEnabled(false);
        fragment.progressBar.setVisibility(View.VISIBLE);
    }
}
