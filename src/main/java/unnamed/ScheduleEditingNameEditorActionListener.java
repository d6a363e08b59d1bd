/*
 * On the keyboard's Done action, moves focus back to the name editor and reapplies the fullscreen
 * flags. It returns false for every action, so the default editor handling still runs.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class ScheduleEditingNameEditorActionListener implements TextView.OnEditorActionListener {
	
	final ScheduleEditingFragment owner;
	
	ScheduleEditingNameEditorActionListener(ScheduleEditingFragment owner) {
		this.owner = owner;
	}
	
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            owner.nameEditor.requestFocus();
            AppState.applyFullscreenFlags();
        }
        return false;
    }
}
