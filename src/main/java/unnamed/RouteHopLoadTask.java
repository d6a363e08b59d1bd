/*
 * Builds the traceroute text from appAgent's route hops on a background thread and redraws the
 * traceroute view after each hop. onPreExecute marks the section as in progress; showRouteHops
 * then sets the connector's minimum height from the text height, scaled by font scale and layout,
 * and calls fragment.startTest(5). Unlike the earlier list steps it posts no scroll.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.videotron.android.wificlient.R;
import com.telvetor.android.remotecontroller.corelibinterface.RouteHopProfile;

import java.util.ArrayList;

class RouteHopLoadTask extends AsyncTask<String, Integer, Boolean>
{
final DiagnosticFragment fragment;

RouteHopLoadTask(DiagnosticFragment fragment)
{

 this.fragment = fragment;
}

protected Boolean doInBackground(String[] params)
{
   return loadRouteHops(params);
}

protected Boolean loadRouteHops(String[] params)
{
  ArrayList hops = fragment.appAgent.getRouteHops();
  int i = 0;
  try
  {
	while (true)
	  {
		// A null list or an entry that is not a RouteHopProfile throws here and is caught below;
		// hops appended so far stay in the builder.
		if (i >= hops.size())
		  break;
		// Each hop is host, address and round-trip times separated by spaces; with three hops the
		// text is two entries each followed by a blank line, then the last entry bare.
		if (i == -1 + hops.size())
		  {
			// the last hop gets no trailing blank line
			DiagnosticFragment.tracerouteBuilder.append(((RouteHopProfile)hops.get(i)).getHost()).append(" ")
				.append(((RouteHopProfile)hops.get(i)).getHostAddress()).append(" ")
				.append(((RouteHopProfile)hops.get(i)).getRTTimes());
		  }
		else
		  {
			// Appends to the static tracerouteBuilder, which showStartState renews at each run.
			DiagnosticFragment.tracerouteBuilder.append(((RouteHopProfile)hops.get(i)).getHost()).append(" ")
				.append(((RouteHopProfile)hops.get(i)).getHostAddress()).append(" ")
				.append(((RouteHopProfile)hops.get(i)).getRTTimes()).append("\n\n");
		  }
		publishProgress(1);
		i += 1;
	  }
	  
  }
  catch (Exception e)
  {
	e.printStackTrace();
  }

  // TRUE is returned even after a caught failure, so showRouteHops always takes its branch.
  return Boolean.TRUE;
}

protected void onPostExecute(Boolean result)
{
  showRouteHops(result);
}

protected void onPreExecute()
{
  super.onPreExecute();
  fragment.tracerouteImg.setBackgroundResource(R.drawable.diagnostic_step5ing);
  fragment.tracerouteTitle.setTextColor(fragment.getResources().getColor(R.color.processing));
  fragment.tracerouteContent.setTextColor(fragment.getResources().getColor(R.color.color_ffffff));
  fragment.scrollView.measure(0, 0);
}

protected void onProgressUpdate(Integer[] progress)
{
  updateRouteHops(progress);
}

protected void showRouteHops(Boolean result)
{
  fragment.tracerouteTitle.setTextColor(fragment.getResources().getColor(R.color.color_ffc500));
  if (result)
  {
	fragment.tracerouteContent.measure(0, 0);
	// Extra height is a fraction of the measured text height, multiplied before the integer
	// division: at scale 1.0 on a phone, 250 px of text gives 250 + 2500 / 25 = 350.
	if (AppState.fontScale == 1.0F){
	  if (AppState.phoneLayout)
	  fragment.tracerouteLinking.setMinimumHeight(fragment.tracerouteContent.getMeasuredHeight() + 
		fragment.tracerouteContent.getMeasuredHeight() * 10 / 25);
	  else
	  fragment.tracerouteLinking.setMinimumHeight(fragment.tracerouteContent.getMeasuredHeight() + 
		fragment.tracerouteContent.getMeasuredHeight() * 4 / 25);
	}else if (AppState.fontScale > 1.14D && AppState.fontScale < 1.16D){
	 if (AppState.phoneLayout)
	  fragment.tracerouteLinking.setMinimumHeight(fragment.tracerouteContent.getMeasuredHeight() + 
		fragment.tracerouteContent.getMeasuredHeight() * 11 / 25);
	  else
	  fragment.tracerouteLinking.setMinimumHeight(fragment.tracerouteContent.getMeasuredHeight() + 
			fragment.tracerouteContent.getMeasuredHeight() * 4 / 25);
	}else if (AppState.fontScale > 1.13D && AppState.fontScale < 1.15D){
		  if (AppState.phoneLayout)
		 fragment.tracerouteLinking.setMinimumHeight(fragment.tracerouteContent.getMeasuredHeight() + 
				 fragment.tracerouteContent.getMeasuredHeight() * 7 / 25);
		  else
			fragment.tracerouteLinking.setMinimumHeight(fragment.tracerouteContent.getMeasuredHeight() + 
					fragment.tracerouteContent.getMeasuredHeight() * 4 / 25);
	}else if (AppState.fontScale > 1.2D){
	 if (AppState.phoneLayout)
	  fragment.tracerouteLinking.setMinimumHeight(fragment.tracerouteContent.getMeasuredHeight() + 
		fragment.tracerouteContent.getMeasuredHeight() * 9 / 25);
	 else
	  fragment.tracerouteLinking.setMinimumHeight(fragment.tracerouteContent.getMeasuredHeight() + 
				fragment.tracerouteContent.getMeasuredHeight() * 7 / 25);
	}
	// A font scale matching none of the branches, such as 0.85 or 1.18, leaves the minimum height
	// unchanged before the section is shown.
	fragment.tracerouteLinking.setVisibility(View.VISIBLE);
	fragment.tracerouteContent.setVisibility(View.VISIBLE);
	fragment.startTest(5);
  }
}

protected void updateRouteHops(Integer[] progress)
{
  super.onProgressUpdate(progress);
  fragment.scrollView.measure(0, 0);
  fragment.tracerouteContent.setText(DiagnosticFragment.tracerouteBuilder);
}
}
