/*
 * Holds WAN link details: three strings for status, IP and MAC, and three ints for physical rate,
 * TX and RX, with a getter and setter for each.
 */
package com.telvetor.android.remotecontroller.corelibinterface;

public class WanInfoProfile {

    String WanStatus;
    String WanIP;
    String WanMAC;

    int WanPhyRate;
    int WanTX;
    int WanRX;

    public WanInfoProfile() {

    }

    /**
     * Parameter order differs from field order: WanPhyRate comes third, between WanIP and WanMAC,
     * so a call such as new WanInfoProfile(status, ip, rate, mac, tx, rx) must place the rate
     * before the MAC.
     */
    public WanInfoProfile(String WanStatus, String WanIP, int WanPhyRate, String WanMAC, int WanTX, int WanRX) {
        this.WanStatus = WanStatus;
        this.WanIP = WanIP;
        this.WanPhyRate = WanPhyRate;
        this.WanMAC = WanMAC;
        this.WanTX = WanTX;
        this.WanRX = WanRX;
    }

    public String getWanIP() {
        return WanIP;
    }

    public String getWanMAC() {
        return WanMAC;
    }

    public int getWanPhyRate() {
        return WanPhyRate;
    }

    public int getWanRX() {
        return WanRX;
    }

    public String getWanStatus() {
        return WanStatus;
    }

    public int getWanTX() {
        return WanTX;
    }

    public void setWanIP(String WanIP) {
        this.WanIP = WanIP;
    }

    public void setWanMAC(String WanMAC) {
        this.WanMAC = WanMAC;
    }

    public void setWanPhyRate(int WanPhyRate) {
        this.WanPhyRate = WanPhyRate;
    }

    public void setWanRX(int WanRX) {
        this.WanRX = WanRX;
    }

    public void setWanStatus(String WanStatus) {
        this.WanStatus = WanStatus;
    }

    public void setWanTX(int WanTX) {
        this.WanTX = WanTX;
    }
}
