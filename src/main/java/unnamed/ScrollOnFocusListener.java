package unnamed;

import android.view.View;

class ScrollOnFocusListener
        implements android.view.View.OnFocusChangeListener
{
    final GuestWifiSettingsFragment fragment;

    ScrollOnFocusListener(GuestWifiSettingsFragment guestwifisettingsfragment)
    {
        fragment = guestwifisettingsfragment;

    }

    /**
     * Scrolls the form to the bottom when a field gains focus.
     */
    public void onFocusChange(View view, boolean flag)
    {
        if(flag)
        {
            // The extra view has to be visible before it can be measured and
            // scrolled to.
            fragment.extraView.setVisibility(View.VISIBLE);
            fragment.scrollView.measure(0, 0);
            // Posted so the scroll happens after layout, when getBottom() reports the final
            // position.
            fragment.scrollView.post(new ScrollToBottomRunnable(this));
        }
    }
}
