/*
 * Holds app-wide state and helpers shared by the screens: base layout dimensions, the shuffled
 * image order, the cached image URL template, store links, a network check and ad handling.
 * getImageUrl lazily reads the asset array.json, decrypts it once into cachedJson and fills in an
 * image number from imageIndexes, which MainActivity must populate first. Ads are gated by
 * canShowAd: showing an AdMob interstitial clears it and starts a 16 second cooldown timer, and
 * showAdIfDue checks it before randomly choosing to show or load an ad. Preferences are opened in
 * onCreate into a static field that getTotalCount reads.
 */
package com.fenneza.abstractwallpaper;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.CountDownTimer;
import android.os.StrictMode;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerSize;
import com.appnext.banners.BannerView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.onesignal.OneSignal;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

public class WallpaperApp extends Application {
    /**
     * Static shared instance returned by getInstance; screens read all fields through it.
     */
    public static WallpaperApp instance;
    public int baseWidth = 1280;
    public int baseHeight = 720;
    public Typeface typeface;
    public String decryptKey;
    public int mode = 0;
    public int pageSize = 20;
    public ArrayList<Integer> imageIndexes = new ArrayList<>();
    public ArrayList<String> imageNames = new ArrayList<>();
    /**
     * Empty means not loaded yet; a failed read or decrypt leaves it empty, so the next
     * getImageUrl call tries again.
     */
    String cachedJson = "";
    /**
     * Cleared by restartAdTimer after an interstitial is shown; showAdIfDue does nothing while it
     * is false.
     */
    boolean canShowAd = true;
    CountDownTimer adTimer=null;
    Interstitial appnextAd;

    /**
     * Returns the stored instance, creating a plain WallpaperApp object when none is stored yet.
     */
    public static WallpaperApp getInstance() {
        if (instance == null) instance = new WallpaperApp();
        return instance;
    }

    public float scaleToWidth(float unit){
        return baseHeight * unit / 720f;
    }

    InterstitialAd adMobInterstitial = null;

    /**
     * Each call has a 1 in 2 chance of doing anything. If no ad is loaded yet it starts a load
     * instead of showing, so an ad appears only on a later call.
     */
    public void showInterstitial(Context context){
        if (new Random().nextInt(2)==1) {
            try {
                if ((adMobInterstitial == null)||!adMobInterstitial.isLoaded()) {
                    loadInterstitial(context);
                } else {
                    adMobInterstitial.show();
                    restartAdTimer();
                }
            } catch (Exception ex) {
                // Any error while checking or showing discards the current ad by loading a fresh
                // one.
                loadInterstitial(context);
            }
        }
    }

    /**
     * Falls back to 290 images when no TOTAL is stored; prefs is assigned in onCreate, so this
     * needs the application's onCreate to have run.
     */
    public int getTotalCount(){
        return prefs.getInt("TOTAL",290);
    }

    /**
     * Every call builds a new InterstitialAd and replaces the previous one, so a loaded but
     * unshown ad is dropped.
     */
    public void loadInterstitial(Context context) {
        adMobInterstitial = new InterstitialAd(context);
        adMobInterstitial.setAdUnitId(context.getResources().getString(R.string.interstitial_id));
        adMobInterstitial.loadAd(new AdRequest.Builder().build());
        adMobInterstitial.setAdListener(new InterstitialListener(this, context, context));
    }

    /**
     * Selects the store used by getStoreBaseUrl and getStoreScheme; the default 0 selects the
     * first entry.
     */
    int storeIndex = 0;
    static SharedPreferences prefs;

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // An empty VmPolicy enables no VM checks, replacing any default ones such as file URI
            // exposure detection that would affect the file URI ShareRunnable sends.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The preference file is named after the app_name string resource.
        prefs=getSharedPreferences(getResources().getString(R.string.app_name), Context.MODE_PRIVATE);
        prefs.edit();
            try {
                // In-focus notifications are shown as system notifications, and users are
                // unsubscribed when they turn notifications off; any setup failure is ignored.
                OneSignal.Builder builder = OneSignal.startInit(this);
                builder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
                builder.unsubscribeWhenNotificationsAreDisabled(true);
                builder.init();
            }catch (Exception ex){

            }
    }

    /**
     * index is a grid position, not an image number: with imageIndexes starting [57, 3, ...],
     * index 0 yields the template with 57 filled in. The list must already hold more than index
     * entries.
     */
    public String getImageUrl(Context context, int index) {
        if (cachedJson.equals("")) {
            String encryptedJson = readArrayJson(context);
            cachedJson = decrypt(encryptedJson);
        }

        // Substitute the image number into the decrypted URL template
        return cachedJson.replace("JAINEX", "" + imageIndexes.get(index));
    }

    /**
     * Callbacks are attached before loadAd so that load and error events are handled; any failure
     * is ignored.
     */
    public void loadAppnextInterstitial(final Context context) {
        try {
            appnextAd = new Interstitial(context, context.getResources().getString(R.string.interstitial_id_appnext));
            appnextAd.setOnAdLoadedCallback(new AppnextLoadedCallback(this));
            appnextAd.setOnAdOpenedCallback(new AppnextOpenedCallback(this));
            appnextAd.setOnAdClickedCallback(new AppnextClickedCallback(this));
            appnextAd.setOnAdClosedCallback(new AppnextClosedCallback(this));
            appnextAd.setOnAdErrorCallback(new AppnextErrorCallback(this));
            appnextAd.loadAd();
        } catch (Exception ex) {

        }
    }


    /**
     * Reads the whole asset in one pass sized by available() and decodes it as UTF-8; an
     * IOException gives an empty string.
     */
    public String readArrayJson(Context context) {
        String json = null;
        try {
            InputStream is = context.getAssets().open("array.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return "";
        }
        return json;
    }

    /**
     * Uses decryptKey as it is at call time; any decryption error returns an empty string, which
     * getImageUrl treats as not loaded.
     */
    public String decrypt(String data) {
        try {
            return Decryptor.decrypt(decryptKey, data);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Index 0, 1 and 2 each pick one of three app stores' web page prefixes; any other value gives
     * an empty string.
     */
    public String getStoreBaseUrl() {

        if (storeIndex==0){
            return "http://play.google.com/store/apps/details?id=";
        }else if (storeIndex==1){
            return "http://www.amazon.com/gp/mas/dl/android?p=";
        }else if (storeIndex==2){
            return "http://www.samsungapps.com/appquery/appDetail.as?appId=";
        }
        return "";
    }

    /**
     * Uses the shuffled image number, so a position holding 17 gives image_17.jpg.
     */
    public String getImageFileName(int index) {
        return "image_" + imageIndexes.get(index) + ".jpg";
    }

    /**
     * App-scheme counterpart of getStoreBaseUrl, with the same index mapping and the same empty
     * result for other values.
     */
    public String getStoreScheme() {

        if (storeIndex==0){
            return "market://details?id=";
        }else if (storeIndex==1){
            return "amzn://apps/android?p=";
        }else if (storeIndex==2){
            return "samsungapps://ProductDetail/";
        }
        return "";
    }

    /**
     * Either mobile or Wi-Fi being connected counts. A null context gives false.
     */
    public boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean mobileConnected = false, wifiConnected = false;
        // getNetworkInfo returns null for a network type the device lacks, so each type is
        // null-checked before its state is read.
        if (cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null
                && cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED) {
            mobileConnected = true;
        }
        if (cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null
                && cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED) {
            wifiConnected = true;
        }
        if (mobileConnected || wifiConnected) {
            return true;
        }
        return false;
    }

    /**
     * Cancels any running cooldown, then starts a new one, so repeated shows restart the full 16
     * seconds rather than stacking timers.
     */
    public void restartAdTimer(){
        try {
            if (adTimer!=null) {
                adTimer.cancel();
                adTimer = null;
            }
        }catch (Exception ex){

        }
        canShowAd=false;
        // The timer runs 16000 ms with a tick each 1000 ms; canShowAd stays false from here on
        // unless the timer's own code changes it.
        adTimer = new AdCooldownTimer(this, 16000L, 1000L).start();
    }
    /**
     * With force, showInterstitial runs directly, so the chance to show is 1 in 2. Without it,
     * nextInt(3) gives 0 or 1 in 2 of 3 cases and tries showInterstitial; otherwise a further 1 in
     * 2 chance loads an Appnext interstitial, which is 1 in 6 overall.
     */
    public void showAdIfDue(Context context,boolean force) {
        if (canShowAd){
            if (force){
                showInterstitial(context);
            }else {
                int rand=new Random().nextInt(3);
                if (rand<=1) {
                    showInterstitial(context);
                }else{
                    int rand2=new Random().nextInt(2);
                    if (rand2==1) {
                        loadAppnextInterstitial(context);
                    }
                }
            }
        }
    }

    /**
     * medium picks a medium rectangle size, otherwise a standard banner; the banner uses the
     * Appnext interstitial placement id and any error is printed and ignored.
     */
    public void loadBannerAd(Context context,FrameLayout adContainer,boolean medium) {
        try {
            BannerView mBanner = new BannerView(context);
            mBanner.setPlacementId(context.getResources().getString(R.string.interstitial_id_appnext));
            if (medium) {
                mBanner.setBannerSize(BannerSize.MEDIUM_RECTANGLE);
            } else {
                mBanner.setBannerSize(BannerSize.BANNER);
            }
            mBanner.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT,Gravity.CENTER_HORIZONTAL));
            adContainer.addView(mBanner);
            BannerAdRequest bar = new BannerAdRequest();
            mBanner.loadAd(bar);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

}
