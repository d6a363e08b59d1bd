/*
 * When run, locks the phone host's navigation drawer closed so it cannot be swiped open, reaching
 * the drawer through PhoneMainActivity's static getter.
 */
package unnamed;

import android.support.v4.widget.DrawerLayout;

import com.telvetor.oneconnect.PhoneMainActivity;

public class PhoneAdminPasswordDrawerLockRunnable implements Runnable {

    final PhoneMainActivity activity;

    public PhoneAdminPasswordDrawerLockRunnable(PhoneMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 禁止 Drawer 滑动
        PhoneMainActivity.getNavDrawer().setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }
}
