/*
 * Screen for editing one end device's name and type. onAttach takes the device service and toolbar
 * from the phone or tablet main activity. onCreateView reads the profile, list position and type
 * from the arguments, fills the name field, and wires the listeners and icon gallery. The listener
 * and task classes read and write this fragment's package-private fields directly, so those fields
 * are shared state. Saving runs SaveDeviceTask and then RefreshDeviceTask, which hands the
 * reloaded profile back to the host through addEndDevice.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.videotron.android.wificlient.R;
import com.telvetor.android.remotecontroller.corelibinterface.EndDeviceProfile;
import com.telvetor.oneconnect.MainActivity;
import com.telvetor.oneconnect.PhoneMainActivity;

public class MachineSettingFragment extends Fragment {
	public final static String TAG = MachineSettingFragment.class.getSimpleName();

	private int screenWidth;

	private RelativeLayout coverflowArea;
	LinearLayout arrowArea;

	ImageView arrowLeft;
	ImageView arrowRight;

	ImageView nameCheckImage;
	EditText nameEditText;

	private Gallery deviceGallery;

	DeviceGalleryAdapter galleryAdapter;

	private Bundle arguments;
	private View rootView;

	DeviceRequestService repository;
	InputMethodManager inputMethodManager;
	FragmentCallbacks host;
	Toolbar toolbar;

	/**
	 * Replaced in onCreateView by the profile passed in the arguments, and again by
	 * RefreshDeviceTask after a save.
	 */
	EndDeviceProfile deviceProfile = new EndDeviceProfile();
	int devicePosition;
	/**
	 * Zero-based index into deviceIcons; SaveDeviceTask sends it plus one as the host type.
	 */
	int deviceType;

	/**
	 * Static, so every instance shares it; DeviceNameTextWatcher overwrites it on each text
	 * change.
	 */
	static String currentName;

	ProgressBar loadingBar;

	/**
	 * Null until onCreateOptionsMenu runs, which is why the name listeners check it before use.
	 */
	MenuItem doneMenuItem;

	private int pendingCount = 0;

	/**
	 * Gallery icons in type order, so an index here is a deviceType value, e.g. index 2 is the
	 * router icon.
	 */
	Integer[] deviceIcons = new Integer[] {
			R.drawable.info_device_pc, R.drawable.info_device_nb,
			R.drawable.info_device_router, R.drawable.info_device_nas,
			R.drawable.info_device_pla, R.drawable.info_device_repeater,
			R.drawable.info_device_smartphone,
			R.drawable.info_device_camera, R.drawable.info_device_pad };

	public MachineSettingFragment() {
		super();

	}

	public void submitDevice() {
		host.addEndDevice(deviceProfile, devicePosition);
	}

	public void setupToolbar() {
		toolbar.setNavigationIcon(R.drawable.icon_back);
		toolbar.setNavigationOnClickListener(new SettingsBackClickListener(this));
		toolbar.setOnMenuItemClickListener(new DoneMenuItemClickListener(this));
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast throws ClassCastException if the activity does not implement FragmentCallbacks.
		host = (FragmentCallbacks) activity;
		inputMethodManager = (InputMethodManager) getActivity()
				.getApplicationContext().getSystemService(
						Context.INPUT_METHOD_SERVICE);
		// repository and toolbar must be set here, before onCreateView, because setupToolbar and
		// the tasks use them.
		if (AppState.phoneLayout) {
			repository = PhoneMainActivity.getDeviceSession();
			toolbar = PhoneMainActivity.getToolbar();
		} else {
			repository = MainActivity.getDeviceManager();
			toolbar = MainActivity.getToolbar();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without this, onCreateOptionsMenu is never called and doneMenuItem stays null.
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.menu_done, menu);
		doneMenuItem = menu.getItem(0);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_machine_setting,
				container, false);

		setupToolbar();
		arguments = getArguments();
		// The arguments bundle must hold device_profile, device_position and device_type; if no
		// bundle was set, this line throws NullPointerException.
		deviceProfile = (EndDeviceProfile) arguments
				.getSerializable("device_profile");
		devicePosition = arguments.getInt("device_position");
		deviceType = arguments.getInt("device_type");

		WindowManager wm = (WindowManager) getActivity().getSystemService(
				Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		screenWidth = outMetrics.widthPixels;

		coverflowArea = (RelativeLayout) rootView
				.findViewById(R.id.machine_setting_device_coverflow_area);

		nameCheckImage = (ImageView) rootView
				.findViewById(R.id.machine_setting_device_name_edittext_checkImage);
		nameCheckImage.setVisibility(View.GONE);
		nameEditText = (EditText) rootView
				.findViewById(R.id.machine_setting_device_name_edittext);

		// Fall back to the device name when no user-defined name is set
		if (deviceProfile.getUserDefineName() != null
				&& !deviceProfile.getUserDefineName().equals("")) {
			nameEditText.setText(deviceProfile.getUserDefineName());
		} else {
			nameEditText.setText(deviceProfile.getName());
		}

		nameEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
		nameEditText
				.setOnEditorActionListener(new DeviceNameEditorActionListener(
						this));

		nameEditText.setOnKeyListener(new DeviceNameKeyListener(this));

		// The watcher is added after the initial setText, so filling the field does not run
		// validation or make nameCheckImage visible.
		nameEditText.addTextChangedListener(new DeviceNameTextWatcher(this));

		deviceGallery = (Gallery) rootView
				.findViewById(R.id.machine_setting_gallery);
		deviceGallery.setCallbackDuringFling(false);
		deviceGallery.setSpacing(70);

		galleryAdapter = new DeviceGalleryAdapter(this, getActivity());

		deviceGallery.setAdapter(galleryAdapter);
		// Starts the gallery on the type passed in the arguments.
		deviceGallery.setSelection(deviceType);
		deviceGallery.setOnItemSelectedListener(new DeviceTypeSelectedListener(
				this));

		arrowArea = (LinearLayout) rootView
				.findViewById(R.id.machine_setting_arrow_area);
		arrowLeft = (ImageView) rootView
				.findViewById(R.id.machine_setting_arrow_left);
		arrowRight = (ImageView) rootView
				.findViewById(R.id.machine_setting_arrow_right);

		loadingBar = (ProgressBar) rootView
				.findViewById(R.id.machine_setting_loading_progressbar);

		return rootView;
	}

	@Override
	public void onPause() {
		super.onPause();

		// Hides the keyboard whenever the screen pauses, so it does not stay open over the next
		// screen.
		inputMethodManager.hideSoftInputFromWindow(
				toolbar.getApplicationWindowToken(), 0);

	}
	
	

}
