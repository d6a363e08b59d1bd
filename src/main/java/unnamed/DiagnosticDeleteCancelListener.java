/*
 * Dialog button handler that dismisses the dialog, copies the diagnostic fragment's static results
 * into AppState's kept fields, and returns to the diagnostic screen.
 */
package unnamed;

import android.content.DialogInterface;

class DiagnosticDeleteCancelListener implements DialogInterface.OnClickListener
{
final DiagnosticFragment fragment;
DiagnosticDeleteCancelListener(DiagnosticFragment fragment)
{

 this.fragment = fragment;
}

public void onClick(DialogInterface dialog, int which)
{
 dialog.dismiss();
  AppState.diagnosticResultsKept = true;
  AppState.keptSystemTime = DiagnosticFragment.systemTimeText;
  AppState.keptUptime = DiagnosticFragment.uptimeText;
  // These assignments copy references, so each kept value is the same object the fragment holds,
  // not a snapshot of its current text.
  AppState.keptDeviceList = DiagnosticFragment.deviceListBuilder;
  AppState.keptRoutingTable = DiagnosticFragment.routingTableBuilder;
  AppState.keptTraceroute = DiagnosticFragment.tracerouteBuilder;

  fragment.navigator.showScreen(FragmentScreen.DIAGNOSTICFRAGMENT);
}
}
