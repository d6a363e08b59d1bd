/*
 * Builds the routing table text from appAgent's IPv4 forwarding profiles on a background thread,
 * one row per profile, redrawing the routing table view after each row. onPreExecute marks the
 * section as in progress; showIpForwarding then sizes the connector to the finished text, scrolls
 * down and calls fragment.startTest(4).
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.videotron.android.wificlient.R;
import com.telvetor.android.remotecontroller.corelibinterface.IPV4ForwardingProfile;

import java.util.ArrayList;

class IpForwardingLoadTask extends AsyncTask<String, Integer, Boolean>
{
final DiagnosticFragment fragment;

IpForwardingLoadTask(DiagnosticFragment fragment)
{

 this.fragment = fragment;
}

protected Boolean doInBackground(String[] params)
{
   return loadIpForwarding(params);
}

protected Boolean loadIpForwarding(String[] params)
{
  ArrayList forwardings = fragment.appAgent.getForwardingProfiles();
  int i = 0;
  try
  {
	// A null list or an entry that is not an IPV4ForwardingProfile throws inside the loop; the
	// exception is logged and rows already built are kept.
	while (true)
	  {
		if (i >= forwardings.size())
		  break;
		// Appends to the static routingTableBuilder, which showStartState renews at each run.
		StringBuilder builder = DiagnosticFragment.routingTableBuilder;
		String destIp = ((IPV4ForwardingProfile)forwardings.get(i)).getDestIPAddress();
		builder.append(destIp).append(" ");
		String gatewayIp = ((IPV4ForwardingProfile)forwardings.get(i)).getGatewayIPAddress();
		builder.append(gatewayIp).append(" ");
		String subnetMask = ((IPV4ForwardingProfile)forwardings.get(i)).getDestSubnetMask();
		builder.append(subnetMask).append(" ");
		String iface = ((IPV4ForwardingProfile)forwardings.get(i)).getInterface();
		builder.append(iface).append("\n\n");
		publishProgress(1);
		i += 1;
	  }
	  
  }
  catch (Exception e)
  {
	e.printStackTrace();
  }

  // Returned after the try block, so it is TRUE even when the loop failed, and showIpForwarding's
  // branch is always taken.
  return Boolean.TRUE;
}

protected void onPostExecute(Boolean result)
{
  showIpForwarding(result);
}

protected void onPreExecute()
{
  super.onPreExecute();
  fragment.routingTableImg.setBackgroundResource(R.drawable.diagnostic_step4ing);
  fragment.routingTableTitle.setTextColor(fragment.getResources().getColor(R.color.processing));
  fragment.routingTableContent.setTextColor(fragment.getResources().getColor(R.color.color_ffffff));
  fragment.tracerouteContent.setTextColor(fragment.getResources().getColor(R.color.color_6b6b6b));
  fragment.scrollView.measure(0, 0);
}

protected void onProgressUpdate(Integer[] progress)
{
  updateIpForwarding(progress);
}

protected void showIpForwarding(Boolean result)
{
  fragment.routingTableTitle.setTextColor(fragment.getResources().getColor(R.color.color_ffc500));
  if (result)
  {
	fragment.routingTableContent.measure(0, 0);
	  
	  // Minimum height is the measured text height plus 100 px in phone layout or plus 50
	  // otherwise; a 120 px table gives 220 on a phone.
	  if (AppState.phoneLayout)
	  fragment.routingTableLinking.setMinimumHeight(100 + fragment.routingTableContent.getMeasuredHeight());
	  else
	  fragment.routingTableLinking.setMinimumHeight(50 + fragment.routingTableContent.getMeasuredHeight());
	  
	fragment.routingTableLinking.setVisibility(View.VISIBLE);
	fragment.routingTableContent.setVisibility(View.VISIBLE);
	IpForwardingScrollRunnable scrollRunnable = new IpForwardingScrollRunnable(this);
	fragment.scrollView.post(scrollRunnable);
	fragment.startTest(4);
  }
}

protected void updateIpForwarding(Integer[] progress)
{
  super.onProgressUpdate(progress);
  fragment.scrollView.measure(0, 0);
  // Each progress event redraws the whole accumulated table.
  fragment.routingTableContent.setText(DiagnosticFragment.routingTableBuilder);
}
}
