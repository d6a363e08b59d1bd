/*
 * Reacts to taps on the gateway auto-configuration switch: swaps the switch background to match
 * its new checked state, then starts AutoConfigToggleTask to send that state to the gateway.
 */
package unnamed;

import android.view.View;

import com.videotron.android.wificlient.R;

class AutoConfigSwitchClickListener implements View.OnClickListener {
	final GatewayInfoFragment fragment;

	AutoConfigSwitchClickListener(GatewayInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		if (fragment.autoConfigSwitch.isChecked()) {
			fragment.autoConfigSwitch.setBackgroundResource(R.drawable.switch_on);
		} else {
			fragment.autoConfigSwitch.setBackgroundResource(R.drawable.switch_off);
		}

		new AutoConfigToggleTask(this.fragment).execute(new String[0]);
	}
}
