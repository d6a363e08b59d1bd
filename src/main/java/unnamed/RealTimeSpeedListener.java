package unnamed;

import java.util.ArrayList;

public interface RealTimeSpeedListener {
    void onFailure(int code);
    void onServerListLoaded(ArrayList serverList, ServerInfo serverInfo, boolean vr);
    void onDownloadUpdate(double speed, boolean irrelevant);
    void onUploadUpdate(double speed, boolean irrelevant);
}
