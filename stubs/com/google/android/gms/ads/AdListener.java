// Stand-in for the AdMob SDK's ad listener: every event is ignored unless overridden.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
