package unnamed;

import android.content.DialogInterface;

/**
 * Ends the same way as a confirm, except that AppState.shutdownRequested is left unset.
 */
class DeviceInfoRebootCancelListener implements DialogInterface.OnClickListener {
	final DeviceInfoFragment fragment;
	DeviceInfoRebootCancelListener(DeviceInfoFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// Passes the same profile and position as the confirm path, so the host shows the same
		// device either way.
		fragment.navigator.addEndDevice(fragment.deviceProfile, fragment.devicePosition);
	}
}
