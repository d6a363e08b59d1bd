/*
 * Wraps each listener in an ActivityCallbackAdapter, registers it for activity lifecycle events on
 * one Application and remembers it, so that every callback registered here can be removed in one
 * call.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Application;
import android.os.Build;

import java.util.HashSet;
import java.util.Set;

class ActivityCallbackRegistry {

    private final Application application;
    /**
     * Holds each adapter added by registerCallback; unregisterAll walks this set but does not
     * empty it.
     */
    private final Set<Application.ActivityLifecycleCallbacks> callbacks = new HashSet<>();

    ActivityCallbackRegistry(Application application) {
        this.application = application;
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    final void unregisterAll() {
        for (Application.ActivityLifecycleCallbacks callback : callbacks) {
            application.unregisterActivityLifecycleCallbacks(callback);

        }
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    final boolean registerCallback(LifecycleListener listener) {

        boolean registered;



        // With no Application nothing is registered and false is returned, so the caller learns
        // the listener was not attached.
        if (application != null) {
            ActivityCallbackAdapter callback = new ActivityCallbackAdapter(this, listener);
            application.registerActivityLifecycleCallbacks(callback);
            callbacks.add(callback);

            registered = true;
        } else {
            registered = false;
        }
        return registered;
    }
}
