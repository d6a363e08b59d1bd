/*
 * Fans integer error codes out to registered ErrorListener objects. Native code calls
 * eventFromJNI, which records the code and has the shared instance start one ErrorCallbackTask
 * thread per listener, so listeners run concurrently and in no fixed order.
 */
package com.telvetor.android.remotecontroller.corelibinterface;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.ErrorCallbackTask;
import unnamed.ErrorListener;

public class JNIEventHandler {

    private ArrayList listeners;
    /**
     * Created on the first getJNIEventHandler call, but the public constructor can still make
     * separate instances.
     */
    private static JNIEventHandler inst;

    public int errorCode;

    public JNIEventHandler() {
        this.listeners = new ArrayList();
    }

    public static JNIEventHandler getJNIEventHandler() {
        if (inst == null)
            inst = new JNIEventHandler();
        return inst;
    }

    public void addListener(ErrorListener listener) {
        this.listeners.add(listener);
    }

    public void removeListener(ErrorListener listener) {
        this.listeners.remove(listener);
    }

    public void eventFromJNI(int code) {
        Log.d("JNIEventHandler", "Receive Error Code = " + code);
        this.errorCode = code;
        // Goes through the shared instance, so listeners added to any other instance are not
        // notified.
        JNIEventHandler.getJNIEventHandler().receivedNotify(this.errorCode);
    }

    public void receivedNotify(int code) {
        if (listeners.size() > 0)
            for (Iterator iter = listeners.iterator(); iter.hasNext(); ) {
                (new Thread(new ErrorCallbackTask(this, (ErrorListener) iter.next(), code))).start();
            }
    }
}
