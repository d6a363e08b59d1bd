package unnamed;

import android.os.AsyncTask;
import android.view.View;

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
	DiagnosticFragment.Model = fragment.appAgent.getDeviceInfo().getSystemTime();
	// Each abbreviation is replaced on every occurrence; a localized string that itself contains a
	// later English abbreviation would be replaced again by a later check.
	if (DiagnosticFragment.Model.contains("Mon"))
	  {
		DiagnosticFragment.Model = DiagnosticFragment.Model.replace("Mon", fragment.getActivity().getResources().getString(R.string.schedule_mon_low));
	  }
	if (DiagnosticFragment.Model.contains("Tue"))
	  DiagnosticFragment.Model = DiagnosticFragment.Model.replace("Tue", fragment.getActivity().getResources().getString(R.string.schedule_tue_low));
	if (DiagnosticFragment.Model.contains("Wed"))
	  DiagnosticFragment.Model = DiagnosticFragment.Model.replace("Wed", fragment.getActivity().getResources().getString(R.string.schedule_wed_low));
	if (DiagnosticFragment.Model.contains("Thu"))
	  DiagnosticFragment.Model = DiagnosticFragment.Model.replace("Thu", fragment.getActivity().getResources().getString(R.string.schedule_thu_low));
	if (DiagnosticFragment.Model.contains("Fri"))
	  DiagnosticFragment.Model = DiagnosticFragment.Model.replace("Fri", fragment.getActivity().getResources().getString(R.string.schedule_fri_low));
	if (DiagnosticFragment.Model.contains("Sat"))
	  DiagnosticFragment.Model = DiagnosticFragment.Model.replace("Sat", fragment.getActivity().getResources().getString(R.string.schedule_sat_low));
	if (DiagnosticFragment.Model.contains("Sun"))
	  DiagnosticFragment.Model = DiagnosticFragment.Model.replace("Sun", fragment.getActivity().getResources().getString(R.string.schedule_sun_low));
	if (DiagnosticFragment.Model.contains("Jan"))
	  DiagnosticFragment.Model = DiagnosticFragment.Model.replace("Jan", fragment.getActivity().getResources().getString(R.string.diagnostic_page_uptime_jan));
	if (DiagnosticFragment.Model.contains("Feb"))
	  DiagnosticFragment.Model = DiagnosticFragment.Model.replace("Feb", fragment.getActivity().getResources().getString(R.string.diagnostic_page_uptime_feb));
	if (DiagnosticFragment.Model.contains("Mar"))
	  DiagnosticFragment.Model = DiagnosticFragment.Model.replace("Mar", fragment.getActivity().getResources().getString(R.string.diagnostic_page_uptime_mar));
	if (DiagnosticFragment.Model.contains("Apr"))
	  DiagnosticFragment.Model = DiagnosticFragment.Model.replace("Apr", fragment.getActivity().getResources().getString(R.string.diagnostic_page_uptime_apr));
	if (DiagnosticFragment.Model.contains("May"))
	  DiagnosticFragment.Model = DiagnosticFragment.Model.replace("May", fragment.getActivity().getResources().getString(R.string.diagnostic_page_uptime_may));
	if (DiagnosticFragment.Model.contains("Jun"))
	  DiagnosticFragment.Model = DiagnosticFragment.Model.replace("Jun", fragment.getActivity().getResources().getString(R.string.diagnostic_page_uptime_jun));
	if (DiagnosticFragment.Model.contains("Jul"))
	  DiagnosticFragment.Model = DiagnosticFragment.Model.replace("Jul", fragment.getActivity().getResources().getString(R.string.diagnostic_page_uptime_jul));
	if (DiagnosticFragment.Model.contains("Aug"))
	  DiagnosticFragment.Model = DiagnosticFragment.Model.replace("Aug", fragment.getActivity().getResources().getString(R.string.diagnostic_page_uptime_aug));
	if (DiagnosticFragment.Model.contains("Sep"))
	  DiagnosticFragment.Model = DiagnosticFragment.Model.replace("Sep", fragment.getActivity().getResources().getString(R.string.diagnostic_page_uptime_sep));
	if (DiagnosticFragment.Model.contains("Oct"))
	  DiagnosticFragment.Model = DiagnosticFragment.Model.replace("Oct", fragment.getActivity().getResources().getString(R.string.diagnostic_page_uptime_oct));
	if (DiagnosticFragment.Model.contains("Nov"))
	  DiagnosticFragment.Model = DiagnosticFragment.Model.replace("Nov", fragment.getActivity().getResources().getString(R.string.diagnostic_page_uptime_nov));
	if (DiagnosticFragment.Model.contains("Dec"))
	  DiagnosticFragment.Model = DiagnosticFragment.Model.replace("Dec", fragment.getActivity().getResources().getString(R.string.diagnostic_page_uptime_dec));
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
  fragment.loadingProgressBar.setVisibility(View.VISIBLE);
  fragment.systemImg.setBackgroundResource(R.drawable.diagnostic_step1ing);
  fragment.systemTitle.setTextColor(fragment.getResources().getColor(R.color.processing));
  fragment.systemContent.setTextColor(fragment.getResources().getColor(R.color.color_ffffff));
  fragment.uptimeContent.setTextColor(fragment.getResources().getColor(R.color.color_6b6b6b));
}

protected void showSystemTime(Boolean result)
{
  fragment.systemTitle.setTextColor(fragment.getResources().getColor(R.color.color_ffc500));
  fragment.systemContent.setText(DiagnosticFragment.Model);
  // The content is never measured here, so this uses the height from the last measure pass,
  // possibly 0 on a first run.
  fragment.systemLinking.setMinimumHeight(fragment.systemContent.getMeasuredHeight());
  fragment.systemLinking.setVisibility(View.VISIBLE);
  fragment.systemContent.setVisibility(View.VISIBLE);
  // Starts step 1's successor; each step calls startTest with its own number to continue.
  fragment.startTest(1);
}
}
