/*
 * On the password field's done action, reapplies the fullscreen flags through AppState. Returning
 * false keeps the default handling, which closes the keyboard.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class LoginEditorActionListener
                implements android.widget.TextView.OnEditorActionListener
{
    final LoginFragment fragment;

     LoginEditorActionListener(LoginFragment loginfragment)
    {
        fragment = loginfragment;
    }

    public boolean onEditorAction(TextView textview, int i, KeyEvent keyevent)
    {
        if(i == EditorInfo.IME_ACTION_DONE)
            AppState.applyFullscreenFlags();
        return false;
    }

}
