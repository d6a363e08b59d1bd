/*
 * Also updates the fragment's selectedIndex, and notifyDataSetChanged makes the adapter redraw its
 * rows with the new index; AppState.selectedServerIndex is left untouched.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

/**
 * Stores the tapped row index in AppState.highlightedServerIndex and redraws the list.
 */
class ServerItemClickListener implements AdapterView.OnItemClickListener {
	
	final ServerSelectFragment owner;
	
	ServerItemClickListener(ServerSelectFragment owner) {
		this.owner = owner;
	}
	
	@Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {					         
        owner.selectedIndex = position;
        AppState.highlightedServerIndex = owner.selectedIndex;
       	owner.adapter.notifyDataSetChanged();
    }
}
