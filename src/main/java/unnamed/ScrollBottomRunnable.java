package unnamed;

/**
 * 130 is View.FOCUS_DOWN, which scrolls to the bottom.
 */
class ScrollBottomRunnable implements Runnable {
    final DiagnosticFragment fragment;

    ScrollBottomRunnable(DiagnosticFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.scrollView.fullScroll(130);
    }
}
