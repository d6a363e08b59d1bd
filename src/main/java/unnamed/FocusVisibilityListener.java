/*
 * On every focus change, whether focus is gained or lost, shows the fragment's extra view and
 * re-measures the scroll view.
 */
package unnamed;

import android.view.View;

class FocusVisibilityListener
                                implements android.view.View.OnFocusChangeListener
{
    final GuestWifiSettingsFragment fragment;

       FocusVisibilityListener( GuestWifiSettingsFragment guestwifisettingsfragment)
    {
        fragment = guestwifisettingsfragment;


    }

    public void onFocusChange(View view, boolean flag)

    {
        fragment.extraView.setVisibility(View.VISIBLE);
        // Passing 0 for both specs means unspecified, so the scroll view sizes itself to its
        // content.
        fragment.scrollView.measure(0, 0);
    }
}
