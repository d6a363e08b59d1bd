/*
 * Opens the fragment's navigation drawer from the start edge when the toolbar's navigation icon is
 * clicked; it is attached only on phone layouts.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;

class NavDrawerClickListener implements View.OnClickListener {

	final MoreFeaturesFragment fragment;

	NavDrawerClickListener(MoreFeaturesFragment moreFeaturesFragment) {
		this.fragment = moreFeaturesFragment;
	}

	@Override
	public void onClick(View v) {
		fragment.drawerLayout.openDrawer(Gravity.START);
	}
	
}
