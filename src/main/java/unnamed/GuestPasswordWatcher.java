/*
 * Validates the guest Wi-Fi password as it is typed. onTextChanged records whether the text has an
 * unsupported character and whether it has at least 8 characters. afterTextChanged, which follows
 * it, uses those two flags to set the check icon, the error message, the done item and the owner's
 * passwordInvalid flag, then calls updateDoneState.
 */
package unnamed;

import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.videotron.android.wificlient.R;

class GuestPasswordWatcher implements TextWatcher
{
   /**
    * Result of AppState.containsInvalidChars on the full text; when true it decides the error
    * message regardless of length.
    */
   private boolean hasUnsupportedChar;
   /**
    * True when the text has 8 or more characters, so an empty field counts as too short.
    */
   private boolean longEnough;
   final GuestWifiSettingsFragment owner;

   GuestPasswordWatcher(GuestWifiSettingsFragment owner)
   {
      this.owner = owner;
   }

   @Override
   public void afterTextChanged(Editable editable)
   {
      // A result here is stored in the owner's passwordInvalid flag, which is the flag updateDoneState
      // reads.
      if (!this.hasUnsupportedChar && !this.longEnough)
      {
         if (this.owner.doneItem != null)
         {
            this.owner.doneItem.setEnabled(false);
            this.owner.doneItem.setIcon(R.drawable.icon_done_disable);
         }

         // For "guest12", which has 7 characters, longEnough is false, so the 8-character error is
         // shown.
         this.owner.passwordInvalid = true;
         this.owner.passwordCheckImage.setBackgroundResource(R.drawable.error);
         EditText shortEditor = this.owner.passwordEditor;
         Resources shortResources = this.owner.getResources();
         shortEditor.setError(shortResources.getString(R.string.edittext_length_required_8), null);
      }
      else if (!this.hasUnsupportedChar && this.longEnough)
      {
         if (this.owner.doneItem != null)
         {
            this.owner.doneItem.setEnabled(true);
            this.owner.doneItem.setIcon(R.drawable.icon_done);
         }

         // Only this case clears passwordInvalid and the error, for example "guest123" with 8
         // acceptable characters.
         this.owner.passwordInvalid = false;
         this.owner.passwordCheckImage.setBackgroundResource(R.drawable.pass);
         this.owner.passwordEditor.setError(null);
      }
      else if (this.hasUnsupportedChar && !this.longEnough)
      {
         if (this.owner.doneItem != null)
         {
            this.owner.doneItem.setEnabled(false);
            this.owner.doneItem.setIcon(R.drawable.icon_done_disable);
         }

         this.owner.passwordInvalid = true;
         this.owner.passwordCheckImage.setBackgroundResource(R.drawable.error);
         EditText shortInvalidEditor = this.owner.passwordEditor;
         Resources shortInvalidResources = this.owner.getResources();
         shortInvalidEditor.setError(shortInvalidResources.getString(R.string.edittext_no_support_character), null);
      }
      else if (this.hasUnsupportedChar && this.longEnough)
      {
         if (this.owner.doneItem != null)
         {
            this.owner.doneItem.setEnabled(false);
            this.owner.doneItem.setIcon(R.drawable.icon_done_disable);
         }

         this.owner.passwordInvalid = true;
         this.owner.passwordCheckImage.setBackgroundResource(R.drawable.error);
         EditText invalidEditor = this.owner.passwordEditor;
         Resources invalidResources = this.owner.getResources();
         invalidEditor.setError(invalidResources.getString(R.string.edittext_no_support_character), null);
      }

      // updateDoneState then re-evaluates the done item from both ssidInvalid and passwordInvalid,
      // so a valid password still leaves the item disabled while the SSID flag is set.
      this.owner.updateDoneState();
   }

   @Override
   public void beforeTextChanged(CharSequence sequence, int start, int count, int after)
   {
   }

   @Override
   public void onTextChanged(CharSequence sequence, int start, int before, int count)
   {
      // The icon is hidden in onCreateView and becomes visible on the first edit of the field.
      this.owner.passwordCheckImage.setVisibility(View.VISIBLE);
      this.hasUnsupportedChar = AppState.containsInvalidChars(this.owner.passwordEditor.getText().toString());
      if (this.owner.passwordEditor.getText().length() >= 8)
      {
         this.longEnough = true;
      }
      else
      {
         this.longEnough = false;
      }
   }
}
