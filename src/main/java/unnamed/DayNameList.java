package unnamed;

import java.util.ArrayList;

/**
 * The create screen's list of short day names. It is built before the fragment is attached, so
 * it starts empty; updateRepeatText fills it from the resources.
 */
class DayNameList extends ArrayList {

    /**
     * This is a raw ArrayList, so callers must cast each element back to String.
     */
    final ScheduleCreateFragment fragment;

    DayNameList(ScheduleCreateFragment fragment) {

        super();
        this.fragment = fragment;
    }
}
