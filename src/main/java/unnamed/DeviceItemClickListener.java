package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class DeviceItemClickListener implements AdapterView.OnItemClickListener {
    final LoadDevicesTask loadTask;

    DeviceItemClickListener(LoadDevicesTask loadTask){
        this.loadTask = loadTask;
    }

    /**
     * The clicked index becomes selectedGatewayIndex and the chosen name goes to selectedGatewayModel, as in the
     * single-device path.
     */
    public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
        AppState.selectedGatewayIndex = index;
        Log.d(DeviceListFragment.TAG, "device model name = " + ((String) loadTask.fragment.models.get(index)));
        AppState.selectedGatewayModel = ((String) loadTask.fragment.models.get(index));
        loadTask.fragment.selectionListener.onIndexSelected(index);
    }
}
