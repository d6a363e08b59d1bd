/*
 * Behaves like EndDeviceItemClickListener: a click sends the captured list's element at the stored
 * index, together with that index, to addEndDevice on the adapter's host.
 */
package unnamed;

import android.view.View;

import com.telvetor.android.remotecontroller.corelibinterface.EndDeviceProfile;

import java.util.List;

class EndDevicePictureClickListener implements View.OnClickListener {
    final EndDeviceListAdapter adapter;
    final List items;
    final int index;

    EndDevicePictureClickListener(EndDeviceListAdapter adapter, List list, int pos) {
        this.adapter = adapter;
        this.items = list;
        this.index = pos;
    }

    @Override
    public void onClick(View v) {
        adapter.host.addEndDevice((EndDeviceProfile) items.get(index), index);
    }
}
