/*
 * Confirm button of the exit dialog: it saves the exit preference based on the remembered-choice
 * flag, then closes the app.
 */
package unnamed;

import android.content.DialogInterface;

import com.telvetor.oneconnect.MainActivity;

// 退出对话框确定按钮监听器
public class TabletExitConfirmListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    public TabletExitConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    // 确认更改状态
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // A remembered choice means the preference is disabled; otherwise it is enabled.
        if (MainActivity.isExitChoiceRemembered(activity))
            MainActivity.getPreferences(activity).saveExitFlag(false);
        else
            MainActivity.getPreferences(activity).saveExitFlag(true);

        // The preference is written before exitApp, so the choice is stored when the app closes.
        activity.exitApp();
    }
}
