/*
 * On the keyboard's Done action in the new-password field, moves focus to the retype field and
 * re-applies the fullscreen flags. Returning false leaves the action unconsumed, so the editor's
 * own Done handling still runs.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class PasswordEditorActionListener implements TextView.OnEditorActionListener {
    final AdminPasswordFragment fragment;

    PasswordEditorActionListener(AdminPasswordFragment fragment){
        this.fragment = fragment;
    }

    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.retypePasswordField.requestFocus();
            AppState.applyFullscreenFlags();
        }
        return false;
    }
}
