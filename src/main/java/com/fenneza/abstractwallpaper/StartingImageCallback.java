/*
 * Picasso load callback for the starting screen that takes no action on success or error.
 */
package com.fenneza.abstractwallpaper;

class StartingImageCallback implements com.squareup.picasso.Callback {
    StartingImageCallback(StartingActivity activity) {
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onError() {

    }
}
