/*
 * Abstract callback base whose onComplete hook does nothing unless overridden.
 */
package unnamed;

public abstract class BaseCallback {
    public BaseCallback() {
    }

    public void onComplete() {
    }
}
