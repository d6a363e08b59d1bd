/*
 * Contract the hosting activity fulfils for its fragments. A fragment casts its activity to this
 * type in onAttach, then calls showScreen to switch pages and setSpeedTestResults to hand a
 * results list back. The list parameters are raw types, so their element types are not checked at
 * compile time.
 */
package unnamed;

import com.telvetor.android.remotecontroller.corelibinterface.EndDeviceProfile;
import com.telvetor.android.remotecontroller.corelibinterface.ParentalControlProfile;

import java.util.ArrayList;
import java.util.List;

public interface FragmentCallbacks {

    // 显示指定页面
    void showScreen(FragmentScreen screen);
    // 更新端设备
    void updateEndDevice(int deviceType, EndDeviceProfile endDeviceInfo, int position);
    // 添加端设备
    void addEndDevice(EndDeviceProfile endDeviceInfo, int position);
    // 设置网络测速结果
    void setSpeedTestResults(List results);
    void setDeviceList(ArrayList deviceList);
    void updateEndDeviceWithList(int deviceType, EndDeviceProfile endDeviceInfo, int position, ArrayList endDevices);
    void updateEndDeviceParental(int deviceType, EndDeviceProfile endDeviceInfo, int position, ArrayList endDevices, ParentalControlProfile parentalControl);
    void addEndDeviceWithList(EndDeviceProfile endDeviceInfo, int position, ArrayList endDevices);
}
