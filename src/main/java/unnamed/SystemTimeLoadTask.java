package unnamed;

import android.os.AsyncTask;

import com.videotron.android.wificlient.R;

/**
 * Step 1: fetches the router's system time and replaces English day and month abbreviations with
 * localized strings.
 */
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
	// Any failure, including a null system info, is caught and leaves systemText as before.
	String systemTime = fragment.appAgent.getSystemInfo().getSystemTime();
	DiagnosticFragment.systemText = systemTime;
	// Each abbreviation is replaced on every occurrence; a localized string that itself contains a
	// later English abbreviation would be replaced again by a later check.
	if (DiagnosticFragment.systemText.contains("Mon"))
	  {
		String monday = fragment.getActivity().getResources().getString(R.string.schedule_mon_low);
		String replaced = DiagnosticFragment.systemText.replace("Mon", monday);
		DiagnosticFragment.systemText = replaced;
	  }
	if (DiagnosticFragment.systemText.contains("Tue"))
	  DiagnosticFragment.systemText = DiagnosticFragment.systemText.replace("Tue", fragment.getActivity().getResources().getString(R.string.schedule_tue_low));
	if (DiagnosticFragment.systemText.contains("Wed"))
	  DiagnosticFragment.systemText = DiagnosticFragment.systemText.replace("Wed", fragment.getActivity().getResources().getString(R.string.schedule_wed_low));
	if (DiagnosticFragment.systemText.contains("Thu"))
	  DiagnosticFragment.systemText = DiagnosticFragment.systemText.replace("Thu", fragment.getActivity().getResources().getString(R.string.schedule_thu_low));
	if (DiagnosticFragment.systemText.contains("Fri"))
	  DiagnosticFragment.systemText = DiagnosticFragment.systemText.replace("Fri", fragment.getActivity().getResources().getString(R.string.schedule_fri_low));
	if (DiagnosticFragment.systemText.contains("Sat"))
	  DiagnosticFragment.systemText = DiagnosticFragment.systemText.replace("Sat", fragment.getActivity().getResources().getString(R.string.schedule_sat_low));
	if (DiagnosticFragment.systemText.contains("Sun"))
	  DiagnosticFragment.systemText = DiagnosticFragment.systemText.replace("Sun", fragment.getActivity().getResources().getString(R.string.schedule_sun_low));
	if (DiagnosticFragment.systemText.contains("Jan"))
	  DiagnosticFragment.systemText = DiagnosticFragment.systemText.replace("Jan", fragment.getActivity().getResources().getString(R.string.diagnostic_page_uptime_jan));
	if (DiagnosticFragment.systemText.contains("Feb"))
	  DiagnosticFragment.systemText = DiagnosticFragment.systemText.replace("Feb", fragment.getActivity().getResources().getString(R.string.diagnostic_page_uptime_feb));
	if (DiagnosticFragment.systemText.contains("Mar"))
	  DiagnosticFragment.systemText = DiagnosticFragment.systemText.replace("Mar", fragment.getActivity().getResources().getString(R.string.diagnostic_page_uptime_mar));
	if (DiagnosticFragment.systemText.contains("Apr"))
	  DiagnosticFragment.systemText = DiagnosticFragment.systemText.replace("Apr", fragment.getActivity().getResources().getString(R.string.diagnostic_page_uptime_apr));
	if (DiagnosticFragment.systemText.contains("May"))
	  DiagnosticFragment.systemText = DiagnosticFragment.systemText.replace("May", fragment.getActivity().getResources().getString(R.string.diagnostic_page_uptime_may));
	if (DiagnosticFragment.systemText.contains("Jun"))
	  DiagnosticFragment.systemText = DiagnosticFragment.systemText.replace("Jun", fragment.getActivity().getResources().getString(R.string.diagnostic_page_uptime_jun));
	if (DiagnosticFragment.systemText.contains("Jul"))
	  DiagnosticFragment.systemText = DiagnosticFragment.systemText.replace("Jul", fragment.getActivity().getResources().getString(R.string.diagnostic_page_uptime_jul));
	if (DiagnosticFragment.systemText.contains("Aug"))
	  DiagnosticFragment.systemText = DiagnosticFragment.systemText.replace("Aug", fragment.getActivity().getResources().getString(R.string.diagnostic_page_uptime_aug));
	if (DiagnosticFragment.systemText.contains("Sep"))
	  DiagnosticFragment.systemText = DiagnosticFragment.systemText.replace("Sep", fragment.getActivity().getResources().getString(R.string.diagnostic_page_uptime_sep));
	if (DiagnosticFragment.systemText.contains("Oct"))
	  DiagnosticFragment.systemText = DiagnosticFragment.systemText.replace("Oct", fragment.getActivity().getResources().getString(R.string.diagnostic_page_uptime_oct));
	if (DiagnosticFragment.systemText.contains("Nov"))
	  DiagnosticFragment.systemText = DiagnosticFragment.systemText.replace("Nov", fragment.getActivity().getResources().getString(R.string.diagnostic_page_uptime_nov));
	if (DiagnosticFragment.systemText.contains("Dec"))
	  DiagnosticFragment.systemText = DiagnosticFragment.systemText.replace("Dec", fragment.getActivity().getResources().getString(R.string.diagnostic_page_uptime_dec));
  }
  catch (Exception e)
  {
    e.printStackTrace();
  }

  // Always returns null; showSystemTime ignores the result, so step 2 starts even after a failure.
  return null;
}

protected void onPostExecute(Boolean result)
{
  showSystemTime(result);
}

protected void onPreExecute()
{
  super.onPreExecute();
  fragment.loadingProgressBar.setVisibility(0);
  fragment.systemImg.setBackgroundResource(R.drawable.diagnostic_step1ing);
  fragment.systemTitle.setTextColor(fragment.getResources().getColor(R.color.processing));
  fragment.systemContent.setTextColor(fragment.getResources().getColor(R.color.color_ffffff));
  fragment.uptimeContent.setTextColor(fragment.getResources().getColor(R.color.color_6b6b6b));
}

protected void showSystemTime(Boolean result)
{
  fragment.systemTitle.setTextColor(fragment.getResources().getColor(R.color.color_ffc500));
  fragment.systemContent.setText(DiagnosticFragment.systemText);
  // The content is never measured here, so this uses the height from the last measure pass,
  // possibly 0 on a first run.
  fragment.systemLinking.setMinimumHeight(fragment.systemContent.getMeasuredHeight());
  fragment.systemLinking.setVisibility(0);
  fragment.systemContent.setVisibility(0);
  // Starts step 1's successor; each step calls startTest with its own number to continue.
  fragment.startTest(1);
}
}
