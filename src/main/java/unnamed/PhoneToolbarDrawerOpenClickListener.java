/*
 * Click handler that opens the shared navigation drawer from its start edge, which Gravity.START
 * resolves to the left or right side according to layout direction.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;

import com.telvetor.oneconnect.PhoneMainActivity;

public class PhoneToolbarDrawerOpenClickListener implements View.OnClickListener {

    final PhoneMainActivity activity;

    public PhoneToolbarDrawerOpenClickListener(PhoneMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PhoneMainActivity.getNavDrawer().openDrawer(Gravity.START);
    }
}
