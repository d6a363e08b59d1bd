/*
 * When the keyboard's done action fires, reapplies the fullscreen flags through AppState; other
 * actions are ignored.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class KeyboardDoneListener
                implements android.widget.TextView.OnEditorActionListener
{
    final GuestWifiSettingsFragment fragment;

      KeyboardDoneListener( GuestWifiSettingsFragment guestwifisettingsfragment)
    {
        fragment = guestwifisettingsfragment;


    }

    public boolean onEditorAction(TextView textview, int i, KeyEvent keyevent)
    {
        if(i == EditorInfo.IME_ACTION_DONE)
            AppState.applyFullscreenFlags();
        // Returning false keeps the default done behaviour, which closes the keyboard.
        return false;
    }

}
