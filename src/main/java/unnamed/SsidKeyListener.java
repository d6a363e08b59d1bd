/*
 * On each key event in the SSID editor, an empty SSID disables the Done item and marks the field
 * with a length error.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.videotron.android.wificlient.R;

class SsidKeyListener implements View.OnKeyListener {
	final GatewaySettingFragment fragment;

	SsidKeyListener(GatewaySettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {

		// Only the disabling side is handled here, and ssidInvalid is left unchanged;
		// SsidTextWatcher works out validity again after text changes.
		if (fragment.ssidEditor.getText().toString().length() == 0) {

			if (fragment.doneItem != null) {
				fragment.doneItem.setEnabled(false);
				fragment.doneItem.setIcon(R.drawable.icon_done_disable);
			}
			fragment.ssidCheckImage.setBackgroundResource(R.drawable.error);
			fragment.ssidEditor.setError(fragment.getResources().getString(R.string.edittext_length_required_1), null);

		}
		// Returning false lets the key reach the editor as usual.
		return false;
	}
}
