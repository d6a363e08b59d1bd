package unnamed;

import android.content.DialogInterface;

class DiagnosticDialogClickListener implements DialogInterface.OnClickListener
{
final DiagnosticFragment fragment;
DiagnosticDialogClickListener(DiagnosticFragment fragment)
{

 this.fragment = fragment;
}

public void onClick(DialogInterface dialog, int which)
{
 dialog.dismiss();
  // Stores the diagnostic results in AppState, then reopens the diagnostic screen, which can show
  // them from there.
  AppState.wanChecked = true;
  AppState.deviceModel = DiagnosticFragment.systemText;
  AppState.firmwareVersion = DiagnosticFragment.uptimeText;
  AppState.logBuffer = DiagnosticFragment.systemBuilder;
  AppState.debugBuffer = DiagnosticFragment.uptimeBuilder;
  AppState.errorBuffer = DiagnosticFragment.deviceListBuilder;

  // Navigates only after the state is copied, so the shown screen sees the values.
  fragment.navigator.showFragment(FragmentId.DIAGNOSTICFRAGMENT);
}
}
