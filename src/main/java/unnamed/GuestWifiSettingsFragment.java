package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v7.widget.Toolbar;
import android.util.Log;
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import com.videotron.android.wificlient.R;
import com.telvetor.oneconnect.MainActivity;
import com.telvetor.oneconnect.PhoneMainActivity;

/**
 * Editable guest Wi-Fi settings. The done item stays enabled only while no validation flag is set.
 */
public class GuestWifiSettingsFragment extends Fragment
{
   public static final String TAG = GuestWifiSettingsFragment.class.getSimpleName();
   Handler handler = new DeviceListHandler(this);
   InputMethodManager inputMethodManager;
   FragmentCallbacks listener;
   private PhoneMainActivity phoneActivity;
   private MainActivity mainActivity;
   AlertDialog dialog;
   AlertDialog.Builder dialogBuilder;
   Toolbar toolbar;
   MenuItem doneItem;
   DeviceRequestService model;
   boolean wifiEnabled;
   String ssid = "";
   String password = "";
   boolean passwordInvalid;
   boolean ssidInvalid;
   ProgressBar progressBar;
   LinearLayout extraView;
   TextView extraDescription;
   ScrollView scrollView;
   Switch enableSwitch;
   EditText ssidEditor;
   EditText passwordEditor;
   ImageView ssidCheckImage;
   ImageView passwordCheckImage;
   private boolean ssidDirty;
   private boolean passwordDirty;
   private boolean keyDirty;

   public GuestWifiSettingsFragment()
   {
      this.ssidDirty = false;
      this.passwordDirty = false;
      this.keyDirty = false;
   }

   /**
    * This is the single place that combines both validation flags; watchers call it after setting
    * their own flag.
    */
   final void updateDoneState()
   {
      if (!this.ssidInvalid && !this.passwordInvalid)
      {
         // doneItem is null until onCreateOptionsMenu has run.
         if (this.doneItem != null)
         {
            this.doneItem.setEnabled(true);
            this.doneItem.setIcon(R.drawable.icon_done);
         }
      }
      else if (this.doneItem != null)
      {
         this.doneItem.setEnabled(false);
         this.doneItem.setIcon(R.drawable.icon_done_disable);
      }
   }

   public void goToInfoFragment()
   {
      this.listener.showScreen(FragmentScreen.GUESTWIFIINFOFRAGMENT);
   }

   public void setupToolbar()
   {
      this.toolbar.setNavigationIcon(R.drawable.icon_back);
      // Save and back both check the busy flag before acting.
      this.toolbar.setOnMenuItemClickListener(new GuestWifiSaveMenuListener(this));
      this.toolbar.setNavigationOnClickListener(new BackClickListener(this));
   }

   @Override
   public void onAttach(Activity activity)
   {
      super.onAttach(activity);
      if (AppState.useHttps)
      {
         this.phoneActivity = (PhoneMainActivity)activity;
         PhoneMainActivity sessionOwner = this.phoneActivity;
         DeviceRequestService session = PhoneMainActivity.getDeviceSession();
         this.model = session;
         PhoneMainActivity toolbarOwner = this.phoneActivity;
         Toolbar phoneToolbar = PhoneMainActivity.getToolbar();
         this.toolbar = phoneToolbar;
      }
      else
      {
         this.mainActivity = (MainActivity)activity;
         MainActivity managerOwner = this.mainActivity;
         DeviceRequestService manager = MainActivity.getDeviceManager();
         this.model = manager;
         MainActivity toolbarOwner = this.mainActivity;
         Toolbar mainToolbar = MainActivity.getToolbar();
         this.toolbar = mainToolbar;
      }

      // The host activity must implement FragmentCallbacks.
      this.listener = (FragmentCallbacks)activity;
      Context appContext = this.getActivity().getApplicationContext();
      // The application context provides the input method manager used to hide the keyboard.
      InputMethodManager imm = (InputMethodManager)appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
      this.inputMethodManager = imm;
   }

   @Override
   public void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      this.setHasOptionsMenu(true);
   }

   @Override
   public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
   {
      super.onCreateOptionsMenu(menu, inflater);
      inflater.inflate(R.menu.menu_done, menu);
      // Assumes the done action is the first item in the inflated menu.
      this.doneItem = menu.getItem(0);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
   {
      View root = inflater.inflate(R.layout.fragment_guest_wifi_setting, container, false);
      this.setupToolbar();
      ProgressBar loading = (ProgressBar)root.findViewById(R.id.guest_wifi_loading_progressbar);
      this.progressBar = loading;
      LinearLayout extra = (LinearLayout)root.findViewById(R.id.guest_wifi_extra_view);
      this.extraView = extra;
      TextView description = (TextView)root.findViewById(R.id.guest_wifi_extra_description);
      this.extraDescription = description;
      ScrollView scroll = (ScrollView)root.findViewById(R.id.guest_wifi_setting_scrollView);
      this.scrollView = scroll;
      Switch toggle = (Switch)root.findViewById(R.id.guest_wifi_enable);
      this.enableSwitch = toggle;
      EditText ssidField = (EditText)root.findViewById(R.id.guest_wifi_wifi_ssid_editor);
      this.ssidEditor = ssidField;
      EditText passwordField = (EditText)root.findViewById(R.id.guest_wifi_wifi_password_editor);
      this.passwordEditor = passwordField;
      Switch switchView = this.enableSwitch;
      WifiSwitchClickListener switchListener = new WifiSwitchClickListener(this);
      switchView.setOnClickListener(switchListener);
      ImageView ssidCheck = (ImageView)root.findViewById(R.id.guest_wifi_wifi_ssid_editor_checkImage);
      this.ssidCheckImage = ssidCheck;
      ImageView passwordCheck = (ImageView)root.findViewById(R.id.guest_wifi_wifi_password_editor_checkImage);
      this.passwordCheckImage = passwordCheck;
      ImageView ssidImage = this.ssidCheckImage;
      // Both check icons start hidden; the watchers show them on the first edit.
      int ssidVisibility = View.GONE;
      ssidImage.setVisibility(ssidVisibility);
      ImageView passwordImage = this.passwordCheckImage;
      int passwordVisibility = View.GONE;
      passwordImage.setVisibility(passwordVisibility);
      String initMessage = "Init Wi-Fi SSID = " + this.ssid;
      Log.d(TAG, initMessage);
      EditText ssidImeTarget = this.ssidEditor;
      ssidImeTarget.setImeOptions(EditorInfo.IME_ACTION_DONE);
      EditText ssidActionTarget = this.ssidEditor;
      FocusNextEditorListener nextListener = new FocusNextEditorListener(this);
      ssidActionTarget.setOnEditorActionListener(nextListener);
      EditText ssidTextTarget = this.ssidEditor;
      String initialSsid = this.ssid;
      // Setting the text before the watcher is added keeps the initial value from being validated.
      ssidTextTarget.setText(initialSsid);
      EditText ssidFocusTarget = this.ssidEditor;
      ScrollOnFocusListener focusListener = new ScrollOnFocusListener(this);
      ssidFocusTarget.setOnFocusChangeListener(focusListener);
      EditText ssidKeyTarget = this.ssidEditor;
      EmptyFieldKeyListener keyListener = new EmptyFieldKeyListener(this);
      ssidKeyTarget.setOnKeyListener(keyListener);
      EditText ssidWatchTarget = this.ssidEditor;
      GuestSsidWatcher ssidWatcher = new GuestSsidWatcher(this);
      ssidWatchTarget.addTextChangedListener(ssidWatcher);
      EditText passwordFocusTarget = this.passwordEditor;
      FocusVisibilityListener visibilityListener = new FocusVisibilityListener(this);
      passwordFocusTarget.setOnFocusChangeListener(visibilityListener);
      EditText passwordImeTarget = this.passwordEditor;
      passwordImeTarget.setImeOptions(EditorInfo.IME_ACTION_DONE);
      EditText passwordActionTarget = this.passwordEditor;
      KeyboardDoneListener doneListener = new KeyboardDoneListener(this);
      passwordActionTarget.setOnEditorActionListener(doneListener);
      EditText passwordTextTarget = this.passwordEditor;
      String initialPassword = this.password;
      // The password watcher is added after the text is set, so the initial value is not validated
      // either.
      passwordTextTarget.setText(initialPassword);
      EditText passwordKeyTarget = this.passwordEditor;
      GuestPasswordKeyListener passwordKeyListener = new GuestPasswordKeyListener(this);
      passwordKeyTarget.setOnKeyListener(passwordKeyListener);
      EditText passwordWatchTarget = this.passwordEditor;
      GuestPasswordWatcher passwordWatcher = new GuestPasswordWatcher(this);
      passwordWatchTarget.addTextChangedListener(passwordWatcher);
      // Loads the current settings and fills the editors after the listeners are in place.
      LoadGuestWifiSettingsTask loadTask = new LoadGuestWifiSettingsTask(this);
      String[] noArgs = new String[0];
      loadTask.execute(noArgs);
      return root;
   }

   @Override
   public void onDestroy()
   {
      super.onDestroy();
   }

   @Override
   public void onPause()
   {
      super.onPause();
      InputMethodManager imm = this.inputMethodManager;
      Toolbar bar = this.toolbar;
      IBinder token = bar.getApplicationWindowToken();
      // Hides any open keyboard so it does not stay over the next screen.
      imm.hideSoftInputFromWindow(token, 0);
   }
}
