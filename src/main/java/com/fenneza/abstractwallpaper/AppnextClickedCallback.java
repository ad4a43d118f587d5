/*
 * Ignores clicks on an Appnext interstitial; the app argument is not kept.
 */
package com.fenneza.abstractwallpaper;

import com.appnext.ads.interstitial.Interstitial;

class AppnextClickedCallback implements Interstitial.OnAdClickedCallback {
    AppnextClickedCallback(WallpaperApp app) {
    }

    @Override
    public void onAdClicked() {
    }
}
