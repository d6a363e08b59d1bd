/*
 * Two timer-driven poll chains feed this screen. Each TimerTask posts through a Handler, hops to
 * the UI thread and starts an AsyncTask, which fills wanInfo or devices and then calls
 * updateSpeedDisplay or updateDeviceList. Timers start in onResume and are cancelled in onPause,
 * which also cancels any running load tasks; onDestroy cancels those tasks again. onAttach must
 * run before onCreateView, because view setup uses the host activity and toolbar it stores. Helper
 * classes in the package read and write its package-private fields directly.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.videotron.android.wificlient.R;
import com.viewpagerindicator.IconPageIndicator;
import com.telvetor.android.remotecontroller.corelibinterface.WanInfoProfile;
import com.telvetor.oneconnect.MainActivity;
import com.telvetor.oneconnect.PhoneMainActivity;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Shows the gateway's WAN speed and a paged list of end devices. While resumed, it polls WAN info
 * every 5 s and devices every 60 s. AppState.phoneLayout chooses whether PhoneMainActivity or
 * MainActivity hosts it.
 */
public class MyHomeNetworkFragment extends Fragment {

	private Toolbar toolbar;
	private PhoneMainActivity phoneActivity;
	private MainActivity mainActivity;
	private Context appContext;

	/**
	 * Source of both WAN info and end devices, taken from the host activity in onAttach;
	 * DeviceListLoadTask checks it for null and reports failure when it is null.
	 */
	DeviceRequestService deviceManager;
	WanInfoProfile wanInfo;
	/**
	 * Written by DeviceListLoadTask on a background thread and read by updateDeviceList on the UI
	 * thread.
	 */
	ArrayList devices;
	EndDeviceListAdapter deviceAdapter;

	private ImageView downloadIcon;
	private ImageView uploadIcon;
	private TextView downloadRateUnitView;
	private TextView uploadRateUnitView;
	private TextView downloadRateView;
	private TextView uploadRateView;
	private TextView deviceNameView;
	private String deviceName;
	ViewPager devicePager;
	IconPageIndicator pageIndicator;
	private View rootView;
	private MenuItem refreshMenuItem;
	ProgressBar loadingProgress;
	private LinearLayout internetBg;
	public static final String TAG = MyHomeNetworkFragment.class.getSimpleName();

	// Dialog
	private AlertDialog.Builder dialogBuilder;
	AlertDialog dialog;

	/**
	 * Static, so one reference is kept across all instances; each start assigns a new Timer and
	 * onPause cancels whichever one is stored.
	 */
	private static Timer wanTimer;
	private static Timer devicePollTimer;
	/**
	 * Latest load tasks, kept so onPause and onDestroy can cancel them; the starter classes and
	 * RefreshMenuListener overwrite them with each new task.
	 */
	DeviceListLoadTask deviceListTask;
	WanInfoLoadTask wanInfoTask;
	private TimerTask wanPollTask;
	private TimerTask devicePollTask;
	ImageView infoButton;
	/**
	 * Set when the disconnected dialog is shown so repeated outage polls do not stack dialogs;
	 * cleared when the status returns to "Enable".
	 */
	private boolean disconnectDialogShown = false;

	FragmentCallbacks navigator; 
	DrawerLayout navigationDrawer;

	/**
	 * The first WAN poll runs after 1 s, then at a fixed delay of 5 s. new Handler() binds to the
	 * calling thread's looper, which is the UI thread when called from onResume.
	 */
	private void startWanPolling() {
		Handler handler = new Handler();
		wanPollTask = new WanPollTask(this, handler);
		wanTimer = new Timer();
		wanTimer.schedule(wanPollTask, 1000, 5000);
	}

	/**
	 * Same pattern at 60 s. A new Timer is needed on each resume because a cancelled
	 * java.util.Timer cannot schedule again.
	 */
	private void startDevicePolling() {
		Handler handler = new Handler();
		devicePollTask = new DevicePollTask(this, handler);
		devicePollTimer = new Timer();
		devicePollTimer.schedule(devicePollTask, 1000, 60000);
	}

	final void updateSpeedDisplay() {
		// State Handler
		if (wanInfo.getWanStatus().equals("Enable")) {
			
			// "Enable" shows the rates and clears both the reboot-pending flag and the dialog
			// flag, so a later outage shows the dialog again.
			internetBg.setBackgroundResource(R.drawable.home_speed_bg);
			downloadRateView.setVisibility(View.VISIBLE);
			downloadRateUnitView.setVisibility(View.VISIBLE);
			uploadRateView.setVisibility(View.VISIBLE);
			uploadRateUnitView.setVisibility(View.VISIBLE);
			downloadIcon.setVisibility(View.VISIBLE);
			uploadIcon.setVisibility(View.VISIBLE);
			
			AppState.rebootPending = false;
			disconnectDialogShown = false;
		} else if (wanInfo.getWanStatus().equals("Disable") ||
			wanInfo.getWanStatus().equals("LinkDown") ||
			wanInfo.getWanStatus().equals("Down")) {
			// "Disable", "LinkDown" and "Down" hide the rates. Any other status leaves visibility
			// and background unchanged, but the rate text below is still rewritten.
			internetBg.setBackgroundResource(R.drawable.home_disconnected_bg);
			downloadRateView.setVisibility(View.INVISIBLE);
			downloadRateUnitView.setVisibility(View.INVISIBLE);
			uploadRateView.setVisibility(View.INVISIBLE);
			uploadRateUnitView.setVisibility(View.INVISIBLE);
			downloadIcon.setVisibility(View.INVISIBLE);
			uploadIcon.setVisibility(View.INVISIBLE);
			
			// Shows the dialog and sets AppState.rebootPending only once per outage, until
			// "Enable" resets the flag.
			if (!disconnectDialogShown) {
				showDisconnectedDialog();
				disconnectDialogShown = true;
				AppState.rebootPending = true;
			}
		}

		// These clamped copies only choose the unit; every branch below re-reads the raw getWanRX
		// and getWanTX values for the numbers it shows.
		int downloadRateBytes = 0;
		int uploadRateBytes = 0;

		if (wanInfo.getWanRX() > 0) {
			downloadRateBytes = wanInfo.getWanRX();
		} else {
			downloadRateBytes = 0;
		}

		if (wanInfo.getWanTX() > 0) {
			uploadRateBytes = wanInfo.getWanTX();
		} else {
			uploadRateBytes = 0;
		}

		// rates in Mbps
		double downloadRateMB = downloadRateBytes / 1024.0 / 1024.0 * 8.0 ;
		// Each rate is value / 1024 / 1024 × 8. For example, 262144 gives 0.25 × 8 = 2.0 in the
		// Mbps range.
		double uploadRateMB = uploadRateBytes / 1024.0 / 1024.0 * 8.0;
		
		
		 
		// Set the decimal place
		NumberFormat nf = NumberFormat.getInstance();
		// Formats with the default locale, including grouping, and at most three fraction digits,
		// so 2.0 shows as "2".
		nf.setMaximumFractionDigits(3);

		// Both views share one unit, picked from the first test that either rate passes. For
		// example, 134217728 gives 1024 here, so it shows 0.125 × 8 = "1" Gbps. If both rates are
		// exactly 1, as with 131072 each, no branch matches and the old text stays.
		if (downloadRateMB >= 1024 || uploadRateMB >= 1024) {

			double downloadRateGB = wanInfo.getWanRX() / 1024.0 / 1024.0 / 1024.0 * 8;
			double uploadRateGB = wanInfo.getWanTX() / 1024.0 / 1024.0 / 1024.0 * 8;
			String downloadResult = nf.format(downloadRateGB);
			String uploadResult = nf.format(uploadRateGB);
			downloadRateView.setText(downloadResult);
			uploadRateView.setText(uploadResult);
			downloadRateUnitView.setText(getResources().getString(R.string.my_home_network_speed_unit_gbps));
			uploadRateUnitView.setText(getResources().getString(R.string.my_home_network_speed_unit_gbps));

		} else if ((downloadRateMB > 1 && downloadRateMB < 1024) || (uploadRateMB > 1 && uploadRateMB < 1024)) {

			downloadRateUnitView.setText(getResources().getString(R.string.my_home_network_speed_unit_mbps));
			uploadRateUnitView.setText(getResources().getString(R.string.my_home_network_speed_unit_mbps));

			double downloadRate = wanInfo.getWanRX() / 1024.0 / 1024.0 * 8.0;
			double uploadRate = wanInfo.getWanTX() / 1024.0 / 1024.0 * 8.0;

			String downloadResult = nf.format(downloadRate);
			String uploadResult = nf.format(uploadRate);

			downloadRateView.setText(downloadResult);
			uploadRateView.setText(uploadResult);
		} else if (downloadRateMB < 1 || uploadRateMB < 1) {

			// Kbps is value / 1024 × 8, so 1024 shows "8". This branch is reached only when
			// neither rate is above 1 Mbps.
			double downloadRateKB = wanInfo.getWanRX() / 1024.0 * 8.0;
			double uploadRateKB = wanInfo.getWanTX() / 1024.0 * 8.0;
			String downloadResult = nf.format(downloadRateKB);
			String uploadResult = nf.format(uploadRateKB);
			downloadRateView.setText(downloadResult);
			uploadRateView.setText(uploadResult);
			downloadRateUnitView.setText(getResources().getString(R.string.my_home_network_speed_unit_kbps));
			uploadRateUnitView.setText(getResources().getString(R.string.my_home_network_speed_unit_kbps));
		} 
	}

	/**
	 * The dialog is not cancelable, so only the OK button, handled by DialogDismissListener,
	 * closes it. Any exception while building or showing it is logged and ignored, and the caller
	 * still sets disconnectDialogShown.
	 */
	private void showDisconnectedDialog() {
		try {
			dialogBuilder = new AlertDialog.Builder(getActivity());
			dialogBuilder.setCancelable(false);
			TextView title = new TextView(getActivity());
			title.setText(R.string.internet_is_not_available);
			title.setGravity(Gravity.CENTER);
			title.setPadding(AppState.largePadding,AppState.largePadding,AppState.largePadding,AppState.largePadding);
			// getDimension returns pixels, so COMPLEX_UNIT_PX applies the size as is, without
			// scaling it again.
			float textSize = getActivity().getResources().getDimension(R.dimen.text_size_20sp_in_1080);
			title.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
			dialogBuilder.setView(title);
			dialogBuilder.setPositiveButton(R.string.alertdialog_ok, new DialogDismissListener(this));
			dialog = dialogBuilder.create();
			dialog.show();

		} catch (Exception e) {
			Log.d(TAG, "un able to show dialog");
			e.printStackTrace();
		}

	}

	/**
	 * Splits devices into pages of 10 sublists over the same list. For example, 23 devices become
	 * ranges [0,10), [10,20) and [20,23), which is three pages.
	 */
	final void updateDeviceList() {

		ArrayList pagedDevices = new ArrayList();
		final int NUMBER_OF_DEVICES_PER_PAGE = 10;

		for (int i = 0; i < devices.size(); i = i
				+ NUMBER_OF_DEVICES_PER_PAGE) {
			int end = Math.min(i + NUMBER_OF_DEVICES_PER_PAGE, devices.size());
			List subList = devices.subList(i, end);
			pagedDevices.add(subList);
		}

		// Picks the adapter host the same way onAttach picked which activity field to fill.
		if (AppState.phoneLayout) {
			deviceAdapter = new EndDeviceListAdapter(phoneActivity, appContext, deviceManager, pagedDevices);
		} else {
			deviceAdapter = new EndDeviceListAdapter(mainActivity, appContext,	deviceManager, pagedDevices);
		}

		if (deviceAdapter == null) {
			Log.d(TAG, "phone_adapter is null");
			return;
		}

		if (pagedDevices.size() > 0) {
			devicePager.setAdapter(deviceAdapter);
			// With more than one page the indicator is shown; with a single page it is still bound
			// to the pager but hidden.
			if (pagedDevices.size() > 1) {
				Log.d(TAG, "device over one page");
				pageIndicator.setViewPager(devicePager);
				pageIndicator.setVisibility(View.VISIBLE);
				pageIndicator.notifyDataSetChanged();
			} else if (pagedDevices.size() <= 1) {
				Log.d(TAG, "device only one page");
				pageIndicator.setViewPager(devicePager);
				pageIndicator.setVisibility(View.GONE);
				pageIndicator.notifyDataSetChanged();
			}
		} else {
			devicePager.setAdapter(null);
			pageIndicator.setVisibility(View.GONE);
		}
	}

	/**
	 * The phone layout gets a drawer icon that opens navigationDrawer; the other layout gets a
	 * transparent icon and no click listener. Both get the refresh menu listener.
	 */
	private void setupToolbar() {
		if (AppState.phoneLayout) {
		toolbar.setNavigationIcon(R.drawable.icon_navdrawer);
		toolbar.setNavigationOnClickListener(new MyHomeNetworkNavigationClickListener(this));
		} else {
			toolbar.setNavigationIcon(R.drawable.transparent);
		}
		toolbar.setOnMenuItemClickListener(new RefreshMenuListener(this));
	}

	/**
	 * The cast follows AppState.phoneLayout, so the host must be that activity type and also
	 * implement FragmentCallbacks, or a ClassCastException is thrown.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (AppState.phoneLayout) {
		phoneActivity = (PhoneMainActivity) activity;
		deviceManager = phoneActivity.getDeviceSession();
		toolbar = phoneActivity.getToolbar();
		navigationDrawer = phoneActivity.getDrawerLayout();
		} else {
			mainActivity = (MainActivity) activity;
			deviceManager = mainActivity.getDeviceManager();
			toolbar = mainActivity.getToolbar();
		}
		navigator = (FragmentCallbacks) activity;
		appContext = getActivity().getApplicationContext();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Needed so the framework calls onCreateOptionsMenu for this fragment.
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.menu_refresh, menu);
		// Keeps the first item of the inflated refresh menu.
		refreshMenuItem = menu.getItem(0);
	}
	

	@Override
	public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_information, container, false);
		if (AppState.phoneLayout) {
			phoneActivity.getToolbarTitle().setText(R.string.toolbar_title_my_home_network);
		} else {
			mainActivity.getToolbarTitle().setText(R.string.toolbar_title_my_home_network);
		}
		setupToolbar();
		internetBg = (LinearLayout) rootView.findViewById(R.id.my_home_network_internet_bg);

		// "device_name" is optional; when it is missing, deviceName stays null and the name view
		// shows empty text.
		Bundle bundle = this.getArguments();
		if (bundle != null) {
			deviceName = bundle.getString("device_name");
			Log.d(TAG, "Model Name = " + deviceName);
		}

		infoButton = (ImageView) rootView.findViewById(R.id.info);
		infoButton.setOnClickListener(new GatewayInfoClickListener(this));
		deviceNameView = (TextView) rootView.findViewById(R.id.device_name);
		deviceNameView.setText(deviceName);
		downloadRateView = (TextView) rootView.findViewById(R.id.download_rate);
		uploadRateView = (TextView) rootView.findViewById(R.id.upload_rate);
		downloadRateUnitView = (TextView) rootView.findViewById(R.id.download_rate_unit);
		uploadRateUnitView = (TextView) rootView.findViewById(R.id.upload_rate_unit);
		downloadIcon = (ImageView)rootView.findViewById(R.id.download_icon);
		uploadIcon = (ImageView)rootView.findViewById(R.id.upload_icon);		
		devicePager = (ViewPager) rootView.findViewById(R.id.device_pager);
		pageIndicator = (IconPageIndicator) rootView.findViewById(R.id.icon_indicator);
		loadingProgress = (ProgressBar) rootView.findViewById(R.id.loading_progressbar);

		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (deviceListTask != null) {
			deviceListTask.cancel(true);
		}

		if (wanInfoTask != null) {
			wanInfoTask.cancel(true);
		}

	}

	/**
	 * The timers are cancelled first so no new ticks fire, then running load tasks are cancelled
	 * with interruption; a cancelled AsyncTask skips onPostExecute.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if (wanTimer != null) {
			wanTimer.cancel();
			Log.i(TAG, "Get Wan Timers have been canceled!");
		}

		if (devicePollTimer != null) {
			devicePollTimer.cancel();
			Log.i(TAG, "Get Device Timers have been canceled!");
		}

		if (deviceListTask != null) {
			deviceListTask.cancel(true);
		}

		if (wanInfoTask != null) {
			wanInfoTask.cancel(true);
		}

	}

	/**
	 * Clears FLAG_NOT_TOUCHABLE so the window accepts touches again, then restarts both poll
	 * chains, whose first ticks each come after 1 s.
	 */
	@Override
	public void onResume() {
		super.onResume();
		getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
		startDevicePolling();
		startWanPolling();
	}
}
