/*
 * Tablet counterpart of the phone title runnable: it stores gravity, layout parameters and text,
 * and when run applies them in that order to the title view returned by MainActivity's static
 * accessor.
 */
package unnamed;

import android.support.v7.widget.Toolbar;

import com.telvetor.oneconnect.MainActivity;

public class SetToolbarTitleRunnable implements Runnable {

    final MainActivity activity;
    final int gravity;
    final Toolbar.LayoutParams layoutParams;
    final String title;

    public SetToolbarTitleRunnable(MainActivity activity, int gravity, Toolbar.LayoutParams layoutParams, String title) {
        this.activity = activity;
        this.gravity = gravity;
        this.layoutParams = layoutParams;
        this.title = title;
    }

    @Override
    public void run() {
        MainActivity.getTitleText().setGravity(gravity);
        MainActivity.getTitleText().setLayoutParams(layoutParams);
        MainActivity.getTitleText().setText(title);
    }
}
