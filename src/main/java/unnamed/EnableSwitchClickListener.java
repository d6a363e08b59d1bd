/*
 * Keeps the enable switch's background drawable in step with its checked state on each click,
 * showing switch_on when checked and switch_off otherwise.
 */
package unnamed;

import android.view.View;

import com.videotron.android.wificlient.R;

class EnableSwitchClickListener implements View.OnClickListener
{

    final ScheduleCreateFragment form;

    EnableSwitchClickListener(ScheduleCreateFragment form) {

        this.form = form;
    }

    @Override
    public void onClick(View v) {

        if (form.enableSwitch.isChecked()) {
            form.enableSwitch.setBackgroundResource(R.drawable.switch_on);
        } else {
            form.enableSwitch.setBackgroundResource(R.drawable.switch_off);
        }
    }
}
