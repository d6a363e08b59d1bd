/*
 * Key listener for the gateway Wi-Fi password field that, on any key event while the field is
 * empty, disables the done item and shows the 8-character length error.
 */
package unnamed;

import android.content.res.Resources;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.videotron.android.wificlient.R;

class EmptyTextKeyListener implements View.OnKeyListener
{
   final GatewaySettingFragment owner;

   EmptyTextKeyListener(GatewaySettingFragment owner)
   {
      this.owner = owner;
   }

   @Override
   public boolean onKey(View view, int keyCode, KeyEvent event)
   {
      // The listener runs before the editor handles the key, so it sees the old text: deleting the
      // last character shows the error on the key-up event.
      if (0 == this.owner.passwordEditor.getText().toString().length())
      {
         if (this.owner.doneItem != null)
         {
            this.owner.doneItem.setEnabled(false);
            this.owner.doneItem.setIcon(R.drawable.icon_done_disable);
         }

         this.owner.passwordCheckImage.setBackgroundResource(R.drawable.error);
         EditText editor = this.owner.passwordEditor;
         Resources resources = this.owner.getResources();
         editor.setError(resources.getString(R.string.edittext_length_required_8), null);
      }

      return false;
   }
}
