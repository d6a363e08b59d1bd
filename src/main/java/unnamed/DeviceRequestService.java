/*
 * Forwards each device request to the JNILib singleton, fetched afresh on every call, so the class
 * keeps no state of its own. Each method picks a target (TARGET_LOCAL, TARGET_REMOTE or
 * TARGET_DEVICE) and a ParameterCodes key. It then issues a plain set or get, a keyed set, or an
 * object add, delete, set or get. Booleans go out as the strings "TRUE" and "FALSE" and come back
 * through a case-insensitive compare with "true". Object getters cast each reply element to a
 * profile type.
 */
package unnamed;

import android.util.Log;

import com.telvetor.android.remotecontroller.corelibinterface.DeviceInfoProfile;
import com.telvetor.android.remotecontroller.corelibinterface.EndDeviceProfile;
import com.telvetor.android.remotecontroller.corelibinterface.IPV4ForwardingProfile;
import com.telvetor.android.remotecontroller.corelibinterface.JNILib;
import com.telvetor.android.remotecontroller.corelibinterface.ParentalControlProfile;
import com.telvetor.android.remotecontroller.corelibinterface.RouteHopProfile;
import com.telvetor.android.remotecontroller.corelibinterface.WanInfoProfile;

import java.util.ArrayList;

public class DeviceRequestService {
    public DeviceRequestService() {}

    public void searchDevices() {
        JNILib.getInstance().search();
    }

    /**
     * Keyed set: the MAC selects the end device and the integer goes through the with-index
     * request, whereas setEndDeviceName below sends its value through the string variant on the
     * same TARGET_LOCAL target.
     */
    public void setEndDeviceHostType(String mac, int hostType) {
        JNILib.getInstance().parameterSetWithIndexRequest(ParameterCodes.TARGET_LOCAL, ParameterCodes.PARAM_122, mac, hostType);
    }

    public void setEndDeviceName(String mac, String name) {
        JNILib.getInstance().parameterSetWithStringRequest(ParameterCodes.TARGET_LOCAL, ParameterCodes.PARAM_94, mac, name);
    }

    public void setL2WifiSync(String mac, boolean flag) {
        // Booleans are sent in upper case; isAutoConfig and isGuestWifiEnabled compare ignoring
        // case, so a value written this way reads back correctly.
        String val = flag ? "TRUE" : "FALSE";
        JNILib.getInstance().parameterSetWithStringRequest(ParameterCodes.TARGET_LOCAL, ParameterCodes.PARAM_183, mac, val);
    }

    /**
     * Add, delete and update all pass the caller's list with PARAM_91 on TARGET_LOCAL and differ
     * only in the JNILib request kind; getParentalControlProfiles reads the profiles back with
     * PARAM_89 instead.
     */
    public void addParentalProfiles(ArrayList data) {
        JNILib.getInstance().objectAddRequest(ParameterCodes.TARGET_LOCAL, ParameterCodes.PARAM_91, data);
    }

    /**
     * Guest Wi-Fi settings go to TARGET_DEVICE, while setWifiSsid and setWifiKey send the same
     * PARAM_NAME and PARAM_ADDRESS keys to TARGET_REMOTE, so the target alone separates the two.
     */
    public void setGuestWifiEnabled(boolean flag) {
        String val = flag ? "TRUE" : "FALSE";
        JNILib.getInstance().parameterSetRequest(ParameterCodes.TARGET_DEVICE, ParameterCodes.PARAM_ENABLED, val);
    }

    public boolean loginDevice(int index, String password) {
        return JNILib.getInstance().loginDevice(index, password);
    }

    public String[] queryDeviceList(String key) {
        return JNILib.getInstance().queryDeviceList(key);
    }

    public void closeSocket() {
        JNILib.getInstance().closeSocket();
    }

    public void setGuestWifiSsid(String value) {
        JNILib.getInstance().parameterSetRequest(ParameterCodes.TARGET_DEVICE, ParameterCodes.PARAM_NAME, value);
    }

    public void deleteParentalProfiles(ArrayList data) {
        JNILib.getInstance().objectDeleteRequest(ParameterCodes.TARGET_LOCAL, ParameterCodes.PARAM_91, data);
    }

    public void setAutoConfigFlag(boolean flag) {
        String val = flag ? "TRUE" : "FALSE";
        JNILib.getInstance().parameterSetRequest(ParameterCodes.TARGET_LOCAL, ParameterCodes.PARAM_184, val);
    }

    public void setGuestWifiKey(String value) {
        JNILib.getInstance().parameterSetRequest(ParameterCodes.TARGET_DEVICE, ParameterCodes.PARAM_ADDRESS, value);
    }

    public void updateParentalProfiles(ArrayList data) {
        JNILib.getInstance().objectParameterSetRequest(ParameterCodes.TARGET_LOCAL, ParameterCodes.PARAM_91, data);
    }

    public boolean isGuestWifiEnabled() {
        String val = JNILib.getInstance().parameterGetRequest(ParameterCodes.TARGET_DEVICE, ParameterCodes.PARAM_ENABLED);
        // A null reply yields false rather than throwing, and any text other than "true" in any
        // case also yields false.
        return val != null && val.equalsIgnoreCase("true");
    }

    public String getGuestWifiSsid() {
        String val = JNILib.getInstance().parameterGetRequest(ParameterCodes.TARGET_DEVICE, ParameterCodes.PARAM_NAME);
        // "N/A" in any case maps to an empty string; a null reply throws here, unlike isGuestWifiEnabled.
        return val.equalsIgnoreCase("N/A") ? "" : val;
    }

    public void setWifiSsid(String value) {
        JNILib.getInstance().parameterSetRequest(ParameterCodes.TARGET_REMOTE, ParameterCodes.PARAM_NAME, value);
    }

    public String getGuestWifiKey() {
        String val = JNILib.getInstance().parameterGetRequest(ParameterCodes.TARGET_DEVICE, ParameterCodes.PARAM_ADDRESS);
        return val.equalsIgnoreCase("N/A") ? "" : val;
    }

    public void setWifiKey(String value) {
        JNILib.getInstance().parameterSetRequest(ParameterCodes.TARGET_REMOTE, ParameterCodes.PARAM_ADDRESS, value);
    }

    public String getWifiSsid() {
        // Returned exactly as received: unlike getWifiKey, an "N/A" reply is not mapped to an
        // empty string here, nor in getLanIpAddress or getFirmwareVersion.
        return JNILib.getInstance().parameterGetRequest(ParameterCodes.TARGET_REMOTE, ParameterCodes.PARAM_NAME);
    }

    public void setAdminPassword(String value) {
        JNILib.getInstance().parameterSetRequest(ParameterCodes.TARGET_LOCAL, ParameterCodes.PARAM_65, value);
    }

    public String getWifiKey() {
        String val = JNILib.getInstance().parameterGetRequest(ParameterCodes.TARGET_REMOTE, ParameterCodes.PARAM_ADDRESS);
        return val.equalsIgnoreCase("N/A") ? "" : val;
    }

    /**
     * The caller's string is passed through unchanged; rebootL2Device, enableL2DeviceWifi and
     * disableL2DeviceWifi differ only in key (PARAM_112, PARAM_113, PARAM_114).
     */
    public void rebootL2Device(String value) {
        JNILib.getInstance().parameterSetRequest(ParameterCodes.TARGET_LOCAL, ParameterCodes.PARAM_112, value);
    }

    public void enableL2DeviceWifi(String value) {
        JNILib.getInstance().parameterSetRequest(ParameterCodes.TARGET_LOCAL, ParameterCodes.PARAM_113, value);
    }

    public boolean isAutoConfig() {
        String val = JNILib.getInstance().parameterGetRequest(ParameterCodes.TARGET_LOCAL, ParameterCodes.PARAM_184);
        // The raw reply is logged under the "JNICall" tag before the compare, so it appears in the
        // log even when the result is false.
        Log.d("JNICall", "Auto Config = " + val);
        return val.equalsIgnoreCase("true");
    }

    public DeviceInfoProfile getDeviceInfo() {
        // Single-object get with no index; the cast throws ClassCastException if the reply is
        // another type, while a null reply passes through as null.
        return (DeviceInfoProfile) JNILib.getInstance().objectParameterNonIndexGetRequest(ParameterCodes.TARGET_REMOTE, ParameterCodes.PARAM_135);
    }

    public void disableL2DeviceWifi(String value) {
        JNILib.getInstance().parameterSetRequest(ParameterCodes.TARGET_LOCAL, ParameterCodes.PARAM_114, value);
    }

    public WanInfoProfile getWanInfo() {
        return (WanInfoProfile) JNILib.getInstance().objectParameterNonIndexGetRequest(ParameterCodes.TARGET_REMOTE, ParameterCodes.PARAM_128);
    }

    public void blockEndDevice(String value) {
        JNILib.getInstance().parameterSetRequest(ParameterCodes.TARGET_LOCAL, ParameterCodes.PARAM_108, value);
    }

    public String getLanIpAddress() {
        return JNILib.getInstance().parameterGetRequest(ParameterCodes.TARGET_REMOTE, ParameterCodes.PARAM_139);
    }

    public void unblockEndDevice(String value) {
        JNILib.getInstance().parameterSetRequest(ParameterCodes.TARGET_LOCAL, ParameterCodes.PARAM_109, value);
    }

    public ArrayList getRouteHops() {
        // The 0 goes in as the index argument. Each element is cast to RouteHopProfile while
        // copying, so a foreign element throws. An empty reply returns null rather than an empty
        // list, so callers must check for null. Example: three hops give a new three-element list;
        // zero hops give null.
        ArrayList objs = JNILib.getInstance().objectParameterGetRequest(ParameterCodes.TARGET_LOCAL, ParameterCodes.PARAM_160, 0);
        ArrayList result = new ArrayList();

        if (objs.size() > 0) {
            for (int i = 0; i < objs.size(); i++) {
                result.add((RouteHopProfile) objs.get(i));
            }
            return result;
        }
        return null;
    }

    public ArrayList getForwardingProfiles() {
        // Same copy-or-null rule as getRouteHops, casting to IPV4ForwardingProfile.
        ArrayList obj = JNILib.getInstance().objectParameterGetRequest(ParameterCodes.TARGET_LOCAL, ParameterCodes.PARAM_181, 0);

        ArrayList result = new ArrayList();
        if (obj.size() > 0) {
            for (int i = 0; i < obj.size(); i++) {
                result.add((IPV4ForwardingProfile) obj.get(i));
            }
            return result;
        }
        return null;
    }

    public String getFirmwareVersion() {
        return JNILib.getInstance().parameterGetRequest(ParameterCodes.TARGET_LOCAL, ParameterCodes.PARAM_69);
    }

    public ArrayList getEndDevices() {
        ArrayList endDevices = null;
        ArrayList obj = JNILib.getInstance().objectParameterGetRequest(ParameterCodes.TARGET_REMOTE, ParameterCodes.PARAM_105, 0);

        // Unlike getRouteHops, this never returns null: a null reply gives an empty list, and an
        // empty reply gives an empty copy.
        if (obj != null) {
            endDevices = new ArrayList();
            for (int i = 0; i < obj.size(); i++) {
                endDevices.add((EndDeviceProfile) obj.get(i));
            }
        } else {
            endDevices = new ArrayList();
        }

        return endDevices;
    }

    public ArrayList getParentalControlProfiles() {
        ArrayList objs = JNILib.getInstance().objectParameterGetRequest(ParameterCodes.TARGET_LOCAL, ParameterCodes.PARAM_89, 0);
        ArrayList list = new ArrayList();

        // A null reply and an empty reply both give an empty list, matching getEndDevices.
        if (objs != null) {
            for (int i = 0; i < objs.size(); i++) {
                list.add((ParentalControlProfile) objs.get(i));
            }
        }
        return list;
    }

    public void rebootGateway() {
        // Sends an empty string as the value, so the PARAM_76 key on TARGET_DEVICE alone carries
        // the request.
        JNILib.getInstance().parameterSetRequest(ParameterCodes.TARGET_DEVICE, ParameterCodes.PARAM_76, "");
    }

    public void sendBuffer() {
        JNILib.getInstance().sendBuffer();
    }
}
