/*
 * Validates the SSID as it is typed. onTextChanged records whether the text is non-empty and
 * whether AppState.containsInvalidChars finds unsupported characters. afterTextChanged turns those
 * two flags into ssidInvalid, the check image, the editor error and the Done item. It then calls
 * updateDoneState to settle Done across all three fields.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.videotron.android.wificlient.R;

class SsidTextWatcher implements TextWatcher {
	final GatewaySettingFragment fragment;
	/**
	 * Computed in onTextChanged and read in afterTextChanged, which the editor calls in that order
	 * for each change.
	 */
	private boolean hasUnsupportedChars;
	private boolean hasText;

	SsidTextWatcher(GatewaySettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// With neither flag set, the SSID is empty and gets the length error. Text without
		// unsupported characters passes, and unsupported characters give their own error whether
		// or not there is text.
		if (hasUnsupportedChars || hasText) {
			if (!hasUnsupportedChars && hasText) {
				if (fragment.doneItem != null) {
					fragment.doneItem.setEnabled(true);
					fragment.doneItem.setIcon(R.drawable.icon_done);
				}

				fragment.ssidInvalid = false;

				fragment.ssidCheckImage.setBackgroundResource(R.drawable.pass);
				fragment.ssidEditor.setError(null);

			} else if (hasUnsupportedChars && !hasText) {
				if (fragment.doneItem != null) {
					fragment.doneItem.setEnabled(false);
					fragment.doneItem.setIcon(R.drawable.icon_done_disable);
				}
				fragment.ssidInvalid = true;
				fragment.ssidCheckImage.setBackgroundResource(R.drawable.error);
				fragment.ssidEditor.setError(
						fragment.getResources().getString(R.string.edittext_no_support_character), null);
			} else if (hasUnsupportedChars && hasText) {
				if (fragment.doneItem != null) {
					fragment.doneItem.setEnabled(false);
					fragment.doneItem.setIcon(R.drawable.icon_done_disable);
				}
				fragment.ssidInvalid = true;
				fragment.ssidCheckImage.setBackgroundResource(R.drawable.error);
				fragment.ssidEditor.setError(
						fragment.getResources().getString(R.string.edittext_no_support_character), null);
			}
		} else {
			if (fragment.doneItem != null) {
				fragment.doneItem.setEnabled(false);
				fragment.doneItem.setIcon(R.drawable.icon_done_disable);
			}
			fragment.ssidInvalid = true;
			fragment.ssidCheckImage.setBackgroundResource(R.drawable.error);
			fragment.ssidEditor.setError(fragment.getResources().getString(R.string.edittext_length_required_1),
					null);

		}
		// Runs last because the branches above look only at the SSID. Example: a valid SSID
		// enables Done above, but if passwordInvalid is true, this call disables it again.
		fragment.updateDoneState();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The check image becomes visible on the first edit.
		fragment.ssidCheckImage.setVisibility(View.VISIBLE);
		hasUnsupportedChars = AppState.containsInvalidChars(fragment.ssidEditor.getText().toString());
		if (fragment.ssidEditor.getText().length() >= 1) {
			hasText = true;
		} else {
			hasText = false;
		}
	}
}
