/*
 * Posted by ScrollOnFocusListener; scrolls the fragment's scroll view to the extra description's
 * bottom position.
 */
package unnamed;

class ScrollToBottomRunnable
        implements Runnable
{
    final ScrollOnFocusListener listener;

    ScrollToBottomRunnable( ScrollOnFocusListener scrollonfocuslistener)
    {
        listener = scrollonfocuslistener;
    }

    public void run()
    {
        listener.fragment.scrollView.scrollTo(0,listener.fragment.extraDescription.getBottom());
    }
}
