/*
 * Fetches the device's system time string from appAgent on a background thread and swaps English
 * day and month abbreviations for the app's localized strings, keeping the result in the static
 * DiagnosticFragment.systemTimeText. onPreExecute shows the loading bar and marks the step1
 * section as in progress; showSystemTime then displays the text, sizes its connector and calls
 * fragment.startTest(1).
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.videotron.android.wificlient.R;

class SystemTimeLoadTask extends AsyncTask<String, Boolean, Boolean>
{
final DiagnosticFragment fragment;

SystemTimeLoadTask(DiagnosticFragment fragment)
{

 this.fragment = fragment;
}

protected Boolean doInBackground(String[] params)
{
   return loadSystemTime(params);
}

protected Boolean loadSystemTime(String[] params)
{
  try
  {
	// Any failure, including a null system info, is caught and leaves systemTimeText as before.
	DiagnosticFragment.systemTimeText = fragment.appAgent.getDeviceInfo().getSystemTime();
	// Each check runs on the text left by the previous replacements, and replace swaps every
	// occurrence; e.g. "Mon Jan 05" ends with both tokens replaced by the schedule_mon_low and
	// diagnostic_page_uptime_jan strings.
	if (DiagnosticFragment.systemTimeText.contains("Mon"))
	  {
		// Resources are read through getActivity() on this background thread; if the fragment is
		// detached, getActivity() returns null, the exception is caught, and the fetched text
		// stays partly or wholly untranslated.
		DiagnosticFragment.systemTimeText = DiagnosticFragment.systemTimeText.replace("Mon", fragment.getActivity().getResources().getString(R.string.schedule_mon_low));
	  }
	// Matching is plain case-sensitive substring search: "Monday" would become the localized Mon
	// string followed by "day", while "mon" is left alone.
	if (DiagnosticFragment.systemTimeText.contains("Tue"))
	  DiagnosticFragment.systemTimeText = DiagnosticFragment.systemTimeText.replace("Tue", fragment.getActivity().getResources().getString(R.string.schedule_tue_low));
	if (DiagnosticFragment.systemTimeText.contains("Wed"))
	  DiagnosticFragment.systemTimeText = DiagnosticFragment.systemTimeText.replace("Wed", fragment.getActivity().getResources().getString(R.string.schedule_wed_low));
	if (DiagnosticFragment.systemTimeText.contains("Thu"))
	  DiagnosticFragment.systemTimeText = DiagnosticFragment.systemTimeText.replace("Thu", fragment.getActivity().getResources().getString(R.string.schedule_thu_low));
	if (DiagnosticFragment.systemTimeText.contains("Fri"))
	  DiagnosticFragment.systemTimeText = DiagnosticFragment.systemTimeText.replace("Fri", fragment.getActivity().getResources().getString(R.string.schedule_fri_low));
	if (DiagnosticFragment.systemTimeText.contains("Sat"))
	  DiagnosticFragment.systemTimeText = DiagnosticFragment.systemTimeText.replace("Sat", fragment.getActivity().getResources().getString(R.string.schedule_sat_low));
	if (DiagnosticFragment.systemTimeText.contains("Sun"))
	  DiagnosticFragment.systemTimeText = DiagnosticFragment.systemTimeText.replace("Sun", fragment.getActivity().getResources().getString(R.string.schedule_sun_low));
	// Month abbreviations are handled after the weekdays and use the diagnostic_page_uptime_*
	// resources.
	if (DiagnosticFragment.systemTimeText.contains("Jan"))
	  DiagnosticFragment.systemTimeText = DiagnosticFragment.systemTimeText.replace("Jan", fragment.getActivity().getResources().getString(R.string.diagnostic_page_uptime_jan));
	if (DiagnosticFragment.systemTimeText.contains("Feb"))
	  DiagnosticFragment.systemTimeText = DiagnosticFragment.systemTimeText.replace("Feb", fragment.getActivity().getResources().getString(R.string.diagnostic_page_uptime_feb));
	if (DiagnosticFragment.systemTimeText.contains("Mar"))
	  DiagnosticFragment.systemTimeText = DiagnosticFragment.systemTimeText.replace("Mar", fragment.getActivity().getResources().getString(R.string.diagnostic_page_uptime_mar));
	if (DiagnosticFragment.systemTimeText.contains("Apr"))
	  DiagnosticFragment.systemTimeText = DiagnosticFragment.systemTimeText.replace("Apr", fragment.getActivity().getResources().getString(R.string.diagnostic_page_uptime_apr));
	if (DiagnosticFragment.systemTimeText.contains("May"))
	  DiagnosticFragment.systemTimeText = DiagnosticFragment.systemTimeText.replace("May", fragment.getActivity().getResources().getString(R.string.diagnostic_page_uptime_may));
	if (DiagnosticFragment.systemTimeText.contains("Jun"))
	  DiagnosticFragment.systemTimeText = DiagnosticFragment.systemTimeText.replace("Jun", fragment.getActivity().getResources().getString(R.string.diagnostic_page_uptime_jun));
	if (DiagnosticFragment.systemTimeText.contains("Jul"))
	  DiagnosticFragment.systemTimeText = DiagnosticFragment.systemTimeText.replace("Jul", fragment.getActivity().getResources().getString(R.string.diagnostic_page_uptime_jul));
	if (DiagnosticFragment.systemTimeText.contains("Aug"))
	  DiagnosticFragment.systemTimeText = DiagnosticFragment.systemTimeText.replace("Aug", fragment.getActivity().getResources().getString(R.string.diagnostic_page_uptime_aug));
	if (DiagnosticFragment.systemTimeText.contains("Sep"))
	  DiagnosticFragment.systemTimeText = DiagnosticFragment.systemTimeText.replace("Sep", fragment.getActivity().getResources().getString(R.string.diagnostic_page_uptime_sep));
	if (DiagnosticFragment.systemTimeText.contains("Oct"))
	  DiagnosticFragment.systemTimeText = DiagnosticFragment.systemTimeText.replace("Oct", fragment.getActivity().getResources().getString(R.string.diagnostic_page_uptime_oct));
	if (DiagnosticFragment.systemTimeText.contains("Nov"))
	  DiagnosticFragment.systemTimeText = DiagnosticFragment.systemTimeText.replace("Nov", fragment.getActivity().getResources().getString(R.string.diagnostic_page_uptime_nov));
	if (DiagnosticFragment.systemTimeText.contains("Dec"))
	  DiagnosticFragment.systemTimeText = DiagnosticFragment.systemTimeText.replace("Dec", fragment.getActivity().getResources().getString(R.string.diagnostic_page_uptime_dec));
  }
  catch (Exception e)
  {
    e.printStackTrace();
  }

  // The null result is passed to showSystemTime, which ignores it, so the UI step follows even
  // after a failure.
  return null;
}

protected void onPostExecute(Boolean result)
{
  showSystemTime(result);
}

protected void onPreExecute()
{
  super.onPreExecute();
  // DiagnosticFinishTask is where this loading bar is hidden again.
  fragment.loadingProgressBar.setVisibility(View.VISIBLE);
  fragment.systemImg.setBackgroundResource(R.drawable.diagnostic_step1ing);
  fragment.systemTitle.setTextColor(fragment.getResources().getColor(R.color.processing));
  fragment.systemContent.setTextColor(fragment.getResources().getColor(R.color.color_ffffff));
  // The next section's text is greyed while this one is whitened; the uptime, device list and
  // routing table steps do the same for their successors.
  fragment.uptimeContent.setTextColor(fragment.getResources().getColor(R.color.color_6b6b6b));
}

protected void showSystemTime(Boolean result)
{
  // The title switches from the processing colour to color_ffc500, as in every step task here.
  fragment.systemTitle.setTextColor(fragment.getResources().getColor(R.color.color_ffc500));
  fragment.systemContent.setText(DiagnosticFragment.systemTimeText);
  // getMeasuredHeight returns the value from the last measure pass; no measure call follows
  // setText here, so the height can predate the new text.
  fragment.systemLinking.setMinimumHeight(fragment.systemContent.getMeasuredHeight());
  fragment.systemLinking.setVisibility(View.VISIBLE);
  fragment.systemContent.setVisibility(View.VISIBLE);
  // Passes this step's number, matching the step1ing image; the later tasks pass 2 to 5 the same
  // way.
  fragment.startTest(1);
}
}
