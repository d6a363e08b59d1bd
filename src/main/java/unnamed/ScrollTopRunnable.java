package unnamed;

/**
 * 33 is View.FOCUS_UP, which scrolls to the top.
 */
class ScrollTopRunnable implements Runnable {
    final DiagnosticFragment fragment;

    ScrollTopRunnable(DiagnosticFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.scrollView.fullScroll(33);
    }
}
