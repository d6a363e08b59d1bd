/*
 * Shows gateway details and offers reboot and auto-configuration controls. onAttach takes the
 * device controller and the toolbar from the hosting activity. onCreateView looks up the views and
 * starts GatewayInfoLoadTask, which fills the package-visible fields in the background and then
 * writes them into the views. A reboot runs as a chain: the button opens a confirm dialog, Yes
 * posts message 0 to the handler, and the handler sends the reboot, shows a rebooting dialog and
 * starts a 150-second timer. The helper listeners read and write these fields directly.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import com.videotron.android.wificlient.R;
import com.telvetor.android.remotecontroller.corelibinterface.WanInfoProfile;
import com.telvetor.oneconnect.MainActivity;
import com.telvetor.oneconnect.PhoneMainActivity;

public class GatewayInfoFragment extends Fragment {
	public static final String TAG = GatewayInfoFragment.class.getSimpleName();
	Activity activity;
	FragmentCallbacks navigator;
	/**
	 * Filled by GatewayInfoLoadTask on a background thread and copied into the views by its
	 * onPostExecute; until then these fields keep their defaults.
	 */
	WanInfoProfile wanInfo;
	String ipAddress;
	String macAddress;
	String firmwareVersion;
	int cpuUsage;
	String ssid;
	String wifiPassword;
	String adminPassword;
	/**
	 * Set from the gateway by GatewayInfoLoadTask and from the switch by
	 * AutoConfigToggleTask.onPreExecute; the toggle task sends whichever value is here.
	 */
	boolean autoConfigEnabled;
	/**
	 * The rebooting dialog, kept so RebootCountdownTimer can dismiss it when the countdown ends.
	 */
	AlertDialog dialog;
	private TextView modelView;
	private String modelName;
	private Button rebootButton;
	private Toolbar toolbar;
	private MenuItem editItem;
	private View rootView;
	private LinearLayout ssidLayout;
	private LinearLayout passwordLayout;
	DeviceRequestService controller;
	ProgressBar loadingBar;
	TextView ssidView;
	TextView wifiPasswordView;
	TextView adminPasswordView;
	TextView ipAddressView;
	TextView macAddressView;
	TextView firmwareView;
	TextView cpuView;
	TextView appVersionView;
	Switch autoConfigSwitch;
	/**
	 * Started by RebootHandler and cancelled by RebootDoneListener; null until a reboot is
	 * confirmed.
	 */
	CountDownTimer rebootTimer;
	/**
	 * Receives message 0 from RebootConfirmListener and performs the reboot.
	 */
	Handler handler = new RebootHandler(this);

	public void openHomeNetwork() {
		navigator.showScreen(FragmentScreen.MYHOMENETWORKFRAGMENT);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
		// The activity must implement FragmentCallbacks, or this cast throws ClassCastException.
		navigator = (FragmentCallbacks) activity;
		// The controller and toolbar come from PhoneMainActivity when AppState.phoneLayout is set,
		// and from MainActivity otherwise.
		if (AppState.phoneLayout) {
			controller = PhoneMainActivity.getDeviceSession();
			toolbar = PhoneMainActivity.getToolbar();

		} else {
			controller = MainActivity.getDeviceManager();
			toolbar = MainActivity.getToolbar();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without this, onCreateOptionsMenu is not called.
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
		super.onCreateOptionsMenu(menu, menuInflater);
		menuInflater.inflate(R.menu.menu_edit, menu);
		// The first item of menu_edit; its clicks arrive through GatewaySettingMenuListener on the
		// toolbar, which opens the settings screen.
		editItem = menu.getItem(0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_gateway_info, container, false);
		// The toolbar is shared with the settings screen, so this screen reinstalls its own back
		// and menu listeners here and again in onResume.
		setupToolbar();
		Bundle arguments = getArguments();
		DeviceSettings.getInstance(getActivity());
		// Arguments must be supplied; the model name is read from them under
		// DeviceSettings.KEY_DEVICE_NAME.
		modelName = arguments.getString(DeviceSettings.KEY_DEVICE_NAME);

		modelView = (TextView) rootView.findViewById(R.id.gateway_information_model);
		modelView.setText(modelName);
		loadingBar = (ProgressBar) rootView.findViewById(R.id.gateway_information_loading_progressbar);
		ipAddressView = (TextView) rootView.findViewById(R.id.gateway_information_ip_address);
		// Whatever the field holds now is shown until GatewayInfoLoadTask writes the loaded value.
		ipAddressView.setText(ipAddress);
		macAddressView = (TextView) rootView.findViewById(R.id.gateway_information_mac_address);
		macAddressView.setText(macAddress);
		firmwareView = (TextView) rootView.findViewById(R.id.gateway_information_firmware_version);
		firmwareView.setText(firmwareVersion);
		cpuView = (TextView) rootView.findViewById(R.id.gateway_information_cpu_usage);
		cpuView.setText("");
		ssidLayout = (LinearLayout) rootView.findViewById(R.id.gateway_information_wifi_ssid_linearlayout);
		passwordLayout = (LinearLayout) rootView.findViewById(R.id.gateway_information_wifi_password_linearlayout);
		ssidView = (TextView) rootView.findViewById(R.id.gateway_information_wifi_ssid);
		ssidView.setText(ssid);
		wifiPasswordView = (TextView) rootView.findViewById(R.id.gateway_information_wifi_password);
		wifiPasswordView.setText(wifiPassword);
		adminPasswordView = (TextView) rootView.findViewById(R.id.gateway_information_admin_password);
		adminPasswordView.setText(adminPassword);
		rebootButton = (Button) rootView.findViewById(R.id.gateway_information_reboot);
		rebootButton.setOnClickListener(new RebootButtonClickListener(this));
		autoConfigSwitch = (Switch) rootView.findViewById(R.id.gateway_information_auto_configuration_switch);
		// The switch stays hidden and disabled until the load task knows the gateway's
		// auto-configuration state, so it cannot be toggled from a stale value.
		autoConfigSwitch.setVisibility(View.GONE);
		autoConfigSwitch.setEnabled(false);
		autoConfigSwitch.setOnClickListener(new AutoConfigSwitchClickListener(this));
		appVersionView = (TextView) rootView.findViewById(R.id.gateway_information_app_version);

		// Started last, so every view it writes to has already been looked up.
		new GatewayInfoLoadTask(this).execute();
		return rootView;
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

	/**
	 * Asks for reboot confirmation in a non-cancelable dialog: Yes goes to RebootConfirmListener
	 * and No goes to RebootCancelListener. Any exception while building the dialog is printed, and
	 * no dialog appears.
	 */
	final void showRebootReminder() {
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setCancelable(false);
			TextView textView = new TextView(getActivity());
			textView.setText(activity.getResources().getString(R.string.gateway_setting_reboot_reminder));
			textView.setGravity(Gravity.CENTER);
			textView.setPadding(AppState.largePadding, AppState.largePadding, AppState.largePadding,
					AppState.largePadding);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					activity.getResources().getDimension(R.dimen.text_size_20sp_in_1080));
			builder.setView(textView);
			builder.setPositiveButton(activity.getResources().getString(R.string.alertdialog_yes),
					new RebootConfirmListener(this));
			builder.setNegativeButton(activity.getResources().getString(R.string.alertdialog_no),
					new RebootCancelListener(this));
			builder.show();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Shows the non-cancelable rebooting notice and stores it in dialog so the countdown can close
	 * it; OK goes to RebootDoneListener, which cancels the timer.
	 */
	final void showRebootingDialog() {
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setCancelable(false);
			TextView textView = new TextView(getActivity());
			textView.setText(activity.getResources().getString(R.string.gateway_setting_rebooting));
			textView.setGravity(Gravity.CENTER);
			textView.setPadding(AppState.largePadding, AppState.largePadding, AppState.largePadding,
					AppState.largePadding);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					activity.getResources().getDimension(R.dimen.text_size_20sp_in_1080));
			builder.setPositiveButton(R.string.alertdialog_ok, new RebootDoneListener(this));
			builder.setView(textView);
			dialog = builder.create();
			dialog.show();

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/*
	 * 
	 * 
	 * Private methods
	 * 
	 * 
	 */
	private void setupToolbar() {
		toolbar.setNavigationIcon(R.drawable.icon_back);
		toolbar.setNavigationOnClickListener(new GatewayInfoBackListener(this));
		toolbar.setOnMenuItemClickListener(new GatewaySettingMenuListener(this));
	}
}
