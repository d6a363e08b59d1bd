/*
 * Runnable that reports its code to an ErrorListener. Construction writes the code into the shared
 * handler's errorCode, so a later task built before this one runs can change it. After codes -2
 * then 0, the first task sees 0 and reports nothing.
 */
package unnamed;

import com.telvetor.android.remotecontroller.corelibinterface.JNIEventHandler;

public class ErrorCallbackTask implements Runnable {
    ErrorListener listener;
    int errorCode;

    final JNIEventHandler eventHandler;

    public ErrorCallbackTask(JNIEventHandler handler, ErrorListener listener, int code) {
        this.eventHandler = handler;
        handler.errorCode = code;
        this.errorCode = code;
        this.listener = listener;
    }

    @Override
    public void run() {
        // only report if the handler still holds an error state
        if (this.listener != null && eventHandler.errorCode < 0) {
            this.listener.onError(this.errorCode);
        }
    }
}
