/*
 * Runs on every key event in the password field. When the field is empty, it disables the done
 * item if there is one, shows the password error icon, and sets the edittext_length_required_8
 * message on the field.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.videotron.android.wificlient.R;

class GuestPasswordKeyListener
                                implements android.view.View.OnKeyListener
{
    final GuestWifiSettingsFragment fragment;

     GuestPasswordKeyListener( GuestWifiSettingsFragment guestwifisettingsfragment)
    {
        fragment = guestwifisettingsfragment;
    }

    public boolean onKey(View view, int i, KeyEvent keyevent)
    {
        if(fragment.passwordEditor.getText().toString().length() == 0)
        {
            if(fragment.doneItem != null)
            {
                fragment.doneItem.setEnabled(false);
                fragment.doneItem.setIcon(R.drawable.icon_done_disable);
            }
            fragment.passwordCheckImage.setBackgroundResource(R.drawable.error);
            // The null drawable shows the message without an error icon beside it.
            fragment.passwordEditor.setError(fragment.getResources().getString(R.string.edittext_length_required_8), null);
        }
        return false;
    }
}
