/*
 * Ties the opening of an Appnext interstitial to app.restartAdTimer, which WallpaperAppTest shows
 * clears canShowAd until the cooldown ends.
 */
package com.fenneza.abstractwallpaper;

import com.appnext.ads.interstitial.Interstitial;

class AppnextOpenedCallback implements Interstitial.OnAdOpenedCallback {
    final WallpaperApp app;

    AppnextOpenedCallback(WallpaperApp app) {
        this.app = app;
    }

    /**
     * A shown ad starts the cooldown, as an AdMob one does.
     */
    @Override
    public void onAdOpened() {
        app.restartAdTimer();
    }
}
