/*
 * Validates the login password as it is typed and keeps the apply button and error text in step
 * with it. beforeTextChanged restores the normal background and hides the check icon.
 * onTextChanged shows the icon again and records whether the text is non-empty and whether it has
 * invalid characters. afterTextChanged turns those two flags into the button state and the error
 * message. The net effect is a visible check icon after any edit.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.videotron.android.wificlient.R;

class PasswordTextWatcher
                implements TextWatcher
{
    private boolean hasInvalidChars;
      private boolean hasText;

    final LoginFragment fragment;

      PasswordTextWatcher(LoginFragment loginfragment)
    {
        fragment = loginfragment;

    }

    public void afterTextChanged(Editable editable)
    {
        if(!hasInvalidChars && !hasText) {
            fragment.applyButton.setEnabled(false);
            fragment.passwordField.setError(fragment.activity.getResources().getString(R.string.edittext_length_required_1), null);
        } else
        if(!hasInvalidChars && hasText) {
            fragment.applyButton.setEnabled(true);
            fragment.passwordField.setError(null);
        } else
        if(hasInvalidChars && !hasText) {
            fragment.applyButton.setEnabled(false);
            fragment.passwordField.setError(fragment.activity.getResources().getString(R.string.edittext_no_support_character), null);
        } else
        if(hasInvalidChars && hasText) {
            fragment.applyButton.setEnabled(false);
            fragment.passwordField.setError(fragment.activity.getResources().getString(R.string.edittext_no_support_character), null);
        }
        // Resetting the grey hint on every change replaces the red incorrect-password hint left by
        // a failed login.
        fragment.passwordField.setHintTextColor(fragment.activity.getResources().getColor(R.color.color_bdbdbd));
        fragment.passwordField.setHint(fragment.activity.getResources().getString(R.string.login_fragment_edittext_hint));
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        fragment.passwordField.setBackgroundResource(R.drawable.shadow_normal);
        fragment.checkImage.setVisibility(View.GONE);
    }

    public void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        fragment.checkImage.setVisibility(View.VISIBLE);
        hasInvalidChars = AppState.containsInvalidChars(fragment.passwordField.getText().toString());
        if(fragment.passwordField.getText().length() > 0)
            hasText = true;
        else
            hasText = false;
    }
}
