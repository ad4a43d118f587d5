// Stand-in for the Appnext SDK's banner sizes.
package com.appnext.banners;

public enum BannerSize {
    BANNER, MEDIUM_RECTANGLE
}
