/*
 * Edits the gateway's Wi-Fi name, Wi-Fi password and admin password. onCreateView fills the three
 * editors, attaches an editor-action listener, key listeners and text watchers to them, and starts
 * LoadWifiSettingsTask. SsidTextWatcher sets ssidInvalid as the name is typed. updateDoneState
 * turns the three invalid flags into the enabled state of the toolbar's Done item, which saves
 * through SaveWifiSettingsTask. OK on the reminder dialog posts message 0 to the handler, which
 * moves to the device list.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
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
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.videotron.android.wificlient.R;
import com.telvetor.android.remotecontroller.corelibinterface.WanInfoProfile;
import com.telvetor.oneconnect.MainActivity;
import com.telvetor.oneconnect.PhoneMainActivity;

public class GatewaySettingFragment extends Fragment {
	public static final String TAG = GatewaySettingFragment.class.getSimpleName();
	Activity activity;
	/**
	 * Navigation callbacks; onAttach casts the activity to FragmentCallbacks, so the host must
	 * implement it.
	 */
	FragmentCallbacks navigator;

	WanInfoProfile wanInfo;
	EditText ssidEditor;
	EditText passwordEditor;
	EditText adminPasswordEditor;
	String ssid;
	String password;
	String adminPassword;
	/**
	 * Each flag is true while its editor holds an unusable value, and any true flag keeps Done
	 * disabled through updateDoneState; all three start false.
	 */
	boolean ssidInvalid;
	boolean passwordInvalid;
	boolean adminPasswordInvalid;

	ProgressBar loadingBar;
	/**
	 * Pass or error markers beside each editor; onCreateView hides all three, and SsidTextWatcher
	 * shows the SSID marker on the first edit.
	 */
	ImageView ssidCheckImage;
	ImageView passwordCheckImage;
	ImageView adminPasswordCheckImage;

	private View rootView;
	private TextView modelView;
	private String modelName;
	/**
	 * Hides the soft keyboard, using the toolbar's window token, on pause, on back and on Done.
	 */
	InputMethodManager inputMethodManager;
	DeviceRequestService controller;
	private AlertDialog.Builder dialogBuilder;
	Toolbar toolbar;
	/**
	 * Set in onCreateOptionsMenu; listeners that run before then find null and leave the item
	 * alone.
	 */
	MenuItem doneItem;

	/**
	 * Handles message 0 after the Wi-Fi settings reminder is confirmed.
	 */
	Handler handler = new GatewaySettingHandler(this);

	public void openGatewayInfo() {
		navigator.showScreen(FragmentScreen.GATEWAYINFOFRAGMENT);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
		navigator = (FragmentCallbacks) activity;
		inputMethodManager = (InputMethodManager) getActivity().getApplicationContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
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
		setHasOptionsMenu(true);
		Bundle arguments = getArguments();
		// Without arguments, modelName stays null and the model view is left blank.
		if (arguments != null) {
			DeviceSettings.getInstance(getActivity());
			modelName = arguments.getString(DeviceSettings.KEY_DEVICE_NAME);
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
		super.onCreateOptionsMenu(menu, menuInflater);
		menuInflater.inflate(R.menu.menu_done, menu);
		doneItem = menu.getItem(0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_gateway_setting, container, false);
		// The toolbar is shared with the info screen, so its back and Done listeners are replaced
		// with this screen's.
		setupToolbar();
		modelView = (TextView) rootView.findViewById(R.id.gateway_information_model);
		modelView.setText(modelName);

		loadingBar = (ProgressBar) rootView.findViewById(R.id.gateway_setting_loading_progressbar);
		ssidEditor = (EditText) rootView.findViewById(R.id.gateway_setting_wifi_ssid_editor);
		ssidEditor.setText(ssid);
		passwordEditor = (EditText) rootView.findViewById(R.id.gateway_setting_wifi_password_editor);
		passwordEditor.setText(password);
		adminPasswordEditor = (EditText) rootView.findViewById(R.id.gateway_setting_admin_password_editor);
		adminPasswordEditor.setText(adminPassword);
		ssidCheckImage = (ImageView) rootView.findViewById(R.id.gateway_setting_wifi_ssid_editor_checkImage);
		passwordCheckImage = (ImageView) rootView.findViewById(R.id.gateway_setting_wifi_password_editor_checkImage);
		adminPasswordCheckImage = (ImageView) rootView
				.findViewById(R.id.gateway_setting_admin_password_editor_checkImage);
		ssidCheckImage.setVisibility(View.GONE);
		passwordCheckImage.setVisibility(View.GONE);
		adminPasswordCheckImage.setVisibility(View.GONE);

		// Done on the keyboard moves focus from the SSID editor to the password editor, through
		// SsidEditorActionListener.
		ssidEditor.setImeOptions(EditorInfo.IME_ACTION_DONE);
		ssidEditor.setOnEditorActionListener(new SsidEditorActionListener(this));

		// The key listener flags an empty SSID on each key event; the watcher checks the SSID
		// again after each text change.
		ssidEditor.setOnKeyListener(new SsidKeyListener(this));
		ssidEditor.addTextChangedListener(new SsidTextWatcher(this));

		passwordEditor.setImeOptions(EditorInfo.IME_ACTION_DONE);
		passwordEditor.setOnEditorActionListener(new GatewaySettingPasswordActionListener(this));

		passwordEditor.setOnKeyListener(new EmptyTextKeyListener(this));
		passwordEditor.addTextChangedListener(new PasswordWatcher(this));
		adminPasswordEditor.setImeOptions(EditorInfo.IME_ACTION_DONE);
		adminPasswordEditor.setOnEditorActionListener(new GatewaySettingAdminPasswordActionListener(this));
		adminPasswordEditor.addTextChangedListener(new GatewaySettingAdminPasswordWatcher(this));

		// Started only after every editor and listener is in place.
		new LoadWifiSettingsTask(this).execute(new String[0]);
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Closes the keyboard so it does not stay open after the screen is left.
		inputMethodManager.hideSoftInputFromWindow(toolbar.getApplicationWindowToken(), 0);
	}

	public void setupToolbar() {
		toolbar.setNavigationIcon(R.drawable.icon_back);
		toolbar.setNavigationOnClickListener(new GatewaySettingBackListener(this));
		toolbar.setOnMenuItemClickListener(new GatewaySettingDoneListener(this));
	}

	/**
	 * While any flag is true, Done is disabled and shows the grey icon; otherwise it is enabled.
	 * Nothing happens before the menu exists. Example: with ssidInvalid false and passwordInvalid
	 * true, Done stays disabled.
	 */
	final void updateDoneState() {
		if (ssidInvalid || passwordInvalid || adminPasswordInvalid) {
			if (doneItem != null) {
				doneItem.setEnabled(false);
				doneItem.setIcon(R.drawable.icon_done_disable);
			}
		} else {
			if (!ssidInvalid && !passwordInvalid && !adminPasswordInvalid) {
				if (doneItem != null) {
					doneItem.setEnabled(true);
					doneItem.setIcon(R.drawable.icon_done);
				}
			}
		}
	}

	/**
	 * Shows a non-cancelable notice about the Wi-Fi change; OK runs
	 * GatewaySettingReminderListener, which dismisses it and posts message 0 to the handler.
	 * Exceptions while building the notice are printed and swallowed.
	 */
	final void showWifiSettingsReminder() {
		try {
			dialogBuilder = new AlertDialog.Builder(getActivity());
			dialogBuilder.setCancelable(false);
			TextView textView = new TextView(getActivity());
			textView.setText(R.string.guest_wifi_reminder_60s);
			textView.setGravity(Gravity.CENTER);
			textView.setPadding(AppState.largePadding, AppState.largePadding, AppState.largePadding,
					AppState.largePadding);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getActivity().getResources().getDimension(
					R.dimen.text_size_20sp_in_1080));
			dialogBuilder.setView(textView);
			dialogBuilder.setPositiveButton(R.string.alertdialog_ok, new GatewaySettingReminderListener(this));
			dialogBuilder.create();
			dialogBuilder.show();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
