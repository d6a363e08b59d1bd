package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.videotron.android.wificlient.R;

/**
 * Holds the five views of one schedule row, looked up once per inflation.
 */
class ScheduleItemViewHolder {

    final ScheduleListAdapter adapter;

    public ImageView enableIcon;
    public TextView nameView;
    public TextView startTimeView;
    public TextView endTimeView;
    public TextView repeatView;

    public ScheduleItemViewHolder(ScheduleListAdapter a, View parent) {
        this.adapter = a;

        this.enableIcon = (ImageView) parent.findViewById(R.id.schedule_list_item_enable);
        this.nameView = (TextView) parent.findViewById(R.id.schedule_list_item_name);
        this.startTimeView = (TextView) parent.findViewById(R.id.schedule_list_item_start_time);
        this.endTimeView = (TextView) parent.findViewById(R.id.schedule_list_item_end_time);
        this.repeatView = (TextView) parent.findViewById(R.id.schedule_list_item_repeat);
    }
}
