/*
 * Seeds an untyped list with the seven short weekday labels, Sunday first, for the editor's repeat
 * text.
 */
package unnamed;

import com.videotron.android.wificlient.R;

import java.util.ArrayList;

class WeekdayNameList extends ArrayList {

    final ScheduleEditingFragment fragment;

    /**
     * Reads resources through the fragment, so it must be built while the fragment is attached, as
     * onAttach does; updateRepeatText later clears and refills the list.
     */
    WeekdayNameList(ScheduleEditingFragment fragment) {

        super();
        this.fragment = fragment;
        add(fragment.getResources().getString(R.string.schedule_sun_low));
        add(fragment.getResources().getString(R.string.schedule_mon_low));
        add(fragment.getResources().getString(R.string.schedule_tue_low));
        add(fragment.getResources().getString(R.string.schedule_wed_low));
        add(fragment.getResources().getString(R.string.schedule_thu_low));
        add(fragment.getResources().getString(R.string.schedule_fri_low));
        add(fragment.getResources().getString(R.string.schedule_sat_low));
    }
}
