package unnamed;

import android.content.DialogInterface;

/**
 * Sets the first-launch flag so the device action runs again when the info screen is rebuilt.
 */
class RebootConfirmListener2 implements DialogInterface.OnClickListener {
	final DeviceInfoFragment fragment;
	RebootConfirmListener2(DeviceInfoFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		AppState.shutdownRequested=true;
		fragment.navigator.addEndDevice(fragment.deviceProfile, fragment.devicePosition);
	}
}
