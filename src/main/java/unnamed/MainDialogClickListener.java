package unnamed;

import android.content.DialogInterface;

import com.telvetor.oneconnect.PhoneMainActivity;

public class MainDialogClickListener implements DialogInterface.OnClickListener {

    final PhoneMainActivity activity;

    public MainDialogClickListener(PhoneMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface d, int id) {
        PhoneMainActivity.setExitChoiceRemembered(activity, false);
        d.dismiss();
    }
}
