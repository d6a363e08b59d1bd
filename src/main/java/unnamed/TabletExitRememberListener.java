/*
 * Copies the exit dialog's checkbox state into the activity's remembered-choice flag on every
 * change. The confirm listener reads that flag and the cancel listener resets it to false.
 */
package unnamed;

import android.widget.CompoundButton;

import com.telvetor.oneconnect.MainActivity;

// Listens to the "remember" checkbox of the exit dialog.
public class TabletExitRememberListener implements CompoundButton.OnCheckedChangeListener {

    final MainActivity activity;

    public TabletExitRememberListener(MainActivity activity) {
        this.activity = activity;
    }

    // 滑动开关状态改变
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        MainActivity.setExitChoiceRemembered(activity, isChecked);
    }
}
