/*
 * Swaps one fragment at a time into the fragment_place container and keeps the toolbar title, the
 * five drawer entries and the back button in step with the fragment shown last. Startup runs
 * onCreate, initViews, then initApp, which creates the DeviceRequestService, registers for gateway
 * events and opens the device list. Picking a gateway goes through onIndexSelected, which logs in
 * with the stored password and opens the home or admin-password screen. Errors reach onError,
 * which uses the static loggedIn flag and the AppState flags to fall back to the device list or
 * the login screen. The static currentFragment is set by every switch and read by onBackPressed,
 * onTitleChanged, onError and onPause.
 */
package com.telvetor.oneconnect;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.videotron.android.wificlient.R;
import com.telvetor.android.remotecontroller.corelibinterface.EndDeviceProfile;
import com.telvetor.android.remotecontroller.corelibinterface.JNIEventHandler;
import com.telvetor.android.remotecontroller.corelibinterface.ParentalControlProfile;
import com.telvetor.fragment.FragmentNavigationDrawer;
import com.telvetor.utils.ConnectivityMonitor;

import java.util.ArrayList;
import java.util.List;

import unnamed.DeviceRequestService;
import unnamed.AdminPasswordFragment;
import unnamed.AppState;
import unnamed.ApplyUiFlagsRunnable;
import unnamed.TabletExitConfirmListener;
import unnamed.DeviceInfoFragment;
import unnamed.DeviceListFragment;
import unnamed.DiagnosticFragment;
import unnamed.TabletExitCancelListener;
import unnamed.ErrorListener;
import unnamed.FragmentScreen;
import unnamed.GatewayInfoFragment;
import unnamed.GatewaySettingFragment;
import unnamed.GuestWifiInfoFragment;
import unnamed.GuestWifiSettingsFragment;
import unnamed.IndexListener;
import unnamed.LoginFragment;
import unnamed.MachineSettingFragment;
import unnamed.MoreFeaturesFragment;
import unnamed.MyHomeNetworkFragment;
import unnamed.NetworkChangeListener;
import unnamed.DeviceSettings;
import unnamed.ResetDrawerRunnable;
import unnamed.FragmentCallbacks;
import unnamed.ScheduleCreateFragment;
import unnamed.ScheduleEditingFragment;
import unnamed.ServerSelectFragment;
import unnamed.SetToolbarTitleRunnable;
import unnamed.SpeedTestFragment;
import unnamed.SpeedTestResultFragment;
import unnamed.TabletExitRememberListener;

/**
 * The overridden callbacks below, for errors, gateway selection, screen requests and network
 * events, come in through these four interfaces, so the screen that follows each of those events
 * is chosen in this class.
 */
public class MainActivity extends AppCompatActivity implements ErrorListener, IndexListener, FragmentCallbacks,
        NetworkChangeListener {

    /**
     * Log tag used by every Log call in this class.
     */
    public static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Static so other classes can reach it through getDeviceManager. It is null until initApp
     * runs, and each new activity instance replaces it with a fresh service.
     */
    private static DeviceRequestService deviceManager;
    /**
     * Static and public. Every screen switch assigns it before committing its transaction, and
     * onBackPressed, onTitleChanged, onError and onPause choose their behaviour with instanceof
     * checks on it. Because it is static, it keeps the last fragment across activity instances
     * until a new switch replaces it.
     */
    public static Fragment currentFragment;
    /**
     * Written only in onIndexSelected, from the result of loginDevice, and read by onError to pick
     * between its two branches. Because it is static, a new activity instance starts with the
     * previous value rather than false.
     */
    private static boolean loggedIn = false;
    /**
     * Assigned in initViews. Besides loading and saving settings, its KEY_ constants are the
     * Bundle keys for every fragment argument set in this class.
     */
    private DeviceSettings preferences;
    /**
     * Built in onCreate with this activity passed for both arguments. start and stop are paired in
     * onStart and onStop.
     */
    private ConnectivityMonitor connectivityMonitor;
    //Fragment Manager
    private FragmentManager fragmentManager;
    //Fragment Transaction
    private FragmentTransaction fragmentTransaction;
    /**
     * Reloaded from settings on each onIndexSelected, then compared with the default gateway
     * password resource to decide the next screen.
     */
    private String password;
    private FragmentNavigationDrawer navigationDrawer;
    public static Toolbar toolbar;
    /**
     * Names returned by the last queryDeviceList call. It is null until the device list screen is
     * first shown.
     */
    private String[] gatewayNames = null;
    /**
     * Copy of gatewayNames, rebuilt on each device-list switch. onError reads its size to decide
     * whether a failed login returns to the list.
     */
    private ArrayList gatewayList = new ArrayList();
    /**
     * Static TextView inside the toolbar that shows every title. The action bar's own title is
     * disabled in initViews.
     */
    private static TextView toolbarTitle;
    /**
     * Full-width, wrap-content parameters passed to every setToolbarTitle call.
     */
    private Toolbar.LayoutParams titleLayoutParams = new Toolbar.LayoutParams(Toolbar.LayoutParams.MATCH_PARENT, Toolbar.LayoutParams.WRAP_CONTENT);
    /**
     * Rebuilt from scratch on each showExitDialog call.
     */
    private AlertDialog.Builder exitDialogBuilder;
    /**
     * Read and written only through the static accessors isExitChoiceRemembered and
     * setExitChoiceRemembered.
     */
    private boolean exitChoiceRemembered = false;

    /**
     * Each field holds the instance created by the last switch to that screen. Every switch builds
     * a new instance, so no fragment object is reused between visits.
     */
    private MyHomeNetworkFragment myHomeNetworkFragment;
    private GuestWifiInfoFragment guestWifiInfoFragment;
    private SpeedTestFragment speedTestFragment;
    private DeviceListFragment deviceListFragment;
    private DiagnosticFragment diagnosticFragment;
    private MoreFeaturesFragment moreFeaturesFragment;
    private AdminPasswordFragment adminPasswordFragment;
    private LoginFragment loginFragment;
    private DeviceInfoFragment machineInfoFragment;

    private SpeedTestResultFragment speedTestResultFragment;
    private ServerSelectFragment selectServerFragment;
    private GuestWifiSettingsFragment guestWifiSettingFragment;
    private MachineSettingFragment machineSettingFragment;
    private GatewayInfoFragment gatewayInfoFragment;

    private GatewaySettingFragment gatewaySettingFragment;
    private ScheduleCreateFragment scheduleCreatingFragment;
    private ScheduleEditingFragment scheduleEditingFragment;
    /**
     * Both are also published to AppState.decorView and AppState.window in onCreate, before
     * applyFullscreenFlags is first called.
     */
    private View decorView;
    private Window window;

    /**
     * Each drawer entry is a layout with an icon and a label. The layouts start unclickable and
     * become clickable only on the home switch or after a login that does not use the default
     * password.
     */
    private LinearLayout myHomeNetworkLayout;
    private ImageView myHomeNetworkImage;
    private TextView myHomeNetworkText;

    private LinearLayout guestWifiLayout;
    private ImageView guestWifiImage;
    private TextView guestWifiText;

    private LinearLayout speedTestLayout;
    private ImageView speedTestImage;
    private TextView speedTestText;

    private LinearLayout diagnosticLayout;
    private ImageView diagnosticImage;
    private TextView diagnosticText;

    private LinearLayout moreFeaturesLayout;
    private ImageView moreFeaturesImage;
    private TextView moreFeaturesText;

    /**
     * These static accessors take the activity as an argument and hand its private drawer views,
     * title parameters, settings and exit flag to other classes.
     */
    public static ImageView getMyHomeNetworkImage(MainActivity mainActivity) {
        return mainActivity.myHomeNetworkImage;
    }

    /**
     * Stores the flag and returns the stored value, so the result always equals the argument.
     */
    public static boolean setExitChoiceRemembered(MainActivity mainActivity, boolean data) {
        mainActivity.exitChoiceRemembered = data;
        return mainActivity.exitChoiceRemembered;
    }

    public static TextView getMyHomeNetworkText(MainActivity mainActivity) {
        return mainActivity.myHomeNetworkText;
    }

    public static LinearLayout getMyHomeNetworkLayout(MainActivity mainActivity) {
        return mainActivity.myHomeNetworkLayout;
    }

    public static ImageView getGuestWifiImage(MainActivity mainActivity) {
        return mainActivity.guestWifiImage;
    }

    public static TextView getGuestWifiText(MainActivity mainActivity) {
        return mainActivity.guestWifiText;
    }

    public static LinearLayout getGuestWifiLayout(MainActivity mainActivity) {
        return mainActivity.guestWifiLayout;
    }

    public static ImageView getSpeedTestImage(MainActivity mainActivity) {
        return mainActivity.speedTestImage;
    }

    public static TextView getSpeedTestText(MainActivity mainActivity) {
        return mainActivity.speedTestText;
    }

    public static LinearLayout getSpeedTestLayout(MainActivity mainActivity) {
        return mainActivity.speedTestLayout;
    }

    public static ImageView getDiagnosticImage(MainActivity mainActivity) {
        return mainActivity.diagnosticImage;
    }

    /**
     * Returns the same static TextView as getTitleText. Both return null until initViews has run.
     */
    public static TextView getToolbarTitle() {
        return toolbarTitle;
    }

    public static TextView getDiagnosticText(MainActivity mainActivity) {
        return mainActivity.diagnosticText;
    }

    public static Toolbar getToolbar() {
        return toolbar;
    }

    public static LinearLayout getDiagnosticLayout(MainActivity mainActivity) {
        return mainActivity.diagnosticLayout;
    }

    public static ImageView getMoreFeaturesImage(MainActivity mainActivity) {
        return mainActivity.moreFeaturesImage;
    }

    /**
     * Returns null until initApp has run on some activity instance.
     */
    public static DeviceRequestService getDeviceManager() {
        return deviceManager;
    }

    public static TextView getMoreFeaturesText(MainActivity mainActivity) {
        return mainActivity.moreFeaturesText;
    }

    public static LinearLayout getMoreFeaturesLayout(MainActivity mainActivity) {
        return mainActivity.moreFeaturesLayout;
    }

    public static Toolbar.LayoutParams getTitleLayoutParams(MainActivity mainActivity) {
        return mainActivity.titleLayoutParams;
    }

    public static TextView getTitleText() {
        return toolbarTitle;
    }

    public static boolean isExitChoiceRemembered(MainActivity mainActivity) {
        return mainActivity.exitChoiceRemembered;
    }

    /**
     * Returns null until initViews has run on that instance.
     */
    public static DeviceSettings getPreferences(MainActivity mainActivity) {
        return mainActivity.preferences;
    }

    /**
     * This method is used to initialize all views used in the activity
     **/
    private void initViews() {

        // preferences is fetched first because initApp calls loadSettings on it, and every later
        // switch reads its key constants.
        preferences = DeviceSettings.getInstance(this);
        fragmentManager = getFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        navigationDrawer = new FragmentNavigationDrawer();

        // The toolbar becomes the action bar with its built-in title turned off, so only
        // toolbarTitle shows text. It has no navigation icon even though home-as-up stays enabled.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbarTitle = (TextView) toolbar.findViewById(R.id.toolBarTitle);
        toolbar.setNavigationIcon(null);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // All five entries start unclickable, so the drawer cannot be used until the home switch
        // or a successful login enables them.
        myHomeNetworkLayout = (LinearLayout) findViewById(R.id.my_home_network);
        myHomeNetworkLayout.setClickable(false);
        myHomeNetworkImage = (ImageView) findViewById(R.id.my_home_network_img);
        myHomeNetworkText = (TextView) findViewById(R.id.my_home_network_text);

        guestWifiLayout = (LinearLayout) findViewById(R.id.guest_wifi);
        guestWifiLayout.setClickable(false);
        guestWifiImage = (ImageView) findViewById(R.id.guest_wifi_img);
        guestWifiText = (TextView) findViewById(R.id.guest_wifi_text);

        speedTestLayout = (LinearLayout) findViewById(R.id.speed_test);
        speedTestLayout.setClickable(false);
        speedTestImage = (ImageView) findViewById(R.id.speed_test_img);
        speedTestText = (TextView) findViewById(R.id.speed_test_text);

        diagnosticLayout = (LinearLayout) findViewById(R.id.diagnostic);
        diagnosticLayout.setClickable(false);
        diagnosticImage = (ImageView) findViewById(R.id.diagnostic_img);
        diagnosticText = (TextView) findViewById(R.id.diagnostic_text);

        moreFeaturesLayout = (LinearLayout) findViewById(R.id.more_features);
        moreFeaturesLayout.setClickable(false);
        moreFeaturesImage = (ImageView) findViewById(R.id.more_features_img);
        moreFeaturesText = (TextView) findViewById(R.id.more_features_text);

    }

    /**
     * Order matters here. Settings are loaded and deviceManager is created before the device-list
     * switch, which calls searchDevices and queryDeviceList on deviceManager and would throw
     * NullPointerException with it null. Registering with JNIEventHandler before that switch lets
     * errors raised during the first search reach onError.
     */
    private void initApp() {
        preferences.loadSettings();
        deviceManager = new DeviceRequestService();
        JNIEventHandler.getJNIEventHandler().addListener(this);
        showScreen(FragmentScreen.DEVICELISTFRAGMENT);
    }

    /**
     * This method is used to clear selection on drawer.
     **/
    private void resetFragmentView() {

        // Hands the drawer reset to ResetDrawerRunnable on the UI thread. When the caller is
        // already on the UI thread, runOnUiThread runs it at once, so the reset completes before
        // the caller's next step.
        runOnUiThread(new ResetDrawerRunnable(this));
    }

    /**
     * This method is used to show the device information screen.
     *
     * @param deviceProfile: EndDeviceProfile object.
     * @param position: selected device position
     */
    @Override
    public void addEndDevice(EndDeviceProfile deviceProfile, int position) {

        // The callbacks below share one pattern. A new fragment is created and assigned to
        // currentFragment, onTitleChanged picks the toolbar title from its type, arguments go in a
        // Bundle under preferences keys, and a fresh transaction replaces the container's fragment
        // under a fixed tag. Here a DeviceInfoFragment gets the left-aligned device information
        // title, and its back press calls navigateHome.
        machineInfoFragment = new DeviceInfoFragment();
        currentFragment = machineInfoFragment;
        // Must come after the currentFragment assignment. Called earlier, it would set the title
        // of the previous screen.
        onTitleChanged("", 0);
        Bundle bundle = new Bundle();
        bundle.putSerializable(preferences.KEY_DEVICE_PROFILE, deviceProfile);
        bundle.putInt(preferences.KEY_DEVICE_POSITION, position);
        machineInfoFragment.setArguments(bundle);
        // A new transaction is begun each time because a FragmentTransaction can be committed only
        // once.
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_place, machineInfoFragment, "MachineInfoFragment");
        fragmentTransaction.commit();

    }

    /**
     * This method is used to update Machine details
     * @param deviceType : type of the device
     * @param deviceProfile : EndDeviceProfile object
     * @param position: selected device position
     */
    @Override
    public void updateEndDevice(int deviceType, EndDeviceProfile deviceProfile, int position) {

        // Same as addEndDevice, but it also passes the device type and opens the edit screen. Back
        // on that screen calls submitDevice instead of leaving.
        machineSettingFragment = new MachineSettingFragment();
        currentFragment = machineSettingFragment;
        onTitleChanged("", 0);
        Bundle bundle = new Bundle();
        bundle.putSerializable(preferences.KEY_DEVICE_PROFILE, deviceProfile);
        bundle.putInt(preferences.KEY_DEVICE_POSITION, position);
        bundle.putInt(preferences.KEY_DEVICE_TYPE, deviceType);
        machineSettingFragment.setArguments(bundle);
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_place, machineSettingFragment, "MachineSettingFragment");
        fragmentTransaction.commit();

    }


    /**
     * This method is used to show the device information screen with a device list
     * @param list : device list
     * @param position : selected device position
     * @param deviceProfile: EndDeviceProfile object
     */
    @Override
    public void addEndDeviceWithList(EndDeviceProfile deviceProfile, int position, ArrayList list) {
        // Like addEndDevice, plus the device list stored as a Serializable under KEY_DEVICE_LIST.
        machineInfoFragment = new DeviceInfoFragment();
        currentFragment = machineInfoFragment;
        onTitleChanged("", 0);
        Bundle bundle = new Bundle();
        bundle.putSerializable(preferences.KEY_DEVICE_PROFILE, deviceProfile);
        bundle.putInt(preferences.KEY_DEVICE_POSITION, position);
        bundle.putSerializable(preferences.KEY_DEVICE_LIST, list);
        machineInfoFragment.setArguments(bundle);
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_place, machineInfoFragment, "MachineInfoFragment");
        fragmentTransaction.commit();

    }

    /**
     * This method is used to open the schedule creation screen
     *
     * @param deviceType     : type of the device
     * @param deviceProfile  : EndDeviceProfile object
     * @param position       : selected device position
     * @param list           : device list
     */
    @Override
    public void updateEndDeviceWithList(int deviceType, EndDeviceProfile deviceProfile, int position, ArrayList list) {

        // Opens schedule creation with the profile, position, type and list. Back on that screen
        // calls submitSchedule.
        scheduleCreatingFragment = new ScheduleCreateFragment();
        currentFragment = scheduleCreatingFragment;
        onTitleChanged("", 0);
        Bundle bundle = new Bundle();
        bundle.putSerializable(preferences.KEY_DEVICE_PROFILE, deviceProfile);
        bundle.putInt(preferences.KEY_DEVICE_POSITION, position);
        bundle.putInt(preferences.KEY_DEVICE_TYPE, deviceType);
        bundle.putSerializable(preferences.KEY_DEVICE_LIST, list);
        scheduleCreatingFragment.setArguments(bundle);
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_place, scheduleCreatingFragment, "ScheduleCreatingFragment");
        fragmentTransaction.commit();

    }


    /**
     * Opens schedule editing with the same four values plus the ParentalControlProfile under
     * KEY_SCHEDULE_PROFILE. Back calls saveSchedule, and the toolbar shows the same centred
     * schedule title as the creation screen.
     */
    @Override
    public void updateEndDeviceParental(int deviceType, EndDeviceProfile deviceProfile, int position, ArrayList list, ParentalControlProfile scheduleProfile) {
        scheduleEditingFragment = new ScheduleEditingFragment();
        currentFragment = scheduleEditingFragment;
        onTitleChanged("", 0);
        Bundle bundle = new Bundle();
        bundle.putSerializable(preferences.KEY_DEVICE_PROFILE, deviceProfile);
        bundle.putInt(preferences.KEY_DEVICE_POSITION, position);
        bundle.putInt(preferences.KEY_DEVICE_TYPE, deviceType);
        bundle.putSerializable(preferences.KEY_DEVICE_LIST, list);
        bundle.putSerializable(preferences.KEY_SCHEDULE_PROFILE, scheduleProfile);
        scheduleEditingFragment.setArguments(bundle);
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_place, scheduleEditingFragment, "ScheduleEditingFragment");
        fragmentTransaction.commit();
    }

    /**
     * This method is used to show the speed test server selection screen
     * @param list : available servers
     */
    @Override
    public void setDeviceList(ArrayList list) {
        // Opens the server selection screen. Back on this screen and on the results screen both
        // return through navigateToSpeedTest.
        selectServerFragment = new ServerSelectFragment();
        selectServerFragment.setServers(list);
        currentFragment = selectServerFragment;
        onTitleChanged("", 0);
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_place, selectServerFragment, "SelectServerFragment");
        fragmentTransaction.commit();
    }

    /**
     * This method is used to show the speed test results screen
     * @param list : speed test results
     */
    @Override
    public void setSpeedTestResults(List list) {
        speedTestResultFragment = new SpeedTestResultFragment();
        // The results are passed directly, as in setDeviceList, not through arguments.
        speedTestResultFragment.setResults(list);
        currentFragment = speedTestResultFragment;
        onTitleChanged("", 0);
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_place, speedTestResultFragment, "SpeedTestResultFragment");
        fragmentTransaction.commit();
    }

    /**
     * Network changes take no action here; only onNetworkLost changes the screen.
     */
    @Override
    public void onNetworkChanged(NetworkInfo networkInfo) {

    }

    /**
     * Can be called from any thread, because the title update with the given gravity and text is
     * posted to the UI thread.
     */
    public void setToolbarTitle(Toolbar.LayoutParams layoutParams, int alignment, String text) {

        runOnUiThread(new SetToolbarTitleRunnable(this, alignment, layoutParams, text));
    }

    @Override
    public void showScreen(FragmentScreen id) {
        // Gateway errors arrive on their own threads; the screens change on the UI thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(() -> showScreen(id));
            return;
        }

        // The thread check above guarantees this line runs on the main thread, so runOnUiThread
        // runs ApplyUiFlagsRunnable at once, before any fragment switch.
        runOnUiThread(new ApplyUiFlagsRunnable(this));

        // The first four cases reset the drawer selection and skip the commit when the activity is
        // finishing. The remaining cases commit unconditionally and leave the drawer as it is.
        switch (id) {

            // Only the home case highlights its own drawer entry and enables all five entries.
            case MYHOMENETWORKFRAGMENT:
                resetFragmentView();
                myHomeNetworkLayout.setBackgroundResource(R.drawable.drawer_selected_bg);
                myHomeNetworkText.setTextColor(getResources().getColor(R.color.drawer_text_selected));
                myHomeNetworkImage.setImageResource(R.drawable.drawer_icon_01_select);
                myHomeNetworkLayout.setClickable(true);
                guestWifiLayout.setClickable(true);
                speedTestLayout.setClickable(true);
                diagnosticLayout.setClickable(true);
                moreFeaturesLayout.setClickable(true);
                myHomeNetworkFragment = new MyHomeNetworkFragment();
                // The value passed to the fragment as the device name is read from
                // AppState.selectedGatewayModel. It is also the value that onIndexSelected saves with the
                // password.
                Log.d(TAG, "Model Nmae = " + AppState.selectedGatewayModel);
                Bundle bundle = new Bundle();
                bundle.putString(preferences.KEY_DEVICE_NAME, AppState.selectedGatewayModel);
                myHomeNetworkFragment.setArguments(bundle);
                currentFragment = myHomeNetworkFragment;
                // The title is cleared directly instead of through onTitleChanged, so this switch
                // does not apply the home title string.
                toolbarTitle.setText("");
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.fragment_place, currentFragment, "MyHomeNetworkFragment");

                // When the activity is finishing, currentFragment still points to the new fragment
                // even though it is never committed.
                if (!isFinishing()) {

                    fragmentTransaction.commit();
                }
                break;

            case LOGINFRAGMENT:

                resetFragmentView();
                loginFragment = new LoginFragment();
                currentFragment = loginFragment;
                onTitleChanged("", 0);
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.fragment_place, currentFragment, "LoginFragment");

                if (!isFinishing()) {

                    // commitAllowingStateLoss does not throw when the activity's state has already
                    // been saved. The login and device-list screens are the ones reached from
                    // onError and onIndexSelected callbacks; the home and admin screens use plain
                    // commit.
                    fragmentTransaction.commitAllowingStateLoss();
                }
                break;

            case ADMINPASSWORDFRAGMENT:

                resetFragmentView();
                adminPasswordFragment = new AdminPasswordFragment();
                currentFragment = adminPasswordFragment;
                // As on the home screen, the title is cleared directly, so the admin title that
                // onTitleChanged would set is not applied by this switch.
                toolbarTitle.setText("");
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.fragment_place, currentFragment, "AdminPasswordFragment");

                if (!isFinishing()) {

                    fragmentTransaction.commit();
                }
                break;

            case DEVICELISTFRAGMENT:

                resetFragmentView();

                // Each switch to the list runs a fresh search, so every time onError or
                // onNetworkLost routes here, a new gateway search starts.
                deviceManager.searchDevices();
                gatewayNames = deviceManager.queryDeviceList("All");

                // Rebuild the list from the latest search result
                gatewayList.clear();
                // The loop reads gatewayNames.length, so queryDeviceList must return a non-null
                // array. An empty array gives an empty list, and onError then falls back to the
                // login screen on -120.
                for (int i = 0; i < gatewayNames.length; i++) {

                    gatewayList.add(gatewayNames[i]);
                }

                Log.i(TAG, "searchAndSetup gatewayList=" + gatewayList.size());
                // bundle was declared in the home case. Java switch cases share one scope, so
                // later cases assign it without redeclaring it. The fragment receives the raw
                // array, not gatewayList.
                bundle = new Bundle();
                bundle.putStringArray(preferences.KEY_DEVICE_LIST, gatewayNames);
                deviceListFragment = new DeviceListFragment();
                deviceListFragment.setArguments(bundle);
                currentFragment = deviceListFragment;
                onTitleChanged("", 0);
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.fragment_place, deviceListFragment, "DeviceListFragment");

                if (!isFinishing()) {

                    fragmentTransaction.commitAllowingStateLoss();
                }
                break;

            // From here on, the cases neither reset the drawer nor check isFinishing before
            // committing.
            case GUESTWIFISETTINGFRAGMENT:

                guestWifiSettingFragment = new GuestWifiSettingsFragment();
                currentFragment = guestWifiSettingFragment;
                onTitleChanged("", 0);
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.fragment_place, guestWifiSettingFragment, "GuestWifiSettingFragment");
                fragmentTransaction.commit();
                break;

            case GUESTWIFIINFOFRAGMENT:

                guestWifiInfoFragment = new GuestWifiInfoFragment();
                currentFragment = guestWifiInfoFragment;
                onTitleChanged("", 0);
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.fragment_place, guestWifiInfoFragment, "GuestWifiInfoFragment");
                fragmentTransaction.commit();
                break;

            case SPEEDTESTFRAGMENT:

                speedTestFragment = new SpeedTestFragment();
                currentFragment = speedTestFragment;
                onTitleChanged("", 0);
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.fragment_place, speedTestFragment, "SpeedTestFragment");
                fragmentTransaction.commit();
                break;

            case GATEWAYINFOFRAGMENT:

                // Gateway info and gateway settings receive AppState.selectedGatewayModel under
                // KEY_DEVICE_NAME, the same value the home screen gets.
                gatewayInfoFragment = new GatewayInfoFragment();
                currentFragment = gatewayInfoFragment;
                onTitleChanged("", 0);
                bundle = new Bundle();
                bundle.putString(preferences.KEY_DEVICE_NAME, AppState.selectedGatewayModel);
                gatewayInfoFragment.setArguments(bundle);
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.fragment_place, gatewayInfoFragment, "GatewayInfoFragment");
                fragmentTransaction.commit();
                break;

            case GATEWAYSETTINGFRAGMENT:

                gatewaySettingFragment = new GatewaySettingFragment();
                currentFragment = gatewaySettingFragment;
                onTitleChanged("", 0);
                bundle = new Bundle();
                bundle.putString(preferences.KEY_DEVICE_NAME, AppState.selectedGatewayModel);
                gatewaySettingFragment.setArguments(bundle);
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.fragment_place, gatewaySettingFragment, "GatewaySettingFragment");
                fragmentTransaction.commit();
                break;

            case DIAGNOSTICFRAGMENT:

                diagnosticFragment = new DiagnosticFragment();
                currentFragment = diagnosticFragment;
                onTitleChanged("", 0);
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.fragment_place, diagnosticFragment, "DiagnosticFragment");
                fragmentTransaction.commit();
                break;

            case MOREFEATUREFRAGMENT:

                moreFeaturesFragment = new MoreFeaturesFragment();
                currentFragment = moreFeaturesFragment;
                onTitleChanged("", 0);
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.fragment_place, moreFeaturesFragment, "MoreFeatureFragment");
                fragmentTransaction.commit();
                break;

            // Any other screen id does nothing and leaves currentFragment unchanged.
            default:
                break;
        }
    }

    /**
     * Runs on whichever thread delivers the error. Every screen change here goes through
     * showScreen, which moves itself to the main thread.
     */
    @Override
    public void onError(int msgId) {

        Log.d(TAG, "handleEvent:recieved error code " + Integer.toString(msgId));
        Log.d(TAG, "is no internet dialog show = " + AppState.wifiEnabled);
        Log.d(TAG, "is dialog need to show = " + AppState.rebootPending);
        Log.d(TAG, "isloggingin=" + loggedIn);
        // Set for every error code, including codes that change no screen. Only a successful login
        // in onIndexSelected clears it.
        AppState.debugMode = true;

        // The branch taken depends on loggedIn, which only onIndexSelected sets from the result
        // of loginDevice. Both branches react to the same codes, -120 and -4/-5/-2, but recover
        // differently. Any other code only sets AppState.debugMode and changes no screen.
        if (!loggedIn) {

            if (msgId == -120) {

                Log.d(TAG, "login fail handling");
                resetFragmentView();

                // As on the phone, the screen is chosen two seconds later, once a failed login has
                // shown its login screen.
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // When either AppState.rebootPending or AppState.wifiEnabled is set, the code is
                // dropped and the current screen stays.
                if (!AppState.rebootPending && !AppState.wifiEnabled) {

                    // With more than one gateway from the last search, the user goes back to the
                    // list to pick one, unless the login screen for the chosen one is showing.
                    // Otherwise the login screen is shown.
                    if (gatewayList.size() > 1 && !(currentFragment instanceof LoginFragment)) {
                        // For example, with three gateways found and the device info screen
                        // showing, the list is shown. With one gateway, or with the login screen
                        // already showing, the login screen is shown. Returning to the list also
                        // starts a new search.
                        showScreen(FragmentScreen.DEVICELISTFRAGMENT);
                    } else {
                        showScreen(FragmentScreen.LOGINFRAGMENT);
                    }

                    AppState.rebootPending = false;
                }
            } else if (msgId == -4 || msgId == -5 || msgId == -2) {
                Log.d(TAG, "Handle -4 -5 -2 error code on not login status");

                // Skipped while offlineMode is set (onPause sets it, onStart and onResume clear
                // it), so a paused activity does not replace fragments. Also skipped when the
                // device list is already showing, so the search does not restart.
                if (!AppState.offlineMode && !(currentFragment instanceof DeviceListFragment)) {
                    showScreen(FragmentScreen.DEVICELISTFRAGMENT);
                }
            }
        } else {
            // In this branch loggedIn stays true even after the login screen appears, because only
            // onIndexSelected changes it, so later errors keep taking this branch.
            if (msgId == -120) {
                Log.d(TAG, "Password change from other device or web gui");
                resetFragmentView();

                // Uses the same flag check as the other branch, but without the delay or the
                // gateway-count choice; it goes to the login screen.
                if (!AppState.rebootPending && !AppState.wifiEnabled) {

                    showScreen(FragmentScreen.LOGINFRAGMENT);
                    AppState.rebootPending = false;
                }
            } else if (msgId == -4 || msgId == -5 || msgId == -2) {
                Log.d(TAG, "Handle -4 -5 -2 error code on login status");

                // Unlike the not-logged-in branch, this one also needs a current fragment, so an
                // error before any screen has been set changes nothing.
                if (!AppState.offlineMode && !(currentFragment instanceof DeviceListFragment) && currentFragment != null) {
                    showScreen(FragmentScreen.DEVICELISTFRAGMENT);
                }
            }
        }
    }

    /**
     * Because of setCancelable(false), back presses and outside touches do not dismiss the dialog;
     * it ends through its OK or Cancel listener. The checkbox listener receives the remember
     * choice. Any exception while building or showing the dialog is printed, and the activity
     * stays on its current screen.
     */
    public void showExitDialog() {

        try {

            View dialogView = View.inflate(this, R.layout.exit_application_dialog, null);
            CheckBox checkBox = (CheckBox) dialogView.findViewById(R.id.checkbox);
            checkBox.setOnCheckedChangeListener(new TabletExitRememberListener(this));
            checkBox.setText(getResources().getString(R.string.exit_application_remember));

            exitDialogBuilder = new AlertDialog.Builder(this);

            exitDialogBuilder.setCancelable(false);
            exitDialogBuilder.setView(dialogView);
            exitDialogBuilder.setTitle(R.string.exit_application);
            exitDialogBuilder.setPositiveButton(R.string.alertdialog_ok, new TabletExitConfirmListener(this));
            exitDialogBuilder.setNegativeButton(R.string.alertdialog_cancel, new TabletExitCancelListener(this));
            exitDialogBuilder.create();
            exitDialogBuilder.show();
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    public void onNetworkLost() {
        // Runs regardless of AppState.offlineMode, unlike onError, and restarts the gateway search
        // through the device-list switch.
        resetFragmentView();
        showScreen(FragmentScreen.DEVICELISTFRAGMENT);
    }

    @Override
    public void onIndexSelected(int id) {

        // Settings are reloaded before the password is read and sent to loginDevice.
        DeviceSettings.getInstance(this).loadSettings();
        password = DeviceSettings.getInstance(this).getPassword();
        Log.d(TAG, "password= ****");
        // The result is stored in the static loggedIn flag, and that flag decides which branch
        // onError takes for every later error.
        loggedIn = deviceManager.loginDevice(id, password);

        // A successful login clears AppState.debugMode and AppState.wifiEnabled before anything
        // else, so later -120 errors are handled again.
        if (loggedIn) {

            AppState.debugMode = false;
            // Logged in again, so a Wi-Fi change is over and -120 errors count again.
            AppState.wifiEnabled = false;
            // The password is saved together with AppState.selectedGatewayModel, the same value
            // the home, gateway info and gateway settings screens receive as the device name.
            DeviceSettings.getInstance(this).saveCredentials(password, AppState.selectedGatewayModel);
            DeviceSettings.getInstance(this).saveWelcomeFlag(false);
            myHomeNetworkLayout.setClickable(true);
            guestWifiLayout.setClickable(true);
            speedTestLayout.setClickable(true);
            diagnosticLayout.setClickable(true);
            moreFeaturesLayout.setClickable(true);

            // When the password still equals the gateway_default_password resource, the five
            // entries just enabled are disabled again and the admin password screen opens instead
            // of home, so the drawer stays locked on that screen.
            if (password.equals(getResources().getString(R.string.gateway_default_password))) {
                myHomeNetworkLayout.setClickable(false);
                guestWifiLayout.setClickable(false);
                speedTestLayout.setClickable(false);
                diagnosticLayout.setClickable(false);
                moreFeaturesLayout.setClickable(false);
                // Both switches are skipped if the activity is finishing, but loggedIn and the
                // saved credentials stay as set above.
                if (!isFinishing()) {
                    showScreen(FragmentScreen.ADMINPASSWORDFRAGMENT);
                }
            } else {
                if (!isFinishing()) {
                    showScreen(FragmentScreen.MYHOMENETWORKFRAGMENT);
                }
            }
        } else {

            // A failed login clears the drawer selection and shows the login screen. loggedIn is
            // now false, so later errors take onError's first branch.
            resetFragmentView();
            showScreen(FragmentScreen.LOGINFRAGMENT);
        }
    }

    @Override
    public void onBackPressed() {

        // Back presses are ignored entirely while AppState.speedTestRunning is set.
        if (!AppState.speedTestRunning) {

            // Dispatch is by the type of currentFragment. The device list, login and admin
            // password screens exit the app, the home screen exits or asks first, and the other
            // screens call their own navigation method. A null or unlisted fragment does nothing.
            Fragment fragment = currentFragment;

            Log.d(TAG, "Fragment Count = " + fragmentManager.getBackStackEntryCount());
            // Fullscreen flags are reapplied on every back press that gets past the speed-test
            // check, before the dispatch.
            AppState.applyFullscreenFlags();

            if (fragment instanceof DeviceListFragment) {

                Log.d(TAG, "DeviceListFragment");
                exitApp();
            } else if (fragment instanceof LoginFragment) {

                Log.d(TAG, "LoginFragment");
                exitApp();
            } else if (fragment instanceof MyHomeNetworkFragment) {

                Log.d(TAG, "MyHomeNetworkFragment");
                // AppState.exitDialogEnabled is set in onCreate from the saved exit flag. When it
                // is false, back on the home screen finishes without asking.
                if (AppState.exitDialogEnabled) {
                    showExitDialog();
                } else {
                    exitApp();
                }
            } else if (fragment instanceof GuestWifiInfoFragment) {

                Log.d(TAG, "GuestWifiInfoFragment");
                ((GuestWifiInfoFragment)fragment).goHome();
            } else if (fragment instanceof SpeedTestFragment) {

                Log.d(TAG, "SpeedTestFragment");
                ((SpeedTestFragment)fragment).openMyHomeNetwork();
            } else if (fragment instanceof DiagnosticFragment) {

                Log.d(TAG, "DiagnosticFragment");
                ((DiagnosticFragment)fragment).openHomeNetwork();
            } else if (fragment instanceof MoreFeaturesFragment) {

                Log.d(TAG, "MoreFeaturesFragment");
                ((MoreFeaturesFragment)fragment).openHomeNetwork();
            } else if (fragment instanceof GuestWifiSettingsFragment) {

                Log.d(TAG, "GuestWifiSettingFragment");
                ((GuestWifiSettingsFragment)fragment).goToInfoFragment();
            } else if (fragment instanceof SpeedTestResultFragment) {

                Log.d(TAG, "SpeedTestResultFragment");
                ((SpeedTestResultFragment)fragment).navigateToSpeedTest();
            } else if (fragment instanceof ServerSelectFragment) {

                Log.d(TAG, "SelectServerFragment");
                ((ServerSelectFragment)fragment).navigateToSpeedTest();
            } else if (fragment instanceof AdminPasswordFragment) {

                Log.d(TAG, "AdminPasswodFragment");
                exitApp();
            } else if (fragment instanceof GatewayInfoFragment) {

                Log.d(TAG, "GatewayInfoFragment");
                ((GatewayInfoFragment)fragment).openHomeNetwork();
            } else if (fragment instanceof GatewaySettingFragment) {

                Log.d(TAG, "GatewaySettingFragment");
                ((GatewaySettingFragment)fragment).openGatewayInfo();
            } else if (fragment instanceof DeviceInfoFragment) {

                Log.d(TAG, "MachineInfoFragment");
                ((DeviceInfoFragment)fragment).navigateHome();
            } else if (fragment instanceof MachineSettingFragment) {

                Log.d(TAG, "MachineSettingFragment");
                ((MachineSettingFragment)fragment).submitDevice();
            } else if (fragment instanceof ScheduleCreateFragment) {

                Log.d(TAG, "ScheduleCreatingFragment");
                ((ScheduleCreateFragment)fragment).submitSchedule();
            } else if (fragment instanceof ScheduleEditingFragment) {

                Log.d(TAG, "ScheduleEditingFragment");
                ((ScheduleEditingFragment)fragment).saveSchedule();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The content view is set before the decor view is read, and AppState gets the window
        // before applyFullscreenFlags is called. initViews runs before initApp because the first
        // device-list switch uses preferences and the drawer views, and the monitor is built
        // before onStart starts it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AppState.sdkVersion = Build.VERSION.SDK_INT;
        AppState.manufacturer = Build.MANUFACTURER;
        decorView = getWindow().getDecorView();
        window = getWindow();
        AppState.decorView = decorView;
        AppState.window = window;
        AppState.applyFullscreenFlags();
        DeviceSettings.getInstance(this).loadExitFlag();
        // The exit flag must be loaded before it is read, and before any back press can consult
        // AppState.exitDialogEnabled.
        AppState.exitDialogEnabled = DeviceSettings.getInstance(this).getExitFlag();
        Log.d(TAG , "exit dialog need to show = " + AppState.exitDialogEnabled);
        initViews();
        connectivityMonitor = new ConnectivityMonitor(this, this);
        initApp();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A finished activity no longer takes the gateway's errors.
        JNIEventHandler.getJNIEventHandler().removeListener(this);
    }

    @Override
    protected void onPause() {

        super.onPause();

        // Leaving the foreground on any screen except diagnostics finishes the activity through
        // exitApp, which also resets the login-failed state.
        if (!(currentFragment instanceof DiagnosticFragment)) {

            exitApp();
        }

        // Set after the exit check so that error callbacks arriving while paused do not switch
        // screens. onStart and onResume clear it again.
        AppState.offlineMode = true;
    }

    @Override
    protected void onStart() {

        super.onStart();
        // The monitor runs only between onStart and onStop.
        connectivityMonitor.start();
        AppState.offlineMode = false;
    }

    @Override
    protected void onResume() {

        super.onResume();
        // A pause that ends without a stop (an overlay on the diagnostic screen) clears it here.
        AppState.offlineMode = false;
    }

    @Override
    protected void onStop() {

        super.onStop();
        connectivityMonitor.stop();
    }

    /**
     * Screen switches call this with an empty title and colour 0. The argument is passed to super,
     * but the toolbar text and alignment come only from the type of currentFragment. For example,
     * with a SpeedTestResultFragment current, the left-aligned results title is set.
     */
    @Override
    protected void onTitleChanged(CharSequence title, int color) {

        super.onTitleChanged(title, color);
        Fragment fragment = currentFragment;

        if (fragment instanceof DeviceListFragment) {

            Log.d(TAG, "DeviceListFragment");
            // The device list gets an empty, centred title.
            setToolbarTitle(titleLayoutParams, Gravity.CENTER, "");
        } else if (fragment instanceof LoginFragment) {

            Log.d(TAG, "LoginFragment");
            // Login and admin password both show the same centred app title.
            setToolbarTitle(titleLayoutParams, Gravity.CENTER, getResources().getString(R.string.toolbar_title_one_connect));
        } else if (fragment instanceof MyHomeNetworkFragment) {

            Log.d(TAG, "MyHomeNetworkFragment");
            setToolbarTitle(titleLayoutParams, Gravity.CENTER, getResources().getString(R.string.toolbar_title_my_home_network));
        } else if (fragment instanceof GuestWifiInfoFragment) {

            Log.d(TAG, "GuestWifiInfoFragment");
            setToolbarTitle(titleLayoutParams, Gravity.CENTER, getResources().getString(R.string.toolbar_title_guest_wifi));
        } else if (fragment instanceof SpeedTestFragment) {

            Log.d(TAG, "SpeedTestFragment");
            setToolbarTitle(titleLayoutParams, Gravity.CENTER, getResources().getString(R.string.toolbar_title_speed_test));
        } else if (fragment instanceof DiagnosticFragment) {

            Log.d(TAG, "DiagnosticFragment");
            setToolbarTitle(titleLayoutParams, Gravity.CENTER, getResources().getString(R.string.toolbar_title_diagnostic));
        } else if (fragment instanceof MoreFeaturesFragment) {

            Log.d(TAG, "MoreFeaturesFragment");
            setToolbarTitle(titleLayoutParams, Gravity.CENTER, getResources().getString(R.string.toolbar_title_more_features));
        } else if (fragment instanceof GuestWifiSettingsFragment) {

            Log.d(TAG, "GuestWifiSettingFragment");
            // Edit screens, results, the server list, and gateway and device information are
            // left-aligned. Overview screens and both schedule screens are centred.
            setToolbarTitle(titleLayoutParams, Gravity.LEFT, getResources().getString(R.string.toolbar_title_edit_guest_wifi));
        } else if (fragment instanceof SpeedTestResultFragment) {

            Log.d(TAG, "SpeedTestResultFragment");
            setToolbarTitle(titleLayoutParams, Gravity.LEFT, getResources().getString(R.string.toolbar_title_speed_test_results));
        } else if (fragment instanceof ServerSelectFragment) {

            Log.d(TAG, "SelectServerFragment");
            setToolbarTitle(titleLayoutParams, Gravity.LEFT, getResources().getString(R.string.toolbar_title_speed_available_server));
        } else if (fragment instanceof AdminPasswordFragment) {

            Log.d(TAG, "AdminPasswodFragment");
            setToolbarTitle(titleLayoutParams, Gravity.CENTER, getResources().getString(R.string.toolbar_title_one_connect));
        } else if (fragment instanceof GatewayInfoFragment) {

            Log.d(TAG, "GatewayInfoFragment");
            setToolbarTitle(titleLayoutParams, Gravity.LEFT, getResources().getString(R.string.toolbar_title_gateway_information));
        } else if (fragment instanceof GatewaySettingFragment) {

            Log.d(TAG, "GatewaySettingFragment");
            setToolbarTitle(titleLayoutParams, Gravity.LEFT, getResources().getString(R.string.toolbar_title_edit_gateway_information));
        } else if (fragment instanceof DeviceInfoFragment) {

            Log.d(TAG, "MachineInfoFragment");
            setToolbarTitle(titleLayoutParams, Gravity.LEFT, getResources().getString(R.string.toolbar_title_device_information));
        } else if (fragment instanceof MachineSettingFragment) {

            Log.d(TAG, "MachineSettingFragment");
            setToolbarTitle(titleLayoutParams, Gravity.LEFT, getResources().getString(R.string.toolbar_title_edit_device_information));
        } else if (fragment instanceof ScheduleCreateFragment) {

            Log.d(TAG, "ScheduleCreatingFragment");
            // Creation and editing share one schedule title.
            setToolbarTitle(titleLayoutParams, Gravity.CENTER, getResources().getString(R.string.toolbar_title_schedule_setting));
        } else if (fragment instanceof ScheduleEditingFragment) {

            Log.d(TAG, "ScheduleEditingFragment");
            setToolbarTitle(titleLayoutParams, Gravity.CENTER, getResources().getString(R.string.toolbar_title_schedule_setting));
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        super.onWindowFocusChanged(hasFocus);

        // Fullscreen flags are reapplied each time the window regains focus, such as after the
        // exit dialog closes.
        if(hasFocus) {
            AppState.applyFullscreenFlags();
        }
    }

    /**
     * The login-failed flag is reset before the activity finishes.
     */
    public void exitApp() {
        // exitApp is reached from back presses on the exit screens and from onPause.
        AppState.resetLoginFailed();
        finish();
    }
}
