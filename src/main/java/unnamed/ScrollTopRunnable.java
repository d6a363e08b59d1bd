package unnamed;

import android.view.View;

/**
 * Scrolls the diagnostic page to the top.
 */
class ScrollTopRunnable implements Runnable {
    final DiagnosticFragment fragment;

    ScrollTopRunnable(DiagnosticFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.scrollView.fullScroll(View.FOCUS_UP);
    }
}
