package com.fenneza.abstractwallpaper;

class StartingImageCallbackAlt implements c.c.a.j{
    /**
     * Empty callbacks. The activity passed in is never stored.
     */
    StartingImageCallbackAlt(StartingActivity activity){
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void a() {

    }
}
