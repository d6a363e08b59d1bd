/*
 * Bound to the toolbar's navigation icon; a click returns to the home network screen through the
 * navigator.
 */
package unnamed;

import android.view.View;

class HomeNavigationClickListener implements View.OnClickListener {
	final DeviceInfoFragment fragment;
	HomeNavigationClickListener(DeviceInfoFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void onClick(View v) {
		fragment.navigator.showScreen(FragmentScreen.MYHOMENETWORKFRAGMENT);
	}
}
