/*
 * Checks in the background whether the selected speed test server answers, then acts on the result
 * on the UI thread. The background step ignores its arguments and instead reads the URL of the
 * cachedServers entry at the fragment's selectedIndex; only a 200 response counts as reachable. If
 * reachable, message 0 goes to the fragment's handler. If not, AppState.loggedOut decides between
 * quietly restoring the controls and showing a warning dialog.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Message;
import android.view.View;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;

// 检测选择的服务器是否可达Task
public class UrlReachabilityTask extends AsyncTask<String, Integer, Boolean> {
    final SpeedTestFragment fragment;

    public UrlReachabilityTask(SpeedTestFragment fragment) {
        this.fragment = fragment;
    }


    // 检测URL是否可达
    protected Boolean checkReachable(String... param) {
        HttpURLConnection urlConnection = null;
        URL currentServer = null;
        Boolean isReachable = false;

        try {
            // selectedIndex must be a valid index into cachedServers; only malformed-URL and I/O
            // exceptions are caught below.
            currentServer = new URL(((ServerInfo) SpeedTestFragment.cachedServers.get(fragment.selectedIndex)).url);
            urlConnection = (HttpURLConnection) currentServer.openConnection();
            // The 100 ms limit covers connecting only; reading the response uses the default
            // timeout.
            urlConnection.setConnectTimeout(100);
            // Any other status, such as 404 or 500, counts as unreachable.
            isReachable = (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) ? true : false;
            urlConnection.disconnect();
        } catch (MalformedURLException | SocketTimeoutException e) {
            isReachable = false;
        } catch (IOException ioe) {
            isReachable = false;
        }

        return isReachable;
    }

    // 如果服务器可达，执行后面的测试工作，否则提示不可达
    protected void onReachabilityChecked(Boolean result) {
        super.onPostExecute(result);
        if (result) {
            Message message = new Message();
            message.what = 0;
            fragment.handler.sendMessage(message);
        } else if(AppState.loggedOut) {
            fragment.loadingProgress.setVisibility(View.INVISIBLE);
            fragment.enableControls();
            return;
        } else {
            fragment.showWarningDialog();
        }
    }

    // 检查服务器可达
    @Override
    protected Boolean doInBackground(String... param) {
        return checkReachable(param);
    }

    // 处理检查结果
    @Override
    protected void onPostExecute(Boolean result) {
        onReachabilityChecked(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }



}
