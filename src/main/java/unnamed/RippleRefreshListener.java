/*
 * When the refresh ripple's animation finishes, starts a new LoadDevicesTask for the same
 * fragment, which repeats the device search.
 */
package unnamed;

import com.andexert.library.RippleView;

class RippleRefreshListener implements RippleView.OnRippleCompleteListener {
    final DeviceListFragment fragment;

    RippleRefreshListener(DeviceListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onComplete(RippleView rippleView) {
        new LoadDevicesTask(fragment).execute();
    }
}
