/*
 * Shows a screen with a button and an image that both open cloudUrl in a browser. onAttach takes
 * the toolbar, and on phone layouts also the drawer, from the matching main activity. onCreateView
 * then sets the navigation icon through setupToolbar and attaches the two click listeners. The
 * first item of the transparent menu is disabled, and openHomeNetwork asks the host to show the
 * home network screen.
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
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.videotron.android.wificlient.R;
import com.telvetor.oneconnect.MainActivity;
import com.telvetor.oneconnect.PhoneMainActivity;

public class MoreFeaturesFragment extends Fragment {
	private Toolbar toolbar;
	DrawerLayout drawerLayout;
	private MenuItem transparentMenuItem;

	private FragmentCallbacks host;

	private Button linkButton;
	private ImageView linkImage;

	/**
	 * Both click listeners read this each time they fire, so changing it changes where both open.
	 */
	String cloudUrl = "https://portal.example";

	public MoreFeaturesFragment() {
		super();
	}

	public void openHomeNetwork() {
		host.showScreen(FragmentScreen.MYHOMENETWORKFRAGMENT);
	}

	public void setupToolbar() {
		// On phones the navigation icon opens the drawer; otherwise a transparent icon with no
		// click listener is set.
		if (AppState.phoneLayout) {
			toolbar.setNavigationIcon(R.drawable.icon_navdrawer);
			toolbar.setNavigationOnClickListener(new NavDrawerClickListener(this));
		} else {
			toolbar.setNavigationIcon(R.drawable.transparent);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (AppState.phoneLayout) {
			toolbar = PhoneMainActivity.getToolbar();
			// drawerLayout stays null when phoneLayout is false, which NavDrawerClickListener depends
			// on not being reached.
			drawerLayout = PhoneMainActivity.getDrawerLayout();
		} else {
			toolbar = MainActivity.getToolbar();
		}

		// This makes sure that the container activity has implemented the
		// callback interface. If not, it throws an exception
		host = (FragmentCallbacks) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without this, onCreateOptionsMenu is never called.
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.menu_transparent, menu);
		transparentMenuItem = menu.getItem(0);
		// Disabled, so tapping the item does nothing.
		transparentMenuItem.setEnabled(false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_more_features,
				container, false);

		// setupToolbar needs toolbar, which onAttach has already set.
		setupToolbar();

		linkButton = (Button) rootView
				.findViewById(R.id.more_feature_link_button);
		linkButton.setOnClickListener(new OpenCloudButtonListener(this));

		linkImage = (ImageView) rootView
				.findViewById(R.id.more_feature_link_image);
		linkImage.setOnClickListener(new OpenCloudImageListener(this));

		return rootView;
	}

}
