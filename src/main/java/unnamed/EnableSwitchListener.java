/*
 * Keeps the enable switch's background in step with its checked state on each tap: the on drawable
 * when checked, the off drawable otherwise. Nothing else in the owner is changed.
 */
package unnamed;

import android.view.View;

import com.videotron.android.wificlient.R;

class EnableSwitchListener implements View.OnClickListener {
	
	final ScheduleEditingFragment owner;
	
	EnableSwitchListener(ScheduleEditingFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View view) {
		if(owner.enableSwitch.isChecked()) {
			owner.enableSwitch.setBackgroundResource(R.drawable.switch_on);
		} else {
			owner.enableSwitch.setBackgroundResource(R.drawable.switch_off);
		}
	}
}
