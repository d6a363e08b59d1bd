/*
 * OK-button handler for the maximum-schedule dialog; it only dismisses the dialog and leaves the
 * fragment unchanged.
 */
package unnamed;

import android.content.DialogInterface;

class MaxProfileDialogListener implements DialogInterface.OnClickListener {
	final DeviceInfoFragment fragment;
	MaxProfileDialogListener(DeviceInfoFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
