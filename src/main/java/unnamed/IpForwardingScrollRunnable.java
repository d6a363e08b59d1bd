/*
 * Posted by IpForwardingLoadTask to scroll the fragment's scroll view to the bottom on the UI
 * thread.
 */
package unnamed;

import android.view.View;

class IpForwardingScrollRunnable
  implements Runnable
{
final IpForwardingLoadTask task;
IpForwardingScrollRunnable(IpForwardingLoadTask task)
{

 this.task = task;
}

public void run()
{
 task.fragment.scrollView.fullScroll(View.FOCUS_DOWN);
}
}
