/*
 * List adapter that shows each gateway entry's text in a model-name field. Every getView call
 * inflates a fresh row, ignoring convertView, and overwrites the currentView and holder fields,
 * which therefore always refer to the last row built.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.videotron.android.wificlient.R;

import java.util.ArrayList;

public class GatewayDeviceAdapter extends BaseAdapter {
    private Context context;
    private ArrayList gatewayDevices;
    private View currentView;
    private GatewayDeviceViewHolder holder;

    public GatewayDeviceAdapter(Context ctx, ArrayList items) {
        this.context = ctx;
        this.gatewayDevices = items;
    }

    @Override
    public int getCount() {
        return gatewayDevices.size();
    }

    @Override
    public Object getItem(int index) {
        return gatewayDevices.get(index);
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        Object item = gatewayDevices.get(index);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        currentView = inflater.inflate(R.layout.adapter_gateway_device_item, null);

        holder = new GatewayDeviceViewHolder(this, currentView);
        // The row is tagged with its position as an Integer.
        currentView.setTag(index);

        // Items must be CharSequence values such as String; any other type throws
        // ClassCastException here.
        CharSequence model = (CharSequence) gatewayDevices.get(index);
        holder.modelNameView.setText(model);

        return currentView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
