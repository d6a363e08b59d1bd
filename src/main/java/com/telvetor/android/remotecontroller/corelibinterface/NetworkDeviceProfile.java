/*
 * Plain record of one network device with public fields and no accessors; callers set and read the
 * fields directly.
 */
package com.telvetor.android.remotecontroller.corelibinterface;

public class NetworkDeviceProfile {

    public String Type;
    public String Way;
    public String DeviceName;
    public String SystemName;
    public String ModelName;
    public String IP;
    public String MAC;
    public String L2DeviceMAC;

    public boolean L2DeviceWifiStatus;
    public int Port;

    public boolean Blocked;

    /**
     * Joins every field as Key=value pairs separated by commas with no spaces; null strings print
     * as "null", e.g. "Type=null,Way=null,...".
     */
    public String toString() {
        return "Type=" + Type +
                ",Way=" + Way +
                ",DeviceName=" + DeviceName +
                ",SystemName=" + SystemName +
                ",ModelName=" + ModelName +
                ",IP=" + IP +
                ",MAC=" + MAC +
                ",L2DeviceMAC=" + L2DeviceMAC +
                ",L2DeviceWifiStatus=" + L2DeviceWifiStatus +
                ",Port=" + Port +
                ",Blocked=" + Blocked;
    }
}
