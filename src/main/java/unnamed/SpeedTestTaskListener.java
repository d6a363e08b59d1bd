/*
 * Callbacks through which the download and server-list tasks deliver results and failure codes to
 * their owner.
 */
package unnamed;

import java.util.ArrayList;

public interface SpeedTestTaskListener {
    void onFailure(int code);
    void onDownloadResult(double speed);
    void onUploadResult(double speed);
    void onServerListLoaded(ArrayList serverList, ServerInfo serverInfo);
}
