/*
 * Searches for gateway devices off the UI thread, then lays out DeviceListFragment according to
 * how many were found. onPreExecute shows the loading panel and sets AppState.speedTestRunning.
 * doInBackground asks the fragment's device session to search, queries the list with the argument
 * "All" and appends each name to fragment.models. onPostExecute hides the loading panel, picks one
 * of three layouts by the model count and clears the flag again. The task reads and writes
 * fragment fields directly, so the fragment's views must already be inflated when it is executed.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;

import com.videotron.android.wificlient.R;

class LoadDevicesTask extends AsyncTask<String, Void, Boolean> {
    final DeviceListFragment fragment;


    LoadDevicesTask(DeviceListFragment fragment){
        this.fragment = fragment;
    }

    protected Boolean doInBackground(String... params) {
        // Without a device session nothing is searched and models keeps whatever it already held,
        // so the resulting layout depends on that list alone.
        if (fragment.deviceManager != null) {
            fragment.deviceManager.searchDevices();
            fragment.deviceNames = fragment.deviceManager.queryDeviceList("All");
            Log.d(DeviceListFragment.TAG, "searchAndSetup deviceList=" + fragment.deviceNames.length);
            for (int i = 0; i < fragment.deviceNames.length; i++) {
                fragment.models.add(fragment.deviceNames[i]);
            }
            for (int j = 0; j < fragment.models.size(); j++) {
                Log.d(DeviceListFragment.TAG, "model name = " + ((String) fragment.models.get(j)));
                if (((String) fragment.models.get(j)).contains("EMG2926")) {
                }
            }
        }
        return null;
    }

    protected void onPostExecute(Boolean result) {
        fragment.loadingProgress.setVisibility(View.GONE);
        fragment.noDeviceWelcome.setVisibility(View.GONE);
        // Exactly one device is selected at once: index 0 is stored in selectedGatewayIndex, and its name
        // goes to selectedGatewayModel, which AdminPasswordFragment reads.
        if (fragment.models.size() == 1) {
            fragment.noDeviceTitle.setVisibility(View.GONE);
            fragment.noDeviceDescription.setVisibility(View.GONE);
            fragment.noDeviceImage.setVisibility(View.GONE);
            fragment.noDeviceModel.setVisibility(View.GONE);
            fragment.noDeviceTapLayout.setVisibility(View.GONE);
            fragment.updateToolbar(fragment.toolbarParams, Gravity.CENTER, "");
            AppState.selectedGatewayIndex = 0;
            Log.d(DeviceListFragment.TAG, "device model name = " + ((String) fragment.models.get(0)));
            AppState.selectedGatewayModel = ((String) fragment.models.get(0));
            fragment.selectionListener.onIndexSelected(0);
        } else if (fragment.models.size() == 0) {
            fragment.noDeviceTitle.setVisibility(View.VISIBLE);
            fragment.noDeviceDescription.setVisibility(View.VISIBLE);
            fragment.noDeviceImage.setVisibility(View.VISIBLE);
            fragment.noDeviceModel.setVisibility(View.VISIBLE);
            fragment.noDeviceTapLayout.setVisibility(View.VISIBLE);
            fragment.updateToolbar(fragment.toolbarParams, Gravity.CENTER, fragment.activity.getResources().getString(R.string.toolbar_title_one_connect));
        } else if (fragment.models.size() > 1) {
            fragment.noDeviceTitle.setVisibility(View.GONE);
            fragment.noDeviceDescription.setVisibility(View.GONE);
            fragment.noDeviceImage.setVisibility(View.GONE);
            fragment.noDeviceTapLayout.setVisibility(View.GONE);
            fragment.noDeviceModel.setVisibility(View.GONE);
            fragment.noDeviceWelcome.setVisibility(View.GONE);
            for (int i = 0; i < fragment.models.size(); i++) {
                Log.d(DeviceListFragment.TAG, "model name = " + ((String) fragment.models.get(i)));
            }
            fragment.deviceAdapter = new GatewayDeviceAdapter(fragment.getActivity(), fragment.models);
            fragment.deviceList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            fragment.deviceList.setAdapter(fragment.deviceAdapter);
            fragment.deviceList.setOnItemClickListener(new DeviceItemClickListener(this));
        }
        // Runs after whichever branch was taken, including the case where no device session was
        // available.
        AppState.speedTestRunning = false;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        AppState.speedTestRunning = true;
        fragment.loadingProgress.setVisibility(View.VISIBLE);
        fragment.noDeviceWelcome.setVisibility(View.VISIBLE);
        fragment.noDeviceTitle.setVisibility(View.GONE);
        fragment.noDeviceDescription.setVisibility(View.GONE);
        fragment.noDeviceImage.setVisibility(View.GONE);
        fragment.noDeviceModel.setVisibility(View.GONE);
        fragment.noDeviceTapLayout.setVisibility(View.GONE);
        if (AppState.phoneLayout) {
            fragment.updateToolbar(fragment.toolbarParams, Gravity.CENTER, "");
        }else {
            fragment.updateToolbar(fragment.toolbarParams, Gravity.CENTER, "");
        }
    }
}
