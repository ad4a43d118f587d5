/*
 * Robolectric tests of WallpaperApp's ad gating and of its total read from preferences, run on the
 * application that Robolectric creates. Each test starts with canShowAd set to true, so a forced
 * ad check can fire. Ad loads here succeed at once, and shown ads close or open at once.
 */
package com.fenneza.abstractwallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.android.gms.ads.InterstitialAd;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WallpaperAppTest {
    Application context = RuntimeEnvironment.getApplication();
    WallpaperApp app = WallpaperApp.getInstance();

    @Before
    public void readyForAds() {
        app.canShowAd = true;
    }

    @Test
    public void startReadsTotalFromPrefsNamedAfterApp() {
        // Shows that Robolectric built the manifest's WallpaperApp as the application.
        assertTrue(context instanceof WallpaperApp);
        assertEquals(290, app.getTotalCount());
        // The preferences file is named like the app, with the key TOTAL; commit writes
        // synchronously, and getTotalCount reads the value anew, giving 12.
        context.getSharedPreferences("Abstract Wallpaper", 0).edit().putInt("TOTAL", 12).commit();
        assertEquals(12, app.getTotalCount());
    }

    @Test
    public void forcedCheckShowsLoadedAdThenCoolsDown() {
        app.loadInterstitial(context);
        InterstitialAd loaded = app.adMobInterstitial;
        // Runs up to 50 forced checks until one shows the ad and clears canShowAd.
        for (int i = 0; i < 50 && app.canShowAd; i++) {
            app.showAdIfDue(context, true);
        }
        assertFalse(app.canShowAd);
        // Closing the shown ad loaded the next one.
        assertNotSame(loaded, app.adMobInterstitial);
        assertTrue(app.adMobInterstitial.isLoaded());
        InterstitialAd next = app.adMobInterstitial;
        // During the cooldown, 20 forced checks leave the next ad loaded, so none of them shows
        // it.
        for (int i = 0; i < 20; i++) {
            app.showAdIfDue(context, true);
        }
        assertTrue(next.isLoaded());
        // 17 s of looper time outlasts the cooldown, so the timer's onFinish sets canShowAd again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(17));
        assertTrue(app.canShowAd);
    }

    @Test
    public void appnextInterstitialShowsAndCoolsDown() {
        app.loadAppnextInterstitial(context);
        // The load has already shown and opened the ad, which restarted the cooldown.
        assertFalse(app.canShowAd);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(17));
        assertTrue(app.canShowAd);
    }
}
