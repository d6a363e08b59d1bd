package unnamed;

import android.content.DialogInterface;

/**
 * Sets AppState.shutdownRequested so the reboot request is sent when the info screen is rebuilt.
 */
class DeviceInfoRebootConfirmListener implements DialogInterface.OnClickListener {
	final DeviceInfoFragment fragment;
	DeviceInfoRebootConfirmListener(DeviceInfoFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// Set before addEndDevice, so the flag is already true when the host rebuilds the info
		// screen.
		AppState.shutdownRequested=true;
		fragment.navigator.addEndDevice(fragment.deviceProfile, fragment.devicePosition);
	}
}
