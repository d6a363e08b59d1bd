/*
 * Confirm button handler for the exit dialog: it dismisses the dialog, saves the exit flag and
 * then finishes the app.
 */
package unnamed;

import android.content.DialogInterface;

import com.telvetor.oneconnect.PhoneMainActivity;

public class PhoneExitConfirmListener implements DialogInterface.OnClickListener {

    final PhoneMainActivity activity;

    public PhoneExitConfirmListener(PhoneMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface d, int id) {
        d.dismiss();
        // The saved flag is the inverse of the remembered choice: a checked box stores false and
        // an unchecked one stores true. It is written before finishApp runs.
        if (PhoneMainActivity.isExitChoiceRemembered(activity)) {
            PhoneMainActivity.getAppPrefs(activity).saveExitFlag(false);
        } else {
            PhoneMainActivity.getAppPrefs(activity).saveExitFlag(true);
        }
        activity.finishApp();
    }
}
