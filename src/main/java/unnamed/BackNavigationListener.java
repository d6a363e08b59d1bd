/*
 * Returns to the speed-test screen through the fragment's callback when the toolbar back icon is
 * tapped.
 */
package unnamed;

import android.view.View;

class BackNavigationListener implements View.OnClickListener {
	
	final ServerSelectFragment owner;
	
	BackNavigationListener(ServerSelectFragment owner) {
		this.owner = owner;
	}
	
	@Override
    public void onClick(View v) {
        owner.callback.showScreen(FragmentScreen.SPEEDTESTFRAGMENT);
    }
}
