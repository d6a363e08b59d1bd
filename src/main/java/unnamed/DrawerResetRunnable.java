/*
 * Resets the navigation drawer of PhoneMainActivity to a neutral state. Each of the five entries
 * gets its unselected icon, unselected text color and a cleared background, the toolbar title
 * returns to the default string, and then every entry is made unclickable. Views are reached
 * through static accessors that take the activity. Because run touches views, it must execute on
 * the main thread, for example through a Handler post or runOnUiThread.
 */
package unnamed;

import android.view.Gravity;

import com.videotron.android.wificlient.R;
import com.telvetor.oneconnect.PhoneMainActivity;

public class DrawerResetRunnable implements Runnable {

    final PhoneMainActivity activity;

    public DrawerResetRunnable(PhoneMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 全部未选中状态
        int unsel_icon = R.drawable.drawer_icon_01;
        PhoneMainActivity.getMyHomeNetworkImage(activity).setImageResource(unsel_icon);
        PhoneMainActivity.getMyHomeNetworkText(activity).setTextColor(activity.getResources().getColor(R.color.drawer_text_unselected));
        // The home-network row gets a transparent drawable, while the other rows below pass 0,
        // which removes any background resource.
        PhoneMainActivity.getMyHomeNetworkLayout(activity).setBackgroundResource(R.drawable.transparent);

        unsel_icon = R.drawable.drawer_icon_02;
        PhoneMainActivity.getGuestWifiImage(activity).setImageResource(unsel_icon);
        PhoneMainActivity.getGuestWifiText(activity).setTextColor(activity.getResources().getColor(R.color.drawer_text_unselected));
        PhoneMainActivity.getGuestWifiLayout(activity).setBackgroundResource(0);

        unsel_icon = R.drawable.drawer_icon_03;
        PhoneMainActivity.getSpeedTestImage(activity).setImageResource(unsel_icon);
        PhoneMainActivity.getSpeedTestText(activity).setTextColor(activity.getResources().getColor(R.color.drawer_text_unselected));
        PhoneMainActivity.getSpeedTestLayout(activity).setBackgroundResource(0);

        unsel_icon = R.drawable.drawer_icon_04;
        PhoneMainActivity.getDiagnosticImage(activity).setImageResource(unsel_icon);
        PhoneMainActivity.getDiagnosticText(activity).setTextColor(activity.getResources().getColor(R.color.drawer_text_unselected));
        PhoneMainActivity.getDiagnosticLayout(activity).setBackgroundResource(0);

        unsel_icon = R.drawable.drawer_icon_05;
        PhoneMainActivity.getMoreFeaturesImage(activity).setImageResource(unsel_icon);
        PhoneMainActivity.getMoreFeaturesText(activity).setTextColor(activity.getResources().getColor(R.color.drawer_text_unselected));
        PhoneMainActivity.getMoreFeaturesLayout(activity).setBackgroundResource(0);

        // 恢复默认标题
        activity.setToolbarTitle(activity.toolbarParams, Gravity.CENTER, activity.getResources().getString(R.string.toolbar_title_one_connect));

        // 全部设为不可点击
        PhoneMainActivity.getMyHomeNetworkLayout(activity).setClickable(false);
        // Clickability is switched off only after the visual reset, for all five rows starting
        // with the home-network row just above, so taps on these rows do nothing after a reset.
        PhoneMainActivity.getGuestWifiLayout(activity).setClickable(false);
        PhoneMainActivity.getSpeedTestLayout(activity).setClickable(false);
        PhoneMainActivity.getDiagnosticLayout(activity).setClickable(false);
        PhoneMainActivity.getMoreFeaturesLayout(activity).setClickable(false);
    }
}
