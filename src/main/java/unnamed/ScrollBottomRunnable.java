package unnamed;

import android.view.View;

/**
 * Scrolls the diagnostic page to the bottom.
 */
class ScrollBottomRunnable implements Runnable {
    final DiagnosticFragment fragment;

    ScrollBottomRunnable(DiagnosticFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
