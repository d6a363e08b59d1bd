package unnamed;

import com.andexert.library.RippleView;

/**
 * Starts another device search when the empty-state ripple finishes animating.
 */
class RippleRefreshListener implements RippleCompleteListener {
    final DeviceListFragment fragment;

    RippleRefreshListener(DeviceListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onRippleComplete(RippleView rippleView) {
        new LoadDevicesTask(fragment).execute();
    }
}
