/*
 * Reapplies the app's fullscreen window flags when the name field's keyboard Done action fires,
 * and returns false in every case so the widget's default Done handling still runs.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class DeviceNameEditorActionListener implements TextView.OnEditorActionListener {

	final MachineSettingFragment fragment;

	DeviceNameEditorActionListener(MachineSettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			AppState.applyFullscreenFlags();
			return false;
		}
		return false;
	}

}
