/*
 * Handles the reboot button on the gateway info screen; it only opens the reboot confirmation
 * dialog, and nothing is sent to the gateway yet.
 */
package unnamed;

import android.view.View;

class RebootButtonClickListener implements View.OnClickListener {
	final GatewayInfoFragment fragment;

	RebootButtonClickListener(GatewayInfoFragment fragment) {
		this.fragment = fragment;

	}

	@Override
	public void onClick(View view) {
		fragment.showRebootReminder();
	}
}
