/*
 * Forwards each of the seven Application.ActivityLifecycleCallbacks methods to the same-named
 * LifecycleListener method, with the same arguments and nothing done before or after. It must be
 * registered with the application before any callback arrives.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Hands each platform lifecycle callback on to a LifecycleListener.
 */
class ActivityCallbackAdapter implements Application.ActivityLifecycleCallbacks {

    final ActivityCallbackRegistry registry;
    final LifecycleListener listener;

    ActivityCallbackAdapter(ActivityCallbackRegistry registry, LifecycleListener listener) {
        this.registry = registry;
        this.listener = listener;
    }

    /**
     * Callbacks arrive on the main thread in the platform's order. Because the listener's defaults
     * are empty, a listener reacts only to the events it overrides.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        listener.onActivityCreated(activity, bundle);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        listener.onActivityStarted(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        listener.onActivityResumed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        listener.onActivityPaused(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        listener.onActivityStopped(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        listener.onActivitySaveInstanceState(activity, bundle);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        listener.onActivityDestroyed(activity);
    }
}
