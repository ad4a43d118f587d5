/*
 * Keeps an AdMob interstitial ready: each time the shown ad closes, the app loads a new one with
 * the kept context.
 */
package com.fenneza.abstractwallpaper;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

class InterstitialListener extends AdListener {
    final WallpaperApp app;
    final Context context;

    /**
     * Both contexts are the one loadInterstitial was given; the second is not kept.
     */
    InterstitialListener(WallpaperApp app, Context context, Context other) {
        this.app = app;
        this.context = context;
    }

    /**
     * A closed ad is replaced by a fresh load.
     */
    @Override
    public void onAdClosed() {
        // This is why app.adMobInterstitial is a different, loaded object after each show.
        app.loadInterstitial(context);
    }
}
