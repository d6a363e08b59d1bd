/*
 * Handles No on the reboot confirmation: it closes the dialog and shows the gateway info screen
 * again without sending anything to the gateway.
 */
package unnamed;

import android.content.DialogInterface;

class RebootCancelListener implements DialogInterface.OnClickListener {
	final GatewayInfoFragment fragment;

	RebootCancelListener(GatewayInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		fragment.navigator.showScreen(FragmentScreen.GATEWAYINFOFRAGMENT);
	}
}
