/*
 * Validates the gateway admin password as it is typed, setting a pass or error icon, an error
 * message, the owner's adminPasswordInvalid flag and the done item's state. onTextChanged computes
 * two flags from the editor's current text. afterTextChanged, which a TextWatcher receives after
 * onTextChanged, turns those flags into the UI state and then calls the owner's updateDoneState.
 */
package unnamed;

import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.videotron.android.wificlient.R;

class GatewaySettingAdminPasswordWatcher implements TextWatcher
{
   /**
    * Set in onTextChanged when AppState.containsInvalidChars reports a character the field does
    * not accept; when true it decides the error message, whatever the length.
    */
   private boolean hasUnsupportedChar;
   /**
    * False only when the text has 1 to 3 characters; true for an empty field or one with 4 or
    * more.
    */
   private boolean tooShort;
   final GatewaySettingFragment owner;

   GatewaySettingAdminPasswordWatcher(GatewaySettingFragment owner)
   {
      this.owner = owner;
   }

   @Override
   public void afterTextChanged(Editable editable)
   {
      // Reached for 1 to 3 acceptable characters: for "abc", tooShort is false, so the 4-character
      // length error is shown.
      if (!this.hasUnsupportedChar && !this.tooShort)
      {
         if (this.owner.doneItem != null)
         {
            this.owner.doneItem.setEnabled(false);
            this.owner.doneItem.setIcon(R.drawable.icon_done_disable);
         }

         this.owner.adminPasswordInvalid = true;
         this.owner.adminPasswordCheckImage.setBackgroundResource(R.drawable.error);
         EditText shortEditor = this.owner.adminPasswordEditor;
         Resources shortResources = this.owner.getResources();
         shortEditor.setError(shortResources.getString(R.string.edittext_length_required_4), null);
      }
      else if (!this.hasUnsupportedChar && this.tooShort)
      {
         if (this.owner.doneItem != null)
         {
            this.owner.doneItem.setEnabled(true);
            this.owner.doneItem.setIcon(R.drawable.icon_done);
         }

         // An empty field or 4 or more acceptable characters, such as "" or "abcd", clears the
         // error and marks the field valid.
         this.owner.adminPasswordInvalid = false;
         this.owner.adminPasswordEditor.setError(null);
         this.owner.adminPasswordCheckImage.setBackgroundResource(R.drawable.pass);
      }
      else if (this.hasUnsupportedChar && !this.tooShort)
      {
         if (this.owner.doneItem != null)
         {
            this.owner.doneItem.setEnabled(false);
            this.owner.doneItem.setIcon(R.drawable.icon_done_disable);
         }

         // An unsupported character gives the same error message whether or not the length rule
         // holds.
         this.owner.adminPasswordInvalid = true;
         this.owner.adminPasswordCheckImage.setBackgroundResource(R.drawable.error);
         EditText shortInvalidEditor = this.owner.adminPasswordEditor;
         Resources shortInvalidResources = this.owner.getResources();
         shortInvalidEditor.setError(shortInvalidResources.getString(R.string.edittext_no_support_character), null);
      }
      else if (this.hasUnsupportedChar && this.tooShort)
      {
         if (this.owner.doneItem != null)
         {
            this.owner.doneItem.setEnabled(false);
            this.owner.doneItem.setIcon(R.drawable.icon_done_disable);
         }

         this.owner.adminPasswordInvalid = true;
         this.owner.adminPasswordCheckImage.setBackgroundResource(R.drawable.error);
         EditText invalidEditor = this.owner.adminPasswordEditor;
         Resources invalidResources = this.owner.getResources();
         invalidEditor.setError(invalidResources.getString(R.string.edittext_no_support_character), null);
      }

      // Called after adminPasswordInvalid has been stored, so the owner's recomputation sees this
      // edit's result.
      this.owner.updateDoneState();
   }

   @Override
   public void beforeTextChanged(CharSequence sequence, int start, int count, int after)
   {
   }

   @Override
   public void onTextChanged(CharSequence sequence, int start, int before, int count)
   {
      // The icon appears on the first edit; LoadWifiSettingsTask hides it again after it fills the
      // field.
      this.owner.adminPasswordCheckImage.setVisibility(View.VISIBLE);
      this.hasUnsupportedChar = AppState.containsInvalidChars(this.owner.adminPasswordEditor.getText().toString());
      // an empty entry is accepted; otherwise at least 4 characters are needed
      if (this.owner.adminPasswordEditor.getText().length() != 0 && this.owner.adminPasswordEditor.getText().length() < 4)
      {
         this.tooShort = false;
      }
      else
      {
         this.tooShort = true;
      }
   }
}
