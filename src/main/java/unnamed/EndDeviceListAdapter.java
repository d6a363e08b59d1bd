/*
 * Shows end-device profiles as pages in a ViewPager, with up to ten device slots per page and the
 * same dot icon for every page in the indicator. The list given to a constructor holds one list of
 * profiles per page. instantiateItem inflates a fresh page layout, which refills the ten-slot view
 * arrays and hides every slot part. bindDevices then fills the slots from that page's list and
 * attaches click listeners. inflatePage overwrites the arrays each time, so they point at the most
 * recently created page, and binding must follow inflation directly.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.videotron.android.wificlient.R;
import com.telvetor.android.remotecontroller.corelibinterface.EndDeviceProfile;
import com.telvetor.oneconnect.MainActivity;
import com.telvetor.oneconnect.PhoneMainActivity;
import com.viewpagerindicator.IconPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class EndDeviceListAdapter extends PagerAdapter implements
		IconPagerAdapter {

	private static final String TAG = EndDeviceListAdapter.class
			.getSimpleName();

	/**
	 * A single-entry table of signal icon resources, visible to subclasses and the package.
	 */
	protected static final int[] wifiIconIds = new int[] {
			R.drawable.icon_wifi_2 };

	/**
	 * Only one of these two is set, depending on which constructor ran; the other stays null.
	 */
	private MainActivity mainActivity;
	private PhoneMainActivity phoneActivity;
	private Context context;
	
	private DeviceRequestService dataSource;

	LayoutInflater inflater;
	/**
	 * Slot views of the current page, indexed 0 to 9 in the order of that page's profile list;
	 * inflatePage replaces every element each time a page is created.
	 */
	View[] deviceLayouts = new View[10];
	ImageView[] deviceBackgrounds = new ImageView[10];
	ImageView[] blockedIcons = new ImageView[10];
	ImageView[] devicePictures = new ImageView[10];
	ImageView[] signalIcons = new ImageView[10];
	TextView[] deviceNames = new TextView[10];

	String[] deviceNameStrings = new String[10];

	/**
	 * One entry per page, each a List of EndDeviceProfile that is cast back in instantiateItem.
	 * The constructors store the caller's list itself, so later changes to it show in getCount.
	 */
	private ArrayList pageProfiles = new ArrayList();

	private String prefsName = "machine_setting";
	private String deviceNameKey = "device_name";
	private String devicePicKey = "device_pic";

    /**
     * Set from whichever activity was passed, so both activity types must be FragmentCallbacks for
     * these assignments to compile.
     */
    FragmentCallbacks host;

    public EndDeviceListAdapter(MainActivity activity,
			Context paramContext, DeviceRequestService deviceManager, ArrayList paramArrayList) {
		this.mainActivity = activity;
		this.context = paramContext;
		this.dataSource = deviceManager;
		this.pageProfiles = paramArrayList;

        host = activity;
	}

    public EndDeviceListAdapter(PhoneMainActivity activity,
                                Context paramContext, DeviceRequestService deviceManager, ArrayList paramArrayList) {
        this.phoneActivity = activity;
        this.context = paramContext;
        this.dataSource = deviceManager;
        this.pageProfiles = paramArrayList;

        host = activity;
    }

	/**
	 * Fills slot i from profile i of one page's list. The list must hold at most ten profiles,
	 * because each slot array has ten entries. Slots past the end of the list keep the hidden
	 * state that inflatePage left.
	 */
	private void bindDevices(List<EndDeviceProfile> paramList) {
		for (int i = 0;; i++) {
			if (i >= paramList.size())
				return;
			// Host type 0 hides the whole slot.
			if (paramList.get(i).getHostType() == 0) {
				this.deviceLayouts[i].setVisibility(View.GONE);
				this.blockedIcons[i].setVisibility(View.GONE);
			} else {
				// Types 1 to 9 each pick a device picture. Any other nonzero type leaves the
				// picture's background unchanged, but the picture is still shown and its clicks
				// are still wired.
				switch (paramList.get(i).getHostType()) {
				case 1:
					this.devicePictures[i]
							.setBackgroundResource(R.drawable.home_device_pc);
					break;
				case 2:
					this.devicePictures[i]
							.setBackgroundResource(R.drawable.home_device_nb);
					break;
				case 3:
					this.devicePictures[i]
							.setBackgroundResource(R.drawable.home_device_router);
					break;
				case 4:
					this.devicePictures[i]
							.setBackgroundResource(R.drawable.home_device_nas);
					break;
				case 5:
					this.devicePictures[i]
							.setBackgroundResource(R.drawable.home_device_pla);
					break;
				case 6:
					this.devicePictures[i]
							.setBackgroundResource(R.drawable.home_device_repeater);
					break;
				case 7:
					this.devicePictures[i]
							.setBackgroundResource(R.drawable.home_device_smartphone);
					break;
				case 8:
					this.devicePictures[i]
							.setBackgroundResource(R.drawable.home_device_camera);
					break;
				case 9:
					this.devicePictures[i]
							.setBackgroundResource(R.drawable.home_device_pad);
					break;

				default:
					break;

				}

				// Reached only for nonzero host types, so a type-0 slot keeps the hidden
				// background and picture from inflatePage.
				this.deviceBackgrounds[i].setVisibility(View.VISIBLE);
				this.devicePictures[i].setVisibility(View.VISIBLE);
				// The background and the picture both get listeners built from this adapter, the
				// whole page list and the slot index.
				this.deviceBackgrounds[i]
						.setOnClickListener(new EndDeviceItemClickListener(
								this, paramList, i));
				this.devicePictures[i].setOnClickListener(new EndDevicePictureClickListener(
						this, paramList, i));

			}
			// This is a case-sensitive substring match, so any connection type that contains WiFi
			// gets a signal icon.
			if (paramList.get(i).ConnectionType
					.contains("WiFi")) {
				this.signalIcons[i].setVisibility(View.VISIBLE);
				// Strengths pair up onto three icons: 0 and 1 give icon_wifi_1, 2 and 3 give
				// icon_wifi_2, and 4 and 5 give icon_wifi_3. For example, strength 3 shows
				// icon_wifi_2. Values outside 0 to 5 keep whatever background the icon already
				// had.
				switch (paramList.get(i)
						.getSignalStrength()) {
				default:
					break;
				case 0:
					this.signalIcons[i]
							.setBackgroundResource(R.drawable.icon_wifi_1);
					break;
				case 1:
					this.signalIcons[i]
							.setBackgroundResource(R.drawable.icon_wifi_1);
					break;
				case 2:
					this.signalIcons[i]
							.setBackgroundResource(R.drawable.icon_wifi_2);
					break;
				case 3:
					this.signalIcons[i]
							.setBackgroundResource(R.drawable.icon_wifi_2);
					break;
				case 4:
					this.signalIcons[i]
							.setBackgroundResource(R.drawable.icon_wifi_3);
					break;
				case 5:
					this.signalIcons[i]
							.setBackgroundResource(R.drawable.icon_wifi_3);
					break;

				}

			} else {
				// Resource 0 clears the background, and the icon stays hidden from inflatePage,
				// since only the WiFi branch makes it visible.
				this.signalIcons[i].setBackgroundResource(0);
			}

			// Only the exact string Blocking shows the blocked badge; any other value hides it.
			if (paramList.get(i).getBlocking().equals(
					"Blocking")) {
				this.blockedIcons[i].setVisibility(View.VISIBLE);
			}

			else {
				this.blockedIcons[i].setVisibility(View.GONE);
			}
			// The name is shown for every profile in the list, host type 0 included.
			this.deviceNames[i].setVisibility(View.VISIBLE);
			// A user-defined name wins when it is non-null and non-empty; otherwise the profile's
			// own name is shown.
			if ((paramList.get(i).getUserDefineName() != null)
					&& !paramList.get(i).getUserDefineName().isEmpty())
				this.deviceNames[i]
						.setText(paramList.get(i)
								.getUserDefineName());
			else
				this.deviceNames[i]
						.setText(paramList.get(i)
								.getName());
		}
	}

	/**
	 * Inflates one page, looks up the ten views of each kind by id into the slot arrays, and hides
	 * their contents before returning the root view.
	 */
	private View inflatePage(ViewGroup paramViewGroup) {
		this.inflater = ((LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
		// attachToRoot is false because instantiateItem adds the view to the pager itself, and
		// only when there is data to show.
		View localView = this.inflater.inflate(R.layout.adapter_device_item,
				paramViewGroup, false);
		this.deviceLayouts[0] = ((RelativeLayout) localView
				.findViewById(R.id.device_layout_1));
		this.deviceLayouts[1] = ((RelativeLayout) localView
				.findViewById(R.id.device_layout_2));
		this.deviceLayouts[2] = ((RelativeLayout) localView
				.findViewById(R.id.device_layout_3));
		this.deviceLayouts[3] = ((RelativeLayout) localView
				.findViewById(R.id.device_layout_4));
		this.deviceLayouts[4] = ((RelativeLayout) localView
				.findViewById(R.id.device_layout_5));
		this.deviceLayouts[5] = ((RelativeLayout) localView
				.findViewById(R.id.device_layout_6));
		this.deviceLayouts[6] = ((RelativeLayout) localView
				.findViewById(R.id.device_layout_7));
		this.deviceLayouts[7] = ((RelativeLayout) localView
				.findViewById(R.id.device_layout_8));
		this.deviceLayouts[8] = ((RelativeLayout) localView
				.findViewById(R.id.device_layout_9));
		this.deviceLayouts[9] = ((RelativeLayout) localView
				.findViewById(R.id.device_layout_10));
		this.deviceBackgrounds[0] = ((ImageView) localView
				.findViewById(R.id.device_bg_1));
		this.deviceBackgrounds[1] = ((ImageView) localView
				.findViewById(R.id.device_bg_2));
		this.deviceBackgrounds[2] = ((ImageView) localView
				.findViewById(R.id.device_bg_3));
		this.deviceBackgrounds[3] = ((ImageView) localView
				.findViewById(R.id.device_bg_4));
		this.deviceBackgrounds[4] = ((ImageView) localView
				.findViewById(R.id.device_bg_5));
		this.deviceBackgrounds[5] = ((ImageView) localView
				.findViewById(R.id.device_bg_6));
		this.deviceBackgrounds[6] = ((ImageView) localView
				.findViewById(R.id.device_bg_7));
		this.deviceBackgrounds[7] = ((ImageView) localView
				.findViewById(R.id.device_bg_8));
		this.deviceBackgrounds[8] = ((ImageView) localView
				.findViewById(R.id.device_bg_9));
		this.deviceBackgrounds[9] = ((ImageView) localView
				.findViewById(R.id.device_bg_10));
		this.blockedIcons[0] = ((ImageView) localView
				.findViewById(R.id.device_blocked_1));
		this.blockedIcons[1] = ((ImageView) localView
				.findViewById(R.id.device_blocked_2));
		this.blockedIcons[2] = ((ImageView) localView
				.findViewById(R.id.device_blocked_3));
		this.blockedIcons[3] = ((ImageView) localView
				.findViewById(R.id.device_blocked_4));
		this.blockedIcons[4] = ((ImageView) localView
				.findViewById(R.id.device_blocked_5));
		this.blockedIcons[5] = ((ImageView) localView
				.findViewById(R.id.device_blocked_6));
		this.blockedIcons[6] = ((ImageView) localView
				.findViewById(R.id.device_blocked_7));
		this.blockedIcons[7] = ((ImageView) localView
				.findViewById(R.id.device_blocked_8));
		this.blockedIcons[8] = ((ImageView) localView
				.findViewById(R.id.device_blocked_9));
		this.blockedIcons[9] = ((ImageView) localView
				.findViewById(R.id.device_blocked_10));
		this.devicePictures[0] = ((ImageView) localView
				.findViewById(R.id.device_picture_1));
		this.devicePictures[1] = ((ImageView) localView
				.findViewById(R.id.device_picture_2));
		this.devicePictures[2] = ((ImageView) localView
				.findViewById(R.id.device_picture_3));
		this.devicePictures[3] = ((ImageView) localView
				.findViewById(R.id.device_picture_4));
		this.devicePictures[4] = ((ImageView) localView
				.findViewById(R.id.device_picture_5));
		this.devicePictures[5] = ((ImageView) localView
				.findViewById(R.id.device_picture_6));
		this.devicePictures[6] = ((ImageView) localView
				.findViewById(R.id.device_picture_7));
		this.devicePictures[7] = ((ImageView) localView
				.findViewById(R.id.device_picture_8));
		this.devicePictures[8] = ((ImageView) localView
				.findViewById(R.id.device_picture_9));
		this.devicePictures[9] = ((ImageView) localView
				.findViewById(R.id.device_picture_10));
		this.signalIcons[0] = ((ImageView) localView
				.findViewById(R.id.signal_strength_picture_1));
		this.signalIcons[1] = ((ImageView) localView
				.findViewById(R.id.signal_strength_picture_2));
		this.signalIcons[2] = ((ImageView) localView
				.findViewById(R.id.signal_strength_picture_3));
		this.signalIcons[3] = ((ImageView) localView
				.findViewById(R.id.signal_strength_picture_4));
		this.signalIcons[4] = ((ImageView) localView
				.findViewById(R.id.signal_strength_picture_5));
		this.signalIcons[5] = ((ImageView) localView
				.findViewById(R.id.signal_strength_picture_6));
		this.signalIcons[6] = ((ImageView) localView
				.findViewById(R.id.signal_strength_picture_7));
		this.signalIcons[7] = ((ImageView) localView
				.findViewById(R.id.signal_strength_picture_8));
		this.signalIcons[8] = ((ImageView) localView
				.findViewById(R.id.signal_strength_picture_9));
		this.signalIcons[9] = ((ImageView) localView
				.findViewById(R.id.signal_strength_picture_10));
		this.deviceNames[0] = ((TextView) localView
				.findViewById(R.id.device_text_1));
		this.deviceNames[1] = ((TextView) localView
				.findViewById(R.id.device_text_2));
		this.deviceNames[2] = ((TextView) localView
				.findViewById(R.id.device_text_3));
		this.deviceNames[3] = ((TextView) localView
				.findViewById(R.id.device_text_4));
		this.deviceNames[4] = ((TextView) localView
				.findViewById(R.id.device_text_5));
		this.deviceNames[5] = ((TextView) localView
				.findViewById(R.id.device_text_6));
		this.deviceNames[6] = ((TextView) localView
				.findViewById(R.id.device_text_7));
		this.deviceNames[7] = ((TextView) localView
				.findViewById(R.id.device_text_8));
		this.deviceNames[8] = ((TextView) localView
				.findViewById(R.id.device_text_9));
		this.deviceNames[9] = ((TextView) localView
				.findViewById(R.id.device_text_10));
		// Every slot part except the outer layout starts hidden, so a page with fewer than ten
		// profiles shows only the slots that bindDevices makes visible.
		for (int i = 0;; ++i) {
			if (i >= 10)
				return localView;

			this.deviceBackgrounds[i].setVisibility(View.GONE);
			this.blockedIcons[i].setVisibility(View.GONE);

			this.devicePictures[i].setVisibility(View.GONE);
			this.deviceNames[i].setVisibility(View.GONE);
			this.signalIcons[i].setVisibility(View.GONE);
		}

	}

	@Override
	public int getCount() {
		// One page per entry of the page list; an empty list gives no pages.
		return this.pageProfiles.size();

	}

	/**
	 * Every page's dot is the same selector; the indicator selects the dot of the page on screen.
	 */
	@Override
	public int getIconResId(int paramInt) {
		return R.drawable.page_dot;

	}

	/**
	 * Always POSITION_NONE, so every page is destroyed and recreated when the data set changes.
	 */
	@Override
	public int getItemPosition(Object paramObject) {
		return POSITION_NONE;
	}

	/**
	 * Every position is bound from its page list; with no pages null is returned and nothing is
	 * added.
	 */
	@Override
	public Object instantiateItem(ViewGroup paramViewGroup, int paramInt) {

		// Inflation happens before the size check, so an empty page list still inflates a layout,
		// which is then dropped.
		View view = inflatePage(paramViewGroup);
		if (this.pageProfiles.size() >= 1) {
			// Every case binds the list at paramInt in the same way. For example, position 7 falls
			// to default and binds the eighth page list.
			switch (paramInt) {
			default:
				bindDevices((List) this.pageProfiles.get(paramInt));
				break;
			case 0:
				bindDevices((List) this.pageProfiles.get(paramInt));
				break;
			case 1:
				bindDevices((List) this.pageProfiles.get(paramInt));
				break;
			case 2:
				bindDevices((List) this.pageProfiles.get(paramInt));
				break;
			case 3:
				bindDevices((List) this.pageProfiles.get(paramInt));
				break;
			case 4:
				bindDevices((List) this.pageProfiles.get(paramInt));
				break;
			case 5:
				bindDevices((List) this.pageProfiles.get(paramInt));
			}

			((ViewPager) paramViewGroup).addView(view);
		} else {
			view = null;
		}
		return view;
	}

	/**
	 * The cast requires the root of the page inflated from adapter_device_item to be a ScrollView.
	 */
	@Override
	public void destroyItem(ViewGroup paramViewGroup, int paramInt,
			Object paramObject) {
		((ViewPager) paramViewGroup).removeView((ScrollView) paramObject);
	}

	/**
	 * A page view matches only when it is the very object that instantiateItem returned, compared
	 * by reference.
	 */
	@Override
	public boolean isViewFromObject(View paramView, Object paramObject) {

		return (paramView == (ScrollView) paramObject);
	}

}
