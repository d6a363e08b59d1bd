/*
 * Handles the OK button of the reminder dialog shown after a save. It closes the dialog,
 * re-enables the done item if there is one, and sends a message whose what is 0 to the fragment's
 * handler.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Message;

import com.videotron.android.wificlient.R;

class GuestWifiSaveReminderListener
        implements android.content.DialogInterface.OnClickListener
{
    final SaveGuestWifiSettingsTask task;

    GuestWifiSaveReminderListener( SaveGuestWifiSettingsTask saveTask)
    {
        task = saveTask;
    }

   public void onClick(DialogInterface dialoginterface, int i)
    {

                task.fragment.dialog.dismiss();
                if(task.fragment.doneItem != null)
                {
                    task.fragment.doneItem.setEnabled(true);
                    task.fragment.doneItem.setIcon(R.drawable.icon_done);
                }
                // The message goes through the handler's queue, so the handler processes it after
                // this click returns.
                Message message = new Message();
                message.what = 0;
                task.fragment.handler.sendMessage(message);

        }


}
