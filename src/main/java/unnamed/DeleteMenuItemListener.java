/*
 * Toolbar menu handler for the results screen that opens the erase confirmation only when at least
 * one result exists, so a tap on an empty list does nothing.
 */
package unnamed;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

class DeleteMenuItemListener implements Toolbar.OnMenuItemClickListener {
    final SpeedTestResultFragment fragment;

    DeleteMenuItemListener(SpeedTestResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        if(fragment.results.size() > 0)
            fragment.showEraseConfirmDialog();
        // Returning false reports the click as not consumed.
        return false;
    }
}
