package unnamed;

import android.view.View;

/**
 * Toolbar navigation click does nothing, leaving the transparent icon inert.
 */
class NavigationClickListener implements View.OnClickListener {
    final AdminPasswordFragment fragment;

    NavigationClickListener(AdminPasswordFragment fragment){
        this.fragment = fragment;
    }

    public void onClick(View v) {

    }
}
