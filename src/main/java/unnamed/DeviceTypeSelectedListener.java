/*
 * Records the selected gallery position as the fragment's deviceType and updates the scroll
 * arrows. Both arrows are shown first, then the left one is hidden at position 0 and the right one
 * at the last icon index, e.g. position 8 of the nine icons hides the right arrow.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

class DeviceTypeSelectedListener implements AdapterView.OnItemSelectedListener {
	final MachineSettingFragment fragment;

	DeviceTypeSelectedListener(MachineSettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemSelected(AdapterView parent, View view, int position,
			long id) {
		fragment.deviceType = position;

		fragment.arrowArea.setVisibility(View.VISIBLE);
		fragment.arrowLeft.setVisibility(View.VISIBLE);
		fragment.arrowRight.setVisibility(View.VISIBLE);
		if (position == 0) {
			fragment.arrowLeft.setVisibility(View.INVISIBLE);
		} else if (position == fragment.deviceIcons.length - 1) {
			fragment.arrowRight.setVisibility(View.INVISIBLE);
		}

		fragment.galleryAdapter.notifyDataSetChanged();
	}

	@Override
	public void onNothingSelected(AdapterView parent) {
	}

}
