/*
 * Holds one parental control schedule for an end device, entirely as strings, including the on/off
 * flag and each hour and minute. It implements Serializable so it can be written out as a whole.
 * Each field has a getter and setter, but some accessor names differ from the field names.
 */
package com.telvetor.android.remotecontroller.corelibinterface;

import java.io.Serializable;

public class ParentalControlProfile implements Serializable {

    /**
     * Public fields let callers bypass the accessors; nothing checks that hours or minutes are
     * numeric or in range.
     */
    public String ID;
    public String EndDeviceMAC;
    public String Enable;
    public String ProfileName;
    public String SchedulingDays;
    public String SchedulingTimeStartHour;
    public String SchedulingTimeStartMin;
    public String SchedulingTimeStopHour;
    public String SchedulingTimeStopMin;



    public ParentalControlProfile() {

    }

    /**
     * Arguments are stored in declaration order; since all nine are strings, swapping the start
     * hour and start minute, or the start and stop pairs, still compiles.
     */
    public ParentalControlProfile(String ID, String EndDeviceMAC, String Enable, String ProfileName, String SchedulingDays, String SchedulingTimeStartHour, String SchedulingTimeStartMin, String SchedulingTimeStopHour, String SchedulingTimeStopMin) {
        this.ID = ID;
        this.EndDeviceMAC = EndDeviceMAC;
        this.Enable = Enable;
        this.ProfileName = ProfileName;
        this.SchedulingDays = SchedulingDays;
        this.SchedulingTimeStartHour = SchedulingTimeStartHour;
        this.SchedulingTimeStartMin = SchedulingTimeStartMin;
        this.SchedulingTimeStopHour = SchedulingTimeStopHour;
        this.SchedulingTimeStopMin = SchedulingTimeStopMin;
    }

    public String getID() {
        return ID;
    }

    /**
     * Returns EndDeviceMAC; this accessor pair is named for MAC, not for the field.
     */
    public String getMAC() {
        return EndDeviceMAC;
    }

    public String getProfileName() {
        return ProfileName;
    }

    public String getSchedulingDays() {
        return SchedulingDays;
    }

    public String getSchedulingTimeStartHour() {
        return SchedulingTimeStartHour;
    }

    public String getSchedulingTimeStartMin() {
        return SchedulingTimeStartMin;
    }

    public String getSchedulingTimeStopHour() {
        return SchedulingTimeStopHour;
    }

    public String getSchedulingTimeStopMin() {
        return SchedulingTimeStopMin;
    }

    /**
     * Reads the Enable field, so status and Enable are the same value.
     */
    public String getStatus() {
        return Enable;
    }


    public void setID(String ID) {
        this.ID = ID;
    }

    public void setMAC(String EndDeviceMAC) {
        this.EndDeviceMAC = EndDeviceMAC;
    }

    public void setProfileName(String ProfileName) {
        this.ProfileName = ProfileName;
    }

    public void setSchedulingDays(String SchedulingDays) {
        this.SchedulingDays = SchedulingDays;
    }

    public void setSchedulingTimeStartHour(String SchedulingTimeStartHour) {
        this.SchedulingTimeStartHour = SchedulingTimeStartHour;
    }

    public void setSchedulingTimeStartMin(String SchedulingTimeStartMin) {
        this.SchedulingTimeStartMin = SchedulingTimeStartMin;
    }

    public void setSchedulingTimeStopHour(String SchedulingTimeStopHour) {
        this.SchedulingTimeStopHour = SchedulingTimeStopHour;
    }

    public void setSchedulingTimeStopMin(String SchedulingTimeStopMin) {
        this.SchedulingTimeStopMin = SchedulingTimeStopMin;
    }


    /**
     * Writes Enable; setStatus and getStatus form its accessor pair.
     */
    public void setStatus(String Enable) {
        this.Enable = Enable;
    }
}
