/*
 * Handler for the guest Wi-Fi settings screen that, on message code 0, asks the host to show the
 * device list screen; other codes are ignored before the base handling runs.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class GuestWifiSettingsHandler extends Handler
{
    final GuestWifiSettingsFragment owner;

    GuestWifiSettingsHandler(GuestWifiSettingsFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch (message.what)
        {
            case 0:
                this.owner.listener.showScreen(FragmentScreen.DEVICELISTFRAGMENT);
                break;

            default:
                break;
        }

        super.handleMessage(message);
    }
}
