/*
 * Hosts the phone layout's single content area and navigation drawer for a home gateway app: every
 * screen is a fragment swapped into R.id.fragment_place, and the static currentFragment records
 * which one is showing. onCreate prepares the window and views, creates a DeviceRequestService
 * session, registers for gateway events and shows the device list, after which onIndexSelected
 * logs in and routes to the home or admin-password screen. Fragments navigate back through
 * showScreen and the FragmentCallbacks methods, while onError, onNetworkLost and the lifecycle
 * methods send the user to the device list or login screen. Shared flags live in AppState, and the
 * static fields and getters let other classes reach the drawer, toolbar, title, session and drawer
 * views.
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
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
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
import com.telvetor.utils.ConnectivityMonitor;

import java.util.ArrayList;
import java.util.List;

import unnamed.ErrorListener;
import unnamed.DeviceRequestService;
import unnamed.AdminPasswordFragment;
import unnamed.DeviceListFragment;
import unnamed.DiagnosticFragment;
import unnamed.GatewayInfoFragment;
import unnamed.GatewaySettingFragment;
import unnamed.GuestWifiInfoFragment;
import unnamed.GuestWifiSettingsFragment;
import unnamed.LoginFragment;
import unnamed.DeviceInfoFragment;
import unnamed.MachineSettingFragment;
import unnamed.MoreFeaturesFragment;
import unnamed.MyHomeNetworkFragment;
import unnamed.ScheduleCreateFragment;
import unnamed.ScheduleEditingFragment;
import unnamed.ServerSelectFragment;
import unnamed.SpeedTestFragment;
import unnamed.SpeedTestResultFragment;
import unnamed.IndexListener;
import unnamed.FragmentCallbacks;
import unnamed.AppState;
import unnamed.FragmentScreen;
import unnamed.PhoneSetToolbarTitleRunnable;
import unnamed.PhoneExitCancelListener;
import unnamed.PhoneNetworkLostDrawerLockRunnable;
import unnamed.PhoneToolbarDrawerOpenClickListener;
import unnamed.DrawerResetRunnable;
import unnamed.PhoneApplyUiFlagsRunnable;
import unnamed.PhoneLoginDrawerLockRunnable;
import unnamed.PhoneAdminPasswordDrawerLockRunnable;
import unnamed.PhoneDeviceListDrawerLockRunnable;
import unnamed.PhoneExitRememberListener;
import unnamed.PhoneExitConfirmListener;
import unnamed.NetworkChangeListener;
import unnamed.CryptoUtil;
import unnamed.DeviceSettings;

public class PhoneMainActivity extends AppCompatActivity implements ErrorListener, IndexListener , FragmentCallbacks, NetworkChangeListener {

    /**
     * Static, so the drawer, toolbar, title view, session, current screen and login result are
     * shared across instances and can be reached through the static getters without an activity
     * reference. initViews and startSession overwrite the drawer, toolbar, title and session each
     * time an activity is created.
     */
    private static DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    private AlertDialog.Builder exitDialogBuilder;
    private FragmentManager fragmentManager;
    /**
     * Holds only the most recent transaction. Each navigation method begins a fresh one before
     * replacing the fragment, so a committed transaction is never reused.
     */
    private FragmentTransaction fragmentTransaction;
    /**
     * Every navigation method sets this before calling onTitleChanged, and onTitleChanged,
     * onBackPressed and onError all choose their behavior by its runtime type, so it must always
     * name the screen being shown. It is null until the first screen is shown.
     */
    public static Fragment currentFragment;
    private static DeviceRequestService deviceSession;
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
     * Also copied into AppState in onCreate, before applyFullscreenFlags first runs.
     */
    private View decorView;
    private Window window;
    private String[] labels = null;
    /**
     * Refilled from DeviceSettings on each onIndexSelected, used for the login and compared there
     * with the gateway default password string.
     */
    private String password;
    /**
     * Its size is one of the inputs onError uses to decide where a failed login returns.
     */
    private ArrayList devices = new ArrayList();
    /**
     * Holds the result of the last loginDevice call; onError branches on it first.
     */
    private static boolean loggedIn = false;
    /**
     * Starts false and is written and read only through the static setter and getter that take the
     * activity.
     */
    private boolean exitChoiceRemembered=false;
    /**
     * Full width and content height; the same instance is passed to every setToolbarTitle call
     * made from onTitleChanged.
     */
    public Toolbar.LayoutParams toolbarParams=new Toolbar.LayoutParams(Toolbar.LayoutParams.MATCH_PARENT,Toolbar.LayoutParams.WRAP_CONTENT);
    private static TextView toolbarTitle;
    public static Toolbar toolbar;
    public static final String TAG = PhoneMainActivity.class.getSimpleName();

    /**
     * Set in initViews. Its KEY_ constants name every fragment argument built here, so it must be
     * set before any navigation method runs.
     */
    private DeviceSettings appPrefs;
    /**
     * Given this activity, which implements NetworkChangeListener; created in onCreate and started
     * and stopped by onStart and onStop.
     */
    private ConnectivityMonitor connectivityMonitor;


    /**
     * The five drawer entries, each a layout holding an icon and a label. initViews makes every
     * layout non-clickable, and they stay so until a login or one of the top-level screens enables
     * them.
     */
    private LinearLayout myHomeLayout;
    private ImageView myHomeImage;
    private TextView myHomeText;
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
     * Static accessors taking the activity expose its private drawer views and settings to code
     * outside the class. They read the fields directly, so they return null before initViews has
     * run.
     */
    public static ImageView getMyHomeNetworkImage(PhoneMainActivity mainActivity) {
        return mainActivity.myHomeImage;
    }

    // Setters

    public static boolean setExitChoiceRemembered(PhoneMainActivity mainActivity, boolean exitChoiceRemembered) {
        // Returns the value just assigned, since a Java assignment is an expression.
        return mainActivity.exitChoiceRemembered = exitChoiceRemembered;
    }

    // Getters

    public static TextView getMyHomeNetworkText(PhoneMainActivity mainActivity) {
        return mainActivity.myHomeText;
    }

    public static LinearLayout getMyHomeNetworkLayout(PhoneMainActivity mainActivity) {
        return mainActivity.myHomeLayout;
    }

    public static ImageView getGuestWifiImage(PhoneMainActivity mainActivity) {
        return mainActivity.guestWifiImage;
    }

    public static TextView getGuestWifiText(PhoneMainActivity mainActivity) {
        return mainActivity.guestWifiText;
    }

    public static LinearLayout getGuestWifiLayout(PhoneMainActivity mainActivity) {
        return mainActivity.guestWifiLayout;
    }

    public static ImageView getSpeedTestImage(PhoneMainActivity mainActivity) {
        return mainActivity.speedTestImage;
    }

    public static TextView getSpeedTestText(PhoneMainActivity mainActivity) {
        return mainActivity.speedTestText;
    }

    public static LinearLayout getSpeedTestLayout(PhoneMainActivity mainActivity) {
        return mainActivity.speedTestLayout;
    }

    public static ImageView getDiagnosticImage(PhoneMainActivity mainActivity) {
        return mainActivity.diagnosticImage;
    }
    /**
     * Returns the same static view as getToolbarTitleView; both are null until initViews has run.
     */
    public static TextView getToolbarTitle(){
        return toolbarTitle;
    }

    public static TextView getDiagnosticText(PhoneMainActivity mainActivity) {
        return mainActivity.diagnosticText;
    }

    public static LinearLayout getDiagnosticLayout(PhoneMainActivity mainActivity) {
        return mainActivity.diagnosticLayout;
    }

    /**
     * Null until startSession creates the session; onPause and onDestroy check for null before
     * closing its socket.
     */
    public static DeviceRequestService getDeviceSession() {
        return deviceSession;
    }

    public static ImageView getMoreFeaturesImage(PhoneMainActivity mainActivity) {
        return mainActivity.moreFeaturesImage;
    }
    public static Toolbar getToolbar(){
        return toolbar;
    }

    public static TextView getMoreFeaturesText(PhoneMainActivity mainActivity) {
        return mainActivity.moreFeaturesText;
    }

    public static LinearLayout getMoreFeaturesLayout(PhoneMainActivity mainActivity) {
        return mainActivity.moreFeaturesLayout;
    }

    /**
     * getNavDrawer returns this same static drawer.
     */
    public static DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }

    public static boolean isExitChoiceRemembered(PhoneMainActivity mainActivity) {
        return mainActivity.exitChoiceRemembered;
    }

    public static DeviceSettings getAppPrefs(PhoneMainActivity mainActivity) {
        return mainActivity.appPrefs;
    }
    public static TextView getToolbarTitleView(){
        return toolbarTitle;
    }

    public static DrawerLayout getNavDrawer() {
        return drawerLayout;
    }

    /**
     * Looks up views in the layout given to setContentView, so it must run after that call in
     * onCreate. It makes the toolbar the support action bar, binds the drawer toggle to it and
     * caches the five drawer entries.
     */
    private void initViews() {
        appPrefs = DeviceSettings.getInstance(this);
        fragmentManager=getFragmentManager();
        fragmentTransaction=fragmentManager.beginTransaction();
        drawerLayout= (DrawerLayout)findViewById(R.id.drawer_layout);
        toolbar= (Toolbar)findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.icon_navdrawer);
        setSupportActionBar(toolbar);
        // The title view sits inside the toolbar, so setToolbarTitle and the branches that clear
        // the title write to this view rather than the action bar title, which is hidden next.
        toolbarTitle=(TextView)toolbar.findViewById(R.id.toolBarTitle);
        // These two calls are made on the support action bar after setSupportActionBar, which must
        // come first so that getSupportActionBar() returns this toolbar's bar.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new PhoneToolbarDrawerOpenClickListener(PhoneMainActivity.this));
        drawerToggle=new ActionBarDrawerToggle(this,drawerLayout,toolbar, R.string.drawer_close, R.string.drawer_open);
        // syncState makes the toggle's icon match the drawer's current open or closed state.
        drawerToggle.syncState();
        // When phoneLayout is false, the drawer is locked open with no scrim. Later showScreen calls
        // may change the lock mode.
        if (AppState.phoneLayout==false){
            drawerLayout.setDrawerLockMode (DrawerLayout.LOCK_MODE_LOCKED_OPEN);
            drawerLayout.setScrimColor(0);
        }
        // The toggle also listens to drawer movement so its icon follows the drawer as it slides.
        drawerLayout.setDrawerListener(drawerToggle);
        myHomeLayout = (LinearLayout) findViewById(R.id.my_home_network);
        myHomeLayout.setClickable(false);
        myHomeImage = (ImageView) findViewById(R.id.my_home_network_img);
        myHomeText = (TextView) findViewById(R.id.my_home_network_text);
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
     * Order matters: settings are loaded and the session created before the activity registers as
     * an event listener, so the session exists before any callback that uses it. The device list
     * is then shown as the first screen.
     */
    private void startSession() {
            appPrefs.loadSettings();
            deviceSession = new DeviceRequestService();

            JNIEventHandler.getJNIEventHandler().addListener(this);
            showScreen(FragmentScreen.DEVICELISTFRAGMENT);

    }

    private void resetSelection() {
        // On the UI thread runOnUiThread runs DrawerResetRunnable at once; from any other thread
        // it is queued, so the reset may land after the code that follows it.
        runOnUiThread(new DrawerResetRunnable(this));
    }

    /**
     * Opens the device edit screen for one profile. currentFragment is set before onTitleChanged
     * because the title is chosen from its type, which here gives the left-aligned edit-device
     * title. The profile, its position and the type index travel as arguments under the
     * DeviceSettings keys.
     */
    @Override //MachineSettingFragment
    public void updateEndDevice(int index, EndDeviceProfile deviceProfile, int usedIndex) {
        machineSettingFragment = new MachineSettingFragment();
        currentFragment = machineSettingFragment;
        onTitleChanged("", 0);
        Bundle args = new Bundle();
        args.putSerializable(appPrefs.KEY_DEVICE_PROFILE, deviceProfile);
        args.putInt(appPrefs.KEY_DEVICE_POSITION, usedIndex);
        args.putInt(appPrefs.KEY_DEVICE_TYPE, index);
        machineSettingFragment.setArguments(args);
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_place, machineSettingFragment, "MachineSettingFragment");
        // A plain commit throws IllegalStateException if it runs after the activity has saved its
        // state, unlike the commitAllowingStateLoss used by showScreen for the home, login, admin
        // and list screens.
        fragmentTransaction.commit();
    }

    /**
     * Same flow as updateEndDevice, with the full profile list added under KEY_DEVICE_LIST for the
     * schedule creation screen; onTitleChanged then gives the centered schedule title.
     */
    @Override //ScheduleCreatingFragment
    public void updateEndDeviceWithList(int index, EndDeviceProfile deviceProfile, int usedIndex, ArrayList endDeviceProfileList) {
        scheduleCreatingFragment = new ScheduleCreateFragment();
        currentFragment = scheduleCreatingFragment;
        onTitleChanged("", 0);
        Bundle args = new Bundle();
        args.putSerializable(appPrefs.KEY_DEVICE_PROFILE, deviceProfile);
        args.putInt(appPrefs.KEY_DEVICE_POSITION, usedIndex);
        args.putInt(appPrefs.KEY_DEVICE_TYPE, index);
        args.putSerializable(appPrefs.KEY_DEVICE_LIST, endDeviceProfileList);
        scheduleCreatingFragment.setArguments(args);
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_place, scheduleCreatingFragment, "ScheduleCreatingFragment");
        fragmentTransaction.commit();
    }

    /**
     * Adds the schedule being edited under KEY_SCHEDULE_PROFILE on top of the arguments the
     * creation screen receives.
     */
    @Override //ScheduleEditingFragment
    public void updateEndDeviceParental(int index, EndDeviceProfile deviceProfile, int usedIndex, ArrayList endDeviceProfileList, ParentalControlProfile parentalControlProfile) {
        scheduleEditingFragment = new ScheduleEditingFragment();
        currentFragment = scheduleEditingFragment;
        onTitleChanged("", 0);
        Bundle args = new Bundle();
        args.putSerializable(appPrefs.KEY_DEVICE_PROFILE, deviceProfile);
        args.putInt(appPrefs.KEY_DEVICE_POSITION, usedIndex);
        args.putInt(appPrefs.KEY_DEVICE_TYPE, index);
        args.putSerializable(appPrefs.KEY_DEVICE_LIST, endDeviceProfileList);
        args.putSerializable(appPrefs.KEY_SCHEDULE_PROFILE, parentalControlProfile);
        scheduleEditingFragment.setArguments(args);
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_place, scheduleEditingFragment, "ScheduleEditingFragment");
        fragmentTransaction.commit();
    }

    /**
     * Network changes cause no action here; loss of the network is handled by onNetworkLost.
     */
    @Override
    public void onNetworkChanged(NetworkInfo info) {

    }

    /**
     * Callable from any thread: the layout params, gravity and title are handed to
     * PhoneSetToolbarTitleRunnable, which runs on the UI thread.
     */
    public void setToolbarTitle(final Toolbar.LayoutParams toolbarParams, final int gravity, final String title){
        runOnUiThread(new PhoneSetToolbarTitleRunnable(this,gravity,toolbarParams,title));
    }


    /**
     * Central switch for screens named by FragmentScreen. Each case records the new fragment in
     * currentFragment, sets its arguments and replaces R.id.fragment_place; a value with no case
     * gets only the UI-flag runnable.
     */
    @Override
    public void showScreen(FragmentScreen f) {
        // Gateway errors arrive on their own threads; the screens change on the UI thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(() -> showScreen(f));
            return;
        }
        // PhoneApplyUiFlagsRunnable is posted before the switch. When showScreen is already on the UI
        // thread, runOnUiThread runs it immediately, so it finishes before the new fragment is set
        // up.
        runOnUiThread(new PhoneApplyUiFlagsRunnable(this));
        switch (f) {
            case MYHOMENETWORKFRAGMENT:
                // The home screen resets and then highlights its own drawer entry and makes all
                // five entries clickable, so reaching it from a login or any other caller turns
                // the drawer on.
                resetSelection();
                myHomeLayout.setBackgroundResource(R.drawable.drawer_selected_bg);
                myHomeText.setTextColor(getResources().getColor(R.color.drawer_text_selected));
                myHomeImage.setImageResource(R.drawable.drawer_icon_01_select);
                myHomeLayout.setClickable(true);
                guestWifiLayout.setClickable(true);
                speedTestLayout.setClickable(true);
                diagnosticLayout.setClickable(true);
                moreFeaturesLayout.setClickable(true);
                myHomeNetworkFragment = new MyHomeNetworkFragment();
                Log.d(TAG,"Model Nmae = "+AppState.selectedGatewayModel);
                // bundle is declared in this case but scoped to the whole switch; each later case
                // that uses it assigns a new Bundle before filling it.
                Bundle bundle = new Bundle();
                // The home screen receives AppState.selectedGatewayModel under the device-name key.
                bundle.putString(appPrefs.KEY_DEVICE_NAME, AppState.selectedGatewayModel);
                myHomeNetworkFragment.setArguments(bundle);
                currentFragment = myHomeNetworkFragment;
                toolbarTitle.setText("");
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.fragment_place, currentFragment, "MyHomeNetworkFragment");
                // The drawer is unlocked and the transaction committed only while the activity is
                // not finishing. commitAllowingStateLoss lets the switch happen even after the
                // activity has saved its state.
                if (!isFinishing()) {
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                    fragmentTransaction.commitAllowingStateLoss();
                }
                break;
            case LOGINFRAGMENT:
                // The drawer lock comes from PhoneLoginDrawerLockRunnable; the drawer entries keep
                // whatever clickability they already had.
                runOnUiThread(new PhoneLoginDrawerLockRunnable(this));
                resetSelection();
                loginFragment = new LoginFragment();
                currentFragment = loginFragment;
                onTitleChanged("", 0);
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.fragment_place, currentFragment, "LoginFragment");
                if (!isFinishing()) {
                    fragmentTransaction.commitAllowingStateLoss();
                }
                break;
            case ADMINPASSWORDFRAGMENT:
                // The drawer is locked closed through the runnable and, while not finishing,
                // directly as well. The selection is not reset here, and the five entries keep the
                // clickability they had when this screen was requested.
                runOnUiThread(new PhoneAdminPasswordDrawerLockRunnable(this));
                adminPasswordFragment = new AdminPasswordFragment();
                currentFragment = adminPasswordFragment;
                toolbarTitle.setText("");
                bundle = new Bundle();
                // The admin screen takes the device name from DeviceSettings rather than from
                // AppState.selectedGatewayModel, unlike the home and gateway screens.
                bundle.putString(appPrefs.KEY_DEVICE_NAME, DeviceSettings.getInstance(getApplicationContext()).getDeviceName());
                adminPasswordFragment.setArguments(bundle);
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.fragment_place, currentFragment, "AdminPasswordFragment");
                if (!isFinishing()) {
                    drawerLayout.setDrawerLockMode (DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                    fragmentTransaction.commitAllowingStateLoss();
                }
                break;
            case DEVICELISTFRAGMENT:
                // The device list resets the drawer highlight and applies its own drawer lock
                // before replacing the fragment.
                runOnUiThread(new PhoneDeviceListDrawerLockRunnable(this));
                resetSelection();
                deviceListFragment = new DeviceListFragment();
                currentFragment = deviceListFragment;
                onTitleChanged("", 0);
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.fragment_place, deviceListFragment, "DeviceListFragment");
                if (!isFinishing()) {
                    fragmentTransaction.commitAllowingStateLoss();
                }
                break;
            case GUESTWIFISETTINGFRAGMENT:
                // Sub-screens opened from other screens leave the drawer entries and highlight as
                // they were and commit with plain commit.
                guestWifiSettingFragment = new GuestWifiSettingsFragment();
                currentFragment = guestWifiSettingFragment;
                onTitleChanged("", 0);
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.fragment_place, guestWifiSettingFragment, "GuestWifiSettingFragment");
                fragmentTransaction.commit();
                break;
            case GUESTWIFIINFOFRAGMENT:
                // Only the entry's background is highlighted here; selectFrag sets the matching
                // icon and text color after this call returns.
                myHomeLayout.setClickable(true);
                guestWifiLayout.setClickable(true);
                speedTestLayout.setClickable(true);
                diagnosticLayout.setClickable(true);
                moreFeaturesLayout.setClickable(true);
                guestWifiLayout.setBackgroundResource(R.drawable.drawer_selected_bg);
                guestWifiInfoFragment = new GuestWifiInfoFragment();
                currentFragment = guestWifiInfoFragment;
                onTitleChanged("", 0);
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.fragment_place, guestWifiInfoFragment, "GuestWifiInfoFragment");
                fragmentTransaction.commit();
                break;
            case SPEEDTESTFRAGMENT:
                myHomeLayout.setClickable(true);
                guestWifiLayout.setClickable(true);
                speedTestLayout.setClickable(true);
                diagnosticLayout.setClickable(true);
                moreFeaturesLayout.setClickable(true);
                speedTestLayout.setBackgroundResource(R.drawable.drawer_selected_bg);
                speedTestFragment =  new SpeedTestFragment();
                currentFragment = speedTestFragment;
                onTitleChanged("", 0);
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.fragment_place, speedTestFragment, "SpeedTestFragment");
                fragmentTransaction.commit();
                break;
            case GATEWAYINFOFRAGMENT:
                // Receives the same AppState.selectedGatewayModel value as the home screen under
                // KEY_DEVICE_NAME.
                gatewayInfoFragment = new GatewayInfoFragment();
                currentFragment = gatewayInfoFragment;
                onTitleChanged("", 0);
                bundle = new Bundle();
                bundle.putString(appPrefs.KEY_DEVICE_NAME, AppState.selectedGatewayModel);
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
                bundle.putString(appPrefs.KEY_DEVICE_NAME, AppState.selectedGatewayModel);
                gatewaySettingFragment.setArguments(bundle);
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.fragment_place, gatewaySettingFragment, "GatewaySettingFragment");
                fragmentTransaction.commit();
                break;
            case DIAGNOSTICFRAGMENT:
                myHomeLayout.setClickable(true);
                guestWifiLayout.setClickable(true);
                speedTestLayout.setClickable(true);
                diagnosticLayout.setClickable(true);
                moreFeaturesLayout.setClickable(true);
                diagnosticLayout.setBackgroundResource(R.drawable.drawer_selected_bg);
                diagnosticFragment = new DiagnosticFragment();
                currentFragment = diagnosticFragment;
                onTitleChanged("", 0);
                fragmentTransaction =fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.fragment_place, diagnosticFragment, "DiagnosticFragment");
                fragmentTransaction.commit();
                break;
            case MOREFEATUREFRAGMENT:
                myHomeLayout.setClickable(true);
                guestWifiLayout.setClickable(true);
                speedTestLayout.setClickable(true);
                diagnosticLayout.setClickable(true);
                moreFeaturesLayout.setClickable(true);
                moreFeaturesLayout.setBackgroundResource(R.drawable.drawer_selected_bg);
                moreFeaturesFragment = new MoreFeaturesFragment();
                currentFragment = moreFeaturesFragment;
                onTitleChanged("", 0);
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.fragment_place, moreFeaturesFragment, "MoreFeatureFragment");
                fragmentTransaction.commit();
                break;
        }
    }

    /**
     * Opens the device information screen with the profile and its position as arguments;
     * onTitleChanged then gives the left-aligned device information title.
     */
    @Override
    public void addEndDevice(EndDeviceProfile deviceProfile, int usedIndex) {
        machineInfoFragment = new DeviceInfoFragment();
        currentFragment = machineInfoFragment;
        onTitleChanged("", 0);
        Bundle args = new Bundle();
        args.putSerializable(appPrefs.KEY_DEVICE_PROFILE, deviceProfile);
        args.putInt(appPrefs.KEY_DEVICE_POSITION, usedIndex);
        machineInfoFragment.setArguments(args);
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_place, machineInfoFragment, "MachineInfoFragment");
        fragmentTransaction.commit();
    }

    @Override
    public void addEndDeviceWithList(EndDeviceProfile deviceProfile, int usedIndex, ArrayList endDeviceProfileList) {
        machineInfoFragment = new DeviceInfoFragment();
        currentFragment = machineInfoFragment;
        onTitleChanged("", 0);
        Bundle args = new Bundle();
        args.putSerializable(appPrefs.KEY_DEVICE_PROFILE, deviceProfile);
        args.putInt(appPrefs.KEY_DEVICE_POSITION, usedIndex);
        machineInfoFragment.setArguments(args);
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_place, machineInfoFragment, "MachineInfoFragment");
        fragmentTransaction.commit();
    }


    @Override
    public void setDeviceList(ArrayList deviceList) {
        selectServerFragment = new ServerSelectFragment();
        Log.d(TAG, "ookla server list size = " + deviceList.size());
        selectServerFragment.setServers(deviceList);

        currentFragment = selectServerFragment;
        onTitleChanged("", 0);
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_place, selectServerFragment, "SelectServerFragment");
        fragmentTransaction.commit();

    }

    @Override
    public void setSpeedTestResults(List results) {
        speedTestResultFragment = new SpeedTestResultFragment();
        speedTestResultFragment.setResults(results);

        currentFragment = speedTestResultFragment;
        onTitleChanged("", 0);
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_place, speedTestResultFragment, "SpeedTestResultFragment");
        fragmentTransaction.commit();
    }

    @Override
    public void onIndexSelected(int index) {
        DeviceSettings.getInstance(this).loadSettings();
        password = DeviceSettings.getInstance(this).getPassword();
        Log.d(TAG, "password= ****");
        // loginDevice runs on the calling thread, and its result is stored in the static loggedIn
        // that onError consults.
        loggedIn = deviceSession.loginDevice(index, password);
        if(loggedIn) {
            // debugMode is cleared on success; onError sets it back to true on every error.
            AppState.debugMode = false;
            // Logged in again, so a Wi-Fi change is over and -120 errors count again.
            AppState.wifiEnabled = false;
            // AppState.selectedGatewayModel is saved together with the password. The same value is also
            // passed as KEY_DEVICE_NAME to the home and gateway screens.
            DeviceSettings.getInstance(this).saveCredentials(password, AppState.selectedGatewayModel);
            DeviceSettings.getInstance(this).saveWelcomeFlag(false);
            myHomeLayout.setClickable(true);
            guestWifiLayout.setClickable(true);
            speedTestLayout.setClickable(true);
            diagnosticLayout.setClickable(true);
            moreFeaturesLayout.setClickable(true);
            // password must be non-null here, since equals is called on it.
            if(password.equals(getResources().getString(R.string.gateway_default_password))){
                myHomeLayout.setClickable(false);
                guestWifiLayout.setClickable(false);
                speedTestLayout.setClickable(false);
                diagnosticLayout.setClickable(false);
                moreFeaturesLayout.setClickable(false);
                showScreen(FragmentScreen.ADMINPASSWORDFRAGMENT);
            }else{
                showScreen(FragmentScreen.MYHOMENETWORKFRAGMENT);
            }
        } else {
            // A failed login clears the drawer highlight and returns to the login screen.
            resetSelection();
            showScreen(FragmentScreen.LOGINFRAGMENT);
        }
    }

    @Override
    public void onError(int errorCode) {
        Log.d(TAG, "handleEvent:recieved error code " + Integer.toString(errorCode));
        Log.d(TAG, "is no internet dialog show = " + AppState.rebootPending);
        Log.d(TAG, "is dialog need to show = " + AppState.wifiEnabled);
        Log.d(TAG, "isloggingin="+loggedIn);
        AppState.debugMode = true;

        if (!loggedIn) {

            // Error -120 gets different handling here than in the logged-in branch. When not
            // logged in, the screen it returns to depends on how many devices are known and on
            // AppState.loginScreenLeft.
            if (errorCode == -120) {
                Log.d(TAG, "login fail handling");
                resetSelection();

                try {
                    // Waits 2000 ms on the calling thread, so wifiEnabled and rebootPending are
                    // read after the pause; showScreen then moves to the UI thread if needed.
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                if (!AppState.wifiEnabled && !AppState.rebootPending) {
                    // Trace: one device known, currentFragment a DeviceListFragment,
                    // loginScreenLeft false and both flags false leads to LOGINFRAGMENT. If
                    // currentFragment is already a LoginFragment, nothing is shown.
                    if(devices.size()>1) {
                        showScreen(FragmentScreen.DEVICELISTFRAGMENT);
                    }
                    else{
                        if(!(currentFragment instanceof LoginFragment)){
                            if(AppState.loginScreenLeft){
                                showScreen(FragmentScreen.DEVICELISTFRAGMENT);
                            }
                            else{
                                showScreen(FragmentScreen.LOGINFRAGMENT);
                            }

                        }
                    }
                    AppState.wifiEnabled = false;
                }
            } else if (errorCode == -4 || errorCode == -5 || errorCode == -2) {
                Log.d(TAG, "Handle -4 -5 -2 error code on not login status");
                // While offlineMode is true these codes change nothing. A null currentFragment is
                // not a DeviceListFragment, so before any screen is shown they also lead to the
                // device list.
                if (!AppState.offlineMode) {
                	if ( !(currentFragment instanceof DeviceListFragment)) {
                        showScreen(FragmentScreen.DEVICELISTFRAGMENT);
                    }
                }
            }
        } else { // if already logged in

	        if (errorCode == -120) {
	            Log.d(TAG, "Password change from other device or web gui");
	            resetSelection();

	            try {
	                Thread.sleep(2000);
	            } catch (InterruptedException e) {
	                e.printStackTrace();
	            }

	            // Unlike the logged-out branch, this returns to the login screen whatever the
	            // device count or loginScreenLeft say.
	            if (!AppState.wifiEnabled && !AppState.rebootPending) {
	                showScreen(FragmentScreen.LOGINFRAGMENT);
	                AppState.wifiEnabled = false;
	            }
	        } else if (errorCode == -4 || errorCode == -5 || errorCode == -2) {
                Log.d(TAG, "Handle -4 -5 -2 error code on login status");
                if (!AppState.offlineMode) {
                	// Also requires a non-null current screen, so once logged in these codes do
                	// nothing before the first screen is shown.
                	if ((AppState.offlineMode == false)
		    			&& !(currentFragment instanceof DeviceListFragment)
		    			&& currentFragment != null
		    ){
			    	showScreen(FragmentScreen.DEVICELISTFRAGMENT);
		    	}
                }
            }
        }

    }

    /**
     * Builds a non-cancelable exit dialog that closes only through its OK and Cancel buttons, with
     * a checkbox that reports its state to PhoneExitRememberListener. Any exception while building
     * or showing it is printed and no dialog appears.
     */
    public void showExitDialog() {
        try {
            View checkBoxView = View.inflate(this, R.layout.exit_application_dialog, null);
            CheckBox checkBox = (CheckBox) checkBoxView.findViewById(R.id.checkbox);
            checkBox.setOnCheckedChangeListener(new PhoneExitRememberListener(this));
            checkBox.setText(getResources().getString(R.string.exit_application_remember));
            exitDialogBuilder = new AlertDialog.Builder(this);
            exitDialogBuilder.setCancelable(false);
            exitDialogBuilder.setView(checkBoxView);
            exitDialogBuilder.setTitle(R.string.exit_application);
            exitDialogBuilder.setPositiveButton(R.string.alertdialog_ok, new PhoneExitConfirmListener(this));
            exitDialogBuilder.setNegativeButton(R.string.alertdialog_cancel, new PhoneExitCancelListener(this));
            exitDialogBuilder.create();
            exitDialogBuilder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNetworkLost() {

        Log.d(TAG, "Network is Unavailable");
        runOnUiThread(new PhoneNetworkLostDrawerLockRunnable(this));
        showScreen(FragmentScreen.DEVICELISTFRAGMENT);
    }


    @Override
    public void onBackPressed() {
        if(!AppState.speedTestRunning) {
            // This local shadows the static field and holds the same value.
            Fragment currentFragment = PhoneMainActivity.currentFragment;
            Log.d(TAG, "Fragment Count = " + fragmentManager.getBackStackEntryCount());
            // Fullscreen flags are reapplied on every press that is not ignored.
            AppState.applyFullscreenFlags();

            if (currentFragment instanceof DeviceListFragment) {
                Log.d(TAG, "DeviceListFragment");
                finishApp();
            } else if (currentFragment instanceof LoginFragment) {
                Log.d(TAG, "LoginFragment");
                finishApp();
            } else if (currentFragment instanceof MyHomeNetworkFragment) {
                Log.d(TAG, "MyHomeNetworkFragment");
                // exitDialogEnabled holds the saved exit flag loaded in onCreate.
                if (AppState.exitDialogEnabled) {
                    showExitDialog();
                } else {
                    finishApp();
                }
            } else if (currentFragment instanceof GuestWifiInfoFragment) {
                Log.d(TAG, "GuestWifiInfoFragment");
                ((GuestWifiInfoFragment) currentFragment).goHome();
            } else if (currentFragment instanceof SpeedTestFragment) {
                Log.d(TAG, "SpeedTestFragment");
                ((SpeedTestFragment) currentFragment).openMyHomeNetwork();
            } else if (currentFragment instanceof DiagnosticFragment) {
                Log.d(TAG, "DiagnosticFragment");
                ((DiagnosticFragment) currentFragment).openHomeNetwork();
            } else if (currentFragment instanceof MoreFeaturesFragment) {
                Log.d(TAG, "MoreFeaturesFragment");
                ((MoreFeaturesFragment) currentFragment).openHomeNetwork();
            } else if (currentFragment instanceof GuestWifiSettingsFragment) {
                Log.d(TAG, "GuestWifiSettingFragment");
                ((GuestWifiSettingsFragment) currentFragment).goToInfoFragment();
            } else if (currentFragment instanceof SpeedTestResultFragment) {
                Log.d(TAG, "SpeedTestResultFragment");
                ((SpeedTestResultFragment) currentFragment).navigateToSpeedTest();
            } else if (currentFragment instanceof ServerSelectFragment) {
                Log.d(TAG, "SelectServerFragment");
                ((ServerSelectFragment) currentFragment).navigateToSpeedTest();
            } else if (currentFragment instanceof AdminPasswordFragment) {
                Log.d(TAG, "AdminPasswodFragment");
                finishApp();
            } else if (currentFragment instanceof GatewayInfoFragment) {
                Log.d(TAG, "GatewayInfoFragment");
                ((GatewayInfoFragment) currentFragment).openHomeNetwork();
            } else if (currentFragment instanceof GatewaySettingFragment) {
                Log.d(TAG, "GatewaySettingFragment");
                ((GatewaySettingFragment) currentFragment).openGatewayInfo();
            } else if (currentFragment instanceof DeviceInfoFragment) {
                Log.d(TAG, "MachineInfoFragment");
                if(!AppState.speedTestRunning) {
                    ((DeviceInfoFragment) currentFragment).navigateHome();
                }
            } else if (currentFragment instanceof MachineSettingFragment) {
                Log.d(TAG, "MachineSettingFragment");
                ((MachineSettingFragment) currentFragment).submitDevice();
            } else if (currentFragment instanceof ScheduleCreateFragment) {
                Log.d(TAG, "ScheduleCreatingFragment");
                ((ScheduleCreateFragment) currentFragment).submitSchedule();
            } else if (currentFragment instanceof ScheduleEditingFragment) {
                Log.d(TAG, "ScheduleEditingFragment");
                ((ScheduleEditingFragment) currentFragment).saveSchedule();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        setContentView(R.layout.activity_main_phone);
        AppState.sdkVersion = android.os.Build.VERSION.SDK_INT;
        AppState.manufacturer = Build.MANUFACTURER;
        decorView = getWindow().getDecorView();
        window = getWindow();
        // Each creation of the activity puts new random values from CryptoUtil.randomString(16)
        // into the static IV and KEY fields, replacing any earlier ones.
        CryptoUtil.IV = CryptoUtil.randomString(16);
        CryptoUtil.KEY = CryptoUtil.randomString(16);
        Log.d(TAG, "KeyAES: ****");
        AppState.decorView = decorView;
        AppState.window = window;
        AppState.applyFullscreenFlags();
        // loadExitFlag must run before getExitFlag so the saved value is read.
        DeviceSettings.getInstance(this).loadExitFlag();
        AppState.exitDialogEnabled = DeviceSettings.getInstance(this).getExitFlag();
        Log.d(TAG, "exit dialog need to show = " + AppState.exitDialogEnabled);
        initViews();
        // Only created here; onStart starts it and onStop stops it.
        connectivityMonitor = new ConnectivityMonitor(this,this);
        startSession();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
        // A finished activity no longer takes the gateway's errors.
        JNIEventHandler.getJNIEventHandler().removeListener(this);
        Log.d(TAG, "current fragment = " + currentFragment.getTag());
        Log.d(TAG, "login status = " + loggedIn);

        if(!(currentFragment instanceof DiagnosticFragment)) {
            if (PhoneMainActivity.getDeviceSession() != null) {
                PhoneMainActivity.getDeviceSession().closeSocket();
            }
            finishApp();
        }
        AppState.offlineMode=true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause");
        Log.d(TAG, "current fragment = " + currentFragment.getTag());
        Log.d(TAG, "login status = " + loggedIn);

        if (!(currentFragment instanceof DiagnosticFragment)) {
            if (PhoneMainActivity.getDeviceSession() != null) {
                PhoneMainActivity.getDeviceSession().closeSocket();
            }
            finishApp();
        }
        // offlineMode is set on every pause, whatever the current screen. onStart and onResume
        // clear it again, and onError skips its device-list fallback while it is true.
        AppState.offlineMode = true;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.d(TAG, "onRestart");

    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
        // A pause that ends without a stop (an overlay on the diagnostic screen) clears it here.
        AppState.offlineMode = false;

    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d(TAG, "onStart");
        connectivityMonitor.start();
        AppState.offlineMode=false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d(TAG, "onStop");
        connectivityMonitor.stop();
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        Fragment currentFragment = PhoneMainActivity.currentFragment;
        // The device list shows an empty centered title; a type not listed here leaves the title
        // as it was.
        if (currentFragment instanceof DeviceListFragment) {
            setToolbarTitle(toolbarParams, Gravity.CENTER, "");
        } else if (currentFragment instanceof LoginFragment) {
            Log.d(TAG, "LoginFragment");
            setToolbarTitle(toolbarParams, Gravity.CENTER, getResources().getString(R.string.toolbar_title_one_connect));
        } else if (currentFragment instanceof MyHomeNetworkFragment) {
            Log.d(TAG, "MyHomeNetworkFragment");
            setToolbarTitle(toolbarParams, Gravity.CENTER, getResources().getString(R.string.toolbar_title_my_home_network));
        } else if (currentFragment instanceof GuestWifiInfoFragment) {
            Log.d(TAG, "GuestWifiInfoFragment");
            setToolbarTitle(toolbarParams, Gravity.CENTER, getResources().getString(R.string.toolbar_title_guest_wifi));
        } else if (currentFragment instanceof SpeedTestFragment) {
            Log.d(TAG, "SpeedTestFragment");
            setToolbarTitle(toolbarParams, Gravity.CENTER, getResources().getString(R.string.toolbar_title_speed_test));
        } else if (currentFragment instanceof DiagnosticFragment) {
            Log.d(TAG, "DiagnosticFragment");
            setToolbarTitle(toolbarParams, Gravity.CENTER, getResources().getString(R.string.toolbar_title_diagnostic));
        } else if (currentFragment instanceof MoreFeaturesFragment) {
            Log.d(TAG, "MoreFeaturesFragment");
            setToolbarTitle(toolbarParams, Gravity.CENTER, getResources().getString(R.string.toolbar_title_more_features));
        } else if (currentFragment instanceof GuestWifiSettingsFragment) {
            Log.d(TAG, "GuestWifiSettingFragment");
            setToolbarTitle(toolbarParams, Gravity.LEFT, getResources().getString(R.string.toolbar_title_edit_guest_wifi));
        } else if (currentFragment instanceof SpeedTestResultFragment) {
            Log.d(TAG, "SpeedTestResultFragment");
            setToolbarTitle(toolbarParams, Gravity.LEFT, getResources().getString(R.string.toolbar_title_speed_test_results));
        } else if (currentFragment instanceof ServerSelectFragment) {
            Log.d(TAG, "SelectServerFragment");
            setToolbarTitle(toolbarParams, Gravity.LEFT, getResources().getString(R.string.toolbar_title_speed_available_server));
        } else if (currentFragment instanceof AdminPasswordFragment) {
            Log.d(TAG, "AdminPasswodFragment");
            setToolbarTitle(toolbarParams, Gravity.CENTER, getResources().getString(R.string.toolbar_title_one_connect));
        }
        else if (currentFragment instanceof GatewayInfoFragment) {
            Log.d(TAG, "GatewayInfoFragment");
            setToolbarTitle(toolbarParams, Gravity.LEFT, getResources().getString(R.string.toolbar_title_gateway_information));
        }
        else if (currentFragment instanceof GatewaySettingFragment) {
            Log.d(TAG, "GatewaySettingFragment");
            setToolbarTitle(toolbarParams, Gravity.LEFT, getResources().getString(R.string.toolbar_title_edit_gateway_information));
        }
        else if (currentFragment instanceof DeviceInfoFragment) {
            Log.d(TAG, "MachineInfoFragment");
            setToolbarTitle(toolbarParams, Gravity.LEFT, getResources().getString(R.string.toolbar_title_device_information));
        }
        else if (currentFragment instanceof MachineSettingFragment) {
            Log.d(TAG, "MachineSettingFragment");
            setToolbarTitle(toolbarParams, Gravity.LEFT, getResources().getString(R.string.toolbar_title_edit_device_information));
        }
        else if (currentFragment instanceof ScheduleCreateFragment) {
            Log.d(TAG, "ScheduleCreatingFragment");
            setToolbarTitle(toolbarParams, Gravity.CENTER, getResources().getString(R.string.toolbar_title_schedule_setting));
        }
        else if (currentFragment instanceof ScheduleEditingFragment) {
            Log.d(TAG, "ScheduleEditingFragment");
            setToolbarTitle(toolbarParams, Gravity.CENTER, getResources().getString(R.string.toolbar_title_schedule_setting));
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(hasFocus) {
            AppState.applyFullscreenFlags();
        }
    }

    /**
     * The login-failed flag is reset before finish(), so it does not stay set after the activity is gone.
     */
    public void finishApp(){
        AppState.resetLoginFailed();
        finish();
    }

    /**
     * Handles a tap on one of the five drawer entries, found by comparing the view with each entry
     * looked up by id. Ignored while a speed test runs; otherwise the old highlight is reset, the
     * tapped background set, the screen shown, then its icon and label highlighted. Example:
     * tapping speed_test runs resetSelection, showScreen(SPEEDTESTFRAGMENT) and sets the 03 select
     * icon.
     */
    public void selectFrag(View view) {
        if(!AppState.speedTestRunning){
            if (view == findViewById(R.id.my_home_network)) {
                resetSelection();
                AppState.applyFullscreenFlags();
                view.setBackgroundResource(R.drawable.drawer_selected_bg);
                showScreen(FragmentScreen.MYHOMENETWORKFRAGMENT);
                myHomeImage.setImageResource(R.drawable.drawer_icon_01_select);
                myHomeText.setTextColor(getResources().getColor(R.color.drawer_text_selected));
            } else if (view == findViewById(R.id.guest_wifi)) {
                resetSelection();
                AppState.applyFullscreenFlags();
                view.setBackgroundResource(R.drawable.drawer_selected_bg);
                showScreen(FragmentScreen.GUESTWIFIINFOFRAGMENT);
                guestWifiImage.setImageResource(R.drawable.drawer_icon_02_select);
                guestWifiText.setTextColor(getResources().getColor(R.color.drawer_text_selected));
            } else if (view == findViewById(R.id.speed_test)) {
                resetSelection();
                AppState.applyFullscreenFlags();
                view.setBackgroundResource(R.drawable.drawer_selected_bg);
                showScreen(FragmentScreen.SPEEDTESTFRAGMENT);
                speedTestImage.setImageResource(R.drawable.drawer_icon_03_select);
                speedTestText.setTextColor(getResources().getColor(R.color.drawer_text_selected));
            } else if (view == findViewById(R.id.diagnostic)) {
                resetSelection();
                AppState.applyFullscreenFlags();
                view.setBackgroundResource(R.drawable.drawer_selected_bg);
                showScreen(FragmentScreen.DIAGNOSTICFRAGMENT);
                diagnosticImage.setImageResource(R.drawable.drawer_icon_04_select);
                diagnosticText.setTextColor(getResources().getColor(R.color.drawer_text_selected));
            } else if (view == findViewById(R.id.more_features)) {
                resetSelection();
                AppState.applyFullscreenFlags();
                view.setBackgroundResource(R.drawable.drawer_selected_bg);
                showScreen(FragmentScreen.MOREFEATUREFRAGMENT);
                moreFeaturesImage.setImageResource(R.drawable.drawer_icon_05_select);
                moreFeaturesText.setTextColor(getResources().getColor(R.color.drawer_text_selected));
            }

            // The drawer closes after any tap handled here, even on a view that matches none of
            // the five entries.
            drawerLayout.closeDrawers();
        }

    }
}
