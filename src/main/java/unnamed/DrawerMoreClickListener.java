/*
 * Handles a tap on the drawer's More entry by opening the more-features screen and redrawing the
 * drawer highlight.
 */
package unnamed;

import android.view.View;

import com.videotron.android.wificlient.R;
import com.telvetor.fragment.FragmentNavigationDrawer;

public class DrawerMoreClickListener implements View.OnClickListener {
	final FragmentNavigationDrawer drawer;

	public DrawerMoreClickListener(FragmentNavigationDrawer drawer) {
		this.drawer = drawer;
	}

	@Override
	public void onClick(View view) {
		// Taps are ignored while AppState.speedTestRunning is set, a flag that GatewayInfoLoadTask
		// also holds while it loads.
		if (!AppState.speedTestRunning) {
			this.drawer.navigator.showScreen(FragmentScreen.MOREFEATUREFRAGMENT);
			// The selection is cleared first, then the More entry gets its selected text colour,
			// background and icon.
			FragmentNavigationDrawer.clearSelection(this.drawer);
			AppState.applyFullscreenFlags();
			FragmentNavigationDrawer.getMoreFeaturesText(this.drawer)
					.setTextColor(this.drawer.getResources().getColor(R.color.drawer_text_selected));
			FragmentNavigationDrawer.getMoreFeaturesLayout(this.drawer)
					.setBackgroundResource(R.drawable.drawer_selected_bg);
			FragmentNavigationDrawer.getMoreFeaturesImage(this.drawer)
					.setImageResource(R.drawable.drawer_icon_05_select);
			// The other four entries get their plain icons back.
			FragmentNavigationDrawer.getMyHomeNetworkImage(this.drawer)
					.setImageResource(R.drawable.drawer_icon_01);
			FragmentNavigationDrawer.getGuestWifiImage(this.drawer)
					.setImageResource(R.drawable.drawer_icon_02);
			FragmentNavigationDrawer.getSpeedTestImage(this.drawer)
					.setImageResource(R.drawable.drawer_icon_03);
			FragmentNavigationDrawer.getDiagnosticImage(this.drawer)
					.setImageResource(R.drawable.drawer_icon_04);
		}

	}
}
