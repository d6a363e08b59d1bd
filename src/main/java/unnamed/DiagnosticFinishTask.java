/*
 * Final stage of the diagnostic chain: after a short background pause it switches the fragment to
 * its finished state, enabling the share and delete menu items and relabelling the run button with
 * button_run_again. It also clears the flag that blocks drawer navigation and the keep-screen-on
 * window flag.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;
import android.view.WindowManager;

import com.videotron.android.wificlient.R;

/**
 * Last step: the background work only waits, and onPostExecute restores the idle screen.
 */
class DiagnosticFinishTask extends AsyncTask<String, Boolean, Boolean>
{
final DiagnosticFragment fragment;

DiagnosticFinishTask(DiagnosticFragment fragment)
{

 this.fragment = fragment;
}

protected Boolean doInBackground(String[] params)
{
   return runDiagnosticFinish(params);
}

protected Boolean runDiagnosticFinish(String[] params)
{
  try
  {
	// Waits 1 s on this background thread before the finish screen appears.
	Thread.sleep(1000L);
  }
  catch (InterruptedException e)
  {
    // An interrupted sleep is only logged; onPostExecute still runs.
    e.printStackTrace();
  }
// The null result reaches onDiagnosticFinished, which never reads it.
return null;
}

protected void onPostExecute(Boolean result)
{
  onDiagnosticFinished(result);
}

protected void onDiagnosticFinished(Boolean result)
{
  super.onPostExecute(result);
  fragment.doneTitle.setTextColor(fragment.getResources().getColor(R.color.color_ffc500));
  fragment.doneLayout.setVisibility(View.VISIBLE);
  fragment.doneTitle.setVisibility(View.VISIBLE);
  fragment.doneImg.setVisibility(View.VISIBLE);
  fragment.loadingProgressBar.setVisibility(View.GONE);
  fragment.deleteMenuItem.setVisible(true);
  fragment.shareMenuItem.setIcon(R.drawable.rsz_icon_share);
  fragment.deleteMenuItem.setEnabled(true);
  fragment.shareMenuItem.setEnabled(true);

  fragment.startTitle.setVisibility(View.VISIBLE);
  fragment.progressDescription.setVisibility(View.GONE);
  fragment.runButton.setBackgroundResource(R.drawable.button_frame);
  fragment.runButton.setText(fragment.getActivity().getResources().getString(R.string.button_run_again));
  fragment.runButton.setVisibility(View.VISIBLE);
  // The scroll is posted so it runs after this callback returns, once the newly visible views can
  // be laid out.
  Runnable scrollRunnable = new DiagnosticFinishScrollRunnable(this);
  fragment.scrollView.post(scrollRunnable);
  
  // Clearing this flag lets the drawer click listeners navigate again.
  AppState.speedTestRunning = false;
  AppState.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
}

protected void onPreExecute()
{
  super.onPreExecute();
}
}
