/*
 * Looks up and keeps the model-name TextView of one gateway row, built by
 * GatewayDeviceAdapter.getView.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.videotron.android.wificlient.R;

class GatewayDeviceViewHolder {

    final GatewayDeviceAdapter adapter;

    public TextView modelNameView;

    public GatewayDeviceViewHolder(GatewayDeviceAdapter a, View parent) {
        this.adapter = a;

        this.modelNameView = (TextView) parent.findViewById(R.id.gateway_device_model_name);
    }
}
