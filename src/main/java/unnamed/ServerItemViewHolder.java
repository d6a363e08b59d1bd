/*
 * Holds the layout, city and sponsor views of one speed-test server row; ServerListAdapter.getView
 * creates one per row and sets the city text size according to the highlight state.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.videotron.android.wificlient.R;

class ServerItemViewHolder {

    final ServerListAdapter adapter;

    public LinearLayout layout;
    public TextView cityView;
    public TextView sponsorView;

    public ServerItemViewHolder(ServerListAdapter a, View parent) {
        this.adapter = a;

        this.layout = (LinearLayout) parent.findViewById(R.id.speed_test_server_layout);
        this.cityView = (TextView) parent.findViewById(R.id.speed_test_server_city);
        this.sponsorView = (TextView) parent.findViewById(R.id.speed_test_server_sponsor);
    }
}
