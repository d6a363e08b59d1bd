/*
 * Opens the history screen: it queries the reports table, rebuilds the fragment's report list from
 * that cursor, and then passes the list to the navigator.
 */
package unnamed;

import android.view.View;

class HistoryClickListener implements View.OnClickListener {
   final SpeedTestFragment owner;

   HistoryClickListener(SpeedTestFragment fragment) {
      this.owner = fragment;
   }

   @Override
   public void onClick(View v) {
      this.owner.queryReports();
      this.owner.loadReports();
      this.owner.navigator.setSpeedTestResults(this.owner.reports);
   }
}
