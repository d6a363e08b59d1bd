package unnamed;

import android.content.DialogInterface;

import com.telvetor.oneconnect.MainActivity;

// 应用开关设置请求监听器
public class ConnectionToggleClickListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    public ConnectionToggleClickListener(MainActivity activity) {
        this.activity = activity;
    }

    // 确认更改状态
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Exit requested means the preference is disabled; otherwise it is enabled.
        if (MainActivity.getExitRequested(activity))
            MainActivity.getPreferences(activity).saveExitFlag(false);
        else
            MainActivity.getPreferences(activity).saveExitFlag(true);

        activity.exitApp();
    }
}
