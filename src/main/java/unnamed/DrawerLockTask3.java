package unnamed;

import com.telvetor.oneconnect.PhoneMainActivity;

public class DrawerLockTask3 implements Runnable {

    final PhoneMainActivity activity;

    public DrawerLockTask3(PhoneMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 锁定侧边栏（1 = LOCK_MODE_LOCKED_CLOSED）
        PhoneMainActivity.getNavDrawer().setDrawerLockMode(1);
    }
}
