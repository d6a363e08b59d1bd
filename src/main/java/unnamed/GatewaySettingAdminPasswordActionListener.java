/*
 * Editor-action listener for the gateway admin password field that reapplies the fullscreen flags
 * when the keyboard's Done action is pressed.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class GatewaySettingAdminPasswordActionListener implements TextView.OnEditorActionListener
{
   final GatewaySettingFragment owner;

   GatewaySettingAdminPasswordActionListener(GatewaySettingFragment owner)
   {
      this.owner = owner;
   }

   @Override
   public boolean onEditorAction(TextView view, int actionId, KeyEvent event)
   {
      if (actionId == EditorInfo.IME_ACTION_DONE)
      {
         AppState.applyFullscreenFlags();
      }

      // Returning false leaves the action unconsumed, so the editor's default handling still runs.
      return false;
   }
}
