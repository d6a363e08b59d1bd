/*
 * Java face of the native library. Every request method is declared native, so each call goes
 * straight to the loaded code, and this class itself keeps only a lazily created shared instance.
 */
package com.telvetor.android.remotecontroller.corelibinterface;

import android.util.Log;

import java.util.ArrayList;

public class JNILib {

    /**
     * Set on the first getInstance call; the constructor is public, so other instances can also
     * exist.
     */
    private static JNILib instance = null;


    public JNILib() {

    }

    public static JNILib getInstance() {
        if (instance == null) {
            instance = new JNILib();
        }
        return instance;
    }

    static {
        // A load failure is only logged, so the class still initialises, and any later native call
        // then throws UnsatisfiedLinkError.
        try {
            System.loadLibrary("gl2jni");
        } catch (UnsatisfiedLinkError error) {
            Log.d("JNILib.java", error.toString());
        }
    }

    public native boolean loginDevice(int mSocket, String Password);

    public native void closeSocket();

    public native String parameterGetRequest(int ObjectID, int InstanceNumber);

    public native void parameterSetRequest(int ObjectID, int InstanceNumber, String ParameterValue);

    public native void parameterSetWithStringRequest(int ObjectID, int InstanceNumber, String KeyValue, String ParameterValue);

    public native void parameterSetWithIndexRequest(int ObjectID, int InstanceNumber, String ParameterValue, int Index);

    /**
     * objectInfo is a raw ArrayList, so the element type is not checked on the Java side.
     */
    public native void objectAddRequest(int ObjectNumber, int InstanceNumber, ArrayList objectInfo);

    public native void objectDeleteRequest(int ObjectNumber, int InstanceNumber, ArrayList objectInfo);

    /*Get Object Parameters*/
    public native ArrayList objectParameterGetRequest(int ObjectID, int Index, int ParameterID);

    public native Object objectParameterNonIndexGetRequest(int ObjectID, int ParameterID);

    /*Set Object Parameters*/
    public native void objectParameterSetRequest(int ObjectID, int Index, ArrayList parameterInput);

    public native String[] queryDeviceList(String Key);

    public native void search();

    public native void sendBuffer();
}
