/*
 * Performs a confirmed reboot when message 0 arrives: the controller queues and flushes the reboot
 * command, the rebooting dialog opens, and a 150-second countdown that ticks every second starts.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class RebootHandler extends Handler {
	final GatewayInfoFragment fragment;

	RebootHandler(GatewayInfoFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 0:
			fragment.controller.rebootGateway();
			fragment.controller.sendBuffer();
			fragment.showRebootingDialog();
			fragment.rebootTimer = new RebootCountdownTimer(this, 150000L, 1000L).start();
			break;
		}
		super.handleMessage(message);
	}
}
