/*
 * Validates the gateway Wi-Fi password as it is typed. onTextChanged records whether the text has
 * an unsupported character and whether it is at least 8 characters long. afterTextChanged, which
 * runs next, sets the field's check icon and error, the done item and the owner's passwordInvalid
 * flag, then calls updateDoneState.
 */
package unnamed;

import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.videotron.android.wificlient.R;

class PasswordWatcher implements TextWatcher
{
   /**
    * From AppState.containsInvalidChars; when true, the unsupported-character message wins over
    * the length message.
    */
   private boolean hasUnsupportedChar;
   /**
    * True for 8 or more characters; here an empty field counts as too short, unlike in the admin
    * password field.
    */
   private boolean longEnough;
   final GatewaySettingFragment owner;

   PasswordWatcher(GatewaySettingFragment owner)
   {
      this.owner = owner;
   }

   @Override
   public void afterTextChanged(Editable editable)
   {
      if (!this.hasUnsupportedChar && !this.longEnough)
      {
         if (this.owner.doneItem != null)
         {
            this.owner.doneItem.setEnabled(false);
            this.owner.doneItem.setIcon(R.drawable.icon_done_disable);
         }

         // For "pass123", which has 7 characters, only the length rule fails.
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

         // The only case that marks the password valid: no unsupported character and at least 8
         // characters, as in "password".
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

         // Unsupported characters make the password invalid even at full length.
         this.owner.passwordInvalid = true;
         this.owner.passwordCheckImage.setBackgroundResource(R.drawable.error);
         EditText invalidEditor = this.owner.passwordEditor;
         Resources invalidResources = this.owner.getResources();
         invalidEditor.setError(invalidResources.getString(R.string.edittext_no_support_character), null);
      }

      // Runs after passwordInvalid has been stored, so the owner's check sees this edit's result.
      this.owner.updateDoneState();
   }

   @Override
   public void beforeTextChanged(CharSequence sequence, int start, int count, int after)
   {
   }

   @Override
   public void onTextChanged(CharSequence sequence, int start, int before, int count)
   {
      // The check icon appears once the user starts typing.
      this.owner.passwordCheckImage.setVisibility(View.VISIBLE);
      // Checks the editor's full current text, not just the changed range.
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
