/*
 * Keyboard Done in the SSID editor moves focus to the password editor, puts the cursor after its
 * last character, and reapplies the fullscreen flags.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SsidEditorActionListener implements TextView.OnEditorActionListener {
	final GatewaySettingFragment fragment;

	SsidEditorActionListener(GatewaySettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			fragment.passwordEditor.requestFocus();
			fragment.passwordEditor.setSelection(fragment.passwordEditor.getText().length());
			AppState.applyFullscreenFlags();
			// Both paths return false, so the action is left unconsumed and the default handling
			// still runs.
			return false;
		}
		return false;
	}
}
