/*
 * Validates the guest network name as the user types, and drives the fragment's done item, error
 * icon, error text and ssidInvalid flag. onTextChanged runs first and records two flags: whether
 * AppState reports invalid characters, and whether the field is non-empty. afterTextChanged then
 * maps the four combinations of those flags to UI state and asks the fragment to refresh. The
 * flags are private state carried between the two callbacks, so afterTextChanged relies on
 * TextWatcher calling onTextChanged first for the same edit.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.videotron.android.wificlient.R;

class GuestSsidWatcher
                                implements TextWatcher
{

      /**
       * Set in onTextChanged from the current text and read in afterTextChanged. Both flags are
       * false until the first edit.
       */
      private boolean hasInvalidChars;
      private boolean hasText;
    final GuestWifiSettingsFragment fragment;

      GuestSsidWatcher( GuestWifiSettingsFragment guestwifisettingsfragment)
    {
        fragment = guestwifisettingsfragment;

    }

    /**
     * Only the case with no invalid characters and non-empty text counts as valid. The other three
     * cases all set ssidInvalid and disable saving.
     */
    public void afterTextChanged(Editable editable)
    {
        if(!hasInvalidChars && !hasText) {
            if (fragment.doneItem != null) {
                fragment.doneItem.setEnabled(false);
                fragment.doneItem.setIcon(R.drawable.icon_done_disable);
            }
            fragment.ssidInvalid = true;
            fragment.ssidCheckImage.setBackgroundResource(R.drawable.error);
            fragment.ssidEditor.setError(fragment.getResources().getString(R.string.edittext_length_required_1), null);
        } else
        if(!hasInvalidChars && hasText) {
            if (fragment.doneItem != null) {
                fragment.doneItem.setEnabled(true);
                fragment.doneItem.setIcon(R.drawable.icon_done);
            }
            fragment.ssidInvalid = false;
            // A null error clears both the message and its icon from the field.
            fragment.ssidEditor.setError(null);
            fragment.ssidCheckImage.setBackgroundResource(R.drawable.pass);
        } else
        if(hasInvalidChars && !hasText) {
            if (fragment.doneItem != null) {
                fragment.doneItem.setEnabled(false);
                fragment.doneItem.setIcon(R.drawable.icon_done_disable);
            }
            fragment.ssidInvalid = true;
            fragment.ssidCheckImage.setBackgroundResource(R.drawable.error);
            // Once invalid characters are reported, the unsupported-character message is shown
            // whether or not there is text, instead of the length message.
            fragment.ssidEditor.setError(fragment.getResources().getString(R.string.edittext_no_support_character), null);
        } else
        if(hasInvalidChars && hasText) {
            if (fragment.doneItem != null) {
                fragment.doneItem.setEnabled(false);
                fragment.doneItem.setIcon(R.drawable.icon_done_disable);
            }
            fragment.ssidInvalid = true;
            fragment.ssidCheckImage.setBackgroundResource(R.drawable.error);
            fragment.ssidEditor.setError(fragment.getResources().getString(R.string.edittext_no_support_character), null);
        }
        // Runs after ssidInvalid has been updated, so the fragment sees the current result.
        fragment.updateDoneState();
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    public void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        // The check icon appears once the user starts editing.
        fragment.ssidCheckImage.setVisibility(View.VISIBLE);
        hasInvalidChars = AppState.containsInvalidChars(fragment.ssidEditor.getText().toString());
        // Any non-empty text counts. For example, typing a single "a" gives hasText true, and with
        // no invalid characters that takes the branch that enables saving.
        if(fragment.ssidEditor.getText().length() >= 1)
            hasText = true;
        else
            hasText = false;
    }
}
