package unnamed;

import android.widget.CompoundButton;

import com.telvetor.oneconnect.MainActivity;

// 菜单滑动开关监听器
public class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final MainActivity activity;

    public SwitchCheckedListener(MainActivity activity) {
        this.activity = activity;
    }

    // 滑动开关状态改变
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        MainActivity.setExitChoiceRemembered(activity, isChecked);
    }
}
