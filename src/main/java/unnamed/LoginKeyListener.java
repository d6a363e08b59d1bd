/*
 * Key listener on the login password field that handles nothing; returning false passes every key
 * on to the field.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

class LoginKeyListener
                implements android.view.View.OnKeyListener
{
    final LoginFragment fragment;

     LoginKeyListener( LoginFragment loginfragment)
    {
        fragment = loginfragment;
    }

    public boolean onKey(View view, int i, KeyEvent keyevent)
    {
        return false;
    }
}
