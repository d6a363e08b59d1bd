/*
 * Click handler for the automatic server switch: it copies the switch state into the fragment's
 * autoSelect flag, then hides or shows the manual server picker to match.
 */
package unnamed;

import android.view.View;

import com.videotron.android.wificlient.R;

class SwitchToggleListener implements View.OnClickListener {
    final SpeedTestFragment fragment;

    SwitchToggleListener(SpeedTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A compound button toggles itself before its click listener runs, so autoSelect receives
        // the new state.
        this.fragment.autoSelect = this.fragment.autoSelectSwitch.isChecked();

        try {
            if (this.fragment.autoSelect) {
                // Automatic mode hands the static selectedServer to the tester and clears
                // isRestored, a flag WanStatusCheckTask reads when deciding whether to re-enable
                // the controls.
                SpeedTestFragment.speedTester.setSelectedServer(SpeedTestFragment.selectedServer);
                this.fragment.isRestored = false;
                this.fragment.autoSelectSwitch.setBackgroundResource(R.drawable.switch_on);
                this.fragment.currentServerTitle.setVisibility(View.GONE);
                this.fragment.currentServerText.setVisibility(View.GONE);
                this.fragment.currentServerArrow.setVisibility(View.GONE);
                this.fragment.currentServerLayout.setVisibility(View.GONE);
                this.fragment.autoSelectSwitch.setChecked(true);
            } else {
                this.fragment.isRestored = true;
                this.fragment.autoSelectSwitch.setBackgroundResource(R.drawable.switch_off);
                this.fragment.currentServerTitle.setVisibility(View.VISIBLE);
                this.fragment.currentServerText.setVisibility(View.VISIBLE);
                this.fragment.currentServerArrow.setVisibility(View.VISIBLE);
                this.fragment.currentServerLayout.setVisibility(View.VISIBLE);
                this.fragment.autoSelectSwitch.setChecked(false);
            }
        } catch (Exception ex) {
            // If a failure happens partway through, the view changes made before it stay in place;
            // the exception is only printed.
            ex.printStackTrace();
        }


    }
}
