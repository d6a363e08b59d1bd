/*
 * Drawer item click handler for the home network screen: when AppState.speedTestRunning is false
 * it opens MYHOMENETWORKFRAGMENT, applies the fullscreen flags and repaints the drawer with this
 * entry selected.
 */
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
  // Clicks arriving while speedTestRunning is true are dropped without any feedback.
  if (AppState.speedTestRunning == false){
	drawer.navigator.showScreen(FragmentScreen.MYHOMENETWORKFRAGMENT);
	FragmentNavigationDrawer.clearSelection(drawer);
	AppState.applyFullscreenFlags();
	// Styling follows clearSelection, so these colours win; the icons of the other four entries
	// are set back to their unselected images.
	FragmentNavigationDrawer.getMyHomeNetworkText(drawer).setTextColor(drawer.getResources().getColor(R.color.drawer_text_selected));
	FragmentNavigationDrawer.getMyHomeNetworkLayout(drawer).setBackgroundResource(R.drawable.drawer_selected_bg);
	FragmentNavigationDrawer.getMyHomeNetworkImage(drawer).setImageResource(R.drawable.drawer_icon_01_select);
	FragmentNavigationDrawer.getGuestWifiImage(drawer).setImageResource(R.drawable.drawer_icon_02);
	FragmentNavigationDrawer.getSpeedTestImage(drawer).setImageResource(R.drawable.drawer_icon_03);
	FragmentNavigationDrawer.getDiagnosticImage(drawer).setImageResource(R.drawable.drawer_icon_04);
	FragmentNavigationDrawer.getMoreFeaturesImage(drawer).setImageResource(R.drawable.drawer_icon_05);
  }
	}

}
