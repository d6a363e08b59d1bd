/*
 * Loads the gateway details for GatewayInfoFragment. The background step queries the controller
 * and the saved settings into the fragment's fields, and onPostExecute copies those fields into
 * the views. AppState.speedTestRunning stays true for the whole load, so the back, menu and drawer
 * listeners ignore taps until the views are filled.
 */
package unnamed;

import android.os.AsyncTask;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;

import com.videotron.android.wificlient.R;

class GatewayInfoLoadTask extends AsyncTask<String, Void, Boolean> {
	final GatewayInfoFragment fragment;

	GatewayInfoLoadTask(GatewayInfoFragment fragment) {
		super();
		this.fragment = fragment;
	}

	/**
	 * Runs off the UI thread and writes only fragment fields, never views; showGatewayInfo does
	 * not use the returned null.
	 */
	protected Boolean loadGatewayInfo(String... params) {

		fragment.wanInfo = fragment.controller.getWanInfo();
		fragment.ipAddress = fragment.controller.getLanIpAddress();
		// getWanInfo must return a profile, because its MAC address is read straight away.
		fragment.macAddress = fragment.wanInfo.getWanMAC();
		fragment.firmwareVersion = fragment.controller.getFirmwareVersion();
		fragment.cpuUsage = fragment.controller.getDeviceInfo().getCPUUsage();
		fragment.ssid = fragment.controller.getWifiSsid();
		fragment.wifiPassword = fragment.controller.getWifiKey();
		// the admin password comes from the saved settings; the default one is shown as empty
		DeviceSettings.getInstance(fragment.getActivity()).loadSettings();
		fragment.adminPassword = DeviceSettings.getInstance(fragment.activity).getPassword();
		if (fragment.adminPassword != null
				&& fragment.adminPassword.equals(fragment.activity.getResources().getString(R.string.gateway_default_password))) {
			fragment.adminPassword = "";
		}
		fragment.autoConfigEnabled = fragment.controller.isAutoConfig();
		return null;
	}

	protected void showGatewayInfo(Boolean result) {
		String stringUrl = "<a href='http://" + fragment.ipAddress + "'>" + fragment.ipAddress + "</a>";
		fragment.ipAddressView.setClickable(true);
		fragment.ipAddressView.setMovementMethod(LinkMovementMethod.getInstance());
		fragment.ipAddressView.setText(Html.fromHtml(stringUrl));

		fragment.macAddressView.setText(fragment.macAddress);
		fragment.firmwareView.setText(fragment.firmwareVersion);
		// A cpuUsage of 37 is shown as 37%.
		fragment.cpuView.setText(String.valueOf(fragment.cpuUsage) + "%");
		fragment.ssidView.setText(fragment.ssid);
		fragment.wifiPasswordView.setText(fragment.wifiPassword);
		fragment.adminPasswordView.setText(fragment.adminPassword);
		fragment.autoConfigSwitch.setVisibility(View.VISIBLE);
		// The switch is set from the loaded value and then enabled, which lifts the lock set in
		// onCreateView.
		fragment.autoConfigSwitch.setChecked(fragment.autoConfigEnabled);
		Log.i(GatewayInfoFragment.TAG, "Gateway Auto Configuration Enable = " + fragment.autoConfigEnabled);
		if (fragment.autoConfigSwitch != null) {
			if (fragment.autoConfigEnabled) {
				fragment.autoConfigSwitch.setBackgroundResource(R.drawable.switch_on);
			} else {
				fragment.autoConfigSwitch.setBackgroundResource(R.drawable.switch_off);
			}
			fragment.autoConfigSwitch.setEnabled(true);
		}
		fragment.appVersionView.setText("1.0.5.200227");
		fragment.loadingBar.setVisibility(View.GONE);
		// Clears the busy flag set in onPreExecute, so navigation works again.
		AppState.speedTestRunning = false;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		return loadGatewayInfo(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		showGatewayInfo(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		AppState.speedTestRunning = true;
		fragment.loadingBar.setVisibility(View.VISIBLE);
	}
}
