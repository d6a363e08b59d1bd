/*
 * Copies the exit dialog's check box state into the activity's remembered-choice flag on every
 * change and logs it; the confirm listener later reads that flag and the cancel listener resets
 * it.
 */
package unnamed;

import android.util.Log;
import android.widget.CompoundButton;

import com.telvetor.oneconnect.PhoneMainActivity;

public class PhoneExitRememberListener implements CompoundButton.OnCheckedChangeListener {

    final PhoneMainActivity activity;

    public PhoneExitRememberListener(PhoneMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Log.d(PhoneMainActivity.TAG, "check box = " + isChecked);
        PhoneMainActivity.setExitChoiceRemembered(activity, isChecked);
    }
}
