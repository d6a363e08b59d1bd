/*
 * Resolves the Application from any Context and, on API 14 or later only, creates a registry
 * through which listeners are attached and later released together.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;

public class ActivityWatcher {

    private final Application application;
    private ActivityCallbackRegistry callbackRegistry;


    public ActivityWatcher(Context context) {
        application = (Application) context.getApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            callbackRegistry = new ActivityCallbackRegistry(application);
        }
    }

    /**
     * Clean up the callback.
     */
    public void release() {
        // Below API 14 the registry stays null, so release does nothing and register returns
        // false.
        if (callbackRegistry != null) {
            callbackRegistry.unregisterAll();
        }
    }

    public boolean register(LifecycleListener listener) {
        return callbackRegistry != null && callbackRegistry.registerCallback(listener);
    }
}
