/*
 * Uploads one file as a multipart POST on a background thread and then notifies its listener. In
 * mode 1 the target is the url passed to execute, and in mode 0 a fixed address on the local
 * network. The result is always 0.0, so the listener learns only that the task has ended, while
 * connection failures are counted in SpeedTestConfig.uploadFailCount. abort, called by the manager
 * on cancel or timeout, shuts down the client and flags the upload as cancelled.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public class UploadTask extends AsyncTask<String, Integer, Double> {

    public String taskName;
    /**
     * Held in fields so abort can reach the client and the request in flight; both stay null until
     * upload runs.
     */
    private HttpClient httpClient;
    private HttpPost post;
    private SpeedTestTaskListener listener;


    protected Double upload(String...params) {
        Log.e("xxx", "Upload execute = " + taskName);

        BasicHttpParams httpParams = new BasicHttpParams();
        // Only connecting is limited, to 3000 ms; no read timeout is set here, so a stalled
        // transfer ends through abort.
        HttpConnectionParams.setConnectionTimeout(httpParams, 3000); // 3 sec
        httpClient = new DefaultHttpClient(httpParams);

        String uploadURL = "";

        // 1: use the url passed in, 0: use the local device's upload page
        if(SpeedTestConfig.speedTestMode == 1)
        {
            uploadURL = params[0];
        }
        else if(SpeedTestConfig.speedTestMode == 0)
        {
            uploadURL = "http://192.168.1.1/pages/tabFW/upload-speedtest.cgi";
        }

        post = new HttpPost(uploadURL);
        File file = new File(SpeedTestConfig.randomImagePath);
        FileBody bin = new FileBody(file);
        // name "myFile" parameter in multipart post
        MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
        entity.addPart("myFile", bin);
        try
        {
            post.setEntity(entity);

            // The credential string is Base64-encoded without line breaks and then URL-encoded so
            // that it fits in a cookie value.
            String authentication = Base64.encodeToString("USER:PASSWORD".getBytes(), Base64.NO_WRAP);
            authentication = URLEncoder.encode(authentication);
            post.addHeader("Cookie", "Authentication=" + authentication);

            try {
                HttpResponse response = httpClient.execute(post);
                HttpEntity responseEntity = response.getEntity();
                if(responseEntity != null)
                {
                    // The body is read only to be logged.
                    Log.d("UploadTask", "response string = " + EntityUtils.toString(responseEntity).trim());
                }

            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                // I/O failures such as a connect timeout are counted, while protocol errors are
                // only logged.
                Log.d("UploadTask", "connection failed");
                SpeedTestConfig.uploadFailCount++;
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // No speed is measured here; the reported speed comes from the manager's monitor.
        return 0.0;
    }


    /**
     * Shuts the connection manager down, aborts the request and sets the cancel flag, so the
     * manager's next onUploadResult reports the partial result; before upload has run, only the
     * flag is set.
     */
    public void abort()
    {
        if(httpClient != null)
        {
            Log.d("UploadTask", "HTTP CLIENT SHUT DOWN");
            httpClient.getConnectionManager().shutdown();
        }

        if(post != null)
        {
            Log.d("UploadTask", "HTTP POST ABORT");
            post.abort();
        }

        httpClient = null;
        SpeedTestConfig.uploadCancelled = true;
    }


    public void setListener(SpeedTestTaskListener listener)
    {
        this.listener = listener;
    }

    /**
     * Runs from onPostExecute on the main thread; an AsyncTask that was cancelled goes to
     * onCancelled instead and does not notify the listener.
     */
    protected void notifyResult(Double result)
    {
        super.onPostExecute(result);
        if (listener != null)
        {
            listener.onUploadResult(result.doubleValue());
        }
    }

    public void setTaskName (String taskName){
        this.taskName = taskName;
    }

    @Override
    protected Double doInBackground(String... params) {
        return upload(params);
    }


    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected void onPostExecute(Double val) {
        notifyResult(val);
    }
}
