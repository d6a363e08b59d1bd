/*
 * Fragment that shows the guest Wi-Fi state, SSID and password read from the device model.
 * onAttach picks the host activity, model and toolbar according to AppState.phoneLayout.
 * onCreateView binds the text views and starts a LoadGuestWifiInfoTask that fills them, and
 * onPause cancels that task. The toolbar's menu item opens the guest Wi-Fi settings screen through
 * the host's FragmentCallbacks.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.videotron.android.wificlient.R;
import com.telvetor.oneconnect.MainActivity;
import com.telvetor.oneconnect.PhoneMainActivity;

public class GuestWifiInfoFragment extends Fragment
{
   public static final String TAG = GuestWifiInfoFragment.class.getSimpleName();
   /**
    * The host activity, cast in onAttach; goHome and the menu listener use it to switch screens.
    */
   FragmentCallbacks listener;
   private LoadGuestWifiInfoTask loadTask;
   private ImageView iconView;
   private PhoneMainActivity phoneActivity;
   private MainActivity mainActivity;
   private Toolbar toolbar;
   /**
    * Set in onAttach from the host's static getter; the load task reads it in the background.
    */
   DeviceRequestService model;
   boolean wifiEnabled;
   /**
    * These start empty so that the load task's onPreExecute has something to show before the first
    * load finishes.
    */
   String ssid = "";
   String password = "";
   ProgressBar progressBar;
   TextView enableText;
   TextView ssidText;
   TextView passwordText;
   /**
    * Assigned only in the phone layout.
    */
   DrawerLayout drawerLayout;

   /**
    * The navigation icon and click behaviour depend on the layout: the phone layout opens the
    * drawer, and the other layout gets a transparent icon and a listener that does nothing.
    */
   private void setupToolbar()
   {
      if (AppState.phoneLayout)
      {
         this.toolbar.setNavigationIcon(R.drawable.icon_navdrawer);
         this.toolbar.setNavigationOnClickListener(new OpenDrawerNavListener(this));
      }
      else
      {
         this.toolbar.setNavigationIcon(R.drawable.transparent);
         this.toolbar.setNavigationOnClickListener(new GuestWifiInfoNoOpNavListener(this));
      }

      this.toolbar.setOnMenuItemClickListener(new GuestWifiMenuItemListener(this));
   }

   public void goHome()
   {
      this.listener.showScreen(FragmentScreen.MYHOMENETWORKFRAGMENT);
   }

   @Override
   public void onActivityCreated(Bundle savedInstanceState)
   {
      super.onActivityCreated(savedInstanceState);
   }

   @Override
   public void onAttach(Activity activity)
   {
      // The host activity type depends on AppState.phoneLayout, and the cast fails if the host does
      // not match the mode.
      super.onAttach(activity);
      if (AppState.phoneLayout)
      {
         this.phoneActivity = (PhoneMainActivity)activity;
         this.model = PhoneMainActivity.getDeviceSession();
         this.toolbar = PhoneMainActivity.getToolbar();
         this.drawerLayout = PhoneMainActivity.getDrawerLayout();
      }
      else
      {
         this.mainActivity = (MainActivity)activity;
         this.model = MainActivity.getDeviceManager();
         this.toolbar = MainActivity.getToolbar();
      }

      this.listener = (FragmentCallbacks)activity;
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
      inflater.inflate(R.menu.menu_edit, menu);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
   {
      View root = inflater.inflate(R.layout.fragment_guest_wifi_info, container, false);
      this.setupToolbar();
      // Replaces the navigation listener that setupToolbar just set with one that opens the
      // drawer; onResume, which runs after this, calls setupToolbar again and restores the
      // layout's own listener.
      this.toolbar.setNavigationOnClickListener(new OpenDrawerClickListener(this));
      this.progressBar = (ProgressBar)root.findViewById(R.id.guest_wifi_loading_progressbar);
      this.iconView = (ImageView)root.findViewById(R.id.guest_wifi_icon);
      this.enableText = (TextView)root.findViewById(R.id.guest_wifi_wifi_enable);
      this.ssidText = (TextView)root.findViewById(R.id.guest_wifi_wifi_ssid);
      this.passwordText = (TextView)root.findViewById(R.id.guest_wifi_wifi_password);
      // A new task object is made each time because an AsyncTask can execute only once.
      this.loadTask = new LoadGuestWifiInfoTask(this);
      this.loadTask.execute(new String[0]);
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
      if (this.loadTask != null)
      {
         // cancel(true) may also interrupt the background read.
         this.loadTask.cancel(true);
      }
   }

   @Override
   public void onResume()
   {
      super.onResume();
      this.setupToolbar();
      // A load that onPause cancelled starts again.
      if (this.loadTask != null && this.loadTask.isCancelled())
      {
         // The cancelled instance cannot run again, so a new task object is made.
         this.loadTask = new LoadGuestWifiInfoTask(this);
         this.loadTask.execute(new String[0]);
      }
   }

   @Override
   public void onSaveInstanceState(Bundle outState)
   {
      super.onSaveInstanceState(outState);
   }
}
