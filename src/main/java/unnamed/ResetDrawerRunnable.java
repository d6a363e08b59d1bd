/*
 * Returns the tablet activity's navigation drawer to a neutral state. Each of the five entries
 * gets its default icon, the unselected text colour and no background. The toolbar then shows the
 * centred app title, and finally all five entry layouts stop accepting clicks.
 */
package unnamed;

import android.view.Gravity;

import com.videotron.android.wificlient.R;
import com.telvetor.oneconnect.MainActivity;

// 重置菜单的Runnable
public class ResetDrawerRunnable implements Runnable {

    final MainActivity activity;

    public ResetDrawerRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 恢复原状的图标
        MainActivity.getMyHomeNetworkImage(activity).setImageResource(R.drawable.drawer_icon_01);
        // setBackgroundResource(0) clears whatever background the entry had.
        MainActivity.getMyHomeNetworkText(activity).setTextColor(activity.getResources().getColor(R.color.drawer_text_unselected));
        MainActivity.getMyHomeNetworkLayout(activity).setBackgroundResource(0);
        // The guest Wi-Fi entry gets the same three steps; the drawable suffixes 01 to 05 follow
        // the entry order.
        MainActivity.getGuestWifiImage(activity).setImageResource(R.drawable.drawer_icon_02);
        MainActivity.getGuestWifiText(activity).setTextColor(activity.getResources().getColor(R.color.drawer_text_unselected));
        MainActivity.getGuestWifiLayout(activity).setBackgroundResource(0);
        MainActivity.getSpeedTestImage(activity).setImageResource(R.drawable.drawer_icon_03);
        MainActivity.getSpeedTestText(activity).setTextColor(activity.getResources().getColor(R.color.drawer_text_unselected));
        MainActivity.getSpeedTestLayout(activity).setBackgroundResource(0);
        MainActivity.getDiagnosticImage(activity).setImageResource(R.drawable.drawer_icon_04);
        MainActivity.getDiagnosticText(activity).setTextColor(activity.getResources().getColor(R.color.drawer_text_unselected));
        MainActivity.getDiagnosticLayout(activity).setBackgroundResource(0);
        MainActivity.getMoreFeaturesImage(activity).setImageResource(R.drawable.drawer_icon_05);
        MainActivity.getMoreFeaturesText(activity).setTextColor(activity.getResources().getColor(R.color.drawer_text_unselected));
        MainActivity.getMoreFeaturesLayout(activity).setBackgroundResource(0);
        // 设置标题
        activity.setToolbarTitle(MainActivity.getTitleLayoutParams(activity), Gravity.CENTER, activity.getResources().getString(R.string.toolbar_title_one_connect));
        // 设置菜单选项不可点击
        MainActivity.getMyHomeNetworkLayout(activity).setClickable(false);
        // Clickability is turned off last, after the visuals are reset, so the entries look
        // unselected and cannot be tapped until something makes them clickable again.
        MainActivity.getGuestWifiLayout(activity).setClickable(false);
        MainActivity.getSpeedTestLayout(activity).setClickable(false);
        MainActivity.getDiagnosticLayout(activity).setClickable(false);
        MainActivity.getMoreFeaturesLayout(activity).setClickable(false);
    }
}
