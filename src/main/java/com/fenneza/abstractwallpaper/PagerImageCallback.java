/*
 * Picasso load callback for the pager adapter that takes no action on success or error.
 */
package com.fenneza.abstractwallpaper;

class PagerImageCallback implements com.squareup.picasso.Callback {
    PagerImageCallback(PagerActivity.ImagePagerAdapter adapter) {
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError() {

    }
}
