package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * Message 0 starts the reboot task; other message codes do nothing.
 */
class DeviceInfoHandler extends Handler {
	final DeviceInfoFragment fragment;

	DeviceInfoHandler(DeviceInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 0:
				new DeviceRebootTask(fragment).execute();
				break;
		}
		super.handleMessage(msg);
	}

}
