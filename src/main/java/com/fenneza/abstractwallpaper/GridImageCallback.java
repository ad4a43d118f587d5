/*
 * A Picasso completion callback built from MainActivity's grid adapter; a load that ends either
 * way triggers no further work.
 */
package com.fenneza.abstractwallpaper;

class GridImageCallback implements com.squareup.picasso.Callback {
    /**
     * Both callback methods are empty, and the adapter argument is not kept.
     */
    GridImageCallback(MainActivity.WallpaperAdapter adapter) {
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError() {
    }
}
