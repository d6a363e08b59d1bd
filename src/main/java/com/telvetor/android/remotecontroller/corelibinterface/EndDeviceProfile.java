/*
 * Plain serializable record of one device's text and integer readings. Every field is public, and
 * each getter returns its field as stored, with no checks or defaults beyond Java's null and zero.
 */
package com.telvetor.android.remotecontroller.corelibinterface;

import java.io.Serializable;

/**
 * One end device (host) known to the gateway; the native side builds it with the no-argument
 * constructor and sets the fields by name.
 */
public class EndDeviceProfile implements Serializable {

    /**
     * Fields are looked up by name when set from outside, so renaming a field or changing its type
     * breaks that lookup.
     */
    public String Name;
    public String UserDefineName;
    public String MAC;
    public String IPAddress;
    public String ConnectionType;
    public String Blocking;
    public String CapabilityType;
    public String SoftwareVersion;
    /**
     * The five int fields read 0 until set, so an unset reading cannot be told apart from a real
     * 0.
     */
    public int HostType;
    public int SignalStrength;
    public int PhyRate;
    public int L2AutoConfigEnable;
    public int L2WifiStatus;

    public EndDeviceProfile() {

    }

    public String getName() {
        return Name;
    }

    public String getUserDefineName() {
        return UserDefineName;
    }

    public String getMAC() {
        return MAC;
    }

    public String getIPAddress() {
        return IPAddress;
    }

    public int getHostType() {
        return HostType;
    }

    public String getBlocking() {
        return Blocking;
    }

    public String GetCapabilityType() {
        return CapabilityType;
    }

    public int getPhyRate() {
        return PhyRate;
    }

    public int getSignalStrength() {
        return SignalStrength;
    }

    public String getSoftwareVersion() {
        return SoftwareVersion;
    }

    public int getL2AutoConfigEnable() {
        return L2AutoConfigEnable;
    }

    public int getL2WifiStatus() {
        return L2WifiStatus;
    }
}
