/*
 * Fetches WAN info on a background thread into fragment.wanInfo, then refreshes the speed display
 * on the UI thread if the fragment still has an activity. doInBackground always returns null, and
 * onPostExecute ignores the result.
 */
package unnamed;

import android.os.AsyncTask;

/**
 * 
 * Asynchronous loading for get Wan info
 *
 */

class WanInfoLoadTask extends AsyncTask<String, Void, Boolean> {
	final MyHomeNetworkFragment fragment;
	@Override protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override protected Boolean doInBackground(String... params) {
		fragment.wanInfo = fragment.deviceManager.getWanInfo();
		return null;
	}

	@Override protected void onPostExecute(Boolean resource) {
		if (fragment.getActivity() != null) {
			fragment.updateSpeedDisplay();
		}
	}

	public WanInfoLoadTask(MyHomeNetworkFragment fragment) {
		this.fragment = fragment;
	}
}
