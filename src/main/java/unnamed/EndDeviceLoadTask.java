/*
 * Reads the end devices from appAgent on a background thread and redraws the device list after
 * each one is added. onPreExecute marks the section as in progress; showEndDevices then sizes the
 * connector view to the finished text and scrolls to the bottom.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.videotron.android.wificlient.R;
import com.telvetor.android.remotecontroller.corelibinterface.EndDeviceProfile;

import java.util.ArrayList;

/**
 * Step 3 of the diagnostic chain: appends each end device to deviceListBuilder, then starts step 4.
 */
class EndDeviceLoadTask extends AsyncTask<String, Integer, Boolean>
{
final DiagnosticFragment fragment;

EndDeviceLoadTask(DiagnosticFragment fragment)
{

 this.fragment = fragment;
}

protected Boolean doInBackground(String[] params)
{
   return loadEndDevices(params);
}

protected Boolean loadEndDevices(String[] params)
{
  ArrayList devices = fragment.appAgent.getEndDevices();
  int i = 0;
  try
  {
	// A null list or an entry that is not an EndDeviceProfile throws inside this loop and is
	// caught below, which also skips the 2 s wait.
	while (true)
	  {
	  
		if (i >= devices.size())
		  break;
		StringBuilder builder = DiagnosticFragment.deviceListBuilder;
		// Appended under the builder's lock, which the UI thread holds while it reads the text.
		synchronized (builder)
		  {
			String name = ((EndDeviceProfile)devices.get(i)).getName();
			// Each device adds "N\nM /P\n\n" for name N, MAC M and IP address P: a name line, a
			// MAC and address line, then a blank line.
			builder.append(name).append("\n");
			String mac = ((EndDeviceProfile)devices.get(i)).getMAC();
			builder.append(mac).append(" /");
			String ipAddress = ((EndDeviceProfile)devices.get(i)).getIPAddress();
			builder.append(ipAddress).append("\n\n");
		  }
		// Each progress event redraws the whole accumulated text, not just the new row.
		publishProgress(1);
		i += 1;
	  }
	// Waits 2 s on this background thread so the step stays visible before the next one starts.
	Thread.sleep(2000L);
  }
  catch (Exception e)
  {
	e.printStackTrace();
  }
  return null;
}

protected void onPostExecute(Boolean result)
{
  showEndDevices(result);
}

protected void onPreExecute()
{
  super.onPreExecute();
  fragment.deviceListImg.setBackgroundResource(R.drawable.diagnostic_step3ing);
  fragment.deviceListTitle.setTextColor(fragment.getResources().getColor(R.color.processing));
  fragment.deviceListContent.setTextColor(fragment.getResources().getColor(R.color.color_ffffff));
  fragment.routingTableContent.setTextColor(fragment.getResources().getColor(R.color.color_6b6b6b));
  // measure(0, 0) passes an UNSPECIFIED spec, so the view reports its natural, unbounded size.
  fragment.scrollView.measure(0, 0);
}

protected void onProgressUpdate(Integer[] progress)
{
  updateEndDeviceList(progress);
}

protected void showEndDevices(Boolean result)
{
  fragment.deviceListTitle.setTextColor(fragment.getResources().getColor(R.color.color_ffc500));
  fragment.scrollView.measure(0, 0);
  fragment.deviceListContent.measure(0, 0);
  // Minimum height is the measured text height plus 100 px in phone layout, else plus 50; text
  // measuring 300 px gives 400 on a phone.
  if (AppState.phoneLayout)
	fragment.deviceListLinking.setMinimumHeight(100 + fragment.deviceListContent.getMeasuredHeight());
  else
	fragment.deviceListLinking.setMinimumHeight(50 + fragment.deviceListContent.getMeasuredHeight());

  fragment.deviceListLinking.setVisibility(View.VISIBLE);
  fragment.deviceListContent.setVisibility(View.VISIBLE);

  EndDeviceScrollRunnable scrollRunnable = new EndDeviceScrollRunnable(this);
  fragment.scrollView.post(scrollRunnable);
  // The result is not checked, so this hand-off happens even after a caught failure.
  fragment.startTest(3);
}

protected void updateEndDeviceList(Integer[] progress)
{
  super.onProgressUpdate(progress);
  fragment.scrollView.measure(0, 0);
  synchronized (DiagnosticFragment.deviceListBuilder)
  {
	fragment.deviceListContent.setText(DiagnosticFragment.deviceListBuilder);
  }
}
}
