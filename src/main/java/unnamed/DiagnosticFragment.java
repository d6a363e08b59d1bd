/*
 * Runs a five-step network diagnostic page and shows its results in the page's sections. onAttach
 * takes the device session, toolbar and drawer from the hosting activity, choosing the source by
 * layout mode. onCreateView binds the views and, when a kept run exists, redraws it from AppState.
 * A run begins in the run-button listener, which calls showStartState and then startTest(0);
 * startTest creates one load task per step number and hands it this fragment. Step text lives in
 * the static builders here and in AppState's kept fields, and onDestroyView clears the kept fields
 * unless diagnosticResultsKept is set.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.videotron.android.wificlient.R;
import com.telvetor.oneconnect.MainActivity;
import com.telvetor.oneconnect.PhoneMainActivity;

public class DiagnosticFragment extends Fragment {
    /**
     * Log tag; DiagnosticRunListener uses it when no device is found.
     */
    public static final String TAG = DiagnosticFragment.class.getSimpleName();
    /**
     * These five holders are static, so every instance of the fragment shares them and they
     * outlive view recreation. showStartState replaces all five with new empty objects on each
     * call.
     */
    static String systemTimeText = new String();
    static String uptimeText = new String();
    static StringBuilder deviceListBuilder = new StringBuilder();
    static StringBuilder routingTableBuilder = new StringBuilder();
    static StringBuilder tracerouteBuilder = new StringBuilder();
    /**
     * The five step sections and the done row. These are the views that setSectionVisible fades,
     * and that showStartState and showKeptResults switch between the empty and finished looks.
     */
    LinearLayout systemLayout, uptimeLayout, deviceListLayout, routingTableLayout, tracerouteLayout, doneLayout;
    TextView startTitle, progressDescription, systemTitle, uptimeTitle, deviceListTitle, routingTableTitle, tracerouteTitle, doneTitle;
    TextView systemContent, uptimeContent, deviceListContent, routingTableContent, tracerouteContent;
    Button runButton;
    private RippleView runButtonRipple;
    ScrollView scrollView;
    /**
     * A handle is kept for each step task so that onDestroyView can cancel any step that is still
     * running when the view goes away.
     */
    private SystemTimeLoadTask getSystemTimeTask;
    private UptimeLoadTask getUptimeTask;
    private EndDeviceLoadTask getEndDeviceTask;
    private IpForwardingLoadTask getIpForwardingTask;
    private RouteHopLoadTask getRouteHopTask;
    /**
     * Each step icon swaps between its plain drawable and its "ing" drawable. The linking images
     * are connectors whose minimum height is copied from the measured height of the matching
     * content text.
     */
    ImageView systemImg, uptimeImg, deviceListImg, routingTableImg, tracerouteImg, doneImg;
    ImageView systemLinking, uptimeLinking, deviceListLinking, routingTableLinking, tracerouteLinking;
    /**
     * Read from the system font-scale setting in onCreateView and copied into AppState.fontScale.
     */
    private float fontScale;
    private Toolbar toolbar;
    DrawerLayout drawerLayout;
    /**
     * Both items are null until onCreateOptionsMenu assigns them. For this reason showKeptResults
     * checks deleteMenuItem for null before it touches either item.
     */
    MenuItem shareMenuItem, deleteMenuItem;
    /**
     * This is the host activity cast in onAttach. A host that does not implement FragmentCallbacks
     * fails there with a ClassCastException.
     */
    FragmentCallbacks navigator;
    /**
     * The device session from the host's static getter. DiagnosticRunListener asks it for the
     * device list before it starts a run.
     */
    DeviceRequestService appAgent;
    ProgressBar loadingProgressBar;
    /**
     * A new builder is created on each call to confirmDelete, replacing the earlier one.
     */
    private AlertDialog.Builder alertDialogBuilder;

    /**
     * Asks the host to switch to the home network screen.
     */
    public void openHomeNetwork() {
        navigator.showScreen(FragmentScreen.MYHOMENETWORKFRAGMENT);
    }

    /**
     * Starts diagnostic step number 0 to 5 by creating a new load task for it and calling
     * execute(). Numbers 0 through 4 are the five sections, and 5 runs the finishing task. The
     * keep-screen-on flag is added before the switch, so it is set even for a number outside 0..5;
     * such a number otherwise does nothing.
     */
    final void startTest(int number) {
        // keep the screen on while the diagnostic runs
        AppState.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        switch (number) {
            case 0:
                AppState.speedTestRunning = true;
                // Every case sets AppState.speedTestRunning before it launches its task. Starting
                // the same step again overwrites its handle, so onDestroyView can then cancel only
                // the newest task for that step.
                getSystemTimeTask = new SystemTimeLoadTask(this);
                getSystemTimeTask.execute();
                break;
            case 1:
                AppState.speedTestRunning = true;
                getUptimeTask = new UptimeLoadTask(this);
                getUptimeTask.execute();
                break;
            case 2:
                AppState.speedTestRunning = true;
                getEndDeviceTask = new EndDeviceLoadTask(this);
                getEndDeviceTask.execute();
                break;
            case 3:
                AppState.speedTestRunning = true;
                getIpForwardingTask = new IpForwardingLoadTask(this);
                getIpForwardingTask.execute();
                break;
            case 4:
                AppState.speedTestRunning = true;
                getRouteHopTask = new RouteHopLoadTask(this);
                getRouteHopTask.execute();
                break;
            case 5:
                AppState.speedTestRunning = true;
                new DiagnosticFinishTask(this).execute();
                break;
            default:
                break;
        }
    }

    /**
     * Resets the page to its empty, ready-to-run look and then scrolls to the top. All five
     * sections are shown and the done row hidden, the button reads Start, share and delete are
     * disabled, and titles, contents and icons go back to their placeholders. deleteMenuItem and
     * shareMenuItem are used without a null check, so onCreateOptionsMenu must have run first.
     */
    final void showStartState() {
        // setSectionVisible cancels any running fade and starts a fade-in. The direct
        // setVisibility calls that follow then make the sections visible at once, without waiting
        // for the animation.
        setSectionVisible(systemLayout, true);
        setSectionVisible(uptimeLayout, true);
        setSectionVisible(deviceListLayout, true);
        setSectionVisible(routingTableLayout, true);
        setSectionVisible(tracerouteLayout, true);
        systemLayout.setVisibility(View.VISIBLE);
        uptimeLayout.setVisibility(View.VISIBLE);
        deviceListLayout.setVisibility(View.VISIBLE);
        routingTableLayout.setVisibility(View.VISIBLE);
        tracerouteLayout.setVisibility(View.VISIBLE);
        doneLayout.setVisibility(View.GONE);
        startTitle.setVisibility(View.VISIBLE);
        runButton.setBackgroundResource(R.drawable.button_frame);
        runButton.setText(getActivity().getResources().getString(R.string.button_start));
        runButton.setVisibility(View.VISIBLE);
        progressDescription.setVisibility(View.GONE);
        deleteMenuItem.setVisible(false);
        // The share item is not hidden. It gets a transparent icon and is disabled, so it keeps
        // its place on the toolbar but shows nothing and does nothing.
        shareMenuItem.setIcon(R.drawable.transparent);
        deleteMenuItem.setEnabled(false);
        shareMenuItem.setEnabled(false);
        systemTitle.setTextColor(getResources().getColor(R.color.default_text));
        uptimeTitle.setTextColor(getResources().getColor(R.color.default_text));
        deviceListTitle.setTextColor(getResources().getColor(R.color.default_text));
        routingTableTitle.setTextColor(getResources().getColor(R.color.default_text));
        tracerouteTitle.setTextColor(getResources().getColor(R.color.default_text));
        doneTitle.setTextColor(getResources().getColor(R.color.default_text));
        systemContent.setText(getResources().getString(R.string.diagnostic_page_system_content));
        uptimeContent.setText(getResources().getString(R.string.diagnostic_page_uptime_content));
        deviceListContent.setText(getResources().getString(R.string.diagnostic_page_device_list_content));
        routingTableContent.setText(getResources().getString(R.string.diagnostic_page_routing_table_content));
        tracerouteContent.setText(getResources().getString(R.string.diagnostic_page_traceroute_content));
        systemContent.setTextColor(getResources().getColor(R.color.color_ffffff));
        uptimeContent.setTextColor(getResources().getColor(R.color.color_ffffff));
        deviceListContent.setTextColor(getResources().getColor(R.color.color_ffffff));
        routingTableContent.setTextColor(getResources().getColor(R.color.color_ffffff));
        tracerouteContent.setTextColor(getResources().getColor(R.color.color_ffffff));
        systemImg.setBackgroundResource(R.drawable.diagnostic_step1);
        uptimeImg.setBackgroundResource(R.drawable.diagnostic_step2);
        deviceListImg.setBackgroundResource(R.drawable.diagnostic_step3);
        routingTableImg.setBackgroundResource(R.drawable.diagnostic_step4);
        tracerouteImg.setBackgroundResource(R.drawable.diagnostic_step5);
        doneImg.setBackgroundResource(R.drawable.diagnostic_stepdone);
        // measure(0, 0) passes an UNSPECIFIED spec for both width and height, so each TextView
        // reports its natural height for the placeholder text just set. Those heights become the
        // connectors' minimum heights, so each connector spans its content.
        deviceListContent.measure(0, 0);
        routingTableContent.measure(0, 0);
        tracerouteContent.measure(0, 0);
        deviceListLinking.setMinimumHeight(deviceListContent.getMeasuredHeight());
        routingTableLinking.setMinimumHeight(routingTableContent.getMeasuredHeight());
        tracerouteLinking.setMinimumHeight(tracerouteContent.getMeasuredHeight());
        // The connectors are INVISIBLE rather than GONE, so they still take up their measured
        // space in the layout.
        systemLinking.setVisibility(View.INVISIBLE);
        uptimeLinking.setVisibility(View.INVISIBLE);
        deviceListLinking.setVisibility(View.INVISIBLE);
        routingTableLinking.setVisibility(View.INVISIBLE);
        tracerouteLinking.setVisibility(View.INVISIBLE);
        doneTitle.setVisibility(View.GONE);
        doneImg.setVisibility(View.GONE);
        // New empty objects are assigned, so the next run's tasks start from nothing. Any
        // reference taken to the old builders keeps their old text.
        systemTimeText = new String();
        uptimeText = new String();
        deviceListBuilder = new StringBuilder();
        routingTableBuilder = new StringBuilder();
        tracerouteBuilder = new StringBuilder();
        // The scroll is posted so that it runs after the layout pass applies the new visibility
        // and text. Scrolling at once would use the old content height.
        scrollView.post(new ScrollTopRunnable(this));
    }

    /**
     * Cancels any animation on v first, so a fade-in and a fade-out never run together. With
     * visible true, v becomes VISIBLE and fades to alpha 1 with the default duration. Otherwise v
     * fades to alpha 0 over 1000 ms, and FadeOutListener then sets it GONE.
     */
    final void setSectionVisible(View v, boolean visible) {
        v.animate().cancel();
        if (visible) {
            v.setVisibility(View.VISIBLE);
            v.animate()
                    .alpha(1.0f)
                    .setListener(new FadeInListener(this, v));
        } else {
            v.animate()
                    .alpha(0.0f)
                    .translationY(0)
                    .alpha(0.0f)
                    .setDuration(1000)
                    .setListener(new FadeOutListener(this, v));
        }
    }

    /**
     * Shows a finished run from the values in AppState; it is called from onCreateView when
     * AppState.diagnosticResultsKept is set.
     */
    private void showKeptResults() {
        // Every section and the done row are shown at once, with no fade, because the run has
        // already finished.
        systemLayout.setVisibility(View.VISIBLE);
        uptimeLayout.setVisibility(View.VISIBLE);
        deviceListLayout.setVisibility(View.VISIBLE);
        routingTableLayout.setVisibility(View.VISIBLE);
        tracerouteLayout.setVisibility(View.VISIBLE);
        doneLayout.setVisibility(View.VISIBLE);
        startTitle.setVisibility(View.VISIBLE);
        runButton.setVisibility(View.VISIBLE);
        progressDescription.setVisibility(View.GONE);
        // The menu may not exist yet, because onCreateView can run before onCreateOptionsMenu.
        // onCreateOptionsMenu sets this same enabled state whenever diagnosticResultsKept is true,
        // so the menu ends up the same in either order.
        if (deleteMenuItem != null) {
            deleteMenuItem.setVisible(true);
            shareMenuItem.setIcon(R.drawable.rsz_icon_share);
            deleteMenuItem.setEnabled(true);
            shareMenuItem.setEnabled(true);
        }
        // Finished-run titles, including the done title, take the processing colour instead of the
        // default_text colour that showStartState uses.
        systemTitle.setTextColor(getResources().getColor(R.color.processing));
        uptimeTitle.setTextColor(getResources().getColor(R.color.processing));
        deviceListTitle.setTextColor(getResources().getColor(R.color.processing));
        routingTableTitle.setTextColor(getResources().getColor(R.color.processing));
        tracerouteTitle.setTextColor(getResources().getColor(R.color.processing));
        doneTitle.setTextColor(getResources().getColor(R.color.processing));
        // The text comes from AppState's kept fields, not from this class's static builders. The
        // three builders are turned into strings for display.
        systemContent.setText(AppState.keptSystemTime);
        uptimeContent.setText(AppState.keptUptime);
        deviceListContent.setText(AppState.keptDeviceList.toString());
        routingTableContent.setText(AppState.keptRoutingTable.toString());
        tracerouteContent.setText(AppState.keptTraceroute.toString());
        systemContent.setTextColor(getResources().getColor(R.color.color_ffffff));
        uptimeContent.setTextColor(getResources().getColor(R.color.color_ffffff));
        deviceListContent.setTextColor(getResources().getColor(R.color.color_ffffff));
        routingTableContent.setTextColor(getResources().getColor(R.color.color_ffffff));
        tracerouteContent.setTextColor(getResources().getColor(R.color.color_ffffff));
        // The "ing" variants of the step icons mark each step as having run.
        systemImg.setBackgroundResource(R.drawable.diagnostic_step1ing);
        uptimeImg.setBackgroundResource(R.drawable.diagnostic_step2ing);
        deviceListImg.setBackgroundResource(R.drawable.diagnostic_step3ing);
        routingTableImg.setBackgroundResource(R.drawable.diagnostic_step4ing);
        tracerouteImg.setBackgroundResource(R.drawable.diagnostic_step5ing);
        doneImg.setBackgroundResource(R.drawable.diagnostic_stepdone);
        // The content is measured after the kept text is set, so each connector's minimum height
        // matches the real result. The traceroute connector gets 100 extra pixels: content that
        // measures 300 px gives a minimum height of 400.
        scrollView.measure(0, 0);
        deviceListContent.measure(0, 0);
        deviceListLinking.setMinimumHeight(deviceListContent.getMeasuredHeight());
        routingTableContent.measure(0, 0);
        routingTableLinking.setMinimumHeight(routingTableContent.getMeasuredHeight());
        tracerouteContent.measure(0, 0);
        tracerouteLinking.setMinimumHeight(tracerouteContent.getMeasuredHeight() + 100);
        systemLinking.setVisibility(View.VISIBLE);
        uptimeLinking.setVisibility(View.VISIBLE);
        deviceListLinking.setVisibility(View.VISIBLE);
        routingTableLinking.setVisibility(View.VISIBLE);
        tracerouteLinking.setVisibility(View.VISIBLE);
        doneTitle.setVisibility(View.VISIBLE);
        doneImg.setVisibility(View.VISIBLE);
        // The button stays visible and reads Run again, so the user can start a new run over the
        // kept one.
        runButton.setBackgroundResource(R.drawable.button_frame);
        runButton.setText(getActivity().getResources().getString(R.string.button_run_again));
        runButton.setVisibility(View.VISIBLE);
        // The scroll is posted so it runs after layout and brings the done row into view.
        scrollView.post(new ScrollBottomRunnable(this));
    }

    /**
     * Clears diagnosticResultsKept before asking, so a recreated menu or view starts in the empty state even
     * if the user cancels.
     */
    final void confirmDelete() {
        AppState.diagnosticResultsKept = false;
        try {
            alertDialogBuilder = new AlertDialog.Builder(getActivity());
            // Not cancelable, so the Back key cannot dismiss the dialog; the user must choose Yes
            // or No.
            alertDialogBuilder.setCancelable(false);
            TextView titleView = new TextView(getActivity());
            titleView.setText(getResources().getString(R.string.alertdialog_delete));
            titleView.setGravity(Gravity.CENTER);
            // AppState.smallPadding and largePadding are passed directly to setPadding, which
            // takes pixels.
            titleView.setPadding(AppState.smallPadding, AppState.smallPadding, AppState.smallPadding, AppState.smallPadding);
            // COMPLEX_UNIT_PX fits getDimension returning pixels.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getActivity().getResources().getDimension(R.dimen.text_size_22sp_in_1080));
            alertDialogBuilder.setCustomTitle(titleView);
            TextView textView = new TextView(getActivity());
            textView.setText(getResources().getString(R.string.diagnostic_test_result_delete));
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(AppState.largePadding, AppState.largePadding, AppState.largePadding, AppState.largePadding);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getActivity().getResources().getDimension(R.dimen.text_size_20sp_in_1080));
            alertDialogBuilder.setView(textView);
            // Yes goes to DiagnosticDeleteConfirmListener, which resets the page and re-shows this
            // screen. No goes to DiagnosticDeleteCancelListener.
            alertDialogBuilder.setPositiveButton(getResources().getString(R.string.alertdialog_yes), new DiagnosticDeleteConfirmListener(this));
            alertDialogBuilder.setNegativeButton(getResources().getString(R.string.alertdialog_no), new DiagnosticDeleteCancelListener(this));
            alertDialogBuilder.create();
            alertDialogBuilder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With phoneLayout the toolbar icon opens the drawer; otherwise a transparent icon with a
     * do-nothing listener is set, so the toolbar has no visible or working navigation.
     */
    public void setupNavigation() {
        // If the activity's getter returned no toolbar, neither navigation nor the menu listener
        // is wired.
        if (toolbar != null) {
            if (AppState.phoneLayout) {
                toolbar.setNavigationIcon(R.drawable.icon_navdrawer);
                toolbar.setNavigationOnClickListener(new DrawerOpenListener(this));
            } else {
                toolbar.setNavigationIcon(R.drawable.transparent);
                toolbar.setNavigationOnClickListener(new NoOpClickListener(this));
            }
            // The menu listener is set in both layout modes. Only the navigation icon and its
            // click handling differ between them.
            toolbar.setOnMenuItemClickListener(new DiagnosticMenuItemListener(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The session, toolbar and drawer come from static getters on whichever activity is in
        // use; drawerLayout is set only in the phoneLayout branch.
        if (AppState.phoneLayout) {
            appAgent = PhoneMainActivity.getDeviceSession();
            toolbar = PhoneMainActivity.getToolbar();
            drawerLayout = PhoneMainActivity.getDrawerLayout();
        } else {
            appAgent = MainActivity.getDeviceManager();
            toolbar = MainActivity.getToolbar();
        }
        // The cast comes after the layout-specific getters, so they have run before any cast
        // failure.
        navigator = (FragmentCallbacks) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu is never called, and shareMenuItem and
        // deleteMenuItem stay null.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.menu_diagonstic, menu);
        // The items are taken by position: index 0 must be share and index 1 delete in the menu
        // resource. DiagnosticMenuItemListener matches them by title instead.
        shareMenuItem = menu.getItem(0);
        deleteMenuItem = menu.getItem(1);
        // The same menu state as showKeptResults when results are kept, and as showStartState when
        // they are not.
        if (AppState.diagnosticResultsKept) {
            deleteMenuItem.setVisible(true);
            shareMenuItem.setIcon(R.drawable.rsz_icon_share);
            deleteMenuItem.setEnabled(true);
            shareMenuItem.setEnabled(true);
        } else {
            shareMenuItem.setIcon(R.drawable.transparent);
            deleteMenuItem.setVisible(false);
            deleteMenuItem.setEnabled(false);
            shareMenuItem.setEnabled(false);
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_diagnostic, container, false);
        setupNavigation();
        // Falls back to 1.0 when the setting is absent, and publishes the value in
        // AppState.fontScale.
        fontScale = Settings.System.getFloat(getActivity().getContentResolver(), "font_scale", 1.0f);
        AppState.fontScale = fontScale;
        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE
                || (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE
                || (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL
                || (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_SMALL) {
        }
        loadingProgressBar = (ProgressBar) rootView.findViewById(R.id.diagnostic_page_loading_progressbar);
        startTitle = (TextView) rootView.findViewById(R.id.diagnostic_page_start_title);
        progressDescription = (TextView) rootView.findViewById(R.id.diagnostic_page_progress_description);
        runButton = (Button) rootView.findViewById(R.id.diagnostic_page_run_button);
        runButtonRipple = (RippleView) rootView.findViewById(R.id.diagnostic_page_run_button_ripple);
        // A run starts when the ripple animation completes, not on the raw click.
        runButtonRipple.setOnRippleCompleteListener(new DiagnosticRunListener(this));
        scrollView = (ScrollView) rootView.findViewById(R.id.diagnostic_scroll);
        // Both a scroll change and a drag on the scroll view fade every section back in through
        // setSectionVisible(true).
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ScrollChangeListener(this));
        scrollView.setOnDragListener(new DragListener(this));
        systemTitle = (TextView) rootView.findViewById(R.id.diagnostic_page_system_title);
        uptimeTitle = (TextView) rootView.findViewById(R.id.diagnostic_page_uptime_title);
        deviceListTitle = (TextView) rootView.findViewById(R.id.diagnostic_page_device_list_title);
        routingTableTitle = (TextView) rootView.findViewById(R.id.diagnostic_page_routing_table_title);
        tracerouteTitle = (TextView) rootView.findViewById(R.id.diagnostic_page_traceroute_title);
        doneTitle = (TextView) rootView.findViewById(R.id.diagnostic_page_done_title);
        systemImg = (ImageView) rootView.findViewById(R.id.diagnostic_page_system_img);
        uptimeImg = (ImageView) rootView.findViewById(R.id.diagnostic_page_uptime_img);
        deviceListImg = (ImageView) rootView.findViewById(R.id.diagnostic_page_device_list_img);
        routingTableImg = (ImageView) rootView.findViewById(R.id.diagnostic_page_routing_table_img);
        tracerouteImg = (ImageView) rootView.findViewById(R.id.diagnostic_page_traceroute_img);
        doneImg = (ImageView) rootView.findViewById(R.id.diagnostic_page_done_img);
        systemContent = (TextView) rootView.findViewById(R.id.diagnostic_page_system_content);
        uptimeContent = (TextView) rootView.findViewById(R.id.diagnostic_page_uptime_content);
        deviceListContent = (TextView) rootView.findViewById(R.id.diagnostic_page_device_list_content);
        routingTableContent = (TextView) rootView.findViewById(R.id.diagnostic_page_routing_table_content);
        tracerouteContent = (TextView) rootView.findViewById(R.id.diagnostic_page_traceroute_content);
        systemLayout = (LinearLayout) rootView.findViewById(R.id.diagnostic_page_system_linearlayout);
        uptimeLayout = (LinearLayout) rootView.findViewById(R.id.diagnostic_page_uptime_linearlayout);
        deviceListLayout = (LinearLayout) rootView.findViewById(R.id.diagnostic_page_device_list_linearlayout);
        routingTableLayout = (LinearLayout) rootView.findViewById(R.id.diagnostic_page_routing_table_linearlayout);
        tracerouteLayout = (LinearLayout) rootView.findViewById(R.id.diagnostic_page_traceroute_linearlayout);
        doneLayout = (LinearLayout) rootView.findViewById(R.id.diagnostic_page_done_linearlayout);
        // The done row stays hidden until a kept run is shown here, or until something later makes
        // it visible.
        doneLayout.setVisibility(View.GONE);
        systemLinking = (ImageView) rootView.findViewById(R.id.diagnostic_page_system_linking);
        uptimeLinking = (ImageView) rootView.findViewById(R.id.diagnostic_page_uptime_linking);
        deviceListLinking = (ImageView) rootView.findViewById(R.id.diagnostic_page_device_list_linking);
        routingTableLinking = (ImageView) rootView.findViewById(R.id.diagnostic_page_routing_table_linking);
        tracerouteLinking = (ImageView) rootView.findViewById(R.id.diagnostic_page_traceroute_linking);
        tracerouteLinking.setVisibility(View.GONE);
        // All five connectors end up INVISIBLE. They stay that way until showKeptResults or a run
        // changes them.
        systemLinking.setVisibility(View.INVISIBLE);
        uptimeLinking.setVisibility(View.INVISIBLE);
        deviceListLinking.setVisibility(View.INVISIBLE);
        routingTableLinking.setVisibility(View.INVISIBLE);
        tracerouteLinking.setVisibility(View.INVISIBLE);
        scrollView.measure(0, 0);
        tracerouteLayout.measure(0, 0);
        // When no kept run exists, the page keeps its inflated look until the user starts a run.
        if (AppState.diagnosticResultsKept) {
            showKeptResults();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // cancel(true) is asked of each step task this instance has started. A null handle means
        // that step never started here.
        if (getSystemTimeTask != null) {
            getSystemTimeTask.cancel(true);
        }
        if (getUptimeTask != null) {
            getUptimeTask.cancel(true);
        }
        if (getEndDeviceTask != null) {
            getEndDeviceTask.cancel(true);
        }
        if (getIpForwardingTask != null) {
            getIpForwardingTask.cancel(true);
        }
        if (getRouteHopTask != null) {
            getRouteHopTask.cancel(true);
        }
        // Kept results survive into the next onCreateView only while diagnosticResultsKept is
        // true. Otherwise they are replaced with empty objects here.
        if (!AppState.diagnosticResultsKept) {
            AppState.keptSystemTime = new String();
            AppState.keptUptime = new String();
            AppState.keptDeviceList = new StringBuilder();
            AppState.keptRoutingTable = new StringBuilder();
            AppState.keptTraceroute = new StringBuilder();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
