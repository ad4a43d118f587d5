/*
 * Second Picasso load callback for the starting screen; it likewise takes no action on success or
 * error.
 */
package com.fenneza.abstractwallpaper;

class StartingImageCallbackAlt implements com.squareup.picasso.Callback{
    StartingImageCallbackAlt(StartingActivity activity){
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onError() {

    }
}
