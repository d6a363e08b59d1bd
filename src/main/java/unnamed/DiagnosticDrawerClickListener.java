/*
 * Drawer item click handler for the diagnostic screen: unless AppState.speedTestRunning is set, it
 * navigates to DIAGNOSTICFRAGMENT and repaints the drawer with this entry selected.
 */
package unnamed;

import android.view.View;

import com.videotron.android.wificlient.R;
import com.telvetor.fragment.FragmentNavigationDrawer;

public class DiagnosticDrawerClickListener implements View.OnClickListener{
	final FragmentNavigationDrawer drawer;
	public DiagnosticDrawerClickListener(FragmentNavigationDrawer drawer){
	  this.drawer = drawer;}
	@Override
	public void onClick(View view) {
  // While speedTestRunning is true the click is ignored, with no navigation and no visual change.
  if (AppState.speedTestRunning == false){
	drawer.navigator.showScreen(FragmentScreen.DIAGNOSTICFRAGMENT);
	FragmentNavigationDrawer.clearSelection(drawer);
	AppState.applyFullscreenFlags();
	// Highlighting follows clearSelection, so it is the last styling applied; the other four icons
	// are then set to their plain images.
	FragmentNavigationDrawer.getDiagnosticText(drawer).setTextColor(drawer.getResources().getColor(R.color.drawer_text_selected));
	FragmentNavigationDrawer.getDiagnosticLayout(drawer).setBackgroundResource(R.drawable.drawer_selected_bg);
	FragmentNavigationDrawer.getDiagnosticImage(drawer).setImageResource(R.drawable.drawer_icon_04_select);
	FragmentNavigationDrawer.getMyHomeNetworkImage(drawer).setImageResource(R.drawable.drawer_icon_01);
	FragmentNavigationDrawer.getGuestWifiImage(drawer).setImageResource(R.drawable.drawer_icon_02);
	FragmentNavigationDrawer.getSpeedTestImage(drawer).setImageResource(R.drawable.drawer_icon_03);
	FragmentNavigationDrawer.getMoreFeaturesImage(drawer).setImageResource(R.drawable.drawer_icon_05);
  }
	}

}
