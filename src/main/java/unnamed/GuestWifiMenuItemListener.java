/*
 * Toolbar menu handler for the guest Wi-Fi info screen that opens the guest Wi-Fi settings screen,
 * ignoring taps while AppState.speedTestRunning is set, as it is during a load.
 */
package unnamed;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

class GuestWifiMenuItemListener implements Toolbar.OnMenuItemClickListener
{
    final GuestWifiInfoFragment owner;

    GuestWifiMenuItemListener(GuestWifiInfoFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item)
    {
        if (!AppState.speedTestRunning)
        {
            this.owner.listener.showScreen(FragmentScreen.GUESTWIFISETTINGFRAGMENT);
        }

        return false;
    }
}
