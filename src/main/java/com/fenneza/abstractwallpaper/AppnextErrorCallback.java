/*
 * Ignores errors reported by an Appnext interstitial, message included; the app argument is not
 * kept.
 */
package com.fenneza.abstractwallpaper;

import com.appnext.ads.interstitial.Interstitial;

class AppnextErrorCallback implements Interstitial.OnAdErrorCallback {
    AppnextErrorCallback(WallpaperApp app) {
    }

    @Override
    public void onAdError(String error) {
    }
}
