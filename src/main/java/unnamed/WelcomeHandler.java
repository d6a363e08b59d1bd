/*
 * Handler that acts only on message code 0 and ignores every other code. For message 0 it calls
 * navigateNext on the welcome activity it holds, so posting that message, with or without a delay,
 * moves the welcome screen on.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.telvetor.oneconnect.WelcomeActivity;

public class WelcomeHandler extends Handler {

    final WelcomeActivity activity;

    public WelcomeHandler(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 0:
                activity.navigateNext();
                break;

            default:
                break;
        }
    }
}
