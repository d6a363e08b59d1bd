/*
 * Handles the toolbar's close icon. It hides the keyboard and reapplies the fullscreen flags, then
 * hands the profile, position and list back through listener.addEndDeviceWithList, the same call
 * that submitSchedule makes, without calling saveSettings.
 */
package unnamed;

import android.view.View;

class ScheduleNavigationClickListener implements View.OnClickListener {
    final ScheduleCreateFragment fragment;

    ScheduleNavigationClickListener(ScheduleCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        // hide the software keyboard
        fragment.inputMethodManager.hideSoftInputFromWindow(
                fragment.toolbar.getApplicationWindowToken(), 0);

        AppState.applyFullscreenFlags();

        fragment.listener.addEndDeviceWithList(fragment.deviceProfile,
                fragment.devicePosition, fragment.deviceList);
    }
}
