/*
 * Drawer item click handler for the speed test screen: if no speed test is flagged as running, it
 * shows SPEEDTESTFRAGMENT and marks this entry as the selected one in the drawer.
 */
package unnamed;

import android.view.View;

import com.videotron.android.wificlient.R;
import com.telvetor.fragment.FragmentNavigationDrawer;

public class SpeedTestDrawerClickListener implements View.OnClickListener{
	final FragmentNavigationDrawer drawer;
	public SpeedTestDrawerClickListener(FragmentNavigationDrawer drawer){
	  this.drawer = drawer;}
	@Override
	public void onClick(View view) {
	  // When speedTestRunning is true, tapping this entry has no effect.
	  if (AppState.speedTestRunning == false){
		drawer.navigator.showScreen(FragmentScreen.SPEEDTESTFRAGMENT);
		FragmentNavigationDrawer.clearSelection(drawer);
		AppState.applyFullscreenFlags();
		// Done after clearSelection so this entry's highlight is the last styling applied; the
		// other four icons revert to their plain drawables.
		FragmentNavigationDrawer.getSpeedTestText(drawer).setTextColor(drawer.getResources().getColor(R.color.drawer_text_selected));
		FragmentNavigationDrawer.getSpeedTestLayout(drawer).setBackgroundResource(R.drawable.drawer_selected_bg);
		FragmentNavigationDrawer.getSpeedTestImage(drawer).setImageResource(R.drawable.drawer_icon_03_select);
		FragmentNavigationDrawer.getMyHomeNetworkImage(drawer).setImageResource(R.drawable.drawer_icon_01);
		FragmentNavigationDrawer.getGuestWifiImage(drawer).setImageResource(R.drawable.drawer_icon_02);
		FragmentNavigationDrawer.getDiagnosticImage(drawer).setImageResource(R.drawable.drawer_icon_04);
		FragmentNavigationDrawer.getMoreFeaturesImage(drawer).setImageResource(R.drawable.drawer_icon_05);
	  }
		}

	}
