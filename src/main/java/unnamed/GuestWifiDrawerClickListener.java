/*
 * Drawer item click handler for the guest Wi-Fi screen: when no speed test is flagged as running,
 * it navigates to GUESTWIFIINFOFRAGMENT and marks only this entry as selected.
 */
package unnamed;

import android.view.View;

import com.videotron.android.wificlient.R;
import com.telvetor.fragment.FragmentNavigationDrawer;

public class GuestWifiDrawerClickListener implements View.OnClickListener{
	final FragmentNavigationDrawer drawer;
	public GuestWifiDrawerClickListener(FragmentNavigationDrawer drawer){
	  this.drawer = drawer;}
	@Override
	public void onClick(View view) {
  // With speedTestRunning true the click does nothing at all.
  if (AppState.speedTestRunning == false){
	drawer.navigator.showScreen(FragmentScreen.GUESTWIFIINFOFRAGMENT);
	FragmentNavigationDrawer.clearSelection(drawer);
	AppState.applyFullscreenFlags();
	// These calls come after clearSelection so they are the final styling; only the icons of the
	// other four entries are reset here.
	FragmentNavigationDrawer.getGuestWifiText(drawer).setTextColor(drawer.getResources().getColor(R.color.drawer_text_selected));
	FragmentNavigationDrawer.getGuestWifiLayout(drawer).setBackgroundResource(R.drawable.drawer_selected_bg);
	FragmentNavigationDrawer.getGuestWifiImage(drawer).setImageResource(R.drawable.drawer_icon_02_select);
	FragmentNavigationDrawer.getMyHomeNetworkImage(drawer).setImageResource(R.drawable.drawer_icon_01);
	FragmentNavigationDrawer.getSpeedTestImage(drawer).setImageResource(R.drawable.drawer_icon_03);
	FragmentNavigationDrawer.getDiagnosticImage(drawer).setImageResource(R.drawable.drawer_icon_04);
	FragmentNavigationDrawer.getMoreFeaturesImage(drawer).setImageResource(R.drawable.drawer_icon_05);
  }
	}

}
