/*
 * Posted by DiagnosticFinishTask to scroll the diagnostic scroll view to its bottom on the UI
 * thread.
 */
package unnamed;

import android.view.View;

class DiagnosticFinishScrollRunnable
  implements Runnable
{
final DiagnosticFinishTask task;
DiagnosticFinishScrollRunnable(DiagnosticFinishTask task)
{

 this.task = task;
}

public void run()
{
  task.fragment.scrollView.fullScroll(View.FOCUS_DOWN);
}
}
