package unnamed;

import com.telvetor.oneconnect.PhoneMainActivity;

public class DrawerLockTask2 implements Runnable {

    final PhoneMainActivity activity;

    public DrawerLockTask2(PhoneMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 禁止 Drawer 滑动（1 = LOCK_MODE_LOCKED_CLOSED）
        PhoneMainActivity.getNavDrawer().setDrawerLockMode(1);
    }
}
