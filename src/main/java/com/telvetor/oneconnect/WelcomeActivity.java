package com.telvetor.oneconnect;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import unnamed.AppState;
import unnamed.WelcomeHandler;

/**
 * Launcher: picks the phone or the tablet host by screen size and starts it through
 * WelcomeHandler.
 */
public class WelcomeActivity extends AppCompatActivity {

    private WelcomeHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The mask keeps only the size bits. LARGE and XLARGE get the tablet host; UNDEFINED,
        // SMALL and NORMAL get the phone host.
        int screenSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        // phoneLayout is the flag every screen reads to tell the phone host from the tablet host.
        AppState.phoneLayout = screenSize < Configuration.SCREENLAYOUT_SIZE_LARGE;
        handler = new WelcomeHandler(this);
        handler.sendEmptyMessage(0);
    }

    @Override
    protected void onDestroy() {
        // Drops message 0 if it is still queued, so the handler does not act after the activity is
        // destroyed.
        handler.removeMessages(0);
        super.onDestroy();
    }

    public void navigateNext() {
        startActivity(new Intent(this, AppState.phoneLayout ? PhoneMainActivity.class : MainActivity.class));
        // finish takes the launcher off the back stack, so Back from the host does not return
        // here.
        finish();
    }
}
