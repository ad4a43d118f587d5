/*
 * Any message, whatever its what, makes the activity's ad bar visible; returning true marks the
 * message as handled.
 */
package com.fenneza.abstractwallpaper;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class AdHandlerCallback implements Handler.Callback {
    final MainActivity activity;

    AdHandlerCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        activity.adBar.setVisibility(View.VISIBLE);
        return true;
    }
}
