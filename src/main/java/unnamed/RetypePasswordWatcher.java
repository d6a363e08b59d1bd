/*
 * Validates the retype field on every edit, mirroring NewPasswordWatcher from the other side.
 * onTextChanged sets the non-empty and unsupported-character flags for the retype text.
 * afterTextChanged uses them to set both fields' check icons and errors and the confirm button.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.videotron.android.wificlient.R;

class RetypePasswordWatcher implements TextWatcher {
    final AdminPasswordFragment fragment;
    private boolean hasUnsupportedChar;
    private boolean hasInput;

    RetypePasswordWatcher(AdminPasswordFragment fragment){
        this.fragment = fragment;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        fragment.retypeCheck.setVisibility(View.VISIBLE);
        // Checks only the retype text; the new-password text is checked by its own watcher.
        hasUnsupportedChar = AppState.containsInvalidChars(fragment.retypePasswordField.getText().toString());
        if (fragment.retypePasswordField.getText().length() >= 1) {
                hasInput = true;
        } else {
                hasInput = false;
        }
    }

    public void afterTextChanged(Editable e) {
        // An emptied retype field shows the length error and disables confirm, even when the
        // new-password field is valid.
        if (!hasUnsupportedChar && !hasInput) {
            fragment.retypeCheck.setBackgroundResource(R.drawable.error);
            fragment.retypePasswordField.setError(fragment.getResources().getString(R.string.edittext_length_required_1), null);
            fragment.confirmButton.setEnabled(false);
        } else if (!hasUnsupportedChar && hasInput) {
            // With supported text, both comparisons test the same equality. The two fields
            // therefore end up both passing with confirm enabled, or both showing the not-match
            // error with confirm disabled; for example, "pass1" against "pass1" enables it.
            if (fragment.retypePasswordField.getText().toString().equals(fragment.newPasswordField.getText().toString())) {
                fragment.retypeCheck.setBackgroundResource(R.drawable.pass);
                fragment.retypePasswordField.setError(null);
                fragment.confirmButton.setEnabled(true);
            } else {
                fragment.retypeCheck.setBackgroundResource(R.drawable.error);
                fragment.retypePasswordField.setError(fragment.getResources().getString(R.string.edittext_not_match), null);
                fragment.confirmButton.setEnabled(false);
            }
            if (fragment.newPasswordField.getText().toString().equals(fragment.retypePasswordField.getText().toString())) {
                fragment.newPasswordCheck.setBackgroundResource(R.drawable.pass);
                fragment.newPasswordField.setError(null);
                fragment.confirmButton.setEnabled(true);
            } else {
                fragment.newPasswordCheck.setBackgroundResource(R.drawable.error);
                fragment.newPasswordField.setError(fragment.getResources().getString(R.string.edittext_not_match), null);
                fragment.confirmButton.setEnabled(false);
            }
        } else if (hasUnsupportedChar && !hasInput) {
            fragment.retypeCheck.setBackgroundResource(R.drawable.error);
            fragment.confirmButton.setEnabled(false);
            fragment.retypePasswordField.setError(fragment.getResources().getString(R.string.edittext_no_support_character), null);
        } else if (hasUnsupportedChar && hasInput) {
            fragment.retypeCheck.setBackgroundResource(R.drawable.error);
            fragment.confirmButton.setEnabled(false);
            fragment.retypePasswordField.setError(fragment.getResources().getString(R.string.edittext_no_support_character), null);
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int before, int count) {

    }
}
