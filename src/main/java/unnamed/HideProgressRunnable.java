/*
 * Hides the speed test fragment's loading progress bar when run; INVISIBLE keeps its space in the
 * layout, unlike GONE.
 */
package unnamed;

import android.view.View;

// 隐藏进度条的Runnable
class HideProgressRunnable implements Runnable {
    final SpeedTestFragment fragment;

    HideProgressRunnable(SpeedTestFragment fragment) {
        this.fragment = fragment;
    }

    // 隐藏加载进度条
    @Override
    public void run() {
        this.fragment.loadingProgress.setVisibility(View.INVISIBLE);
    }
}
