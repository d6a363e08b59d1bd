/*
 * Describes one hop of a route as three strings: host, host address and round-trip times, kept
 * exactly as given.
 */
package com.telvetor.android.remotecontroller.corelibinterface;

public class RouteHopProfile {

    String Host;
    String HostAddress;
    String RTTimes;


    /**
     * Stores Host, HostAddress and RTTimes in that order; the no-argument form leaves all three
     * null.
     */
    public RouteHopProfile(String Host, String HostAddress, String RTTimes) {
        this.Host = Host;
        this.HostAddress = HostAddress;
        this.RTTimes = RTTimes;
    }

    public RouteHopProfile() {

    }

    public String getHost() {
        return Host;
    }

    public String getHostAddress() {
        return HostAddress;
    }



    public String getRTTimes() {
        return RTTimes;
    }

    public void setHost(String Host) {
        this.Host = Host;
    }

    public void setHostAddress(String HostAddress) {
        this.HostAddress = HostAddress;
    }


    public void setRTTimes(String RTTimes) {
        this.RTTimes = RTTimes;
    }


}
