/*
 * Captures a gravity, layout parameters and a title at construction. When run, it applies them in
 * that order to the phone activity's toolbar title view, which is fetched through a static
 * accessor each time.
 */
package unnamed;

import android.support.v7.widget.Toolbar;

import com.telvetor.oneconnect.PhoneMainActivity;

public class PhoneSetToolbarTitleRunnable implements Runnable {

    final PhoneMainActivity activity;
    final int gravity;
    final Toolbar.LayoutParams layoutParams;
    final String title;

    public PhoneSetToolbarTitleRunnable(PhoneMainActivity activity, int gravity, Toolbar.LayoutParams layoutParams, String title) {
        this.activity = activity;
        this.gravity = gravity;
        this.layoutParams = layoutParams;
        this.title = title;
    }

    @Override
    public void run() {
        PhoneMainActivity.getToolbarTitleView().setGravity(gravity);
        PhoneMainActivity.getToolbarTitleView().setLayoutParams(layoutParams);
        PhoneMainActivity.getToolbarTitleView().setText(title);
    }
}
