/*
 * Runs on every key event in the SSID field. When the field is empty, it disables and greys out
 * the done menu item if there is one, shows the error icon, and sets the
 * edittext_length_required_1 message on the field.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.videotron.android.wificlient.R;

class EmptyFieldKeyListener
                                implements android.view.View.OnKeyListener
{
    final GuestWifiSettingsFragment fragment;

      EmptyFieldKeyListener( GuestWifiSettingsFragment guestwifisettingsfragment)
    {
        fragment = guestwifisettingsfragment;
    }

    public boolean onKey(View view, int i, KeyEvent keyevent)
    {
        if(fragment.ssidEditor.getText().toString().length() == 0)
        {
            if(fragment.doneItem != null)
            {
                fragment.doneItem.setEnabled(false);
                fragment.doneItem.setIcon(R.drawable.icon_done_disable);
            }
            fragment.ssidCheckImage.setBackgroundResource(R.drawable.error);
            fragment.ssidEditor.setError(fragment.getResources().getString(R.string.edittext_length_required_1), null);
        }
        // Returning false leaves the key unconsumed. The field still handles it, so the check
        // above saw the text as it was before this key.
        return false;
    }

    }
