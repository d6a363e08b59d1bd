/*
 * Loads the parental-control profiles, keeps those whose MAC matches the shown device, and renders
 * them into the fragment's schedule list. onPreExecute clears fragment.parentalProfiles, shows the
 * progress bar and disables the switch, and the background step refills that list. onPostExecute
 * builds one row view per kept profile, tags it with its index and adds it to scheduleListLayout.
 * ScheduleItemClickListener reads that tag to find the profile again.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.telvetor.android.remotecontroller.corelibinterface.ParentalControlProfile;

import java.util.ArrayList;

class ParentalProfileLoadTask extends AsyncTask<String, Integer, Boolean> {
	final DeviceInfoFragment fragment;
	ArrayList profiles;
	ScheduleListAdapter adapter;

	ParentalProfileLoadTask(DeviceInfoFragment fragment) {
		this.fragment = fragment;
		profiles = new ArrayList();
	}

	protected Boolean loadProfiles(String... params) {
		profiles = fragment.deviceManager
				.getParentalControlProfiles();
		for (int i = 0; i < profiles.size(); i++) {
			// The MAC comparison ignores case, so "AA:BB" matches "aa:bb".
			if (((ParentalControlProfile) profiles.get(i)).getMAC()
					.equalsIgnoreCase(fragment.deviceProfile.getMAC())) {
				fragment.parentalProfiles.add(profiles.get(i));
			}
		}
		return null;
	}

	protected void onProfilesLoaded(Boolean result) {
		super.onPostExecute(result);
		adapter = new ScheduleListAdapter(fragment.getActivity(),
				fragment.parentalProfiles);
		if (adapter != null) {
			int totalHeight = 0;
			for (int i = 0; i < adapter.getCount(); i++) {
				View listItem = adapter.getView(i, null, null);
				if (listItem != null) {
					// The tag is the row's index into fragment.parentalProfiles, e.g. the third
					// row gets tag 2.
					listItem.setTag(i);
					listItem.setClickable(true);
					listItem.setOnClickListener(new ScheduleItemClickListener(this));
					listItem.measure(0, 0);
					totalHeight += listItem.getMeasuredHeight();
					fragment.scheduleListLayout.addView(listItem);
				}
			}
			// With zero kept profiles the schedule list is hidden.
			if (adapter.getCount() > 0) {
				fragment.scheduleListLayout.setVisibility(View.VISIBLE);
			} else {
				fragment.scheduleListLayout.setVisibility(View.GONE);
			}
		}
		fragment.progressBar.setVisibility(View.GONE);
		fragment.internetAccessSwitch.setEnabled(true);
		if (fragment.editMenuItem != null) {
			fragment.editMenuItem.setEnabled(true);
		}
		AppState.speedTestRunning = false;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		AppState.speedTestRunning = true;
		fragment.parentalProfiles.clear();
		fragment.progressBar.setVisibility(View.VISIBLE);
		fragment.internetAccessSwitch.setEnabled(false);
	}

	@Override
	protected Boolean doInBackground(String... params) {
		return loadProfiles(params);
	}

	@Override
	protected void onPostExecute(final Boolean success) {
		onProfilesLoaded(success);
	}
}
