/*
 * Holds the views of one schedule row, filled by ScheduleListAdapter.getView: status icon, name,
 * start and end time, and repeat text. The assignments need no casts because findViewById returns
 * a generic type inferred from each field.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.videotron.android.wificlient.R;

class ScheduleItemViewHolder {

    final ScheduleListAdapter adapter;

    public ImageView enableIcon;
    public TextView nameView;
    public TextView startTimeView;
    public TextView endTimeView;
    public TextView repeatView;

    public ScheduleItemViewHolder(ScheduleListAdapter adapter, View itemView) {
        this.adapter = adapter;

        this.enableIcon = itemView.findViewById(R.id.schedule_list_item_enable);
        this.nameView = itemView.findViewById(R.id.schedule_list_item_name);
        this.startTimeView = itemView.findViewById(R.id.schedule_list_item_start_time);
        this.endTimeView = itemView.findViewById(R.id.schedule_list_item_end_time);
        this.repeatView = itemView.findViewById(R.id.schedule_list_item_repeat);
    }
}
