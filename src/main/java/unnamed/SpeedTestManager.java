/*
 * Runs a speed test. In mode 1 it loads a server list through ServerListLoadTask, then starts
 * threadCount parallel download or upload tasks against the selected or fallback server; in mode 0
 * it runs one task given an empty url. Each start posts a message to SpeedTestTimerHandler, which
 * starts a countdown that cancels the run when it expires. Results come back through the
 * SpeedTestTaskListener methods, which count finished tasks and, once all are done or a cancel
 * flag in SpeedTestConfig is set, report the speed the RealTimeSpeedHandler monitor computed. The
 * mode and the cancel flags are static SpeedTestConfig fields shared with the tasks.
 */
package unnamed;

import android.app.Activity;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SpeedTestManager implements SpeedTestTaskListener {

    /**
     * Set by onServerListLoaded.
     */
    private ArrayList servers;
    /**
     * The tasks of the current run, kept so that cancelDownload and cancelUpload can reach them;
     * cleared at each start and filled in mode 1 only.
     */
    private ArrayList downloadTasks;
    private ArrayList uploadTasks;

    /**
     * When true the tasks target selectedServer, otherwise fallbackServer, and whichever is used
     * must be set before a mode 1 start.
     */
    private boolean useSelectedServer;
    private int downloadCount = 0;
    private int uploadCount = 0;
    /**
     * The number of parallel tasks in mode 1, and the count of results at which a run is complete.
     */
    private int threadCount = 10;
    CountDownTimer downloadTimer;
    CountDownTimer uploadTimer;
    /**
     * Countdown lengths in milliseconds, read by SpeedTestTimerHandler when a start message
     * arrives.
     */
    int downloadTimeout = 11000;
    int uploadTimeout = 11000;
    private ServerInfo fallbackServer;
    private ServerInfo selectedServer;
    private RealTimeSpeedListener listener;
    private RealTimeSpeedHandler uploadMonitor;
    private RealTimeSpeedHandler downloadMonitor;
    private Handler handler;
    private Activity activity;

    public SpeedTestManager(RealTimeSpeedListener listener, Activity activity)
    {
        fallbackServer = null;
        downloadTasks = new ArrayList();
        uploadTasks = new ArrayList();

        // A Handler created this way binds to the constructing thread's Looper, so the manager
        // must be built on a thread that has one, such as the main thread.
        handler = new SpeedTestTimerHandler(this);
        this.listener = listener;
        this.activity = activity;
        SpeedTestConfig.initPaths(activity);
    }


    public ServerInfo getSelectedServer() {
        return selectedServer;
    }

    @Override
    public void onDownloadResult(double result) {

        // In mode 1 a result is reported only once all threadCount tasks have finished or a cancel
        // has been flagged; in mode 0 the single task's result is final.
        if(SpeedTestConfig.getSpeedTestMode() == 1)
        {
            downloadCount++;
            Log.d("SpeedTest", "onDownloadComplete=" + downloadCount + ",speed=" + result);
            // With threadCount 10, the first nine callbacks only count up; the tenth removes the
            // monitor's pending message 0 and reports its calculated download result.
            if(downloadCount == threadCount)
            {
                downloadMonitor.removeMessages(0);
                double down_speed = downloadMonitor.calculateDownloadResult();
                Log.e("", "onDownloadComplete avg_speed=" + down_speed);
                listener.onDownloadUpdate(down_speed, true);
                downloadCount = 0;
                SpeedTestConfig.downloadCancelled = false;
                // The countdown is stopped on normal completion; on a timeout it has already
                // finished.
                if(downloadTimer != null)
                    downloadTimer.cancel();
            }
            else if(SpeedTestConfig.downloadCancelled)
            {
                // After a cancel the next callback reports the partial result and clears the flag
                // and the count, so callbacks from the remaining tasks only count up again.
                downloadMonitor.removeMessages(0);
                double down_speed = downloadMonitor.calculateDownloadResult();
                Log.d("SpeedTest", "download speed on time out=" + down_speed);
                listener.onDownloadUpdate(down_speed, true);
                downloadCount = 0;
                SpeedTestConfig.downloadCancelled = false;
            }
        }
        else
        {
                // Mode 0 runs a single task, so its first result ends the run.
                downloadMonitor.removeMessages(0);
                double down_speed = downloadMonitor.calculateDownloadResult();
                listener.onDownloadUpdate(down_speed, true);
                downloadCount = 0;
        }
    }

    @Override
    public void onFailure(int state) {
        listener.onFailure(state);
    }


    public void setSelectedServer(ServerInfo server) {
        selectedServer = server;
    }

    @Override
    public void onServerListLoaded(ArrayList servers, ServerInfo bestServer) {

        // bestServer must be non-null, since its url is read here.
        Log.d("SpeedTest", "best server = " + bestServer.url);
        this.servers = servers;
        setSelectedServer(bestServer);

        // Passes on whether the bundled list was used, so the listener can tell which source
        // supplied the servers.
        listener.onServerListLoaded(this.servers, bestServer, SpeedTestConfig.usingBundledServers);
    }


    public void setUseSelectedServer(boolean useSelectedServer)
    {
        this.useSelectedServer =  useSelectedServer;
    }


    public void startTest()
    {
        // mode 1 loads the server list first, mode 0 starts the download right away
        if(SpeedTestConfig.getSpeedTestMode() == 1)
        {
            // The task reports back through onServerListLoaded, which sets selectedServer; no
            // download is started on this path.
            ServerListLoadTask serverListLoadTask = new ServerListLoadTask(activity);
            serverListLoadTask.setListener(this);
            serverListLoadTask.execute();
        }
        else if(SpeedTestConfig.getSpeedTestMode() == 0)
        {
                startDownload();
        }
    }

    @Override
    public void onUploadResult(double result) {

        if(SpeedTestConfig.getSpeedTestMode() == 1)
        {
            uploadCount++;
            // Counts the same way as downloads, but drives the monitor with message 1 instead of
            // 0.
            if(uploadCount == threadCount)
            {
                uploadMonitor.removeMessages(1);
                double up_speed = uploadMonitor.calculateUploadResult();
                listener.onUploadUpdate(up_speed, true);
                uploadCount = 0;
                SpeedTestConfig.uploadCancelled = false;
            }
            else if(SpeedTestConfig.uploadCancelled)
            {
                uploadMonitor.removeMessages(1);
                double up_speed = uploadMonitor.calculateUploadResult();
                listener.onUploadUpdate(up_speed, true);
                uploadCount = 0;
                SpeedTestConfig.uploadCancelled = false;
            }
        }
        else
        {
            uploadMonitor.removeMessages(1);
            double up_speed = uploadMonitor.calculateUploadResult();
            listener.onUploadUpdate(up_speed, true);
            uploadCount = 0;
        }
    }


    public void setFallbackServer(ServerInfo server) {
        fallbackServer = server;
    }

    public void setRandomImageSize(int size)
    {
        SpeedTestConfig.setRandomImageSize(size);
    }

    public void cancelDownload()
    {
        // The countdown is stopped first so it cannot fire again; DownloadTimer also calls this
        // method when time runs out.
        if(downloadTimer != null)
          downloadTimer.cancel();

        for(int i = 0; i < downloadTasks.size(); i++)
        {
            ((DownloadTask) downloadTasks.get(i)).cancelDownload();
        }
    }

    public void setTestMode(int speedtestMode)
    {
        // Stored in a static field, so it affects every manager and task, including a run in
        // progress whose callbacks read the mode again.
        SpeedTestConfig.setSpeedTestMode(speedtestMode);
    }


    public void cancelUpload()
    {
        if(uploadTimer != null)
          uploadTimer.cancel();

        for(int i = 0; i < uploadTasks.size(); i++)
        {
            ((UploadTask) uploadTasks.get(i)).abort();
        }
    }




    public void startDownload()
    {
        Message msg = new Message();
        // Code 2 makes SpeedTestTimerHandler start the download countdown; the message is handled
        // on the handler's thread, and if that is the calling thread it runs after this method
        // returns.
        msg.what = 2;
        handler.sendMessage(msg);

        // Resetting here keeps results or a cancel flag from an earlier run from counting toward
        // this one.
        downloadTasks.clear();
        downloadCount = 0;
        SpeedTestConfig.downloadCancelled = false;

        if(SpeedTestConfig.getSpeedTestMode() == 1)
        {
            if(useSelectedServer)
            {
                for (int i = 0; i < threadCount; i++)
                {
                    DownloadTask task = new DownloadTask();
                    task.setListener(this);
                    task.setTaskName("Task" + (i + 1));
                    downloadTasks.add(task);
                    // Each task gets its own ten-thread pool, shut down right after submission;
                    // shutdown still lets the submitted task finish, so all threadCount tasks run
                    // in parallel.
                    ExecutorService executor = Executors.newFixedThreadPool(10);
                    task.executeOnExecutor(executor, getSelectedServer().getUrl());
                    executor.shutdown();
                }
            }
            else
            {
                for (int i = 0; i < threadCount; i++)
                {
                    DownloadTask task = new DownloadTask();
                    task.setListener(this);
                    task.setTaskName("Task" + (i + 1));
                    downloadTasks.add(task);
                    ExecutorService executor = Executors.newFixedThreadPool(10);
                    // fallbackServer must have been set through setFallbackServer.
                    task.executeOnExecutor(executor, fallbackServer.url);
                    executor.shutdown();
                }
            }
        }
        else if(SpeedTestConfig.getSpeedTestMode() == 0)
        {
            DownloadTask task = new DownloadTask();
            task.setListener(this);
            // The single mode 0 task is not added to downloadTasks, so cancelDownload does not
            // touch it.
            task.execute("");
        }

        // When startDownload runs on the main thread, task results arrive there through
        // onPostExecute only after this assignment, so onDownloadResult finds the new monitor in
        // place.
        downloadMonitor = new RealTimeSpeedHandler();
        downloadMonitor.setListener(listener);
        downloadMonitor.sendEmptyMessage(0);
    }

    public void startUpload()
    {
        // Mirrors startDownload, using code 3 for the upload countdown and message 1 for the
        // monitor.
        Message msg = new Message();
        msg.what = 3;
        handler.sendMessage(msg);

        uploadTasks.clear();
        uploadCount = 0;
        SpeedTestConfig.uploadCancelled = false;

        if(SpeedTestConfig.getSpeedTestMode() == 1)
        {
            if(useSelectedServer)
            {
                for (int i = 0; i < threadCount; i++)
                {
                    UploadTask task = new UploadTask();
                    task.setListener(this);
                    task.setTaskName("Task" + (i + 1));
                    uploadTasks.add(task);
                    ExecutorService executor = Executors.newFixedThreadPool(10);
                    task.executeOnExecutor(executor, getSelectedServer().getUrl());
                    executor.shutdown();
                }
            }
            else
            {
                for (int i = 0; i < threadCount; i++)
                {
                    UploadTask task = new UploadTask();
                    task.setListener(this);
                    task.setTaskName("Task" + (i + 1));
                    uploadTasks.add(task);
                    ExecutorService executor = Executors.newFixedThreadPool(10);
                    task.executeOnExecutor(executor, fallbackServer.url);
                    executor.shutdown();
                }
            }
        }
        else if(SpeedTestConfig.getSpeedTestMode() == 0)
        {
            UploadTask task = new UploadTask();
            task.setListener(this);
            task.execute("");
        }

        uploadMonitor = new RealTimeSpeedHandler();
        uploadMonitor.setListener(listener);
        uploadMonitor.sendEmptyMessage(1);
    }
}
