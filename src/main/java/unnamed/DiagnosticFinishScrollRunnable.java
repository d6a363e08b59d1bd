package unnamed;

class DiagnosticFinishScrollRunnable
  implements Runnable
{
final DiagnosticFinishTask task;
DiagnosticFinishScrollRunnable(DiagnosticFinishTask task)
{

 this.task = task;
}

/**
 * Posted so the view scrolls to the end only after layout has finished.
 */
public void run()
{
  // 130 is View.FOCUS_DOWN: scroll to the bottom
  task.fragment.scrollView.fullScroll(130);
}
}
