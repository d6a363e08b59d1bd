package unnamed;

import android.view.KeyEvent;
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
        // 6 is EditorInfo.IME_ACTION_DONE.
        if(i == 6)
            AppState.applyFullscreenFlags();
        return false;
    }

}
