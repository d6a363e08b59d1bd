/*
 * Shows one end device's details and controls, using the profile, list position and device list
 * from its arguments. onCreateView picks one of three settings layouts from the capability type
 * and inflates it into the insert point. The client layout wires the internet-access switch and
 * schedule list, and the access-point layout wires the Wi-Fi, sync and reboot controls. The helper
 * listener and task classes reach into the package-private fields. Device requests go through
 * deviceManager and screen changes through navigator. Two AppState flags carry a confirmed
 * self-block or reboot into the next onCreateView.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import com.videotron.android.wificlient.R;
import com.telvetor.android.remotecontroller.corelibinterface.EndDeviceProfile;
import com.telvetor.oneconnect.MainActivity;
import com.telvetor.oneconnect.PhoneMainActivity;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DeviceInfoFragment extends Fragment {
	public static final String logTag = DeviceInfoFragment.class
			.getSimpleName();
	private Button rebootButton;
	private ImageView deviceIconView;
	private TextView deviceNameView, macAddressView, phyRateView,
			ipAddressView;
	private TextView apIpAddressView, apMacAddressView, firmwareVersionView;
	private TextView pureL2IpAddressView, pureL2MacAddressView;
	private LinearLayout insertPointLayout, deviceScheduleLayout;
	private View rootView;
	/**
	 * Replaced in onCreateView by the profile from the arguments; this empty profile only exists
	 * until then.
	 */
	EndDeviceProfile deviceProfile = new EndDeviceProfile();
	/**
	 * Holds only the parental profiles whose MAC matches this device. ParentalProfileLoadTask
	 * clears and refills it, and schedule row tags are indexes into it.
	 */
	ArrayList parentalProfiles = new ArrayList();
	ArrayList deviceList = new ArrayList();
	private Bundle arguments;
	FragmentCallbacks navigator;
	private AlertDialog.Builder alertBuilder;
	/**
	 * Set in onAttach from PhoneMainActivity or MainActivity, chosen by AppState.phoneLayout; the
	 * tasks send every device request through it.
	 */
	DeviceRequestService deviceManager;
	Switch wifiSyncSwitch, wifiSwitch, internetAccessSwitch;
	/**
	 * blockPending is written by BlockToggleTask.onPreExecute and read by its background step;
	 * true means block.
	 */
	boolean wifiSyncEnabled, wifiEnabled, blockPending;
	/**
	 * deviceTypeIndex is the host type minus one; devicePosition comes from the arguments and is
	 * handed back to the navigator unchanged.
	 */
	int deviceTypeIndex, devicePosition;
	LinearLayout scheduleListLayout;
	/**
	 * Created with no Looper argument, so posted messages run on the looper of the thread that
	 * constructed the fragment.
	 */
	private Handler handler = new DeviceInfoHandler(this);
	/**
	 * Null until onCreateOptionsMenu runs, which is why the tasks check it before enabling or
	 * disabling it.
	 */
	MenuItem editMenuItem;
	private Toolbar toolbar;

	ProgressBar progressBar;

	/**
	 * Binds the toolbar's back icon and menu-click listeners to this fragment; onResume calls it
	 * again so they point here after the fragment resumes.
	 */
	private void setupToolbar() {
		toolbar.setNavigationIcon(R.drawable.icon_back);
		toolbar.setNavigationOnClickListener(new HomeNavigationClickListener(this));
		toolbar.setOnMenuItemClickListener(new EditMenuItemClickListener(this));
	}

	/**
	 * Builds the client layout: IP, MAC, optional link rate, internet-access switch and schedule
	 * list. It then loads schedules unless a self-block was just confirmed.
	 */
	private void showClientSettings() {
		// Each show method clears the insert point first, so repeated calls never stack layouts.
		insertPointLayout.removeAllViews();
		View layout = ((LayoutInflater) getActivity().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.fragment_client_setting_layout, null);
		LinearLayout linkRateLayout = (LinearLayout) layout
				.findViewById(R.id.client_setting_link_rate_layout);
		// The link rate row appears only for the connection type "WiFi"; every other type hides
		// it.
		if (deviceProfile.ConnectionType.equals("WiFi")) {
			linkRateLayout.setVisibility(View.VISIBLE);
			phyRateView = (TextView) layout
					.findViewById(R.id.client_setting_link_rate);
			phyRateView.setText(String.valueOf(deviceProfile.getPhyRate()));
		} else {
			linkRateLayout.setVisibility(View.GONE);
		}
		ipAddressView = (TextView) layout
				.findViewById(R.id.client_setting_ip_address);
		ipAddressView.setText(deviceProfile.getIPAddress());

		String ip_address = deviceProfile.getIPAddress();
		Log.i(logTag, "endDevice.getHostType()="
				+ deviceProfile.getHostType());
		if ((deviceProfile.getHostType() == 4)
				|| (deviceProfile.getHostType() == 5)
				|| (deviceProfile.getHostType() == 6)) {
			ipAddressView.setClickable(true);
			ipAddressView.setMovementMethod(LinkMovementMethod.getInstance());
			String link = "<a href='http://" + ip_address + "'>" + ip_address
					+ "</a>";
			ipAddressView.setText(Html.fromHtml(link));
		}
		macAddressView = (TextView) layout
				.findViewById(R.id.client_setting_mac_address);
		macAddressView.setText(deviceProfile.getMAC());
		internetAccessSwitch = (Switch) layout
				.findViewById(R.id.client_setting_internet_access);
		// Checked means blocked: a "Blocking" profile gets a checked switch with the switch_off
		// background.
		if (deviceProfile.getBlocking().equals("Blocking")) {
			internetAccessSwitch.setBackgroundResource(R.drawable.switch_off);
		} else {
			internetAccessSwitch.setBackgroundResource(R.drawable.switch_on);
		}
		internetAccessSwitch.setChecked(deviceProfile.getBlocking().equals(
				"Blocking"));
		// The listeners are attached after the initial setChecked, so loading the stored state
		// starts no toggle.
		internetAccessSwitch.setOnCheckedChangeListener(new InternetAccessCheckedListener(this));
		internetAccessSwitch.setOnClickListener(new InternetAccessClickListener(this));
		deviceScheduleLayout = (LinearLayout) layout
				.findViewById(R.id.client_info_device_schedule_setting_linearlayout);
		deviceScheduleLayout.setOnClickListener(new ScheduleAddClickListener(this));
		scheduleListLayout = (LinearLayout) layout
				.findViewById(R.id.client_info_schedule_list_linear_layout);
		insertPointLayout.addView(layout, 0);

		// When a self-block was confirmed, setChecked(true) runs with the listener attached. If
		// the switch was unchecked, this fires InternetAccessCheckedListener, which starts
		// BlockToggleTask, and the schedule list is not loaded.
		if (AppState.selfBlockConfirmed) {
			internetAccessSwitch.setChecked(true);
		} else {
			new ParentalProfileLoadTask(this).execute();
		}
	}

	private void showApSettings() {
		insertPointLayout.removeAllViews();
		View layout = ((LayoutInflater) getActivity().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.fragment_ap_setting_layout, null);
		apIpAddressView = (TextView) layout
				.findViewById(R.id.ap_setting_ip_address);
		apIpAddressView.setText(deviceProfile.getIPAddress());

		String ip_address = deviceProfile.getIPAddress();
		Log.i(logTag, "endDevice.getHostType()="
				+ deviceProfile.getHostType());
		// Same host-type rule as the client layout: types 4 to 6 turn the IP into a link.
		if ((deviceProfile.getHostType() == 4)
				|| (deviceProfile.getHostType() == 5)
				|| (deviceProfile.getHostType() == 6)) {
			apIpAddressView.setClickable(true);
			apIpAddressView.setMovementMethod(LinkMovementMethod.getInstance());
			String link = "<a href='http://" + ip_address + "'>" + ip_address
					+ "</a>";
			apIpAddressView.setText(Html.fromHtml(link));
		}
		apMacAddressView = (TextView) layout
				.findViewById(R.id.ap_setting_mac_address);
		apMacAddressView.setText(deviceProfile.getMAC());
		firmwareVersionView = (TextView) layout
				.findViewById(R.id.ap_setting_firmware_version);
		firmwareVersionView.setText(deviceProfile.getSoftwareVersion());
		wifiSyncSwitch = (Switch) layout.findViewById(R.id.ap_setting_sync_wifi);
		// Any L2AutoConfigEnable value above zero counts as sync on, e.g. 2 is treated like 1.
		if (deviceProfile.getL2AutoConfigEnable() > 0)
			wifiSyncEnabled = true;
		else
			wifiSyncEnabled = false;
		wifiSyncSwitch.setChecked(wifiSyncEnabled);
		if (wifiSyncEnabled) {
			wifiSyncSwitch.setBackgroundResource(R.drawable.switch_on);
		} else
			wifiSyncSwitch.setBackgroundResource(R.drawable.switch_off);
		wifiSyncSwitch.setOnClickListener(new WifiSyncClickListener(this));
		wifiSwitch = (Switch) layout.findViewById(R.id.ap_setting_wifi_switch);
		// Wi-Fi counts as on only when L2WifiStatus is exactly 1; any other value shows it off.
		if (deviceProfile.getL2WifiStatus() == 1) {
			wifiEnabled = true;
		} else {
			wifiEnabled = false;
		}
		wifiSwitch.setChecked(wifiEnabled);
		if (wifiEnabled) {
			wifiSwitch.setBackgroundResource(R.drawable.switch_on);
		} else {
			wifiSwitch.setBackgroundResource(R.drawable.switch_off);
		}
		wifiSwitch.setOnClickListener(new DeviceInfoWifiSwitchClickListener(this));
		rebootButton = (Button) layout.findViewById(R.id.ap_setting_reboot);
		rebootButton.setOnClickListener(new RebootClickListener(this));
		insertPointLayout.addView(layout, 0);
	}

	private void showPureL2Settings() {
		insertPointLayout.removeAllViews();
		View layout = ((LayoutInflater) getActivity().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.fragment_pure_l2_setting_layout, null);
		pureL2IpAddressView = (TextView) layout
				.findViewById(R.id.pure_l2_setting_ip_address);
		pureL2IpAddressView.setText(deviceProfile.getIPAddress());

		String ip_address = deviceProfile.getIPAddress();
		Log.i(logTag, "endDevice.getHostType()="
				+ deviceProfile.getHostType());
		// In this layout the host-type check only sets the same plain text again, so no link is
		// made.
		if ((deviceProfile.getHostType() == 4)
				|| (deviceProfile.getHostType() == 5)
				|| (deviceProfile.getHostType() == 6)) {
			pureL2IpAddressView.setText(ip_address);
		}
		pureL2MacAddressView = (TextView) layout
				.findViewById(R.id.pure_l2_setting_mac_address);
		pureL2MacAddressView.setText(deviceProfile.getMAC());
		insertPointLayout.addView(layout, 0);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The activity must implement FragmentCallbacks, otherwise this cast throws
		// ClassCastException.
		navigator = (FragmentCallbacks) activity;
		// AppState.phoneLayout decides which activity's static device manager and toolbar are
		// used.
		if (AppState.phoneLayout) {
			deviceManager = PhoneMainActivity.getDeviceSession();
			toolbar = PhoneMainActivity.getToolbar();
		}
		else {
			deviceManager = MainActivity.getDeviceManager();
			toolbar = MainActivity.getToolbar();
		}

	}



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Makes the framework call onCreateOptionsMenu, which is where editMenuItem gets set.
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.menu_edit, menu);
		// The edit item is taken by position, so menu_edit must keep it as the first item.
		editMenuItem = menu.getItem(0);
		editMenuItem.setEnabled(true);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_machine_info, container,
				false);

		setupToolbar();
		// The arguments must carry "device_profile", "device_position" and "device_list". Without
		// the profile, the calls below throw a NullPointerException.
		arguments = getArguments();
		deviceProfile = (EndDeviceProfile) arguments
				.getSerializable("device_profile");
		devicePosition = arguments
				.getInt("device_position");
		deviceList = (ArrayList) arguments
				.getSerializable("device_list");


		progressBar = (ProgressBar) rootView.findViewById(R.id.machine_info_loading_progressbar);
		// Hidden at start; the tasks show it only while they run.
		progressBar.setVisibility(View.GONE);


		deviceNameView = (TextView) rootView
				.findViewById(R.id.machine_info_device_name);
		deviceIconView = (ImageView) rootView
				.findViewById(R.id.machine_info_device_button);
		// A null or empty user-defined name falls back to the device's reported name.
		if ((deviceProfile.getUserDefineName() == null)
				|| deviceProfile.getUserDefineName().isEmpty()) {
			deviceNameView.setText(deviceProfile.getName());
		} else {
			deviceNameView.setText(deviceProfile.getUserDefineName());
		}
		// Example: host type 1 gives deviceTypeIndex 0, which is passed to the navigator when
		// editing or adding schedules.
		deviceTypeIndex = deviceProfile.getHostType() - 1;
		// Host types outside 1 to 9 leave the icon view as the layout defines it.
		switch (deviceProfile.getHostType()) {
		case 1:
			deviceIconView.setImageResource(R.drawable.info_device_pc);
			break;
		case 2:
			deviceIconView.setImageResource(R.drawable.info_device_nb);
			break;
		case 3:
			deviceIconView.setImageResource(R.drawable.info_device_router);
			break;
		case 4:
			deviceIconView.setImageResource(R.drawable.info_device_nas);
			break;
		case 5:
			deviceIconView.setImageResource(R.drawable.info_device_pla);
			break;
		case 6:
			deviceIconView.setImageResource(R.drawable.info_device_repeater);
			break;
		case 7:
			deviceIconView.setImageResource(R.drawable.info_device_smartphone);
			break;
		case 8:
			deviceIconView.setImageResource(R.drawable.info_device_camera);
			break;
		case 9:
			deviceIconView.setImageResource(R.drawable.info_device_pad);
			break;
		}
		insertPointLayout = (LinearLayout) rootView
				.findViewById(R.id.machine_info_insert_point);
		Log.i(logTag, "endDevice.GetCapabilityType()="
				+ deviceProfile.GetCapabilityType());
		// Any capability type other than these three leaves the insert point empty.
		if (deviceProfile.GetCapabilityType().equals("Client")) {
			showClientSettings();
		} else if (deviceProfile.GetCapabilityType().equals("L2Device")) {
			showApSettings();
		} else if (deviceProfile.GetCapabilityType().equals("Pure_L2")) {
			showPureL2Settings();
		}

		// The flag is cleared right after posting, so the reboot is sent once, and only
		// again after a reboot is confirmed.
		if (AppState.shutdownRequested) {
			Message m = new Message();
			m.what = 0;
			// The reboot task is started by the handler when it processes this message, not inside
			// onCreateView itself.
			handler.sendMessage(m);

			AppState.shutdownRequested = false;
		}
		return rootView;
	}

	public void navigateHome() {
		navigator.showScreen(FragmentScreen.MYHOMENETWORKFRAGMENT);
	}


	/**
	 * Asks to confirm a reboot; both answers return through addEndDevice, and only "yes" sets the
	 * reboot-requested flag.
	 */
	final void showRebootDialog() {
		try {
			alertBuilder = new AlertDialog.Builder(getActivity());
			alertBuilder.setCancelable(false);
			TextView titleText = new TextView(getActivity());
			titleText.setText(getResources().getString(R.string.alertdialog_reboot) + "\n\n" +
					getResources().getString(R.string.ap_setting_reboot_message));
			titleText.setGravity(Gravity.CENTER);
			titleText.setPadding(AppState.largePadding,AppState.largePadding,
					AppState.largePadding,AppState.largePadding);
			titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					getActivity().getResources().getDimension(
							R.dimen.text_size_20sp_in_1080));
			alertBuilder.setView(titleText);
			alertBuilder.setPositiveButton(getResources().getString(R.string.alertdialog_yes),
					new DeviceInfoRebootConfirmListener(this));
			alertBuilder.setNegativeButton(getResources().getString(R.string.alertdialog_no),
					 new DeviceInfoRebootCancelListener(this));
			alertBuilder.create();
			alertBuilder.show();
		} catch (Exception e) {
			// Any failure while building or showing the dialog is only printed; no dialog appears
			// and no flag changes.
			e.printStackTrace();
		}
	}

	/**
	 * Asks before blocking the phone's own device. Continue sets the self-block flag, cancel
	 * restores the switch, and both answers go on to addEndDevice.
	 */
	final void showBlockDialog()
	{
		try{
			alertBuilder = new AlertDialog.Builder(getActivity());
			// Because the dialog cannot be cancelled, the user cannot leave the switch checked
			// without one of the two listeners running.
			alertBuilder.setCancelable(false);
			TextView titleText = new TextView(getActivity());
			titleText.setText(getResources().getString(R.string.block_youself));
			titleText.setGravity(Gravity.CENTER);
			titleText.setPadding(AppState.largePadding,AppState.largePadding,
					AppState.largePadding,AppState.largePadding);
			titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					getActivity().getResources().getDimension(
							R.dimen.text_size_20sp_in_1080));
			alertBuilder.setView(titleText);
			alertBuilder.setPositiveButton(getResources().getString(R.string.alertdialog_continue),
					new BlockConfirmListener(this));
			alertBuilder.setNegativeButton(getResources().getString(R.string.alertdialog_cancel),new BlockCancelListener(this));
			alertBuilder.create();
			alertBuilder.show();
		} catch (Exception e) {
		e.printStackTrace();
		}
	}

	/**
	 * Finds the interface named wlan0, ignoring case, and formats its hardware address as
	 * lowercase, colon-separated hex.
	 */
	final String getWlanMacAddress() {
		// Returned when no wlan0 interface is found
		String hex = "02:00:00:00:00:00";
		try {
			List<NetworkInterface> interfaces = Collections
					.list(NetworkInterface.getNetworkInterfaces());
			for (NetworkInterface intf : interfaces) {
				if (intf.getName().equalsIgnoreCase("wlan0")) {
					byte[] mac = intf.getHardwareAddress();
					// A wlan0 with no hardware address returns an empty string instead of the
					// default.
					if (mac == null) {
						return "";
					}
					StringBuilder buf = new StringBuilder();
					for (int idx = 0; idx < mac.length; idx++) {
						// Masking with 0xFF turns negative bytes positive, e.g. byte -1 gives 255,
						// which is "ff"; byte 10 gives "a", padded to "0a".
						String h = Integer.toHexString(mac[idx] & 0xFF);
						if (h.length() == 1) {
							h = "0" + h;
						}
						buf.append(h + ":");
					}
					Log.d(logTag, "mobile device mac hex = " + buf.toString());
					// Drops the colon after the last byte, so six bytes give 17 characters.
					if (buf.length() > 0) {
						buf.deleteCharAt(buf.length() - 1);
					}
					hex = buf.toString();
					break;
				}
			}
		} catch (Exception ex) {
		}
		// An exception while listing interfaces keeps the default, because hex is assigned only
		// after formatting finishes.
		return hex;
	}

	/**
	 * Called by ScheduleAddClickListener when the device has 20 or more profiles; its only button
	 * dismisses it.
	 */
	void showMaxProfileDialog() {
		try{
			alertBuilder = new AlertDialog.Builder(getActivity());
			alertBuilder.setCancelable(false);
			TextView titleText = new TextView(getActivity());
			titleText.setText(R.string.schedule_maximum_profile);
			titleText.setGravity(Gravity.CENTER);
			titleText.setPadding(AppState.largePadding,AppState.largePadding,
					AppState.largePadding,AppState.largePadding);
			titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					getActivity().getResources().getDimension(
							R.dimen.text_size_20sp_in_1080));
			alertBuilder.setView(titleText);
			alertBuilder.setPositiveButton(R.string.alertdialog_ok,
					new MaxProfileDialogListener(this));
			alertBuilder.create();
			alertBuilder.show();
			return;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Single-button dialog; its OK dismisses it and passes the device back through addEndDevice.
	 */
	void showWifiSyncDialog() {
		try {
			alertBuilder = new AlertDialog.Builder(getActivity());
			alertBuilder.setCancelable(false);
			TextView titleText = new TextView(getActivity());
			titleText.setText( R.string.machine_setting_wifi_sync_enable_dialog);
			titleText.setGravity(Gravity.CENTER);
			titleText.setPadding(AppState.largePadding,AppState.largePadding,
					AppState.largePadding,AppState.largePadding);
			titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					getActivity().getResources().getDimension(
							R.dimen.text_size_20sp_in_1080));
			alertBuilder.setView(titleText);
			alertBuilder.setPositiveButton(R.string.alertdialog_ok,
					new WifiSyncDialogListener(this));
			alertBuilder.create();
			alertBuilder.show();
			return;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		setupToolbar();
	}

}
