package unnamed;

class IpForwardingScrollRunnable
  implements Runnable
{
final IpForwardingLoadTask task;
IpForwardingScrollRunnable(IpForwardingLoadTask task)
{

 this.task = task;
}

/**
 * Posted so the scroll runs after the routing table has been laid out.
 */
public void run()
{
 // 130 is View.FOCUS_DOWN: scroll to the bottom
 task.fragment.scrollView.fullScroll(130);
}
}
