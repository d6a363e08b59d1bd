/*
 * Reacts to clicks on the guest network switch. When checked, it shows the on image and makes both
 * editors focusable; when unchecked, it shows the off image and makes them unfocusable. In both
 * states the done item, if present, is enabled, so turning the network off can still be saved.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.videotron.android.wificlient.R;

class WifiSwitchClickListener implements View.OnClickListener {
    final GuestWifiSettingsFragment fragment;

    WifiSwitchClickListener(GuestWifiSettingsFragment fragment)

    { this.fragment = fragment;
    }

    public void onClick(View view)
    {
        if(fragment.enableSwitch.isChecked())
        {
            Log.d(GuestWifiSettingsFragment.TAG, "turn on wifi");
            fragment.enableSwitch.setBackgroundResource(R.drawable.switch_on);
            // Both flags are set because focusable alone does not let a touch give the editor
            // focus.
            fragment.ssidEditor.setFocusable(true);
            fragment.ssidEditor.setFocusableInTouchMode(true);
            fragment.passwordEditor.setFocusable(true);
            fragment.passwordEditor.setFocusableInTouchMode(true);
            if(fragment.doneItem != null)
            {
                fragment.doneItem.setEnabled(true);
                fragment.doneItem.setIcon(R.drawable.icon_done);
            }
        } else
        {
            Log.d(GuestWifiSettingsFragment.TAG, "turn off wifi");
            fragment.enableSwitch.setBackgroundResource(R.drawable.switch_off);
            // This matches the editor state that LoadGuestWifiSettingsTask sets for a disabled
            // network.
            fragment.ssidEditor.setFocusable(false);
            fragment.ssidEditor.setFocusableInTouchMode(false);
            fragment.passwordEditor.setFocusable(false);
            fragment.passwordEditor.setFocusableInTouchMode(false);
            if(fragment.doneItem != null)
            {
                fragment.doneItem.setEnabled(true);
                fragment.doneItem.setIcon(R.drawable.icon_done);
            }
        }

    }

}
