/*
 * Ignores the closing of an Appnext interstitial; the app argument is not kept.
 */
package com.fenneza.abstractwallpaper;

import com.appnext.ads.interstitial.Interstitial;

class AppnextClosedCallback implements Interstitial.OnAdClosedCallback {
    AppnextClosedCallback(WallpaperApp app) {
    }

    @Override
    public void onAdClosed() {
    }
}
