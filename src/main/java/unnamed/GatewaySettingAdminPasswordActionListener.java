package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * On the done action it only reapplies the fullscreen flags, leaving focus where it is.
 */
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
      // 6 is EditorInfo.IME_ACTION_DONE
      if (actionId == 6)
      {
         AppState.applyFullscreenFlags();
      }

      // False keeps the default done behaviour, such as closing the keyboard.
      return false;
   }
}
