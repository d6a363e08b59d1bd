/*
 * Registers for the connectivity-change broadcast between start and stop. On each later broadcast
 * it asks ConnectivityManager for the active network and calls one of the listener's two
 * callbacks.
 */
package com.telvetor.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import unnamed.NetworkChangeListener;

/**
 * Watches the connectivity broadcast while registered and tells the listener, on the main
 * thread, when the network is lost or changes. The sticky broadcast delivered on registering
 * is skipped.
 */
public class ConnectivityMonitor extends BroadcastReceiver {

    private final Context context;
    private final NetworkChangeListener listener;
    /**
     * Makes a second start a no-op. It also keeps stop, whether called before start or twice, from
     * calling unregisterReceiver, which throws for a receiver that is not registered.
     */
    private boolean registered;

    public ConnectivityMonitor(Context context, NetworkChangeListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void start() {
        if (!registered) {
            context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            registered = true;
        }
    }

    public void stop() {
        if (registered) {
            context.unregisterReceiver(this);
            registered = false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (isInitialStickyBroadcast()) {
            return;
        }
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // Treated as lost when the broadcast reports no connectivity, no network is active, or the
        // active network is not connected; otherwise the listener gets that NetworkInfo.
        if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false) || info == null || !info.isConnected()) {
            listener.onNetworkLost();
        } else {
            listener.onNetworkChanged(info);
        }
    }
}
