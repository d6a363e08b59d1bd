/*
 * Holds the date, time, upload and download TextViews of one speed-test report row;
 * SpeedTestReportAdapter.getView builds one per row and fills them from a SpeedTestResult.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.videotron.android.wificlient.R;

class ReportItemViewHolder {

    final SpeedTestReportAdapter adapter;

    TextView dateView;
    TextView timeView;
    TextView uploadView;
    TextView downloadView;


    public ReportItemViewHolder(SpeedTestReportAdapter a, View parent) {
        this.adapter = a;

        this.dateView = (TextView) parent.findViewById(R.id.test_item_date);
        this.timeView = (TextView) parent.findViewById(R.id.test_item_time);
        this.uploadView = (TextView) parent.findViewById(R.id.test_item_upload);
        this.downloadView = (TextView) parent.findViewById(R.id.test_item_download);
    }
}
