/*
 * Hosts the server list screen. onAttach takes the activity as the callback and fetches the shared
 * toolbar. onCreateView inflates the layout, wires the toolbar's back and done listeners and binds
 * the adapter to the list. setServers must run before onCreateView, because the adapter keeps the
 * list reference it is given at creation, and a later replacement is not seen.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.videotron.android.wificlient.R;
import com.telvetor.oneconnect.MainActivity;
import com.telvetor.oneconnect.PhoneMainActivity;

import java.util.ArrayList;

/**
 * Lists speed-test servers, keeping the selected index in AppState.highlightedServerIndex.
 */
public class ServerSelectFragment extends Fragment {
    private static final String TAG = ServerSelectFragment.class.getSimpleName();

    private View rootView;
    
    private Toolbar toolbar;
    private ListView serverList;
    ServerListAdapter adapter;
 
    private ArrayList servers = new ArrayList();
    private ArrayList serverNames = new ArrayList();
    private ArrayList serverIds = new ArrayList();
    
    /**
     * Assigned in onAttach; the host activity must implement FragmentCallbacks, or the cast throws
     * ClassCastException.
     */
    FragmentCallbacks callback;

    public void navigateToSpeedTest() {
        callback.showScreen(FragmentScreen.SPEEDTESTFRAGMENT);
    }
    
    /**
     * Starts from AppState.selectedServerIndex when the fragment is created and is replaced by
     * each tapped position.
     */
    int selectedIndex = AppState.selectedServerIndex;
    
    /**
     * Names and IDs are appended, never reset, so calling this twice duplicates entries in those
     * lists. Each element must be a ServerInfo, or the cast throws.
     */
    public void setServers(ArrayList servers) {
        this.servers = servers;
        
        for(int i=0; i<this.servers.size(); i++) {
        	serverNames.add(((ServerInfo)this.servers.get(i)).name);
        	serverIds.add(((ServerInfo)this.servers.get(i)).id);
        }
    }

    /**
     * Uses the toolbar fetched in onAttach, which runs before onCreateView calls this.
     */
    public void setupToolbar() {
        toolbar.setNavigationIcon(R.drawable.icon_back);
        toolbar.setNavigationOnClickListener(new BackNavigationListener(this));
        toolbar.setOnMenuItemClickListener(new ServerSelectDoneListener(this));
    }
	
	@Override
    public void onAttach(Activity activity) {
		super.onAttach(activity);
		callback = (FragmentCallbacks)activity;
		
		// The toolbar belongs to the host activity; the phoneLayout flag chooses which activity's
		// accessor supplies it.
		if(AppState.phoneLayout) {
                    toolbar = PhoneMainActivity.getToolbar();
                } else {
                    toolbar = MainActivity.getToolbar();
                }  
    }

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the done item is never inflated.
        setHasOptionsMenu(true);
    }
    
	@Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
     		inflater.inflate(R.menu.menu_done,menu); 
    }
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_select_server, container, false);
        
        setupToolbar();
        
	serverList = (ListView)rootView.findViewById(R.id.server_list);
	
	adapter = new ServerListAdapter(getActivity(), servers); 
        adapter.setServers(servers);
            
        // Starts the selection from AppState.selectedServerIndex before any item is tapped.
        AppState.highlightedServerIndex = AppState.selectedServerIndex;
          	 	
	serverList.setAdapter(adapter);
        // Single choice mode lets the list mark one row at a time as chosen.
        serverList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);         
        serverList.setOnItemClickListener(new ServerItemClickListener(this));
		       	
        return rootView;
    }
}
