/*
 * Posted by EndDeviceLoadTask so the scroll view jumps to its bottom on the UI thread.
 */
package unnamed;

import android.view.View;

class EndDeviceScrollRunnable
  implements Runnable
{
final EndDeviceLoadTask task;
EndDeviceScrollRunnable(EndDeviceLoadTask task)
{

 this.task = task;
}

public void run()
{
 task.fragment.scrollView.fullScroll(View.FOCUS_DOWN);
}
}
