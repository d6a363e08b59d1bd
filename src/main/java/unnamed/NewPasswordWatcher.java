/*
 * Validates the new-password field on every edit and updates its check icon, its error text, the
 * retype field's feedback and the confirm button. onTextChanged records whether the text is
 * non-empty and whether AppState.containsInvalidChars reports an unsupported character.
 * afterTextChanged then handles the four combinations of those two flags.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.videotron.android.wificlient.R;

class NewPasswordWatcher implements TextWatcher {
    final AdminPasswordFragment fragment;
    private boolean hasInput;
    private boolean hasUnsupportedChar;

    NewPasswordWatcher(AdminPasswordFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        fragment.newPasswordCheck.setVisibility(View.VISIBLE);
        // Reads the field itself rather than s; both hold the text as it is after this change.
        hasUnsupportedChar = AppState.containsInvalidChars(fragment.newPasswordField.getText().toString());
        boolean hasText = fragment.newPasswordField.getText().length() >= 1;
        if (hasText) {
            hasInput = true;
        } else {
            hasInput = false;
        }
    }

    @Override
    public void afterTextChanged(Editable e) {
        // Empty text with no unsupported character: the length error is shown and confirm is
        // disabled.
        if (!hasUnsupportedChar && !hasInput) {
            fragment.confirmButton.setEnabled(false);
            fragment.newPasswordCheck.setBackgroundResource(R.drawable.error);
            fragment.newPasswordField.setError(fragment.getResources().getString(R.string.edittext_length_required_1), null);
        } else if (!hasUnsupportedChar && hasInput) {
            // The two fields are compared only when both hold text. With the retype field empty,
            // the new field is marked as passing and the confirm button keeps its previous state.
            if (fragment.newPasswordField.getText().toString().length() > 0 && fragment.retypePasswordField.getText().toString().length() > 0) {
                if (fragment.newPasswordField.getText().toString().equals(fragment.retypePasswordField.getText().toString())) {
                    fragment.newPasswordCheck.setBackgroundResource(R.drawable.pass);
                    fragment.newPasswordField.setError(null);
                    fragment.confirmButton.setEnabled(true);
                } else {
                    fragment.retypeCheck.setBackgroundResource(R.drawable.error);
                    fragment.retypePasswordField.setError(fragment.getResources().getString(R.string.edittext_not_match), null);
                    fragment.confirmButton.setEnabled(false);
                }
                // This second comparison runs after the first and sets confirm last, so it decides
                // the final state. For example, new "abcd" against retype "abc" marks the retype
                // field as not matching and disables confirm, while equal texts enable it.
                if (fragment.retypePasswordField.getText().toString().equals(fragment.newPasswordField.getText().toString())) {
                    fragment.retypeCheck.setBackgroundResource(R.drawable.pass);
                    fragment.retypePasswordField.setError(null);
                    fragment.confirmButton.setEnabled(true);
                } else {
                    fragment.retypeCheck.setBackgroundResource(R.drawable.error);
                    fragment.retypePasswordField.setError(fragment.getResources().getString(R.string.edittext_not_match), null);
                    fragment.confirmButton.setEnabled(false);
                }
            } else {
                fragment.newPasswordCheck.setBackgroundResource(R.drawable.pass);
                fragment.newPasswordField.setError(null);
            }
        } else if (hasUnsupportedChar && !hasInput) {
            fragment.confirmButton.setEnabled(false);
            fragment.newPasswordCheck.setBackgroundResource(R.drawable.error);
            fragment.newPasswordField.setError(fragment.getResources().getString(R.string.edittext_no_support_character), null);
        } else if (hasUnsupportedChar && hasInput) {
            fragment.confirmButton.setEnabled(false);
            fragment.newPasswordCheck.setBackgroundResource(R.drawable.error);
            fragment.newPasswordField.setError(fragment.getResources().getString(R.string.edittext_no_support_character), null);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {

    }
}
