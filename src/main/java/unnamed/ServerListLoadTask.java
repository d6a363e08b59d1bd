/*
 * Loads speed-test servers on a background thread. It fetches client information, then the server
 * list, narrows the list with pickClosestServer and reads the current server. If any step returns
 * null, it calls listener.onFailure(0) from the worker thread and returns null. onPostExecute then
 * passes a non-null list, together with serverInfo, to the listener on the main thread.
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;

import java.util.ArrayList;

public class ServerListLoadTask extends AsyncTask<Void, Integer, ArrayList> {
    private volatile boolean running = true;

    private SpeedTestTaskListener listener;
    private ArrayList serverList = new ArrayList();
    private ClientInfo clientInfo;
    private ServerInfo serverInfo;
    private Activity activity;

    public ServerListLoadTask(Activity context) {
        activity = context;
    }

    protected ArrayList loadServerList(Void... params) {

        // 拿 Client Info
        clientInfo = ServerFinder.fetchClientInfo();

        // 判断有么有拿到 Client Info
        if (clientInfo == null) {
            // 失败
            listener.onFailure(0);
        } else {
            // 拿服务器列表
            serverList = ServerFinder.fetchServerList(activity);
            if (serverList == null) {
                // 失败
                listener.onFailure(0);
            } else {
                // 根据 Client Info 选择服务器
                serverList = ServerFinder.pickClosestServer(clientInfo, serverList);

                serverInfo = ServerFinder.getCurrentServer();

                if (serverList == null) {
                    listener.onFailure(0);
                } else {
                    return serverList;
                }
            }
        }
        return null;
    }

    public void setListener(SpeedTestTaskListener listener) {
        this.listener = listener;
    }

    /**
     * A null list, which every failure path returns, is not forwarded, so onFailure is the only
     * notice the listener gets of a failure.
     */
    protected void deliverServerList(ArrayList serverList) {
        super.onPostExecute(serverList);
        if (serverList != null) {
            if (listener != null) {
                listener.onServerListLoaded(serverList, serverInfo);
            }
        }
    }

    @Override
    protected ArrayList doInBackground(Void... params) {
        return loadServerList(params);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        running = false;
    }

    @Override
    protected void onPostExecute(ArrayList serverList) {
        deliverServerList(serverList);
    }
}
