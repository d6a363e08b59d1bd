/*
 * Handles Skip by saving the gateway's default password from resources in DeviceSettings, together
 * with the current device name, and then going to the home network screen. Unlike confirm, it
 * sends nothing through the device session and ignores any text typed into the fields.
 */
package unnamed;

import android.view.View;

import com.videotron.android.wificlient.R;

class SkipPasswordClickListener implements View.OnClickListener {
    final AdminPasswordFragment fragment;

    SkipPasswordClickListener(AdminPasswordFragment fragment){
        this.fragment = fragment;
    }

    public void onClick(View v) {
        String defaultPassword = (fragment.getResources().getString(R.string.gateway_default_password));
        fragment.inputMethodManager.hideSoftInputFromWindow(fragment.toolbar.getApplicationWindowToken(), 0);
        DeviceSettings.getInstance(fragment.getActivity()).saveCredentials(defaultPassword, DeviceSettings.getInstance(fragment.getActivity()).getDeviceName());
        fragment.navigator.showScreen(FragmentScreen.MYHOMENETWORKFRAGMENT);
    }
}
