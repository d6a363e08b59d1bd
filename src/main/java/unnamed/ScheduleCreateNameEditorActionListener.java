/*
 * On the keyboard's Done action, keeps focus on the name editor and reapplies the app's fullscreen
 * flags. Returning false lets the default editor-action handling still run.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class ScheduleCreateNameEditorActionListener implements TextView.OnEditorActionListener
{

    final ScheduleCreateFragment form;

    ScheduleCreateNameEditorActionListener(ScheduleCreateFragment form) {

        this.form = form;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId,
                                  KeyEvent event)
    {
        if (actionId == EditorInfo.IME_ACTION_DONE)
        {
            form.nameEditor.requestFocus();
            AppState.applyFullscreenFlags();
        }

        return false;
    }
}
