/*
 * Handles the confirm button: it hides the soft keyboard, re-applies the fullscreen flags and
 * starts a SavePasswordTask that sends the typed password to the device.
 */
package unnamed;

import android.view.View;

class PasswordConfirmClickListener implements View.OnClickListener {
    final AdminPasswordFragment fragment;

    PasswordConfirmClickListener(AdminPasswordFragment fragment){
        this.fragment = fragment;
    }

    public void onClick(View v) {
        fragment.inputMethodManager.hideSoftInputFromWindow(fragment.toolbar.getApplicationWindowToken(), 0);
        AppState.applyFullscreenFlags();
        new SavePasswordTask(fragment).execute();
    }
}
