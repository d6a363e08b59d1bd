/*
 * Sets the name title to color_ffc500, the colour the text watcher uses for a valid name, on every
 * focus change, because hasFocus is not checked.
 */
package unnamed;

import android.view.View;

import com.videotron.android.wificlient.R;

class ScheduleEditingNameFocusListener implements View.OnFocusChangeListener {
	
	final ScheduleEditingFragment owner;
	
	ScheduleEditingNameFocusListener(ScheduleEditingFragment owner) {
		this.owner = owner;
	}
	
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        owner.nameTitle.setTextColor(owner.activity.getResources().getColor(R.color.color_ffc500));
    }
}
