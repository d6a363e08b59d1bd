/*
 * Builds each server row from a ServerInfo's name and sponsor. The highlight is read from the
 * static AppState.highlightedServerIndex during getView, so a change to that index shows only once
 * the list redraws, for example after notifyDataSetChanged or setServers.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.videotron.android.wificlient.R;

import java.util.ArrayList;

/**
 * Lists speed-test servers and highlights the row whose position equals AppState.highlightedServerIndex.
 */
public class ServerListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList servers = new ArrayList();
    private ServerItemViewHolder holder;
    private View currentView;
    /**
     * Set to -1 but not read here; highlighting uses AppState.highlightedServerIndex.
     */
    private int selectedIndex = -1;

    public ServerListAdapter(Context ctx, ArrayList items) {
        this.context = ctx;
        this.servers = items;
    }

    /**
     * Stores the caller's list itself and notifies, so every row is rebuilt from it.
     */
    public void setServers(ArrayList list) {
        this.servers = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return servers.size();
    }

    @Override
    public Object getItem(int index) {
        return servers.get(index);
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {

        ServerInfo server = (ServerInfo) servers.get(i);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated per call, so no background or text size can carry over from a
        // recycled view.
        currentView = inflater.inflate(R.layout.adapter_speed_test_server_item, null);

        holder = new ServerItemViewHolder(this, currentView);
        currentView.setTag(i);

        // highlight the currently selected server
        if (i == AppState.highlightedServerIndex) {
            currentView.setBackgroundResource(R.drawable.serve_list_bg_selected);
            holder.cityView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

        } else {
            // Resource 0 removes the background; the city text drops back to 16sp, against 20sp
            // for the highlighted row.
            currentView.setBackgroundResource(0);
            holder.cityView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }

        holder.cityView.setText(server.name);
        holder.sponsorView.setText(server.sponsor);

        return currentView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();

        // Logs the highlight index on every notify, under a tag that differs from the class name.
        String TAG = "PhoneServerItemsAdapter";
        Log.d(TAG, "notify data change " + AppState.highlightedServerIndex);
    }
}
