/*
 * On click, passes the EndDeviceProfile at the position captured at construction, plus that
 * position, to the adapter host's addEndDevice. If the list changes later, whatever now sits at
 * that index is sent.
 */
package unnamed;

import android.view.View;

import com.telvetor.android.remotecontroller.corelibinterface.EndDeviceProfile;

import java.util.List;

class EndDeviceItemClickListener implements View.OnClickListener {
    final EndDeviceListAdapter owner;
    final List profiles;
    final int position;

    EndDeviceItemClickListener(EndDeviceListAdapter adapter, List data, int index) {
        this.owner = adapter;
        this.profiles = data;
        this.position = index;
    }

    @Override
    public void onClick(View view) {
        owner.host.addEndDevice((EndDeviceProfile) profiles.get(position), position);
    }
}
