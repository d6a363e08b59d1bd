/*
 * Rejects each inserted chunk as a whole by returning an empty string when AppState reports an
 * invalid character in it; otherwise the text is kept unchanged.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

class CharacterFilter implements InputFilter {
	
	final ScheduleEditingFragment owner;
	
	CharacterFilter(ScheduleEditingFragment owner) {
		this.owner = owner;
	}
	
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (AppState.containsInvalidChars(source.toString())) {
            return "";
        }
        return source;
    }
}
