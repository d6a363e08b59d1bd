/*
 * Fades all five sections back in on every scroll change of the diagnostic scroll view.
 * setSectionVisible cancels any running fade first, so frequent calls restart the fade-in rather
 * than stack.
 */
package unnamed;

import android.view.ViewTreeObserver;

class ScrollChangeListener implements ViewTreeObserver.OnScrollChangedListener {
    final DiagnosticFragment fragment;

    ScrollChangeListener(DiagnosticFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChanged() {
        fragment.setSectionVisible(fragment.systemLayout, true);
        fragment.setSectionVisible(fragment.uptimeLayout, true);
        fragment.setSectionVisible(fragment.deviceListLayout, true);
        fragment.setSectionVisible(fragment.routingTableLayout, true);
        fragment.setSectionVisible(fragment.tracerouteLayout, true);
    }
}
