/*
 * Carries one IPv4 forwarding entry as four strings: destination address, destination mask,
 * gateway and interface. Nothing parses or checks the text, so whatever format the caller supplies
 * is kept as is.
 */
package com.telvetor.android.remotecontroller.corelibinterface;

public class IPV4ForwardingProfile {

    /**
     * These fields have package access, so classes in this package can read them without the
     * getters.
     */
    String DestIPAddress;
    String DestSubnetMask;
    String GatewayIPAddress;
    String Interface;

    public IPV4ForwardingProfile() {

    }

    /**
     * Arguments map one to one onto the fields in declaration order.
     */
    public IPV4ForwardingProfile(String DestIPAddress, String DestSubnetMask, String GatewayIPAddress, String Interface) {
        this.DestIPAddress = DestIPAddress;
        this.DestSubnetMask = DestSubnetMask;
        this.GatewayIPAddress = GatewayIPAddress;
        this.Interface = Interface;
    }


    public String getDestIPAddress() {
        return DestIPAddress;
    }

    public String getDestSubnetMask() {
        return DestSubnetMask;
    }

    public String getGatewayIPAddress() {
        return GatewayIPAddress;
    }

    public String getInterface() {
        return Interface;
    }

    public void setDestIPAddress(String DestIPAddress) {
        this.DestIPAddress = DestIPAddress;
    }

    public void setDestSubnetMask(String DestSubnetMask) {
        this.DestSubnetMask = DestSubnetMask;
    }

    public void setGatewayIPAddress(String GatewayIPAddress) {
        this.GatewayIPAddress = GatewayIPAddress;
    }

    public void setInterface(String Interface) {
        this.Interface = Interface;
    }
}
