/*
 * Click listener that AdminPasswordFragment installs on the shared toolbar's navigation icon; it
 * holds a reference to that fragment.
 */
package unnamed;

import android.view.View;

class AdminPasswordNavClickListener implements View.OnClickListener {
    final AdminPasswordFragment fragment;

    AdminPasswordNavClickListener(AdminPasswordFragment fragment){
        this.fragment = fragment;
    }

    public void onClick(View v) {

    }
}
