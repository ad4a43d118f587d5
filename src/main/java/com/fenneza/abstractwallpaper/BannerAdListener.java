/*
 * Turns a banner's load event into an empty message on the given handler, so the ad bar changes on
 * that handler's thread; the activity argument is not kept.
 */
package com.fenneza.abstractwallpaper;

import android.os.Handler;

import com.google.android.gms.ads.AdListener;

class BannerAdListener extends AdListener {
    final Handler handler;

    /**
     * A loaded banner is reported to the handler, whose callback shows the ad bar.
     */
    BannerAdListener(MainActivity activity, Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onAdLoaded() {
        handler.sendEmptyMessage(0);
    }
}
