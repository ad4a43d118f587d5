// Stand-in for the Appnext SDK's full-screen ad: a load succeeds at once, and a shown ad opens at once.
package com.appnext.ads.interstitial;

import android.content.Context;

public class Interstitial {
    public interface OnAdLoadedCallback { void onAdLoaded(); }
    public interface OnAdOpenedCallback { void onAdOpened(); }
    public interface OnAdClickedCallback { void onAdClicked(); }
    public interface OnAdClosedCallback { void onAdClosed(); }
    public interface OnAdErrorCallback { void onAdError(String error); }

    private OnAdLoadedCallback loaded;
    private OnAdOpenedCallback opened;

    public Interstitial(Context context, String placementId) {
    }

    public void setOnAdLoadedCallback(OnAdLoadedCallback callback) {
        loaded = callback;
    }

    public void setOnAdOpenedCallback(OnAdOpenedCallback callback) {
        opened = callback;
    }

    /**
     * Click, close and error callbacks are dropped here, so they never fire; the Appnext SDK
     * reports them.
     */
    public void setOnAdClickedCallback(OnAdClickedCallback callback) {
    }

    public void setOnAdClosedCallback(OnAdClosedCallback callback) {
    }

    public void setOnAdErrorCallback(OnAdErrorCallback callback) {
    }

    public void loadAd() {
        loaded.onAdLoaded();
    }

    public void showAd() {
        opened.onAdOpened();
    }
}
