/*
 * Handles editor actions on the SSID field. The keyboard's done action moves focus to the password
 * field with the cursor at its end, then reapplies the fullscreen flags through AppState.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class FocusNextEditorListener
                                   implements android.widget.TextView.OnEditorActionListener
{
    final GuestWifiSettingsFragment fragment;

      FocusNextEditorListener( GuestWifiSettingsFragment guestwifisettingsfragment)
    {
        fragment = guestwifisettingsfragment;
    }

    public boolean onEditorAction(TextView textview, int i, KeyEvent keyevent)
    {
        // Pressing done on the SSID field moves focus to the
        // password field.
        if(i == EditorInfo.IME_ACTION_DONE)
        {
            fragment.passwordEditor.requestFocus();
            // The cursor goes after the last character, so typing appends to the current password.
            fragment.passwordEditor.setSelection(fragment.passwordEditor.getText().length());
            AppState.applyFullscreenFlags();
        }
        return false;
    }
}
