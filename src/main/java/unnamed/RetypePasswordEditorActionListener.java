/*
 * On the keyboard's Done action in the retype field, only re-applies the fullscreen flags. Focus
 * stays where it is, and returning false lets the default Done handling run.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class RetypePasswordEditorActionListener implements TextView.OnEditorActionListener {
    final AdminPasswordFragment fragment;

    RetypePasswordEditorActionListener(AdminPasswordFragment fragment){
        this.fragment = fragment;
    }

    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            AppState.applyFullscreenFlags();
        }
        return false;
    }
}
