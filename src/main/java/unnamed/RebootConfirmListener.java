/*
 * Handles Yes on the reboot confirmation: it closes the dialog and posts message 0 to the
 * fragment's RebootHandler, which sends the reboot once the message is delivered.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Message;

class RebootConfirmListener implements DialogInterface.OnClickListener {
	final GatewayInfoFragment fragment;

	RebootConfirmListener(GatewayInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Message message = new Message();
		message.what = 0;
		fragment.handler.sendMessage(message);
	}
}
