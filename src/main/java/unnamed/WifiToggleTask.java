/*
 * Turns the device's Wi-Fi on or off from a DeviceInfoFragment's Wi-Fi switch. onPreExecute locks
 * both switches, copies the switch state into wifiEnabled and shows the progress bar. The
 * background step enables or disables Wi-Fi for the device's MAC and sends the change.
 * onToggleFinished then hides the bar and unlocks the switches.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

class WifiToggleTask extends AsyncTask
 {
	final DeviceInfoFragment controller;
	
	WifiToggleTask(DeviceInfoFragment controller) {
	    super(); 
	    this.controller = controller;
	  }

	 protected Boolean setWifiInBackground(Boolean... params){
		  if(controller.wifiEnabled){
			controller.deviceManager.enableL2DeviceWifi(controller.deviceProfile.getMAC());
	    	  
	      }else {
	    	controller.deviceManager.disableL2DeviceWifi(controller.deviceProfile.getMAC());
	      }
	      // Both branches only queue a change; sendBuffer is what pushes it, so it must come
	      // after the setter.
	      controller.deviceManager.sendBuffer();  
	      publishProgress(new Integer[0]);
	      return null;
	  }
	  protected void onToggleFinished(Boolean result) {
		  controller.progressBar.setVisibility(View.GONE);
		  controller.wifiSyncSwitch.setEnabled(true); 
		  controller.wifiSwitch.setEnabled(true); 
	  }  
	  protected void publishProgressUpdate(Integer...values) {
		  super.onProgressUpdate(values);
	  }
	 
	@Override
	protected Object doInBackground(Object[] params) {
		return setWifiInBackground();
	}
	@Override
	protected void onPostExecute(Object result) {
		onToggleFinished((Boolean) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		controller.wifiSyncSwitch.setEnabled(false); 
		controller.wifiSwitch.setEnabled(false); 
		// Captured on the UI thread, so the background step reads a fixed value instead of
		// touching the switch.
		controller.wifiEnabled = controller.wifiSwitch.isChecked();
		controller.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onProgressUpdate(Object[] values) {
		publishProgressUpdate((Integer[]) values);
	}

 }
