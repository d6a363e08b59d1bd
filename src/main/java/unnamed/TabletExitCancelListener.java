/*
 * Dialog button that clears the activity's remembered-choice flag and dismisses the exit dialog
 * without leaving the app.
 */
package unnamed;

import android.content.DialogInterface;

import com.telvetor.oneconnect.MainActivity;

// 解除对话框监听器
public class TabletExitCancelListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    public TabletExitCancelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MainActivity.setExitChoiceRemembered(activity, false);
        dialog.dismiss();
    }


}
