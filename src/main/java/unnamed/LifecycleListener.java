/*
 * Seven methods mirror Application.ActivityLifecycleCallbacks one to one; ActivityCallbackAdapter
 * calls the matching one, passing the bundle only for created and save-state.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

/**
 * Activity lifecycle callbacks for ActivityWatcher; each does nothing unless overridden.
 */
public abstract class LifecycleListener {

    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    public void onActivityStarted(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityStopped(Activity activity) {
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    public void onActivityDestroyed(Activity activity) {
    }
}
