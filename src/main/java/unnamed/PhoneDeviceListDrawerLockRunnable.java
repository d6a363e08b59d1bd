/*
 * When run, locks the phone host's drawer closed through PhoneMainActivity.getNavDrawer(); the
 * stored activity is not read in run.
 */
package unnamed;

import android.support.v4.widget.DrawerLayout;

import com.telvetor.oneconnect.PhoneMainActivity;

public class PhoneDeviceListDrawerLockRunnable implements Runnable {

    final PhoneMainActivity activity;

    public PhoneDeviceListDrawerLockRunnable(PhoneMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 锁定侧边栏
        PhoneMainActivity.getNavDrawer().setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }
}
