/*
 * Shows a list of SpeedTestResult entries, one row each with date, time, upload and download text.
 * setReports swaps in a new list and notifies the view. getView inflates a fresh row per call,
 * ignoring convertView.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.videotron.android.wificlient.R;

import java.util.ArrayList;
import java.util.List;

public class SpeedTestReportAdapter extends BaseAdapter {

    private Context context;
    private List reports = new ArrayList();

    public SpeedTestReportAdapter(Context ctx, List items) {
        this.context = ctx;
        this.reports = items;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later edits to that list appear only
     * after another notify.
     */
    public void setReports(List list) {
        this.reports = list;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return reports.size();
    }

    @Override
    public Object getItem(int index) {
        return reports.get(index);
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.adapter_speed_test_report_item, null);

        ReportItemViewHolder holder = new ReportItemViewHolder(this, itemView);

        // Elements must be SpeedTestResult; anything else throws ClassCastException.
        SpeedTestResult result = (SpeedTestResult) reports.get(index);

        holder.dateView.setText(result.getDate());
        holder.timeView.setText(result.getTime());
        holder.uploadView.setText(result.getUpload());
        holder.downloadView.setText(result.getDownload());

        return itemView;
    }
}
