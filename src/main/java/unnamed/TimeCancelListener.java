/*
 * Cancel button of the time dialog. It copies the form, which still holds the old time, into
 * AppState, sets AppState.locationEnabled and pushes the device list through
 * updateEndDeviceWithList.
 */
package unnamed;

import android.content.DialogInterface;

class TimeCancelListener implements DialogInterface.OnClickListener {
    final ScheduleCreateFragment fragment;

    TimeCancelListener(ScheduleCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        fragment.saveSettings();
        AppState.locationEnabled = true;
        fragment.listener.updateEndDeviceWithList(fragment.deviceType,
                fragment.deviceProfile, fragment.devicePosition, fragment.deviceList);
    }
}
