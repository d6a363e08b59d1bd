package unnamed;

import android.content.DialogInterface;

import com.videotron.android.wificlient.R;

/**
 * After a rejected time, sets timeRejected and disables the done item. The settings as they now
 * stand are still saved and pushed to the listener.
 */
class ScheduleCreateTimeErrorOkListener implements DialogInterface.OnClickListener {
    final ScheduleCreateFragment fragment;

    ScheduleCreateTimeErrorOkListener(ScheduleCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Set first, so the flag is already recorded when saveSettings and the listener call run.
        fragment.timeRejected = true;

        // doneItem can be null, and then only the flag records the rejection.
        if (fragment.doneItem != null) {
            fragment.doneItem.setEnabled(false);
            fragment.doneItem.setIcon(R.drawable.icon_done_disable);
        }

        dialogInterface.dismiss();

        // Settings are saved before the listener receives the device list.
        fragment.saveSettings();
        fragment.listener.updateEndDeviceWithList(fragment.deviceType,
                fragment.deviceProfile, fragment.devicePosition, fragment.deviceList);
    }
}
