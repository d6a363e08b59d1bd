/*
 * Loads the gateway settings for the owner in the background: the WAN info, Wi-Fi SSID and key
 * from the controller, and the stored admin password from DeviceSettings. On the UI thread it then
 * puts the SSID, key and admin password into the three editors. AppState.speedTestRunning is set
 * before the load and cleared after the editors are filled.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.videotron.android.wificlient.R;

class LoadWifiSettingsTask extends AsyncTask<String, Void, Boolean>
{
   final GatewaySettingFragment owner;

   LoadWifiSettingsTask(GatewaySettingFragment owner)
   {
      this.owner = owner;
   }

   protected Boolean loadSettings(String... params)
   {
      this.owner.wanInfo = this.owner.controller.getWanInfo();
      this.owner.ssid = this.owner.controller.getWifiSsid();
      this.owner.password = this.owner.controller.getWifiKey();
      DeviceSettings.getInstance(this.owner.getActivity()).loadSettings();
      this.owner.adminPassword = DeviceSettings.getInstance(this.owner.getActivity()).getPassword();
      // A stored password equal to the default resource is shown as an empty field; the save task
      // turns an empty field back into the default, so the default round-trips unchanged.
      if (this.owner.adminPassword.equals(this.owner.getActivity().getResources().getString(R.string.gateway_default_password)))
      {
         this.owner.adminPassword = "";
      }

      // Returns null, and showSettings ignores its argument.
      return null;
   }

   @Override
   protected void onPreExecute()
   {
      super.onPreExecute();
      AppState.speedTestRunning = true;
      this.owner.loadingBar.setVisibility(View.VISIBLE);
   }

   protected void showSettings(Boolean result)
   {
      this.owner.ssidEditor.setText(this.owner.ssid);
      this.owner.passwordEditor.setText(this.owner.password);
      this.owner.adminPasswordEditor.setText(this.owner.adminPassword);
      // Setting the text above fires the watchers, which show these icons, so they
      // are hidden again afterwards.
      this.owner.ssidCheckImage.setVisibility(View.GONE);
      this.owner.passwordCheckImage.setVisibility(View.GONE);
      this.owner.adminPasswordCheckImage.setVisibility(View.GONE);
      this.owner.loadingBar.setVisibility(View.GONE);
      AppState.speedTestRunning = false;
   }

   @Override
   protected Boolean doInBackground(String... params)
   {
      return this.loadSettings(params);
   }

   @Override
   protected void onPostExecute(Boolean result)
   {
      this.showSettings(result);
   }
}
