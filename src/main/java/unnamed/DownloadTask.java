/*
 * Downloads a speed-test file over HTTP on a background thread and writes it to
 * SpeedTestConfig.randomImagePath. SpeedTestConfig.speedTestMode picks the source: mode 1 turns
 * the server's upload-script URL into the current random image name, and mode 0 fetches a fixed
 * local-network file with an authentication cookie. cancelDownload, called from another thread,
 * stops the copy loop through the shared bytesRead field and tears down the request and client.
 * The result goes from doInBackground through downloadFile and onPostExecute to deliverResult,
 * which hands it to listener.onDownloadResult.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class DownloadTask extends AsyncTask<String, Integer, Double> {
    private SpeedTestTaskListener listener;

    private HttpClient client;
    private HttpResponse response;
    private HttpGet request;

    String taskName;

    /**
     * Shared between the copy loop and cancelDownload; starting at 0 makes the loop's first write
     * copy nothing before the first read.
     */
    int bytesRead = 0;

    protected Double downloadFile(String... urls) {
        Log.e("xxx", "Download execute = " + taskName);

        String tmpUrl = "";

        // 创建 HttpParams
        HttpParams params = new BasicHttpParams();

        // 设置连接超时
        HttpConnectionParams.setConnectionTimeout(params, 3000);

        // 创建 HttpClient
        client = new DefaultHttpClient(params);

        response = null;

        try {
            // 判断模式
            if(SpeedTestConfig.speedTestMode == 1) {
                tmpUrl = urls[0];

                // upload.aspx must be checked before upload.asp, since the shorter name is
                // contained in the longer one and would leave a trailing x. Example with the
                // default name: a URL ending in /speedtest/upload.php becomes
                // /speedtest/random1000x1000.jpg.
                if(tmpUrl.contains("upload.aspx")) {
                    tmpUrl = tmpUrl.replace("upload.aspx", SpeedTestConfig.randomImageName);
                } else if (tmpUrl.contains("upload.php")) {
                    tmpUrl = tmpUrl.replace("upload.php", SpeedTestConfig.randomImageName);
                } else if (tmpUrl.contains("upload.jsp")) {
                    tmpUrl = tmpUrl.replace("upload.jsp", SpeedTestConfig.randomImageName);
                } else if (tmpUrl.contains("upload.asp")) {
                    tmpUrl = tmpUrl.replace("upload.asp", SpeedTestConfig.randomImageName);
                }
            } else if(SpeedTestConfig.speedTestMode == 0) {
                tmpUrl = "http://192.168.1.1/download-speedtest-file.img";
            }

            // 创建 HttpGet
            request = new HttpGet(tmpUrl);

            // 禁用缓存
            request.addHeader("Cache-Control", "no-cache");
            if(SpeedTestConfig.speedTestMode == 0) {
                String authString = "admin:PASSWORD_PLACEHOLDER";
                // NO_WRAP keeps the Base64 text on one line, and URL-encoding escapes its +, / and
                // = characters so the value survives inside a cookie.
                String authEncoded = Base64.encodeToString(authString.getBytes(), Base64.NO_WRAP);
                String encoded = URLEncoder.encode(authEncoded);
                request.addHeader("Cookie", "Authentication=" + encoded);
            }

            // 执行
            response = client.execute(request);

            // 读取输入流
            InputStream inputStream = response.getEntity().getContent();
            BufferedInputStream reader = new BufferedInputStream(inputStream, 505544);

            // 写入文件
            OutputStream writer = new FileOutputStream(SpeedTestConfig.randomImagePath);

            byte[] data = new byte[505544];

            // Each pass writes the count from the previous read and then reads again; a read of -1
            // at end of stream exits before any write. cancelDownload setting bytesRead to -1 also
            // ends the loop at its next check.
            while (bytesRead != -1) {
                writer.write(data, 0, bytesRead);
                bytesRead = reader.read(data, 0, data.length);
            }
            writer.close();

        } catch (Exception e) {
            // Any exception from the URL, the connection, the stream or the file lands here and
            // only bumps the shared fail count.
            Log.d("DownloadTask", "connect failed");
            SpeedTestConfig.downloadFailCount++;
        } finally {
            // Runs on success and failure alike; the null check matters because cancelDownload may
            // already have shut down and cleared client.
            if (client != null) {
                client.getConnectionManager().shutdown();
            }
        }
        // The value is 0.00 on every path, so the listener gets 0.0 whether or not the download
        // succeeded.
        return 0.00;
    }

    /**
     * Sets the flag first so the loop stops even if the abort does not interrupt a read in
     * progress; clearing client lets the finally block skip a second shutdown.
     */
    public void cancelDownload() {
        // setting the write flag to -1 will end the writing process in downloadFile().
        bytesRead = -1;

        if (request != null) {
            request.abort(); // cancel the request.
            request = null;
        }

        if (client != null) {
            client.getConnectionManager().shutdown();
        }

        client = null;

        SpeedTestConfig.downloadCancelled = true;
    }

    public void setListener(SpeedTestTaskListener listener) {
        this.listener = listener;
    }

    protected void deliverResult(Double speed) {
        super.onPostExecute(speed);
        if (listener != null) {
            Log.d("DownloadTask", "download task on post execute");
            listener.onDownloadResult(speed);
        }
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    @Override
    protected Double doInBackground(String... urls) {
        return downloadFile(urls);
    }

    /**
     * When AsyncTask.cancel is used, the framework calls this instead of onPostExecute, so the
     * listener receives no result.
     */
    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected void onPostExecute(Double speed) {
        deliverResult(speed);
    }
}
