/*
 * Fragment for editing the guest Wi-Fi network through an on/off switch, an SSID field and a
 * password field, each field with a check icon and listeners attached in onCreateView. The
 * password watcher stores its result in passwordInvalid and calls updateDoneState, which enables
 * the toolbar's done item only when both passwordInvalid and ssidInvalid are false. onCreateView
 * also starts a LoadGuestWifiSettingsTask. The done item starts a save task, the back arrow
 * returns to the info screen, and message 0 on the handler switches to the device list screen.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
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

public class GuestWifiSettingsFragment extends Fragment
{
   public static final String TAG = GuestWifiSettingsFragment.class.getSimpleName();
   /**
    * Created with the default Handler constructor, so it is bound to the looper of the thread that
    * constructs the fragment.
    */
   Handler handler = new GuestWifiSettingsHandler(this);
   InputMethodManager inputMethodManager;
   FragmentCallbacks listener;
   private PhoneMainActivity phoneActivity;
   private MainActivity mainActivity;
   AlertDialog dialog;
   AlertDialog.Builder dialogBuilder;
   Toolbar toolbar;
   /**
    * The first item of the inflated menu, set in onCreateOptionsMenu; it is null before that,
    * which is why updateDoneState and the password watcher check for null.
    */
   MenuItem doneItem;
   DeviceRequestService model;
   boolean wifiEnabled;
   String ssid = "";
   String password = "";
   /**
    * Set by the field validators; updateDoneState keeps the done item disabled while either this
    * flag or ssidInvalid is true.
    */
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
    * With ssidInvalid false and passwordInvalid true, the done item is disabled and shows the
    * greyed icon; with both false it is enabled.
    */
   final void updateDoneState()
   {
      if (!this.ssidInvalid && !this.passwordInvalid)
      {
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
      // Both listeners are new instances bound to this fragment: the menu item starts a save and
      // the navigation icon goes back.
      this.toolbar.setOnMenuItemClickListener(new GuestWifiSaveMenuListener(this));
      this.toolbar.setNavigationOnClickListener(new GuestWifiSettingsBackListener(this));
   }

   @Override
   public void onAttach(Activity activity)
   {
      super.onAttach(activity);
      if (AppState.phoneLayout)
      {
         this.phoneActivity = (PhoneMainActivity)activity;
         this.model = PhoneMainActivity.getDeviceSession();
         this.toolbar = PhoneMainActivity.getToolbar();
      }
      else
      {
         this.mainActivity = (MainActivity)activity;
         this.model = MainActivity.getDeviceManager();
         this.toolbar = MainActivity.getToolbar();
      }

      this.listener = (FragmentCallbacks)activity;
      // Taken from the application context; used to hide the keyboard on pause, on save and on
      // back.
      this.inputMethodManager = (InputMethodManager)this.getActivity().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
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
      this.doneItem = menu.getItem(0);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
   {
      View root = inflater.inflate(R.layout.fragment_guest_wifi_setting, container, false);
      this.setupToolbar();
      this.progressBar = (ProgressBar)root.findViewById(R.id.guest_wifi_loading_progressbar);
      this.extraView = (LinearLayout)root.findViewById(R.id.guest_wifi_extra_view);
      this.extraDescription = (TextView)root.findViewById(R.id.guest_wifi_extra_description);
      this.scrollView = (ScrollView)root.findViewById(R.id.guest_wifi_setting_scrollView);
      this.enableSwitch = (Switch)root.findViewById(R.id.guest_wifi_enable);
      this.ssidEditor = (EditText)root.findViewById(R.id.guest_wifi_wifi_ssid_editor);
      this.passwordEditor = (EditText)root.findViewById(R.id.guest_wifi_wifi_password_editor);
      this.enableSwitch.setOnClickListener(new WifiSwitchClickListener(this));
      this.ssidCheckImage = (ImageView)root.findViewById(R.id.guest_wifi_wifi_ssid_editor_checkImage);
      this.passwordCheckImage = (ImageView)root.findViewById(R.id.guest_wifi_wifi_password_editor_checkImage);
      // Both icons start hidden; the password watcher shows its icon on the first edit.
      this.ssidCheckImage.setVisibility(View.GONE);
      this.passwordCheckImage.setVisibility(View.GONE);
      Log.d(TAG, "Init Wi-Fi SSID = " + this.ssid);
      this.ssidEditor.setImeOptions(EditorInfo.IME_ACTION_DONE);
      this.ssidEditor.setOnEditorActionListener(new FocusNextEditorListener(this));
      // The initial text is set before the text watchers are attached, so it does not trigger
      // validation.
      this.ssidEditor.setText(this.ssid);
      this.ssidEditor.setOnFocusChangeListener(new ScrollOnFocusListener(this));
      this.ssidEditor.setOnKeyListener(new EmptyFieldKeyListener(this));
      this.ssidEditor.addTextChangedListener(new GuestSsidWatcher(this));
      this.passwordEditor.setOnFocusChangeListener(new FocusVisibilityListener(this));
      this.passwordEditor.setImeOptions(EditorInfo.IME_ACTION_DONE);
      this.passwordEditor.setOnEditorActionListener(new KeyboardDoneListener(this));
      this.passwordEditor.setText(this.password);
      this.passwordEditor.setOnKeyListener(new GuestPasswordKeyListener(this));
      this.passwordEditor.addTextChangedListener(new GuestPasswordWatcher(this));
      // A new load task starts every time the view is created.
      new LoadGuestWifiSettingsTask(this).execute(new String[0]);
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
      // Hides the soft keyboard with the toolbar's window token so it does not stay open after the
      // screen leaves the foreground.
      this.inputMethodManager.hideSoftInputFromWindow(this.toolbar.getApplicationWindowToken(), 0);
   }
}
