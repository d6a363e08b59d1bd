/*
 * Callback receiving the integer code passed on by ErrorCallbackTask.
 */
package unnamed;

public interface ErrorListener {
    void onError(int errorCode);
}
