package unnamed;

class EndDeviceScrollRunnable
  implements Runnable
{
final EndDeviceLoadTask task;
EndDeviceScrollRunnable(EndDeviceLoadTask task)
{

 this.task = task;
}

/**
 * Posted so the scroll happens after layout, once the new content has its height.
 */
public void run()
{
 // 130 is View.FOCUS_DOWN: scroll to the bottom
 task.fragment.scrollView.fullScroll(130);
}
}
