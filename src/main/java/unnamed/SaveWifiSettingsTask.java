/*
 * Saves the gateway settings edited on the owner's screen. onPreExecute, on the UI thread,
 * compares each editor with the loaded value and passes the admin password and any changed value
 * to the controller's setters. applyChanges then calls sendBuffer in the background when a change
 * flag is set. onSaved stores the admin password with the device name in DeviceSettings, then
 * either messages the owner's handler or shows the Wi-Fi settings reminder.
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.videotron.android.wificlient.R;

class SaveWifiSettingsTask extends AsyncTask<String, Void, Boolean>
{
   /**
    * Set to true on both paths of the admin password check, so applyChanges sends on every run.
    */
   private boolean keyChanged = false;
   private boolean passwordChanged = false;
   /**
    * True when the SSID editor differs from the loaded ssid; together with passwordChanged it
    * decides what onSaved does.
    */
   private boolean ssidChanged = false;
   final GatewaySettingFragment owner;

   SaveWifiSettingsTask(GatewaySettingFragment owner)
   {
      this.owner = owner;
   }

   protected Boolean applyChanges(String... params)
   {
      if (this.ssidChanged || this.passwordChanged || this.keyChanged)
      {
         this.owner.controller.sendBuffer();
      }

      return null;
   }

   @Override
   protected void onPreExecute()
   {
      super.onPreExecute();
      this.owner.loadingBar.setVisibility(View.VISIBLE);
      String oldSsid = this.owner.ssid;
      String newSsid = this.owner.ssidEditor.getText().toString();
      // Loaded "Home" and entered "Home2" differ, so the new SSID goes to the controller; equal
      // strings send nothing.
      if (oldSsid.equals(newSsid))
      {
         this.ssidChanged = false;
      }
      else
      {
         this.ssidChanged = true;
         String enteredSsid = this.owner.ssidEditor.getText().toString();
         this.owner.controller.setWifiSsid(enteredSsid);
      }

      String oldPassword = this.owner.password;
      String newPassword = this.owner.passwordEditor.getText().toString();
      if (oldPassword.equals(newPassword))
      {
         this.passwordChanged = false;
      }
      else
      {
         this.passwordChanged = true;
         String enteredPassword = this.owner.passwordEditor.getText().toString();
         this.owner.controller.setWifiKey(enteredPassword);
      }

      // Whether or not the entry matches the loaded adminPassword, an empty field sends the
      // default password resource and any other text is sent as entered.
      if (this.owner.adminPassword.equals(this.owner.adminPasswordEditor.getText().toString()))
      {
         this.keyChanged = true;
         // The load task showed a stored default as an empty field, so an untouched empty field
         // sends that default back.
         if (0 == this.owner.adminPasswordEditor.getText().toString().length())
         {
            DeviceRequestService controller = this.owner.controller;
            Activity activity = this.owner.activity;
            String defaultPassword = activity.getResources().getString(R.string.gateway_default_password);
            controller.setAdminPassword(defaultPassword);
         }
         else
         {
            DeviceRequestService controller = this.owner.controller;
            String enteredKey = this.owner.adminPasswordEditor.getText().toString();
            controller.setAdminPassword(enteredKey);
         }
      }
      else
      {
         this.keyChanged = true;
         if (0 == this.owner.adminPasswordEditor.getText().toString().length())
         {
            DeviceRequestService controller = this.owner.controller;
            Activity activity = this.owner.activity;
            String defaultPassword = activity.getResources().getString(R.string.gateway_default_password);
            controller.setAdminPassword(defaultPassword);
         }
         else
         {
            DeviceRequestService controller = this.owner.controller;
            String enteredKey = this.owner.adminPasswordEditor.getText().toString();
            controller.setAdminPassword(enteredKey);
         }
      }
   }

   protected void onSaved(Boolean result)
   {
      // The stored credentials follow the same rule: an empty field saves the default password,
      // otherwise the entered text, with the device name read back from DeviceSettings.
      if (0 == this.owner.adminPasswordEditor.getText().toString().length())
      {
         DeviceSettings settings = DeviceSettings.getInstance(this.owner.activity);
         String defaultPassword = this.owner.getActivity().getResources().getString(R.string.gateway_default_password);
         DeviceSettings nameSettings = DeviceSettings.getInstance(this.owner.activity);
         String deviceName = nameSettings.getDeviceName();
         settings.saveCredentials(defaultPassword, deviceName);
      }
      else
      {
         DeviceSettings settings = DeviceSettings.getInstance(this.owner.activity);
         String enteredKey = this.owner.adminPasswordEditor.getText().toString();
         DeviceSettings nameSettings = DeviceSettings.getInstance(this.owner.activity);
         String deviceName = nameSettings.getDeviceName();
         settings.saveCredentials(enteredKey, deviceName);
      }

      this.owner.loadingBar.setVisibility(View.GONE);
      // When neither the SSID nor the password changed, message 0 goes to the owner's handler;
      // otherwise the Wi-Fi settings reminder is shown.
      if (!this.ssidChanged && !this.passwordChanged)
      {
         // If only the admin password was edited, both flags are false and message 0 goes to the
         // handler.
         Message message = new Message();
         message.what = 0;
         Handler handler = this.owner.handler;
         handler.sendMessage(message);
      }
      else
      {
         AppState.wifiEnabled = true;
         this.owner.showWifiSettingsReminder();
      }
   }

   @Override
   protected Boolean doInBackground(String... params)
   {
      // Runs off the UI thread, after every controller setter call in onPreExecute has run.
      return this.applyChanges(params);
   }

   @Override
   protected void onPostExecute(Boolean result)
   {
      this.onSaved(result);
   }
}
