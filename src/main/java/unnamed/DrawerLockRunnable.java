package unnamed;

import com.telvetor.oneconnect.PhoneMainActivity;

public class DrawerLockRunnable implements Runnable {

    final PhoneMainActivity activity;

    public DrawerLockRunnable(PhoneMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 锁定抽屉（1 = LOCK_MODE_LOCKED_CLOSED）
        PhoneMainActivity.getNavDrawer().setDrawerLockMode(1);
    }
}
