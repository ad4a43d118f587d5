package com.fenneza.abstractwallpaper;

class StartingImageCallback implements c.c.a.j {
    /**
     * Both callbacks do nothing, and the activity argument is discarded.
     */
    StartingImageCallback(StartingActivity activity) {
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void a() {

    }
}
