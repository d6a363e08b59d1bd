/*
 * Callbacks reporting that the network was lost or changed to the given state.
 */
package unnamed;

import android.net.NetworkInfo;

public interface NetworkChangeListener {

    void onNetworkLost();
    void onNetworkChanged(NetworkInfo networkInfo);

}
