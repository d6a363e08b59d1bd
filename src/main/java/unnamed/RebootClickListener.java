/*
 * Reboot button handler; it only opens the confirmation dialog, whose answer decides whether a
 * reboot follows.
 */
package unnamed;

import android.view.View;

class RebootClickListener implements View.OnClickListener {
	final DeviceInfoFragment fragment;
	RebootClickListener(DeviceInfoFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.showRebootDialog();
	}
}
