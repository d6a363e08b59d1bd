/*
 * Holds one snapshot of device status as three values, with public fields and matching accessors,
 * so callers may read them either way.
 */
package com.telvetor.android.remotecontroller.corelibinterface;

public class DeviceInfoProfile {

    public int CPU_Usage;
    public String SystemTime;
    public int UpTime;


    public DeviceInfoProfile() {

    }

    /**
     * Fills all three fields in the order given; the no-argument constructor instead leaves
     * SystemTime null and both ints at zero.
     */
    public DeviceInfoProfile(int CPU_Usage, String SystemTime, int UpTime) {
        this.CPU_Usage = CPU_Usage;
        this.SystemTime = SystemTime;
        this.UpTime = UpTime;
    }

    public int getCPUUsage() {
        return CPU_Usage;
    }

    public String getSystemTime() {
        return SystemTime;
    }

    public int getUpTime() {
        return UpTime;
    }

    public void setCPUUsage(int CPU_Usage) {
        this.CPU_Usage = CPU_Usage;
    }

    public void setSystemTime(String SystemTime) {
        this.SystemTime = SystemTime;
    }

    public void setUpTime(int UpTime) {
        this.UpTime = UpTime;
    }
}
