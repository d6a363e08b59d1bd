/*
 * Handles the cancel button of the self-block dialog. It resets the switch to the device's stored
 * blocking state, then passes the device back through addEndDevice.
 */
package unnamed;

import android.content.DialogInterface;

class BlockCancelListener implements DialogInterface.OnClickListener {
	final DeviceInfoFragment fragment;
	BlockCancelListener(DeviceInfoFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// This setChecked may fire InternetAccessCheckedListener, but that listener starts no
		// toggle unless AppState.selfBlockConfirmed is set.
		fragment.internetAccessSwitch.setChecked(fragment.deviceProfile.getBlocking().equals("Blocking"));
		dialog.dismiss();
		fragment.navigator.addEndDevice(fragment.deviceProfile, fragment.devicePosition);
	}
}
