/*
 * Handles OK on the rebooting dialog: it cancels the countdown first so onFinish cannot later
 * close the dialog or navigate, then returns to gateway info.
 */
package unnamed;

import android.content.DialogInterface;

class RebootDoneListener implements DialogInterface.OnClickListener {
	final GatewayInfoFragment fragment;

	RebootDoneListener(GatewayInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.rebootTimer.cancel();
		dialog.dismiss();
		fragment.navigator.showScreen(FragmentScreen.GATEWAYINFOFRAGMENT);
	}
}
