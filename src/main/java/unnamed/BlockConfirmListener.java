/*
 * Handles the continue button of the self-block dialog. It sets AppState.selfBlockConfirmed, which
 * showClientSettings and InternetAccessCheckedListener read, then hands the device to
 * addEndDevice.
 */
package unnamed;

import android.content.DialogInterface;

class BlockConfirmListener implements DialogInterface.OnClickListener {
	final DeviceInfoFragment fragment;
	BlockConfirmListener(DeviceInfoFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		AppState.selfBlockConfirmed=true;
		fragment.navigator.addEndDevice(fragment.deviceProfile, fragment.devicePosition);
	}
}
