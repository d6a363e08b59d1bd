/*
 * Handles taps on the toolbar menu items. It hides the software keyboard, reapplies AppState's
 * fullscreen flags and starts a SaveProfileTask for the fragment. Returning false leaves the click
 * unconsumed.
 */
package unnamed;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

class ScheduleMenuItemClickListener implements Toolbar.OnMenuItemClickListener {
    final ScheduleCreateFragment fragment;

    ScheduleMenuItemClickListener(ScheduleCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {

        // hide the software keyboard
        fragment.inputMethodManager.hideSoftInputFromWindow(
                fragment.toolbar.getApplicationWindowToken(), 0);

        AppState.applyFullscreenFlags();

        new SaveProfileTask(fragment).execute(new String[0]);

        return false;
    }
}
