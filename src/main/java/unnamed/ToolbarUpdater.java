/*
 * Runnable that DeviceListFragment.updateToolbar posts to the UI thread to restyle the title view
 * of the host toolbar.
 */
package unnamed;

import android.support.v7.widget.Toolbar;

import com.telvetor.oneconnect.MainActivity;
import com.telvetor.oneconnect.PhoneMainActivity;

class ToolbarUpdater implements Runnable {
    final DeviceListFragment fragment;
    final int gravity;
    final Toolbar.LayoutParams params;
    final String text;

    ToolbarUpdater(DeviceListFragment fragment, int gravity, Toolbar.LayoutParams params, String text){
        this.fragment = fragment;
        this.gravity = gravity;
        this.params = params;
        this.text = text;
    }

    /**
     * The title view comes from the phone host or the other host activity, as AppState.phoneLayout
     * says. Gravity, layout parameters and text are applied in that order, and an empty text
     * clears the title.
     */
    public void run() {
        if (AppState.phoneLayout){
            PhoneMainActivity.getToolbarTitle().setGravity(gravity);
            PhoneMainActivity.getToolbarTitle().setLayoutParams(params);
            PhoneMainActivity.getToolbarTitle().setText(text);
        }else {
            MainActivity.getToolbarTitle().setGravity(gravity);
            MainActivity.getToolbarTitle().setLayoutParams(params);
            MainActivity.getToolbarTitle().setText(text);
        }
    }
}
