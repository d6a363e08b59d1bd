/*
 * Renders parental-control schedules, each element a ParentalControlProfile, as list rows. getView
 * builds a new row on each call, sets an on/off icon from the status and shows start and end
 * times. It builds the repeat text in two steps. First, formatRepeatDays picks either the daily
 * string or a repeat-on prefix with the day list. Then English three-letter day names are swapped
 * for localized ones.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.videotron.android.wificlient.R;
import com.telvetor.android.remotecontroller.corelibinterface.ParentalControlProfile;

import java.util.ArrayList;

public class ScheduleListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList schedules;
    private ScheduleItemViewHolder holder;
    private View currentItemView;
    private static final String TAG = ScheduleListAdapter.class.getSimpleName();

    public ScheduleListAdapter(Context ctx, ArrayList data) {
        this.context = ctx;
        this.schedules = data;
    }


    /**
     * A comma list with exactly seven entries, or either literal daily phrase, becomes the
     * localized daily string. Otherwise a space is added after each comma and the localized
     * repeat-on string is prefixed. Example: "Mon,Wed" gives the repeat-on text, a space, then
     * "Mon, Wed"; "Sun,Mon,Tue,Wed,Thu,Fri,Sat" gives the daily string.
     */
    private String formatRepeatDays(String rawString) {
        StringBuilder format = new StringBuilder();

        if (rawString.split(",").length == 7
                        || rawString.equals("Repeats daily")
                        || rawString.equals("R\u00e9p\u00e9ter quotidiennement")) {

            format.append(context.getResources().getString(R.string.schedule_repeats_daily));

        } else {
            String days = rawString.replace(",", ", ");
            format.append(context.getResources().getString(R.string.schedule_repeat_on) + " " + days);
        }

        return format.toString();
    }


    @Override
    public int getCount() {
        return schedules.size();
    }

    @Override
    public Object getItem(int index) {
        return schedules.get(index);
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {

        // Stays null when context is null, so the method then returns null instead of a row.
        View result = null;

        if (context != null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new row is inflated each time; convertView is not reused, and currentItemView and
            // holder are overwritten on every call.
            currentItemView = inflater.inflate(R.layout.adapter_schedule_list_item, null);

            holder = new ScheduleItemViewHolder(this, currentItemView);
            currentItemView.setTag(index);

            String status = ((ParentalControlProfile) schedules.get(index)).getStatus();
            // Only the exact status "1" lights the indicator; any other value shows the off icon.
            if (status.equals("1")) {
                holder.enableIcon.setImageResource(R.drawable.icon_indicator_on);
            } else {
                holder.enableIcon.setImageResource(R.drawable.icon_indicator_off);
            }

            holder.nameView.setText(((ParentalControlProfile) schedules.get(index)).getProfileName());

            // Hour and minute are joined with a colon as returned, with no padding added here.
            String startTime = ((ParentalControlProfile) schedules.get(index)).getSchedulingTimeStartHour()
                            + ":" + ((ParentalControlProfile) schedules.get(index)).getSchedulingTimeStartMin();
            holder.startTimeView.setText(startTime);

            String endTime = ((ParentalControlProfile) schedules.get(index)).getSchedulingTimeStopHour()
                            + ":" + ((ParentalControlProfile) schedules.get(index)).getSchedulingTimeStopMin();
            holder.endTimeView.setText(endTime);

            String repeatDays = formatRepeatDays(((ParentalControlProfile) schedules.get(index)).getSchedulingDays());

            // Runs after formatRepeatDays, so the substitution covers the daily string and the
            // repeat-on prefix as well as the day list. Each replace swaps every occurrence of
            // that abbreviation.
            if (repeatDays.contains("Sun")) {
                repeatDays = repeatDays.replace("Sun", context.getResources().getString(R.string.schedule_sun_low));
            }
            if (repeatDays.contains("Mon")) {
                repeatDays = repeatDays.replace("Mon", context.getResources().getString(R.string.schedule_mon_low));
            }
            if (repeatDays.contains("Tue")) {
                repeatDays = repeatDays.replace("Tue", context.getResources().getString(R.string.schedule_tue_low));
            }
            if (repeatDays.contains("Wed")) {
                repeatDays = repeatDays.replace("Wed", context.getResources().getString(R.string.schedule_wed_low));
            }
            if (repeatDays.contains("Thu")) {
                repeatDays = repeatDays.replace("Thu", context.getResources().getString(R.string.schedule_thu_low));
            }
            if (repeatDays.contains("Fri")) {
                repeatDays = repeatDays.replace("Fri", context.getResources().getString(R.string.schedule_fri_low));
            }
            if (repeatDays.contains("Sat")) {
                repeatDays = repeatDays.replace("Sat", context.getResources().getString(R.string.schedule_sat_low));
            }

            holder.repeatView.setText(repeatDays);
            result = currentItemView;
        }

        return result;
    }

    @Override
    public void notifyDataSetChanged(){
        super.notifyDataSetChanged();
    }
}
