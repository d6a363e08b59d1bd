/*
 * Turns the device uptime from appAgent, treated as a count of seconds, into localized day, hour,
 * minute and second text stored in DiagnosticFragment.uptimeText on a background thread.
 * onPreExecute marks the step2 section as in progress, and showUptime displays the text and calls
 * fragment.startTest(2).
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.videotron.android.wificlient.R;

import java.util.concurrent.TimeUnit;

class UptimeLoadTask extends AsyncTask<String, Boolean, Boolean>
{
final DiagnosticFragment fragment;

UptimeLoadTask(DiagnosticFragment fragment)
{

 this.fragment = fragment;
}

protected Boolean doInBackground(String[] params)
{
   return loadUptime(params);
}

protected Boolean loadUptime(String[] params)
{
  try
  {
	// The value goes through String.valueOf and Long.valueOf, so a non-numeric value throws
	// NumberFormatException, which is caught and leaves uptimeText unchanged.
	String upTime = String.valueOf(fragment.appAgent.getDeviceInfo().getUpTime());
	long totalSeconds = Long.valueOf(upTime).longValue();
	long totalDays = TimeUnit.SECONDS.toDays(totalSeconds);
	long totalHours = TimeUnit.SECONDS.toHours(totalSeconds);
	int days = (int)totalDays;
	// Each field is its total minus the next larger unit's total: 90061 s gives 1 day, 25 - 24 = 1
	// hour, 1501 - 1500 = 1 minute and 90061 - 90060 = 1 second.
	long hours = totalHours - 24 * days;
	long minutes = TimeUnit.SECONDS.toMinutes(totalSeconds) - 60L * TimeUnit.SECONDS.toHours(totalSeconds);
	long seconds = TimeUnit.SECONDS.toSeconds(totalSeconds) - 60L * TimeUnit.SECONDS.toMinutes(totalSeconds);
	String dayLabel = fragment.getActivity().getResources().getString(R.string.diagnostic_page_uptime_day);
	String hourLabel = fragment.getActivity().getResources().getString(R.string.diagnostic_page_uptime_hour);
	String minuteLabel = fragment.getActivity().getResources().getString(R.string.diagnostic_page_uptime_minute);
	String secondLabel = fragment.getActivity().getResources().getString(R.string.diagnostic_page_uptime_second);
	// Only the day count has a space before its label; hours, minutes and seconds are joined
	// directly to theirs.
	DiagnosticFragment.uptimeText = String.valueOf(days + " " + dayLabel + " " + hours + hourLabel + " " + minutes
		+ minuteLabel + " " + seconds + secondLabel);
  }
  catch (Exception e)
  {
    e.printStackTrace();
  }

  return null;
}

protected void onPostExecute(Boolean result)
{
  showUptime(result);
}

protected void onPreExecute()
{
  super.onPreExecute();
  fragment.uptimeImg.setBackgroundResource(R.drawable.diagnostic_step2ing);
  fragment.uptimeTitle.setTextColor(fragment.getResources().getColor(R.color.processing));
  fragment.uptimeContent.setTextColor(fragment.getResources().getColor(R.color.color_ffffff));
  fragment.deviceListContent.setTextColor(fragment.getResources().getColor(R.color.color_6b6b6b));
}

protected void showUptime(Boolean result)
{
  fragment.uptimeTitle.setTextColor(fragment.getResources().getColor(R.color.color_ffc500));
  fragment.uptimeContent.setText(DiagnosticFragment.uptimeText);
  fragment.uptimeLinking.setMinimumHeight(fragment.uptimeContent.getMeasuredHeight());
  fragment.uptimeLinking.setVisibility(View.VISIBLE);
  fragment.uptimeContent.setVisibility(View.VISIBLE);
  fragment.startTest(2);
}
}
