/*
 * Carries out deferred navigation for GatewaySettingFragment: message 0, posted when the Wi-Fi
 * reminder is confirmed, opens the device list screen, and other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class GatewaySettingHandler extends Handler {
	final GatewaySettingFragment fragment;

	GatewaySettingHandler(GatewaySettingFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 0:
			fragment.navigator.showScreen(FragmentScreen.DEVICELISTFRAGMENT);
			break;
		}
		super.handleMessage(message);
	}
}
