/*
 * Validates the schedule name as the user types and shows the result on the shared form.
 * onTextChanged records whether the text is non-empty and whether AppState.containsInvalidChars
 * finds a bad character. afterTextChanged, which Android calls after it, turns those two flags
 * into one of four display states. Each state sets doneDisabled, the Done item, and the title,
 * hint, error and editor styling. The hint counter is rewritten as the length over 20 in both
 * beforeTextChanged and afterTextChanged.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.videotron.android.wificlient.R;

class NameTextWatcher implements TextWatcher
{
    /**
     * Both flags are recomputed from the editor on every change and are only read in
     * afterTextChanged.
     */
    private boolean hasInvalidCharacter;

    private boolean hasText;

    final ScheduleCreateFragment form;

    NameTextWatcher(ScheduleCreateFragment form) {

        this.form = form;
    }

    @Override
    public void afterTextChanged(Editable s) {

        // Empty name: Done is disabled and the length-required message is shown in red.
        if (!hasInvalidCharacter && !hasText)
        {
            // Input length error.

            if (form.doneItem != null) {
                form.doneItem.setEnabled(false);
                form.doneItem.setIcon(R.drawable.icon_done_disable);
            }

            // doneDisabled is also read by ScheduleCreateLoadTask, so it must track the current
            // name state even while doneItem is still null.
            form.doneDisabled = true;

            form.nameTitle.setTextColor(form.activity.getResources().getColor(R.color.color_ff0000));

            form.nameHint.setTextColor(form.activity.getResources().getColor(R.color.color_ff0000));

            form.nameError.setTextColor(form.activity.getResources().getColor(R.color.color_ff0000));
            form.nameError.setText(form.activity.getResources().getString(R.string.edittext_length_required_1));

            form.nameEditor.setBackgroundResource(R.drawable.shadow_error);

        }
        else if (!hasInvalidCharacter && hasText)
        {
            // No error.

            form.doneDisabled = false;

            // Valid text alone does not enable Done; while timeRejected is set the item stays
            // disabled.
            if (form.timeRejected) {
                if (form.doneItem != null) {
                    form.doneItem.setEnabled(false);
                    form.doneItem.setIcon(R.drawable.icon_done_disable);
                }
            }else {
                if (form.doneItem != null) {
                    form.doneItem.setEnabled(true);
                    form.doneItem.setIcon(R.drawable.icon_done);
                }
            }

            form.nameTitle.setTextColor(form.activity.getResources().getColor(R.color.color_ffc500));

            form.nameHint.setTextColor(form.activity.getResources().getColor(R.color.color_ffc500));

            form.nameError.setTextColor(form.activity.getResources().getColor(R.color.color_19ffff));
            form.nameError.setText("");

            form.nameEditor.setBackgroundResource(R.drawable.shadow_pass);

        }
        else if (hasInvalidCharacter && !hasText)
        {
            // Input invalid character error.

            if (form.doneItem != null) {
                form.doneItem.setEnabled(false);
                form.doneItem.setIcon(R.drawable.icon_done_disable);
            }

            form.doneDisabled = true;

            form.nameTitle.setTextColor(form.activity.getResources().getColor(R.color.color_ff0000));

            form.nameHint.setTextColor(form.activity.getResources().getColor(R.color.color_ff0000));

            form.nameError.setTextColor(form.activity.getResources().getColor(R.color.color_ff0000));
            form.nameError.setText(form.activity.getResources().getString(R.string.edittext_no_support_character));

            form.nameEditor.setBackgroundResource(R.drawable.shadow_error);

        }
        else if (hasInvalidCharacter && hasText)
        {
            // if (both) then must delete invalid character first ->  invalid character error.

            if (form.doneItem != null) {
                form.doneItem.setEnabled(false);
                form.doneItem.setIcon(R.drawable.icon_done_disable);
            }

            form.doneDisabled = true;

            form.nameTitle.setTextColor(form.activity.getResources().getColor(R.color.color_ff0000));

            form.nameHint.setTextColor(form.activity.getResources().getColor(R.color.color_ff0000));

            form.nameError.setTextColor(form.activity.getResources().getColor(R.color.color_ff0000));
            form.nameError.setText(form.activity.getResources().getString(R.string.edittext_no_support_character));

            form.nameEditor.setBackgroundResource(R.drawable.shadow_error);

        }

        // The counter comes from the editor's current length, so a seven-character name shows
        // 7/20; it is written after the branches so every state gets it.
        form.nameHint.setText(String.valueOf(form.nameEditor.getText().length()) + "/20");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        // This uses the text before the edit is applied; afterTextChanged overwrites it with the
        // new length.
        form.nameHint.setText(form.nameEditor.getText().length()+"/20");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        form.nameHint.setVisibility(View.GONE);

        // The editor's whole current text is checked, not just the changed range, so pasting or
        // deleting anywhere re-evaluates the full name.
        hasInvalidCharacter = AppState.containsInvalidChars(form.nameEditor.getText().toString());

        // Length alone decides here, so any single character sets hasText true.
        if (form.nameEditor.getText().length() >= 1) {
            hasText = true;
        } else {
            hasText = false;
        }
    }
}
