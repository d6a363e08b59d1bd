package unnamed;

import android.content.DialogInterface;

/**
 * Ends the same way as a confirm, except that the first-launch flag is left unset.
 */
class RebootCancelListener2 implements DialogInterface.OnClickListener {
	final DeviceInfoFragment fragment;
	RebootCancelListener2(DeviceInfoFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		fragment.navigator.addEndDevice(fragment.deviceProfile, fragment.devicePosition);
	}
}
