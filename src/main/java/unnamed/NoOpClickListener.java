/*
 * Navigation click handler used for the non-phone toolbar; it ignores every click.
 */
package unnamed;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final DiagnosticFragment fragment;

    NoOpClickListener(DiagnosticFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) { }
}
