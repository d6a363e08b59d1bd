/*
 * Key listener on the new-password field: whenever a key event arrives while the field is empty,
 * it disables confirm and shows the length-required error. It returns false, so the key is still
 * processed normally and any resulting text change still reaches NewPasswordWatcher.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.videotron.android.wificlient.R;

class PasswordKeyListener implements View.OnKeyListener {
    final AdminPasswordFragment fragment;

    PasswordKeyListener(AdminPasswordFragment fragment){
        this.fragment = fragment;
    }

    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (fragment.newPasswordField.getText().toString().length() == 0) {
            fragment.confirmButton.setEnabled(false);
            fragment.newPasswordCheck.setBackgroundResource(R.drawable.error);
            fragment.newPasswordField.setError(fragment.getResources().getString(R.string.edittext_length_required_1), null);
        }
        return false;
    }
}
