/*
 * Validates the device name as it is edited and sets the Done item, the field's error text and the
 * check image from the result. For each edit, onTextChanged runs first: it stores the text in the
 * fragment's static currentName and records two flags. afterTextChanged then reads those flags to
 * pick one of four states. Only a non-empty name with no unsupported characters enables Done and
 * shows the pass icon.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.videotron.android.wificlient.R;

class DeviceNameTextWatcher implements TextWatcher {

	final MachineSettingFragment fragment;
	/**
	 * Set from AppState.containsInvalidChars on each change; when true, the unsupported-character
	 * message wins over the length message, except for the final empty-text check.
	 */
	private boolean hasUnsupportedChars;
	private boolean hasText;

	DeviceNameTextWatcher(MachineSettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (!hasUnsupportedChars && !hasText) {
			// doneMenuItem stays null until the options menu has been created, so every branch
			// checks it first.
			if (fragment.doneMenuItem != null) {
				fragment.doneMenuItem.setEnabled(false);
				fragment.doneMenuItem
						.setIcon(R.drawable.icon_done_disable);
			}
			fragment.nameEditText
					.setError(fragment
							.getResources()
							.getString(
									R.string.edittext_length_required_1),
							null);
			fragment.nameCheckImage
					.setBackgroundResource(R.drawable.error);
		} else if (!hasUnsupportedChars && hasText) {
			if (fragment.doneMenuItem != null) {
				
				fragment.doneMenuItem.setEnabled(true);
				fragment.doneMenuItem.setIcon(R.drawable.icon_done);
			}
			fragment.nameEditText.setError(null);
			fragment.nameCheckImage
					.setBackgroundResource(R.drawable.pass);
		} else if (hasUnsupportedChars && !hasText) {
			if (fragment.doneMenuItem != null) {
				fragment.doneMenuItem.setEnabled(false);
				fragment.doneMenuItem
						.setIcon(R.drawable.icon_done_disable);
			}
			fragment.nameEditText
					.setError(fragment
							.getResources()
							.getString(
									R.string.edittext_no_support_character),
							null);
			fragment.nameCheckImage
					.setBackgroundResource(R.drawable.error);
		} else if (hasUnsupportedChars && hasText) {
			if (fragment.doneMenuItem != null) {
				fragment.doneMenuItem.setEnabled(false);
				fragment.doneMenuItem
						.setIcon(R.drawable.icon_done_disable);
			}
			fragment.nameEditText
					.setError(fragment
							.getResources()
							.getString(
									R.string.edittext_no_support_character),
							null);
			fragment.nameCheckImage
					.setBackgroundResource(R.drawable.error);
		}
		// Final check on the live text: an empty field always ends with the length-required error
		// and error icon, replacing the unsupported-character message set above.
		if (fragment.nameEditText.getText().toString().equals("")) {
			fragment.nameEditText
					.setError(fragment
							.getResources()
							.getString(
									R.string.edittext_length_required_1),
							null);
			fragment.nameCheckImage
					.setBackgroundResource(R.drawable.error);
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
		fragment.nameCheckImage.setVisibility(View.VISIBLE);
		MachineSettingFragment.currentName = fragment.nameEditText.getText().toString();
		hasUnsupportedChars = AppState.containsInvalidChars(MachineSettingFragment.currentName);
		// Any length of one or more counts as text, e.g. "a" gives hasText true and "" gives
		// false.
		if (fragment.nameEditText.getText().length() >= 1) {
			hasText = true;
		} else {
			hasText = false;
		}
	}

}
