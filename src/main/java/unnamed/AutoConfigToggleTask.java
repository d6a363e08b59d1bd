/*
 * Sends the auto-configuration switch state to the gateway off the UI thread. onPreExecute
 * disables the switch and copies its checked state into the fragment. The background step passes
 * that flag to the controller and flushes it with sendBuffer. onPostExecute re-enables the switch
 * and hides the loading bar.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

class AutoConfigToggleTask extends AsyncTask {
	final GatewayInfoFragment fragment;

	AutoConfigToggleTask(GatewayInfoFragment fragment) {
		super();
		this.fragment = fragment;
	}

	protected Boolean applyAutoConfig(String... params) {
		if (fragment.autoConfigEnabled) {
			fragment.controller.setAutoConfigFlag(fragment.autoConfigEnabled);
			fragment.controller.sendBuffer();
		} else {
			fragment.controller.setAutoConfigFlag(fragment.autoConfigEnabled);
			fragment.controller.sendBuffer();
		}

		this.publishProgress(new Integer[0]);
		return null;
	}

	protected void finishToggle(Boolean result) {
		super.onPostExecute(result);
		fragment.autoConfigSwitch.setEnabled(true);
		fragment.loadingBar.setVisibility(View.GONE);
	}

	protected void updateProgress(Integer... values) {
		super.onProgressUpdate(values);
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return this.applyAutoConfig((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		this.finishToggle((Boolean) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		fragment.autoConfigSwitch.setEnabled(false);
		// Read here on the UI thread so the background step works from the fragment field and
		// never touches the view.
		fragment.autoConfigEnabled = fragment.autoConfigSwitch.isChecked();
		fragment.loadingBar.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onProgressUpdate(Object[] values) {
		this.updateProgress((Integer[]) values);
	}
}
