/*
 * Checks the device's WAN status before a speed test and steers the screen from the result.
 * onPreExecute sets AppState.speedTestRunning, keeps the screen on, shows the progress bar and
 * disables the controls. The background step stores the WAN profile on the fragment. onPostExecute
 * then takes the first matching branch, based on that profile, the running and autoSelect flags,
 * isRestored and the number of cached servers.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;

class WanStatusCheckTask extends AsyncTask<String, Integer, Boolean> {
    final SpeedTestFragment fragment;

    public WanStatusCheckTask(SpeedTestFragment fragment) {
        this.fragment = fragment;
    }

    // 获取WAN口信息
    protected Boolean fetchWanInfo(String... param) {
        fragment.wanInfoProfile = fragment.deviceSession.getWanInfo();
        // The fetched profile reaches the UI step through fragment.wanInfoProfile; the returned
        // value is null and is not read.
        return null;
    }

    // UI 操作 如果判断WAN口状态为开启，根据自动开启与否改变UI控件
    protected void onWanInfoLoaded(Boolean result) {
        // Only the exact, case-sensitive string "Enable" counts as up; any other status falls
        // through to the loggedOut and no-internet branches.
        if (fragment.wanInfoProfile.getWanStatus().equals("Enable")) {
            // A running test with automatic selection sends message 0; a running test with manual
            // selection sets a fallback server first and sends message 2.
            if (SpeedTestFragment.speedTestRunning && fragment.autoSelect) {
                fragment.loadingProgress.setVisibility(View.INVISIBLE);
                fragment.disableControls();
                SpeedTestFragment.speedTester.setUseSelectedServer(true);
                Message message = new Message();
                message.what = 0;
                fragment.handler.sendMessage(message);
            } else if (SpeedTestFragment.speedTestRunning && !fragment.autoSelect) {
                SpeedTestFragment.speedTester.setUseSelectedServer(false);
                // -1 means no server has been chosen, so the first cached server is used:
                // selectedIndex -1 becomes 0, and cachedServers.get(0) becomes the fallback.
                if (fragment.selectedIndex == -1) {
                    fragment.selectedIndex = 0;
                    SpeedTestFragment.speedTester.setFallbackServer((ServerInfo) SpeedTestFragment.cachedServers.get(fragment.selectedIndex));
                } else {
                    SpeedTestFragment.speedTester.setFallbackServer((ServerInfo) SpeedTestFragment.cachedServers.get(fragment.selectedIndex));
                }

                fragment.loadingProgress.setVisibility(View.INVISIBLE);
                fragment.disableControls();
                Message message = new Message();
                message.what = 2;
                fragment.handler.sendMessage(message);
            } else if (fragment.isRestored) {
                fragment.loadingProgress.setVisibility(View.INVISIBLE);
                fragment.enableControls();
            } else if (SpeedTestFragment.cachedServers.size() == 0) {
                SpeedTestFragment.speedTester.startTest();
                SpeedTestFragment.speedTester.setUseSelectedServer(true);
            } else {
                SpeedTestFragment.speedTester.setUseSelectedServer(true);
                fragment.loadingProgress.setVisibility(View.INVISIBLE);
                fragment.enableControls();
            }
        } else if (AppState.loggedOut) {
            fragment.loadingProgress.setVisibility(View.INVISIBLE);
            fragment.enableControls();
        } else {
            fragment.showNoInternetDialog();
        }
    }




    // 连接任务背景线程
    @Override
    protected Boolean doInBackground(String... param) {
        return this.fetchWanInfo(param);
    }


    @Override
    protected void onPostExecute(Boolean result) {
        onWanInfoLoaded(result);
    }


    // 连接任务UI线程
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Set before the background fetch, so other code sees a test in progress while the WAN
        // check runs.
        AppState.speedTestRunning = true;
        fragment.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        fragment.loadingProgress.setVisibility(View.VISIBLE);
        fragment.disableControls();
    }

}
