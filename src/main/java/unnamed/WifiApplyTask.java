/*
 * Applies the Wi-Fi sync switch for the device shown by a DeviceInfoFragment. onPreExecute
 * disables both switches, copies the sync switch state into wifiSyncEnabled and shows the progress
 * bar. The background step records whether auto-config was on and sends the sync setting for the
 * device's MAC. onApplyFinished then hides the bar and re-enables the switches.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

class WifiApplyTask extends AsyncTask
 {
	
	
	final DeviceInfoFragment controller;
	
	/**
	 * Written in the background step and read in onApplyFinished; AsyncTask runs these in that
	 * order, so the value is visible.
	 */
	private boolean wasAutoConfig = false;
	
	WifiApplyTask(DeviceInfoFragment controller) {
	    super();
	    this.controller = controller;
	  }

	 protected Boolean applyInBackground(Boolean... params){
		  wasAutoConfig = controller. deviceManager.isAutoConfig();
		  if(controller.wifiSyncEnabled){
			  controller.deviceManager.setL2WifiSync(controller.deviceProfile.getMAC(),controller. wifiSyncEnabled);
		  }else {
			  controller.deviceManager.setL2WifiSync(controller.deviceProfile.getMAC(),controller.wifiSyncEnabled);
		  }
		  controller.deviceManager.sendBuffer();  
	      publishProgress(new Integer[0]);
	      return null;
	  }
	  protected void onApplyFinished(Boolean result) {
		  // The sync dialog appears only when sync is now checked and auto-config was off before
		  // the change.
		  if(!wasAutoConfig&&controller.wifiSyncSwitch.isChecked()){
		    	  controller.showWifiSyncDialog();
		      }
    	  controller.progressBar.setVisibility(View.GONE);
		  controller.wifiSwitch.setEnabled(true); 
		  controller.wifiSyncSwitch.setEnabled(true); 
	  }  
	  protected void publishUpdate(Integer...values) {
		  super.onProgressUpdate(values);
	  }

	@Override
	protected Object doInBackground(Object[] params) {
		return applyInBackground();
	}
	@Override
	protected void onPostExecute(Object result) {
		onApplyFinished((Boolean) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		controller.wifiSyncSwitch.setEnabled(false); 
		controller.wifiSwitch.setEnabled(false); 
		controller.wifiSyncEnabled = controller.wifiSyncSwitch.isChecked();
		controller.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onProgressUpdate(Object[] values) {
		publishUpdate((Integer[]) values);
	}

 }
