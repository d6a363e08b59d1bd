/*
 * OK handler for the Wi-Fi sync dialog. It dismisses the dialog and passes the device profile and
 * list position back to addEndDevice.
 */
package unnamed;

import android.content.DialogInterface;

class WifiSyncDialogListener implements DialogInterface.OnClickListener {
	final DeviceInfoFragment fragment;
	WifiSyncDialogListener(DeviceInfoFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		fragment.navigator.addEndDevice(fragment.deviceProfile, fragment.devicePosition);
	}
}
