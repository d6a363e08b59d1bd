/*
 * Samples the device-wide byte counters once per SpeedTestConfig.sampleIntervalMs to measure live
 * download (message 0) and upload (message 1) speed in Mbit/s. Each handled message reschedules
 * itself, so one sendEmptyMessage starts a loop that continues while the matching running flag is
 * true and its messages are not removed. The first message in each direction only records a
 * baseline; later ones store the instant speed and the running average, and pass the average to
 * the listener. calculateDownloadResult and calculateUploadResult then trim the sorted samples and
 * average the stored running averages. Both directions share currentSpeed and accumulatedSpeed.
 */
package unnamed;

import android.net.TrafficStats;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RealTimeSpeedHandler extends Handler {

    // rx bytes
    Long lastRxBytes = -1L;
    Long currentRxBytes;
    // tx bytes
    Long lastTxBytes = -1L;
    Long currentTxBytes;

    /**
     * Number of samples taken since the download baseline; it is the divisor for the running
     * average and is reset to 0 by each baseline message.
     */
    int rxSampleCount;
    int txSampleCount;

    double currentSpeed;
    /**
     * Sum of instant speeds since the last baseline in either direction; both branches add to this
     * one field and both reset it.
     */
    double accumulatedSpeed;
    double averageDownloadSpeed;
    double averageUploadSpeed;

    /**
     * Raw lists holding Double values, which the (double) casts below unbox. Each sample adds one
     * entry to both the speed list and the average list, so their sizes stay equal.
     */
    ArrayList downloadSpeeds;
    ArrayList uploadSpeeds;

    List downloadAverages;
    List uploadAverages;

    private boolean downloadRunning = true;
    private boolean uploadRunning = true;
    private RealTimeSpeedListener listener;

    public RealTimeSpeedHandler() {
        downloadSpeeds = new ArrayList();
        downloadAverages = new ArrayList();

        uploadSpeeds = new ArrayList();
        uploadAverages = new ArrayList();
    }

    /**
     * Sorts both lists ascending, each on its own, so index i pairs the i-th smallest speed with
     * the i-th smallest average rather than the same sample. Indexes 2 to size-2 are kept, which
     * drops the two smallest and the largest, and only positive speeds count. Example: six samples
     * use i = 2, 3 and 4, and the result is the mean of those three averages; three or fewer
     * samples leave the loop empty and return 0.00.
     */
    public double calculateDownloadResult() {
        double speed = 0.00;
        double speedAccumulate = 0.00;
        double averageSum = 0.00;

        int iCount = 0;
        int size = this.downloadSpeeds.size();

        Collections.sort(this.downloadSpeeds);
        Collections.sort(this.downloadAverages);

        for(int i=0; i<this.downloadSpeeds.size(); i++) {
            Log.d("GetRealTimeSpeedHandler", "speed test dl = " + this.downloadSpeeds.get(i));
            Log.d("GetRealTimeSpeedHandler", "speed test dl a = " + this.downloadAverages.get(i));
        }

        for(int i=2; i<size-1; i++) {
            Log.d("GetRealTimeSpeedHandler", "speed test dl speed = " + this.downloadSpeeds.get(i));
            Log.d("GetRealTimeSpeedHandler", "speed test dl speed accumulate = " + downloadAverages.get(i));

            if((double)this.downloadSpeeds.get(i) > 0.00) {
                speed += (double)this.downloadSpeeds.get(i);
                iCount++;

                averageSum += (double)this.downloadAverages.get(i);
            }

        }

        Log.d("GetRealTimeSpeedHandler", "speed test dl count = " + iCount);
        Log.d("GetRealTimeSpeedHandler", "speed test dl avg = " + (speed/iCount));

        speedAccumulate = iCount > 0 ? averageSum/iCount : 0.00;

        Log.d("GetRealTimeSpeedHandler", "speed test dl avg accumulate = " + speedAccumulate);

        return speedAccumulate;
    }

    public void setListener(RealTimeSpeedListener listener) {
        this.listener = listener;
    }


    /**
     * Sorts both lists descending, then keeps indexes 2 to size-1, so the two largest samples are
     * dropped and the smallest is kept. Example: speeds 5, 4, 3, 2, 1 use indexes 2 to 4, which
     * are 3, 2 and 1 when all are positive.
     */
    public double calculateUploadResult() {
        double speed = 0.00;
        double speedAccumulate = 0.00;
        double averageSum = 0.00;

        int iCount = 0;
        int size = this.uploadSpeeds.size();

        Collections.sort(this.uploadSpeeds);
        Collections.sort(this.uploadAverages);

        Collections.reverse(this.uploadSpeeds);
        Collections.reverse(this.uploadAverages);

        for(int i=0; i<this.uploadSpeeds.size(); i++) {
            Log.d("GetRealTimeSpeedHandler", "speed test ul = " + this.uploadSpeeds.get(i));
            Log.d("GetRealTimeSpeedHandler", "speed test ul a = " + this.uploadAverages.get(i));
        }

        for(int i=2; i<size; i++) {
            if((double)this.uploadSpeeds.get(i) > 0.00) {
                Log.d("GetRealTimeSpeedHandler", "speed test ul speed = " + this.uploadSpeeds.get(i));
                Log.d("GetRealTimeSpeedHandler", "speed test ul speed accumulate = " + uploadAverages.get(i));

                speed += (double)this.uploadSpeeds.get(i);
                iCount++;

                averageSum += (double)this.uploadAverages.get(i);
            }
        }

        Log.d("GetRealTimeSpeedHandler", "speed test ul count = " + iCount);
        Log.d("GetRealTimeSpeedHandler", "speed test ul avg = " + (speed/iCount));

        speedAccumulate = iCount > 0 ? averageSum/iCount : 0.00;

        Log.d("GetRealTimeSpeedHandler", "speed test ul avg accumulate = " + speedAccumulate);

        return speedAccumulate;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: // download
                if (!downloadRunning) return;
                if (lastRxBytes < 0) {
                    // first sample. just take a snapshot
                    rxSampleCount = 0;
                    averageDownloadSpeed = 0;

                    accumulatedSpeed = 0;

                    downloadSpeeds.clear();
                    downloadAverages.clear();

                    // TrafficStats counts all traffic on the device, so other apps' traffic shows
                    // up in the samples. If it returns -1 (unsupported), lastRxBytes stays
                    // negative and every message takes the baseline again.
                    lastRxBytes = TrafficStats.getTotalRxBytes();
                } else {
                    rxSampleCount++;

                    // snapshot
                    currentRxBytes = TrafficStats.getTotalRxBytes();

                    // measure
                    currentSpeed = (currentRxBytes - lastRxBytes) * 8 / (SpeedTestConfig.sampleIntervalMs / 1000.0);
                    currentSpeed /= (1024.0 * 1024.0);

                    accumulatedSpeed += currentSpeed;

                    Log.d("GetRealTimeSpeedHandler", "Download Real Time Speed = " + currentSpeed);
                    Log.d("GetRealTimeSpeedHandler", "Accumulate Download Real Time Speed Average = " + accumulatedSpeed/rxSampleCount);

                    // Running average of all samples so far: speeds of 8 and then 12 give averages
                    // of 8 and then 10.
                    downloadAverages.add(accumulatedSpeed/rxSampleCount);
                    downloadSpeeds.add(currentSpeed);

                    // report
                    if (listener != null) {
                        listener.onDownloadUpdate(accumulatedSpeed/rxSampleCount, false);
                    }

                    // remember for next round
                    lastRxBytes = currentRxBytes;
                }
                // wait for sometime
                sendEmptyMessageDelayed(0, SpeedTestConfig.sampleIntervalMs);

                break;
            case 1: // upload
                if (!uploadRunning) return;
                if (lastTxBytes < 0) {
                    // just take a snapshot
                    txSampleCount = 0;
                    averageUploadSpeed = 0;

                    accumulatedSpeed = 0;

                    uploadSpeeds.clear();
                    uploadAverages.clear();

                    lastTxBytes = TrafficStats.getTotalTxBytes();
                } else {
                    txSampleCount++;

                    // snapshot
                    currentTxBytes = TrafficStats.getTotalTxBytes();

                    // measure
                    currentSpeed = (currentTxBytes - lastTxBytes) * 8 / (SpeedTestConfig.sampleIntervalMs / 1000.0);
                    currentSpeed /= (1024.0 * 1024.0);

                    accumulatedSpeed += currentSpeed;

                    Log.d("GetRealTimeSpeedHandler", "Upload Real Time Speed = " + currentSpeed);
                    Log.d("GetRealTimeSpeedHandler", "Accumulate Upload Real Time Speed Average = " + accumulatedSpeed/txSampleCount);

                    uploadSpeeds.add(currentSpeed);
                    uploadAverages.add(accumulatedSpeed/txSampleCount);

                    // report
                    if (listener != null) {
                        listener.onUploadUpdate(accumulatedSpeed/txSampleCount, false);
                    }

                    // remember for next sample round
                    lastTxBytes = currentTxBytes;
                }
                // wait for sometime
                sendEmptyMessageDelayed(1, SpeedTestConfig.sampleIntervalMs);

                break;
            default:
                break;
        }
    }
}
