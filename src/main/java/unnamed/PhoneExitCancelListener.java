/*
 * Cancel button handler for the exit dialog: it clears the activity's remembered-choice flag and
 * dismisses the dialog, so a checked box does not carry over to a later confirm.
 */
package unnamed;

import android.content.DialogInterface;

import com.telvetor.oneconnect.PhoneMainActivity;

public class PhoneExitCancelListener implements DialogInterface.OnClickListener {

    final PhoneMainActivity activity;

    public PhoneExitCancelListener(PhoneMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface d, int id) {
        PhoneMainActivity.setExitChoiceRemembered(activity, false);
        d.dismiss();
    }
}
