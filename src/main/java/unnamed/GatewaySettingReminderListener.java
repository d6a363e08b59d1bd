package unnamed;

import android.content.DialogInterface;
import android.os.Message;

/**
 * OK on the Wi-Fi settings reminder; navigation is posted through the handler, not done inside the
 * click.
 */
class GatewaySettingReminderListener implements DialogInterface.OnClickListener {
	final GatewaySettingFragment fragment;

	GatewaySettingReminderListener(GatewaySettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Dismissed first, so the dialog is gone before the handler runs the navigation.
		dialog.dismiss();
		Message message = new Message();
		// what 0 selects the handler's navigation step; the message carries no other data.
		message.what = 0;
		fragment.handler.sendMessage(message);
	}
}
