/*
 * Marks the device name invalid on any key event seen while the field is empty: it disables the
 * Done toolbar item, shows the length-required error and switches the check image to the error
 * icon.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.videotron.android.wificlient.R;

class DeviceNameKeyListener implements View.OnKeyListener {

	final MachineSettingFragment fragment;

	DeviceNameKeyListener(MachineSettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (fragment.nameEditText.getText().toString().length() == 0) {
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
		}
		// Returning false lets the key reach the field as usual.
		return false;
	}

}
