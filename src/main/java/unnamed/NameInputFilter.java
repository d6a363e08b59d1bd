/*
 * Rejects a whole typed or pasted chunk when AppState.containsInvalidChars flags it, by returning
 * an empty replacement; any other input is kept exactly as given.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

class NameInputFilter implements InputFilter {
    final ScheduleCreateFragment fragment;

    NameInputFilter(ScheduleCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public CharSequence filter(CharSequence charSequence, int start, int end,
                               Spanned dest, int dstart, int dend) {
        // reject input that fails the character check
        return (AppState.containsInvalidChars(charSequence.toString()) ? "" : charSequence);
    }
}
