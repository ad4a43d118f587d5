// Stand-in for the Appnext SDK's banner: an empty view.
package com.appnext.banners;

import android.content.Context;
import android.view.View;

public class BannerView extends View {
    public BannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
    }

    public void setBannerSize(BannerSize size) {
    }

    /**
     * Requests no banner, unlike the SDK.
     */
    public void loadAd(BannerAdRequest request) {
    }
}
