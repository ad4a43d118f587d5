/*
 * Holds no state and does nothing when built.
 */
package com.fenneza.abstractwallpaper;

/**
 * MainActivity creates one and keeps nothing of it.
 */
class MainActivityHelper {
    MainActivityHelper() {
    }
}
