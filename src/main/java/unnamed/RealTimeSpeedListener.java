/*
 * Callbacks for live sampling; RealTimeSpeedHandler calls the two update methods with the running
 * average and isFinished set to false.
 */
package unnamed;

import java.util.ArrayList;

public interface RealTimeSpeedListener {
    void onFailure(int code);
    void onServerListLoaded(ArrayList serverList, ServerInfo serverInfo, boolean usingBundledServers);
    void onDownloadUpdate(double speed, boolean isFinished);
    void onUploadUpdate(double speed, boolean isFinished);
}
