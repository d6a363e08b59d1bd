/*
 * Process-wide static settings and counters shared by the speed-test tasks: file paths, cancel
 * flags, failure counts, the test image name, the sample interval and the mode. initPaths must run
 * before a download, because randomImagePath starts empty and DownloadTask writes to it. The
 * server URLs can be overridden through JVM system properties.
 */
package unnamed;

import android.app.Activity;

import java.io.File;

public class SpeedTestConfig {
    public static String serverListPath = "";
    public static String randomImagePath = "";
    public static boolean downloadCancelled = false;
    public static boolean uploadCancelled = false;
    public static int downloadFailCount = 0;
    public static int uploadFailCount = 0;
    public static String randomImageName = "random1000x1000.jpg";
    /**
     * Used both as the delay between samples and as the time base for speed; the handler converts
     * it to seconds by dividing by 1000.0.
     */
    public static int sampleIntervalMs = 1000;
    /**
     * 1 downloads the random image from the chosen server and 0 fetches a fixed file from the
     * local network; any other value leaves DownloadTask without a URL.
     */
    public static int speedTestMode = 1;
    public static boolean usingBundledServers = false;

    public static int getSpeedTestMode() {
        return speedTestMode;
    }

    public static void setSpeedTestMode(int mode) {
        speedTestMode = mode;
    }

    // the system properties point the speed test at another server (a stand-in in tests)
    public static String configUrl() {
        return System.getProperty("speedtest.configUrl", "https://www.speedtest.net/speedtest-config.php");
    }

    public static String serverListUrl() {
        return System.getProperty("speedtest.serverListUrl", "https://c.speedtest.net/speedtest-servers-static.php");
    }

    public static void initPaths(Activity activity) {
        String filesDir = activity.getFilesDir().getAbsolutePath();
        File folder = new File(filesDir);
        if (!folder.exists()) {
            folder.mkdir();
        }
        serverListPath = filesDir + "/server_list.xml";
        randomImagePath = filesDir + "/random_image.jpg";
    }

    /**
     * Accepts only multiples of 500 from 500 to 4000; any other size, such as 1200, falls back to
     * the 1000x1000 image.
     */
    public static void setRandomImageSize(int size) {
        switch (size) {
            case 500:
                randomImageName = "random500x500.jpg";
                break;
            case 1000:
                randomImageName = "random1000x1000.jpg";
                break;
            case 1500:
                randomImageName = "random1500x1500.jpg";
                break;
            case 2000:
                randomImageName = "random2000x2000.jpg";
                break;
            case 2500:
                randomImageName = "random2500x2500.jpg";
                break;
            case 3000:
                randomImageName = "random3000x3000.jpg";
                break;
            case 3500:
                randomImageName = "random3500x3500.jpg";
                break;
            case 4000:
                randomImageName = "random4000x4000.jpg";
                break;
            default:
                randomImageName = "random1000x1000.jpg";
                break;
        }
    }
}
