/*
 * When run, keeps the phone host's drawer shut and unswipeable by locking it closed through
 * PhoneMainActivity.getNavDrawer().
 */
package unnamed;

import android.support.v4.widget.DrawerLayout;

import com.telvetor.oneconnect.PhoneMainActivity;

public class PhoneNetworkLostDrawerLockRunnable implements Runnable {

    final PhoneMainActivity activity;

    public PhoneNetworkLostDrawerLockRunnable(PhoneMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 锁定抽屉
        PhoneMainActivity.getNavDrawer().setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }
}
