/*
 * Fades every diagnostic section back in when the scroll view gets a drag event. Returning true
 * keeps the view receiving the rest of that drag.
 */
package unnamed;

import android.view.DragEvent;
import android.view.View;

class DragListener implements View.OnDragListener {
    final DiagnosticFragment fragment;

    DragListener(DiagnosticFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        fragment.setSectionVisible(fragment.systemLayout, true);
        fragment.setSectionVisible(fragment.uptimeLayout, true);
        fragment.setSectionVisible(fragment.deviceListLayout, true);
        fragment.setSectionVisible(fragment.routingTableLayout, true);
        fragment.setSectionVisible(fragment.tracerouteLayout, true);
        return true;
    }
}
