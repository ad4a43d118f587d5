/*
 * Counts down an ad cooldown and, when it ends, sets the app's shared canShowAd flag back to true,
 * so showAdIfDue may fire again.
 */
package com.fenneza.abstractwallpaper;

import android.os.CountDownTimer;

class AdCooldownTimer extends CountDownTimer {
    final WallpaperApp app;

    AdCooldownTimer(WallpaperApp app, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.app = app;
    }

    /**
     * Ticks are ignored: only the end of the countdown matters.
     */
    @Override
    public void onTick(long millisUntilFinished) {
    }

    /**
     * The cooldown is over: showAdIfDue may show an ad again.
     */
    @Override
    public void onFinish() {
        app.canShowAd = true;
    }
}
