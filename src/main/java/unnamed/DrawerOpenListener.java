package unnamed;

import android.view.Gravity;
import android.view.View;

/**
 * Opens the navigation drawer; drawerLayout is set only in the phoneLayout branch, which is also the
 * only branch that installs this listener.
 */
class DrawerOpenListener implements View.OnClickListener {
    final DiagnosticFragment fragment;

    DrawerOpenListener(DiagnosticFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.drawerLayout.openDrawer(Gravity.START);
    }
}
