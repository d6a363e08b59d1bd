package unnamed;

import android.view.View;

import com.videotron.android.wificlient.R;
import com.telvetor.fragment.FragmentNavigationDrawer;

public class HomeNetworkDrawerClickListener implements View.OnClickListener{
	final FragmentNavigationDrawer drawer;
	public HomeNetworkDrawerClickListener(FragmentNavigationDrawer drawer){
	  this.drawer = drawer;}
	@Override
	public void onClick(View view) {
  // Navigation is blocked while a test is running, so a test's state is not lost by leaving its
  // screen.
  if (AppState.speedTestRunning == false){
	drawer.navigator.showFragment(FragmentId.MYHOMENETWORKFRAGMENT);
	// Clears every item first and then marks only this one, so only one item shows as selected.
	FragmentNavigationDrawer.clearSelection(drawer);
	AppState.applyFullscreenFlags();
	FragmentNavigationDrawer.getHomeNetworkText(drawer).setTextColor(drawer.getResources().getColor(R.color.drawer_text_selected));
	FragmentNavigationDrawer.getHomeNetworkItem(drawer).setBackgroundResource(R.drawable.drawer_selected_bg);
	FragmentNavigationDrawer.getHomeNetworkIcon(drawer).setImageResource(R.drawable.drawer_icon_01_select);
	FragmentNavigationDrawer.getGuestWifiIcon(drawer).setImageResource(R.drawable.drawer_icon_02);
	FragmentNavigationDrawer.getSpeedTestIcon(drawer).setImageResource(R.drawable.drawer_icon_03);
	FragmentNavigationDrawer.getDiagnosticIcon(drawer).setImageResource(R.drawable.drawer_icon_04);
	FragmentNavigationDrawer.getFifthItemIcon(drawer).setImageResource(R.drawable.drawer_icon_05);
  }
	}

}
