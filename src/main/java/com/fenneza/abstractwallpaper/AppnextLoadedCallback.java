/*
 * Links the load of the app's Appnext interstitial to its display, reading app.appnextAd at the
 * moment the load is reported.
 */
package com.fenneza.abstractwallpaper;

import com.appnext.ads.interstitial.Interstitial;

class AppnextLoadedCallback implements Interstitial.OnAdLoadedCallback {
    final WallpaperApp app;

    AppnextLoadedCallback(WallpaperApp app) {
        this.app = app;
    }

    /**
     * A loaded ad is shown at once.
     */
    @Override
    public void onAdLoaded() {
        app.appnextAd.showAd();
    }
}
