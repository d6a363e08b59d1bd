/*
 * Handles the toolbar back arrow on the settings screen: it hides the keyboard, reapplies the
 * fullscreen flags and returns the current profile and position to the host without saving.
 */
package unnamed;

import android.view.View;

class SettingsBackClickListener implements View.OnClickListener {

	final MachineSettingFragment fragment;

	SettingsBackClickListener(MachineSettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.inputMethodManager.hideSoftInputFromWindow(
				fragment.toolbar.getApplicationWindowToken(), 0);
		AppState.applyFullscreenFlags();
		fragment.host.addEndDevice(fragment.deviceProfile,
				fragment.devicePosition);
	}

}
