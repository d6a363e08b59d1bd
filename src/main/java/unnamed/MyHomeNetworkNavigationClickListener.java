/*
 * Opens the navigation drawer from its start edge when the toolbar navigation icon is tapped. It
 * is attached only in the phone layout, where onAttach sets navigationDrawer.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;

class MyHomeNetworkNavigationClickListener implements View.OnClickListener 
{
	final MyHomeNetworkFragment fragment;

	MyHomeNetworkNavigationClickListener(MyHomeNetworkFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) 
	{
		fragment.navigationDrawer.openDrawer(Gravity.START);
	}
}
