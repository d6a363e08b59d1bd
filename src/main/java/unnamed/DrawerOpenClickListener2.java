package unnamed;

import android.view.Gravity;
import android.view.View;

import com.telvetor.oneconnect.PhoneMainActivity;

public class DrawerOpenClickListener2 implements View.OnClickListener {

    final PhoneMainActivity activity;

    public DrawerOpenClickListener2(PhoneMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PhoneMainActivity.getNavDrawer().openDrawer(Gravity.START);
    }
}
