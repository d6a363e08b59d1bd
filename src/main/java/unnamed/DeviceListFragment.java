/*
 * Lists the gateway devices found through the host's device session and reports which one is
 * selected. Each onCreateView, and each tap on the refresh ripple, runs a LoadDevicesTask. That
 * task fills deviceNames and models in the background, then switches the no-device panels, the
 * list and the toolbar title on the UI thread. A selection is made automatically when exactly one
 * device is found, or by tapping a list row; it is written to AppState and passed to the host
 * through IndexListener.onIndexSelected.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.andexert.library.RippleView;
import com.videotron.android.wificlient.R;
import com.telvetor.oneconnect.MainActivity;
import com.telvetor.oneconnect.PhoneMainActivity;

import java.util.ArrayList;

public class DeviceListFragment extends Fragment {
    public static final String TAG = DeviceListFragment.class.getSimpleName();
    Activity activity;
    String[] deviceNames;
    DeviceRequestService deviceManager;
    FrameLayout noDeviceWelcome;
    LinearLayout noDeviceTitle;
    LinearLayout noDeviceDescription;
    ProgressBar loadingProgress;
    LinearLayout noDeviceModel;
    LinearLayout noDeviceTapLayout;
    GatewayDeviceAdapter deviceAdapter;
    private FragmentCallbacks navigator;
    ListView deviceList;
    /**
     * Raw list of device-name strings shared with LoadDevicesTask, the adapter and
     * DeviceItemClickListener; its positions are the indices reported to the host.
     */
    ArrayList models = new ArrayList();
    IndexListener selectionListener;
    ImageView noDeviceImage;
    private RippleView refreshRipple;
    private Toolbar toolbar;
    /**
     * Full-width, wrap-height parameters that every updateToolbar call from LoadDevicesTask
     * applies to the toolbar title.
     */
    Toolbar.LayoutParams toolbarParams = new Toolbar.LayoutParams(Toolbar.LayoutParams.MATCH_PARENT, Toolbar.LayoutParams.WRAP_CONTENT);

    public DeviceListFragment() {
    }

    private void setupToolbar() {
        toolbar.setNavigationIcon(R.drawable.transparent);
    }

    /**
     * Posts a ToolbarUpdater to the UI thread, so callers need not be on that thread themselves.
     */
    public void updateToolbar(Toolbar.LayoutParams layoutParams, int gravity, String title) {
        activity.runOnUiThread(new ToolbarUpdater(this, gravity, layoutParams, title));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        // The host must implement both IndexListener and FragmentCallbacks, or these casts throw
        // ClassCastException.
        selectionListener = (IndexListener) activity;
        navigator = (FragmentCallbacks) activity;
        if (AppState.phoneLayout){
            deviceManager = PhoneMainActivity.getDeviceSession();
            toolbar = PhoneMainActivity.getToolbar();
        }else {
            deviceManager = MainActivity.getDeviceManager();
            toolbar = MainActivity.getToolbar();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_transparent, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_device_list, container, false);
        setupToolbar();
        deviceList = (ListView) rootView.findViewById(R.id.devices);
        refreshRipple = (RippleView) rootView.findViewById(R.id.no_device_refresh_ripple);
        noDeviceImage = (ImageView) rootView.findViewById(R.id.no_device_refresh_image);
        noDeviceTitle = (LinearLayout) rootView.findViewById(R.id.no_device_title);
        noDeviceDescription = (LinearLayout) rootView.findViewById(R.id.no_device_description);
        noDeviceTapLayout = (LinearLayout) rootView.findViewById(R.id.no_device_tap_layout);
        noDeviceModel = (LinearLayout) rootView.findViewById(R.id.no_device_model);
        loadingProgress = (ProgressBar) rootView.findViewById(R.id.no_device_loading_progressbar);
        noDeviceWelcome = (FrameLayout) rootView.findViewById(R.id.no_device_welcome_framelayout);
        refreshRipple.setOnRippleCompleteListener(new RippleRefreshListener(this));
        deviceList = (ListView) rootView.findViewById(R.id.devices);
        // Every new view starts a fresh load, so coming back to this screen searches for devices
        // again.
        new LoadDevicesTask(this).execute();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        setupToolbar();
    }
}
