/*
 * Wraps AppState.applyFullscreenFlags in a Runnable so the fullscreen flags can be applied from a
 * posted or queued task.
 */
package unnamed;

import com.telvetor.oneconnect.MainActivity;

// 设置全屏界面标志的Runnable
public class ApplyUiFlagsRunnable implements Runnable {

    final MainActivity activity;

    public ApplyUiFlagsRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AppState.applyFullscreenFlags();
    }
}
