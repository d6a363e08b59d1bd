/*
 * Applies the highlighted title colour and pass shadow to the name field on every focus change,
 * whether focus is gained or lost.
 */
package unnamed;

import android.view.View;

import com.videotron.android.wificlient.R;

class ScheduleCreateNameFocusListener implements View.OnFocusChangeListener
{

    final ScheduleCreateFragment form;

    ScheduleCreateNameFocusListener(ScheduleCreateFragment form) {

        this.form = form;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        form.nameTitle.setTextColor(form.activity.getResources().getColor(R.color.color_ffc500));

        form.nameEditor.setBackgroundResource(R.drawable.shadow_pass);
    }
}
