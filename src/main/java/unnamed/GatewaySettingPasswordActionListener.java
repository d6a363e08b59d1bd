/*
 * Editor-action listener for the gateway Wi-Fi password field: on Done it moves focus to the admin
 * password field, puts the cursor at its end and reapplies the fullscreen flags.
 */
package unnamed;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class GatewaySettingPasswordActionListener implements TextView.OnEditorActionListener
{
   final GatewaySettingFragment owner;

   GatewaySettingPasswordActionListener(GatewaySettingFragment owner)
   {
      this.owner = owner;
   }

   @Override
   public boolean onEditorAction(TextView view, int actionId, KeyEvent event)
   {
      if (actionId == EditorInfo.IME_ACTION_DONE)
      {
         this.owner.adminPasswordEditor.requestFocus();
         Editable text = this.owner.adminPasswordEditor.getText();
         // Selecting at the text length places the cursor after the last character, so a
         // 5-character entry gets the cursor at position 5.
         this.owner.adminPasswordEditor.setSelection(text.length());
         AppState.applyFullscreenFlags();
      }

      return false;
   }
}
